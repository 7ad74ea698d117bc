/*
 * Checks how the app reacts when a session ends. Before each test a fresh phone is registered
 * through an SMS-code login on a LoginNativeActivity. Each test then ends the session in a
 * different way: a login on another device, a revoked refresh token at a new launch, an expired
 * access token, or being forced offline in IM. It inspects the toast or dialog, the stored tokens,
 * the IM login user and the next started activity. After each test the object is unregistered from
 * EventBus and the login data is cleared, so the next registration starts from a clean state.
 */
package com.galvitec.hmly.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.event.ImForceOfflineEvent;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.galvitec.hmly.modules.SplashActivity;
import com.galvitec.hmly.modules.map.ChooseInterestedActivity;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: a session that ends on the server or in IM clears the login and leads back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    /**
     * A number registered fresh for each test, so revoking its tokens with loginElsewhere cannot
     * affect the seed users.
     */
    private String phone;
    /**
     * Counts ImForceOfflineEvent posts. Only the force-offline test registers this object, so in
     * every other test it stays at zero.
     */
    private int offlineEvents;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void login() {
        ImService.get().reset();
        phone = TestLogin.register(Robolectric.buildActivity(LoginNativeActivity.class).setup().get());
    }

    @After
    public void logout() {
        EventBus.getDefault().unregister(this);
        LoginHelper.Companion.clearLoginData();
    }

    @Subscribe
    public void onOffline(ImForceOfflineEvent event) {
        offlineEvents++;
    }

    /**
     * Returns the class name of the next activity started from the given activity and takes that
     * intent off the shadow's queue.
     */
    private static String nextScreen(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A cleared session means three things together: the login flag is false, the access token is
     * empty and the IM login user is empty.
     */
    private static void assertLoggedOut() {
        assertFalse(LoginHelper.Companion.isLogin());
        assertEquals("", LoginHelper.Companion.getAccessToken());
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aLoginOnAnotherDeviceEndsTheSessionAtTheNextRequest() {
        // The server now revokes this app's tokens, but nothing on the device has noticed yet.
        TestLogin.loginElsewhere(phone);

        // Opening this screen sends a request with the revoked token; the screen finishing shows
        // the app has handled the refusal.
        ChooseInterestedActivity screen = Robolectric.buildActivity(ChooseInterestedActivity.class).setup().get();
        StubServer.waitFor(screen::isFinishing);

        assertEquals("您已在另外设备登录,当前设备被挤下线", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();
        assertEquals(LoginNativeActivity.class.getName(), nextScreen(screen));
    }

    @Test
    public void aRevokedRefreshTokenAtLaunchEndsTheSession() {
        TestLogin.loginElsewhere(phone);
        // Drops the session flag and the IM login, so the splash screen runs its launch path with
        // only the stored tokens.
        TestLogin.newProcess();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen shows a dialog first, and it only goes on once tvAgree is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        // The clock has to advance so that the splash screen's delayed posts run.
        TestLogin.waitAdvancing(splash::isFinishing);

        assertEquals("用户信息已过期,需重新登录", ShadowToast.getTextOfLatestToast());
        assertLoggedOut();
        assertEquals(LoginNativeActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void anExpiredAccessTokenIsRenewedWithTheRefreshToken() {
        String expired = LoginHelper.Companion.getAccessToken();
        String refresh = LoginHelper.Companion.getRefreshToken();
        // stub/expireToken expires the current access token on the server; checking for 200 makes
        // sure the setup actually took effect.
        assertEquals(200, TestLogin.call("stub/expireToken", "application/json", "{}", expired)[0]);

        Robolectric.buildActivity(ChooseInterestedActivity.class).setup();
        // A different access token appearing means the app renewed it with the refresh token.
        StubServer.waitFor(() -> !expired.equals(LoginHelper.Companion.getAccessToken()));

        // The refresh token is kept, and the server accepts the renewed access token for
        // user/notice/stat.
        assertEquals(refresh, LoginHelper.Companion.getRefreshToken());
        assertEquals(200, TestLogin.call("user/notice/stat", "application/json", "{}", LoginHelper.Companion.getAccessToken())[0]);
        // Even after the renewal, the test expects the re-login dialog, and its left action must
        // log the user out and open the login screen.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户信息已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_dialog_tip)).getText().toString());

        dialog.findViewById(R.id.tv_dialog_action_left).performClick();
        assertLoggedOut();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginNativeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void beingForcedOfflineInImPostsTheEventAndOpensLogin() {
        // Registered only here so that onOffline counts this test's events; the IM login user must
        // match the user id logged in by @Before.
        EventBus.getDefault().register(this);
        assertEquals(LoginHelper.Companion.getUserId(), TIMManager.getInstance().getLoginUser());

        ImService.get().forceOffline();
        // The event is delivered on the main looper, so the wait idles it until exactly one event
        // has arrived.
        StubServer.waitFor(() -> offlineEvents == 1);

        assertLoggedOut();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginNativeActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means the login screen replaces the whole back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
