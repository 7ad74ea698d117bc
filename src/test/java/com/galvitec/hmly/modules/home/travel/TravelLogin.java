package com.galvitec.hmly.modules.home.travel;

import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.tencent.imsdk.ImService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Logs a seed user in through the app's LoginHelper.loginByPassword, from the login screen.
 */
final class TravelLogin {
    /** The viewer: the seed user least likely to have blocked the authors in other tests. */
    static final String DAVE = "13800000004";
    static final String BOB = "13800000002";

    private TravelLogin() {
    }

    static void as(String phone) {
        ImService.get().reset();
        ActivityController<LoginNativeActivity> login = Robolectric.buildActivity(LoginNativeActivity.class).setup();
        TestLogin.login(login.get(), phone);
        login.pause().stop().destroy();
    }
}
