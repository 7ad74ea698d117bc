package com.galvitec.hmly;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evverio.component.base.BaseActivity;
import com.galvitec.hmly.helper.LoginHelper;
import com.tencent.imsdk.ImService;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Logs users in through the app's own LoginHelper (token, user info, IM login) as the login screen
 * does, and makes plain HTTP calls to the backend stand-in (another device's login, SMS codes).
 * Seed users: 13800000001 … 13800000004, password "test1234".
 */
public final class TestLogin {

    public static final String PASSWORD = "test1234";

    private TestLogin() {
    }

    /** Logs in on the given activity and waits for the result; fails the test when the login fails. */
    public static void login(BaseActivity on, String phone, String password) {
        AtomicReference<Object[]> result = new AtomicReference<>();
        LoginHelper.Companion.loginByPassword(on, phone, password,
                (isSuc, errorCode, data) -> result.set(new Object[]{isSuc, data}));
        await(phone, result);
    }

    public static void login(BaseActivity on, String phone) {
        login(on, phone, PASSWORD);
    }

    /** Registers a new phone number by an SMS-code login (the server creates the user) and returns it. */
    public static String register(BaseActivity on) {
        String phone = newPhone();
        String code = sendCode(phone, "VF_CODE_LOGIN_REGISTER");
        AtomicReference<Object[]> result = new AtomicReference<>();
        LoginHelper.Companion.loginBySmsCode(on, phone, code,
                (isSuc, errorCode, data) -> result.set(new Object[]{isSuc, data}));
        await(phone, result);
        return phone;
    }

    private static void await(String phone, AtomicReference<Object[]> result) {
        StubServer.waitFor(() -> result.get() != null);
        if (!(Boolean) result.get()[0]) throw new AssertionError("login of " + phone + " failed: " + result.get()[1]);
    }

    /** What a new start of the app process forgets: the session flag and the IM login. */
    public static void newProcess() {
        LoginHelper.Companion.setCurrentLogged(false);
        ImService.get().reset();
    }

    /**
     * What a new process also starts without: the roots FileProvider keeps per authority from its
     * first use, while each test gets its own storage folder.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Like StubServer.waitFor, but also lets the main looper's clock run on (for delayed posts). */
    public static void waitAdvancing(BooleanSupplier condition) {
        StubServer.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Lays a list out and clicks its row at the adapter position, as a tap does. */
    public static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
        StubServer.waitFor(() -> true);
    }

    /** The view of a list row, laying the list out first. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The id the server gives the circle of that name. */
    public static String circleId(String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{\"id\":\"(\\d+)\",\"circleName\":\"" + name + "\"")
                .matcher(gql("{ queryScByInScPage { result { records { id circleName } } } }"));
        if (!m.find()) throw new AssertionError("no circle " + name);
        return m.group(1);
    }

    /** A phone number no user has yet. */
    public static String newPhone() {
        return "135" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Asks the server for an SMS code of the type and returns the code it logged. */
    public static String sendCode(String phone, String type) {
        call("basic/vfCode/send", "application/json", "{\"mobile\":\"" + phone + "\",\"type\":\"" + type + "\"}", null);
        return StubServer.lastSmsCode(phone);
    }

    /** POSTs body to the stand-in and returns {HTTP code, response text}. */
    public static Object[] call(String path, String contentType, String body, String accessToken) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            if (accessToken != null) c.setRequestProperty("Authorization", "bearer " + accessToken);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new Object[]{code, new String(in.readAllBytes(), StandardCharsets.UTF_8)};
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends a GraphQL query to the stand-in as the logged-in user and returns the response text. */
    public static String gql(String query) {
        Object[] r = call("graphql", "application/json", "{\"query\":\"" + query.replace("\"", "\\\"") + "\"}",
                LoginHelper.Companion.getAccessToken());
        if ((int) r[0] != 200) throw new AssertionError(r[1]);
        return (String) r[1];
    }

    /** Logs the user in by SMS code as another device would: the server then revokes the app's tokens. */
    public static void loginElsewhere(String phone) {
        String code = sendCode(phone, "VF_CODE_LOGIN_REGISTER");
        Object[] r = call("oauth/token", "application/x-www-form-urlencoded",
                "grant_type=sms_code&scope=all&username=" + phone + "&smscode=" + code, null);
        if ((int) r[0] != 200) throw new AssertionError(r[1]);
    }
}
