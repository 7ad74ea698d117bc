package com.galvitec.hmly.modules.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.galvitec.hmly.viewModel.NoticeModel;

import org.robolectric.Robolectric;

/**
 * Logs a seed account in through the app's LoginHelper.loginByPassword (the login screen's call),
 * which also logs it in to the IM stand-in; opens the notice lists from the messages tab.
 */
public final class MessageLogin {

    private MessageLogin() {
    }

    /** Returns the user id. */
    public static String as(String phone) {
        TestLogin.login(Robolectric.buildActivity(LoginNativeActivity.class).setup().get(), phone);
        return LoginHelper.Companion.getUserId();
    }

    /** Clicks a notice entry of the messages tab and starts the list it opens, loaded (which marks its notices read). */
    public static CommonMessageListActivity openNotices(Activity home, int entry) {
        home.findViewById(entry).performClick();
        CommonMessageListActivity list = Robolectric.buildActivity(CommonMessageListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        NoticeModel model = new ViewModelProvider(list).get(NoticeModel.class);
        StubServer.waitFor(() -> model.getQueryNoticeListLiveData().getValue() != null);
        return list;
    }
}
