package com.galvitec.hmly.modules.user;

import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.LoginNativeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Logs a user in through the app's LoginHelper on the login screen (IM login included) and
 * returns the user's id: a seed account by password, or a new account registered by SMS code.
 */
public final class UserLogin {

    private UserLogin() {
    }

    public static String seed(String phone) {
        ActivityController<LoginNativeActivity> screen = Robolectric.buildActivity(LoginNativeActivity.class).setup();
        TestLogin.login(screen.get(), phone);
        screen.destroy();
        return LoginHelper.Companion.getUserId();
    }

    /** A new user, registered by an SMS-code login of an unused phone number. */
    public static String fresh() {
        ActivityController<LoginNativeActivity> screen = Robolectric.buildActivity(LoginNativeActivity.class).setup();
        TestLogin.register(screen.get());
        screen.destroy();
        return LoginHelper.Companion.getUserId();
    }
}
