/*
 * Tests the launch path when a login is already stored. Each test registers a user through the
 * login screen, resets IM and calls TestLogin.newProcess. It then launches the splash, agrees to
 * the privacy dialog and waits for the splash to finish before reading the activity it started.
 * The main test expects a new access token with the same refresh token, and that the server
 * accepts only the new token. It also expects IM to be logged in as the stored user. The two
 * failure tests break either the IM login, through a shadow, or the token refresh, through a dead
 * port, and both expect the login screen.
 */
package com.galvitec.hmly.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.http.HttpConstant;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Job: a stored login is refreshed and logged into IM at launch (the privacy dialog itself is SplashActivityTest's). */
@RunWith(RobolectricTestRunner.class)
public class SplashAutoLoginTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void storedLogin() {
        // IM state is reset first so a login user left by an earlier test cannot satisfy the IM
        // assertions.
        ImService.get().reset();
        // Registering through the real login screen leaves the stored login that the splash is
        // meant to pick up.
        TestLogin.register(Robolectric.buildActivity(LoginNativeActivity.class).setup().get());
        TestLogin.newProcess();
    }

    @After
    public void logout() {
        // The flag is static and outlives the test, so it is cleared here for every test, not only
        // the one that sets it.
        ShadowTUIKit.down = false;
        LoginHelper.Companion.clearLoginData();
    }

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        // The launch path is read only after the splash finishes; until then no next activity need
        // have been started.
        TestLogin.waitAdvancing(splash::isFinishing);
        return splash;
    }

    @Test
    public void storedLoginIsRefreshedLoggedIntoImAndOpensHome() {
        String oldToken = LoginHelper.Companion.getAccessToken();
        String refresh = LoginHelper.Companion.getRefreshToken();

        SplashActivity splash = launch();

        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNotEquals(oldToken, LoginHelper.Companion.getAccessToken());
        // The refresh must replace the access token but keep the refresh token as it was.
        assertEquals(refresh, LoginHelper.Companion.getRefreshToken());
        // The stub server answers 200 to the new token and 401 to the old one, which shows the old
        // token stopped working after the refresh.
        assertEquals(200, TestLogin.call("user/notice/stat", "application/json", "{}", LoginHelper.Companion.getAccessToken())[0]);
        assertEquals(401, TestLogin.call("user/notice/stat", "application/json", "{}", oldToken)[0]);
        assertEquals(LoginHelper.Companion.getUserId(), TIMManager.getInstance().getLoginUser());
        assertTrue(LoginHelper.Companion.isCurrentLogged());
    }

    @Test
    @Config(shadows = ShadowTUIKit.class, instrumentedPackages = "com.tencent.qcloud.tim.uikit")
    public void imLoginFailureOpensTheLoginScreen() {
        ShadowTUIKit.down = true;

        SplashActivity splash = launch();

        assertEquals(LoginNativeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // An empty login user shows that IM never logged in.
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void aRefreshThatCannotReachTheServerOpensTheLoginScreen() throws Exception {
        String server = HttpConstant.INSTANCE.getIP();
        try (ServerSocket closed = new ServerSocket(0)) {
            HttpConstant.INSTANCE.setIP("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            SplashActivity splash = launch();
            assertEquals(LoginNativeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // The address is restored in finally so a failed assertion does not leave later tests
            // pointed at the dead port.
            HttpConstant.INSTANCE.setIP(server);
        }
    }

    /** The IM service can't be reached while down is set; otherwise logins go through. */
    @Implements(TUIKit.class)
    public static class ShadowTUIKit {
        /**
         * This is read by the shadow on each login call; false lets logins through to the real
         * method.
         */
        static boolean down;

        @Implementation
        protected static void login(String userId, String userSig, IUIKitCallBack callback) {
            // While down is set, the callback gets error 6200 and the login never reaches the real
            // code. Otherwise the call goes through the reflector to TUIKit's own login, which
            // bypasses this shadow and so avoids calling it again.
            if (down) callback.onError("TUIKit", 6200, "network unavailable");
            else reflector(Login.class).login(userId, userSig, callback);
        }

        @ForType(TUIKit.class)
        interface Login {
            @Static
            @Direct
            void login(String userId, String userSig, IUIKitCallBack callback);
        }
    }
}
