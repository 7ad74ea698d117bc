package com.galvitec.hmly.modules.meet;

import android.app.Activity;
import android.content.Intent;

import com.evverio.component.lifecycle.LifeCycleManager;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.helper.MeetWebSocketHelper;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.tencent.imsdk.ImService;
import com.tencent.trtc.TRTCCloud;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Logs a seed account in through the app's LoginHelper (TestLogin), on the login screen, and gives
 * each meeting test fresh process-wide meeting state.
 */
final class MeetLogin {
    static final String ALICE = "13800000001", BOB = "13800000002";

    private MeetLogin() {
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts a screen with the intent (null: none) as the system does; fresh() ends it. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen;
    }

    static void as(String phone) {
        ActivityController<LoginNativeActivity> login = Robolectric.buildActivity(LoginNativeActivity.class).setup();
        TestLogin.login(login.get(), phone);
        login.destroy();
    }

    /**
     * Leaves a room left open by a test, ends its screens, forgets the meeting singletons and
     * stand-ins, and the login LoginHelper keeps in memory.
     */
    static void fresh() throws Exception {
        TRTCMeetingManager manager = TRTCMeetingManager.Companion.getInstance();
        if (manager.isEnterRoom()) {
            manager.exitRoom();
            StubServer.waitFor(() -> !manager.isEnterRoom());
        }
        for (int i = OPENED.size() - 1; i >= 0; i--) if (!OPENED.get(i).get().isDestroyed()) OPENED.get(i).destroy();
        OPENED.clear();
        MeetWebSocketHelper.Companion.getInstance().cancel();
        for (OtherMember other : OtherMember.ALL) other.leave();
        OtherMember.ALL.clear();
        for (Class<?> c : new Class<?>[]{TRTCMeetingManager.class, MeetWebSocketHelper.class, MeetFloatingWindow.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("sInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        TRTCCloud.reset();
        ImService.get().reset();
        LoginHelper.Companion.clearLoginData();
    }

    /**
     * Registers the app's activity tracker (LifeCycleManager, a process-wide singleton tied to
     * the first Application it sees) with this test's Application, as at app start.
     */
    static void trackActivities() throws Exception {
        java.lang.reflect.Field f = LifeCycleManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        LifeCycleManager.getInstance();
    }
}
