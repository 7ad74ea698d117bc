package com.galvitec.hmly.modules.user;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.LoginNativeActivity;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Logs a user in through the app's LoginHelper on the login screen (IM login included) and
 * returns the user's id: a seed account by password, or a new account registered by SMS code. Also
 * finds list rows to click.
 */
public final class UserLogin {
    private static final Random RANDOM = new Random();

    private UserLogin() {
    }

    public static String seed(String phone) {
        return login(phone, null);
    }

    /** A new user, registered by an SMS-code login of an unused phone number. */
    public static String fresh() {
        String phone = "137" + (10000000 + RANDOM.nextInt(90000000));
        try {
            new OkHttpClient().newCall(new Request.Builder().url(StubServer.start() + "basic/vfCode/send")
                    .post(RequestBody.create(MediaType.parse("application/json"),
                            "{\"mobile\":\"" + phone + "\",\"type\":\"VF_CODE_LOGIN_REGISTER\"}"))
                    .build()).execute().close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return login(phone, StubServer.lastSmsCode(phone));
    }

    private static String login(String phone, String smsCode) {
        ActivityController<LoginNativeActivity> screen = Robolectric.buildActivity(LoginNativeActivity.class).setup();
        AtomicReference<Boolean> ok = new AtomicReference<>();
        LoginHelper.CallBack callBack = new LoginHelper.CallBack() {
            @Override
            public void onSuc(boolean isSuc, int errorCode, Object data) {
                ok.set(isSuc);
            }
        };
        if (smsCode == null) {
            LoginHelper.Companion.loginByPassword(screen.get(), phone, "test1234", callBack);
        } else {
            LoginHelper.Companion.loginBySmsCode(screen.get(), phone, smsCode, callBack);
        }
        StubServer.waitFor(() -> ok.get() != null);
        screen.destroy();
        assertTrue("login " + phone, ok.get());
        return LoginHelper.Companion.getUserId();
    }

    /** The view of a list row, laying the list out first. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
