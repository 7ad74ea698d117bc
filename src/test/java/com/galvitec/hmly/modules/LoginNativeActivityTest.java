package com.galvitec.hmly.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.http.HttpConstant;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.hmly.modules.setting.WebViewActivity;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginNativeActivityTest {

    private LoginNativeActivity login;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void open() {
        ImService.get().reset();
        login = Robolectric.buildActivity(LoginNativeActivity.class).setup().get();
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Because the condition is always true, waitFor skips its loop and only idles the main looper
     * once.
     */
    private void click(int id) {
        login.findViewById(id).performClick();
        StubServer.waitFor(() -> true);
    }

    /**
     * Takes the next intent started from the login screen off the shadow's queue and returns its
     * class name.
     */
    private String nextScreen() {
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void smsLoginOfANewPhoneRegistersItAndAsksForTheInviteCode() {
        String phone = TestLogin.newPhone();
        type(R.id.et_account, phone);
        click(R.id.rtv_get_check_code);
        // The code showing up in the server log and the app's toast arrive separately, so the test
        // waits for both.
        StubServer.waitFor(() -> StubServer.lastSmsCode(phone) != null && ShadowToast.getLatestToast() != null);
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());

        type(R.id.et_check_code, StubServer.lastSmsCode(phone));
        click(R.id.rtv_code_check);
        StubServer.waitFor(login::isFinishing);

        // A new number starts NON_ACTIVATED, so it goes to the invite-code screen instead of home.
        // Its user name is the phone, and the IM login user equals its user id.
        assertEquals(InviteCodeActivity.class.getName(), nextScreen());
        assertEquals(phone, LoginHelper.Companion.getUserName());
        assertEquals("NON_ACTIVATED", LoginHelper.Companion.isActive());
        assertEquals(LoginHelper.Companion.getUserId(), TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void passwordLoginOfAnActivatedUserOpensHome() {
        // The agreement link opens WebViewActivity with SHARE_IP followed by the agreement path.
        click(R.id.tvAgreement);
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(HttpConstant.INSTANCE.getSHARE_IP() + "app/marriage/userAgreement/", agreement.getStringExtra("url"));

        // The screen opens in SMS-code mode; tv_change_login_type shows the password row and hides
        // the code row.
        assertEquals(View.GONE, login.findViewById(R.id.ll_pwd).getVisibility());
        click(R.id.tv_change_login_type);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_pwd).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_check_code).getVisibility());

        type(R.id.et_account, "13800000001");
        type(R.id.et_password, TestLogin.PASSWORD);
        // The same rtv_code_check button submits the form in both modes.
        click(R.id.rtv_code_check);
        StubServer.waitFor(login::isFinishing);

        // The seed user is already activated, so home opens directly.
        assertEquals(HomeActivity.class.getName(), nextScreen());
        assertEquals("13800000001", LoginHelper.Companion.getUserName());
        assertEquals(LoginHelper.Companion.getUserId(), TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void emptyOrMalformedPhoneAndEmptyCodeAreRefusedWithoutARequest() {
        // With no phone entered, the submit button starts disabled.
        assertFalse(login.findViewById(R.id.rtv_code_check).isEnabled());

        // This number has 11 digits but starts with 2. The get-code button is enabled, yet tapping
        // it only shows a toast.
        type(R.id.et_account, "23800000001");
        assertTrue(login.findViewById(R.id.rtv_get_check_code).isEnabled());
        click(R.id.rtv_get_check_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No code in the server log proves that no send request went out.
        assertNull(StubServer.lastSmsCode("23800000001"));

        String phone = TestLogin.newPhone();
        type(R.id.et_account, phone);
        click(R.id.rtv_code_check);
        // A valid number with an empty code is refused on the device by a toast.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        // Clearing the number disables both buttons again, and nobody has been logged in.
        type(R.id.et_account, "");
        assertFalse(login.findViewById(R.id.rtv_code_check).isEnabled());
        assertFalse(login.findViewById(R.id.rtv_get_check_code).isEnabled());
        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.Companion.isLogin());
    }

    @Test
    public void wrongPasswordOrCodeIsRefusedByTheServerAndNobodyIsLoggedIn() {
        // The seed user exists, so the wrong code and later the wrong password reach the server,
        // and its error text shows as the toast.
        type(R.id.et_account, "13800000002");
        type(R.id.et_check_code, "000000");
        click(R.id.rtv_code_check);
        StubServer.waitFor(() -> "Invalid SMS code".equals(ShadowToast.getTextOfLatestToast()));

        // Switching mode keeps the typed number, so only the password has to be filled in.
        click(R.id.tv_change_login_type);
        type(R.id.et_password, "wrong123");
        click(R.id.rtv_code_check);
        StubServer.waitFor(() -> "Bad credentials".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertFalse(LoginHelper.Companion.isLogin());
        assertEquals("", LoginHelper.Companion.getAccessToken());
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }
}
