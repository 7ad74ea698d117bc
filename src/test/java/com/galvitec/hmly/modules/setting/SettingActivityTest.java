/*
 * Drives the settings screen under Robolectric against the stub server: each test builds
 * SettingActivity, clicks a view by id, drains the main looper and then checks either the activity
 * that was started or the side effects left behind. Resetting the IM service and resuming push
 * before each test means no state from an earlier test carries in, and clearing the login data
 * afterwards leaves the next test logged out. The logout test logs in with UserLogin.fresh before
 * the screen is built, so there is a real session to end.
 */
package com.galvitec.hmly.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.helper.CleanCacheHelper;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.galvitec.hmly.modules.PhoneCheckActivity;
import com.galvitec.hmly.modules.user.UserBlockListActivity;
import com.galvitec.hmly.modules.user.UserLogin;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMManager;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 23: the settings screen (its entries, clearing the cache, logging out). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() {
        // Runs once for the whole class, before any activity is built, because the screens under
        // test talk to this server.
        StubServer.start();
    }

    @Before
    public void im() {
        ImService.get().reset();
        // Undoes any push stop left by an earlier test, so the logout test's isPushStopped check
        // only passes if logout itself stopped push.
        JPushInterface.resumePush(null);
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    /**
     * Returns the class name of the next activity the click started. Idling the main looper first
     * runs any work the click posted, so a start that was queued is still seen. Each call consumes
     * one started intent, and if nothing was started getNextStartedActivity gives null and the
     * chained call throws.
     */
    private static String click(SettingActivity settings, int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenPasswordChangeBlockListAndAbout() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The three clicks are checked in order, each against the one intent its own click
        // produced.
        assertEquals(PhoneCheckActivity.class.getName(), click(settings, R.id.tvModifyPwd));
        assertEquals(UserBlockListActivity.class.getName(), click(settings, R.id.tvBlock));
        assertEquals(AboutActivity.class.getName(), click(settings, R.id.tvAbout));
    }

    @Test
    public void clearCacheDeletesTheCachedFiles() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The file goes under the activity's cache directory, the area the clear-cache helper
        // measures; its 4096 bytes make the total differ from "0K" before clearing.
        File cached = new File(settings.getCacheDir(), "images/a.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        assertNotEquals("0K", CleanCacheHelper.Companion.getTotalSize());

        settings.findViewById(R.id.tvClearCache).performClick();
        // Runs whatever the click posted to the main looper before the file and the size are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(cached.exists());
        assertEquals("0K", CleanCacheHelper.Companion.getTotalSize());
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsTheLoginEndsImAndPushAndOpensLogin() {
        String me = UserLogin.fresh();
        // Confirms that IM is logged in too, so the status check after logout shows a real change.
        assertEquals(me, TIMManager.getInstance().getLoginUser());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals(LoginNativeActivity.class.getName(), click(settings, R.id.rtv_logout));

        // Logout is expected to finish the screen, empty the stored token to "", log IM out and
        // stop push.
        assertTrue(settings.isFinishing());
        assertFalse(LoginHelper.Companion.isLogin());
        assertEquals("", LoginHelper.Companion.getAccessToken());
        assertEquals(TIMManager.TIM_STATUS_LOGOUT, TIMManager.getInstance().getLoginStatus());
        assertTrue(JPushInterface.isPushStopped(settings));
    }
}
