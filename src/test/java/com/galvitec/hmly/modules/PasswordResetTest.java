/*
 * Two tests reach PhoneCheckActivity in different ways. One comes from the login screen's
 * forgotten-password link after logging out. The other comes from settings while logged in, with
 * the user's own number filled in. Both then share resetLandsHome for the code check, the
 * new-password form and the landing on home. A third test covers the refusals on each form. type
 * sets a field's text, and click presses a view and then idles the main looper once.
 */
package com.galvitec.hmly.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.hmly.modules.setting.SettingActivity;
import com.tencent.imsdk.ImService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: forgotten / changed password (from login or settings) through PhoneCheckActivity → ExchangePwdActivity → HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void freshIm() {
        ImService.get().reset();
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        StubServer.waitFor(() -> true);
    }

    @Test
    public void aForgottenPasswordIsResetByAnSmsCodeAndTheUserLandsHome() {
        LoginNativeActivity login = Robolectric.buildActivity(LoginNativeActivity.class).setup().get();
        // register leaves the user logged in and an SMS login code for the phone in the server
        // log; clearing the login data afterwards brings the screen back to a logged-out state.
        String phone = TestLogin.register(login);
        LoginHelper.Companion.clearLoginData();
        // In password mode the forgot-password link is visible.
        click(login, R.id.tv_change_login_type);
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_forget_pwd).getVisibility());
        click(login, R.id.tv_forget_pwd);
        assertEquals(PhoneCheckActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Built without the started intent, so the phone is typed in by hand.
        PhoneCheckActivity check = Robolectric.buildActivity(PhoneCheckActivity.class).setup().get();
        type(check, R.id.et_account, phone);
        resetLandsHome(check, phone);
    }

    @Test
    public void settingsOpenTheResetFormWithTheOwnNumberAndTheResetGoesThrough() {
        LoginNativeActivity login = Robolectric.buildActivity(LoginNativeActivity.class).setup().get();
        String phone = TestLogin.register(login);
        // Opened while still logged in from register, so settings know the user's number.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.tvModifyPwd);

        // Built from the intent settings started, which brings the user's own number into
        // et_account.
        PhoneCheckActivity check = Robolectric.buildActivity(PhoneCheckActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(phone, ((EditText) check.findViewById(R.id.et_account)).getText().toString());
        resetLandsHome(check, phone);
    }

    /** Gets and checks a reset code for the phone in the form, sets a new password, and lands home. */
    private static void resetLandsHome(PhoneCheckActivity check, String phone) {
        // The code from register is still the last one logged, so the wait below ends only once a
        // different code appears.
        String loginCode = StubServer.lastSmsCode(phone);
        click(check, R.id.rtv_get_check_code);
        StubServer.waitFor(() -> !loginCode.equals(StubServer.lastSmsCode(phone)));
        // Editing the number during the countdown leaves the get-code button off.
        StubServer.waitFor(() -> !check.findViewById(R.id.rtv_get_check_code).isEnabled());
        // Setting the same number again counts as an edit of the field.
        type(check, R.id.et_account, phone);
        assertFalse(check.findViewById(R.id.rtv_get_check_code).isEnabled());
        // The newest logged code is now the reset code.
        type(check, R.id.et_check_code, StubServer.lastSmsCode(phone));
        click(check, R.id.rtv_code_check);
        // peek leaves the intent queued, so getNextStartedActivity below can still read it.
        StubServer.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(ExchangePwdActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, whose extras supply the phone shown with the +86- prefix.
        ExchangePwdActivity exchange = Robolectric.buildActivity(ExchangePwdActivity.class, next).setup().get();
        assertEquals("+86-" + phone, ((TextView) exchange.findViewById(R.id.tv_change_pwd_phone_num)).getText().toString());
        type(exchange, R.id.et_new_pwd, "newPass99");
        type(exchange, R.id.et_confirm_pwd, "newPass99");
        click(exchange, R.id.rtv_code_check);
        StubServer.waitFor(exchange::isFinishing);

        // After the reset the app is logged in as the phone and goes home.
        assertEquals(HomeActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, LoginHelper.Companion.getUserName());
        // A password grant made directly with the new password returning 200 shows the server
        // stored it.
        assertEquals(200, TestLogin.call("oauth/token", "application/x-www-form-urlencoded",
                "grant_type=password&scope=all&username=" + phone + "&password=newPass99", null)[0]);
    }

    @Test
    public void anUnknownPhoneAWrongCodeAndDifferingPasswordsAreRefused() {
        PhoneCheckActivity check = Robolectric.buildActivity(PhoneCheckActivity.class).setup().get();
        // A number with no account: the server refuses to send a code, and none is logged.
        String unknown = TestLogin.newPhone();
        type(check, R.id.et_account, unknown);
        click(check, R.id.rtv_get_check_code);
        StubServer.waitFor(() -> "获取验证码失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StubServer.lastSmsCode(unknown));

        // A seed user with a made-up code; the server refuses it, and no next screen is started.
        type(check, R.id.et_account, "13800000003");
        type(check, R.id.et_check_code, "000000");
        click(check, R.id.rtv_code_check);
        StubServer.waitFor(() -> "Wrong or expired code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(check).getNextStartedActivity());

        // The extras are made up, a phone and a codeToken; this part only reaches the check that
        // the two passwords match.
        ExchangePwdActivity exchange = Robolectric.buildActivity(ExchangePwdActivity.class, new Intent()
                .putExtra("phone", "13800000003").putExtra("codeToken", "none")).setup().get();
        type(exchange, R.id.et_new_pwd, "newPass99");
        // With only the new password filled, submit stays disabled. Filling the confirm field
        // enables it even when the two differ, and the click then shows the mismatch toast.
        assertFalse(exchange.findViewById(R.id.rtv_code_check).isEnabled());
        type(exchange, R.id.et_confirm_pwd, "newPass98");
        assertTrue(exchange.findViewById(R.id.rtv_code_check).isEnabled());
        click(exchange, R.id.rtv_code_check);
        assertEquals("两遍密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(exchange.isFinishing());
    }
}
