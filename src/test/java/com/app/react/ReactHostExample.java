/*
 * Runs HLReactPackage's modules and view managers in one Robolectric run, as a React Native host
 * would, and prints each result rather than asserting it. main() runs the class through JUnitCore.
 * The single test builds a React context resumed on an AboutActivity, logs in over HTTP, hands the
 * token to the OAuth module, then calls each module and view manager in turn. JS callbacks come
 * from js(), which prints their arguments and stores them in results under the call's label, so
 * later steps can wait for a label or reuse a stored value such as the downloaded file's path.
 */
package com.app.react;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.react.module.AppInfoModule;
import com.app.react.module.CheckUpdateModule;
import com.app.react.module.CleanCacheModule;
import com.app.react.module.FileModule;
import com.app.react.module.IMModule;
import com.app.react.module.PermissionsModule;
import com.app.react.module.PushModule;
import com.app.react.module.RateModule;
import com.app.react.module.ShareModule;
import com.app.react.module.UserOauthModule;
import com.app.react.module.VideoPlayerModule;
import com.app.react.pkg.HLReactPackage;
import com.app.react.view.message.IMMessageView;
import com.app.react.view.video.HLVideoCover;
import com.app.react.view.video.HLVideoPlayerProxy;
import com.app.react.viewManager.IMMessageViewManager;
import com.app.react.viewManager.RSVideoCoverManager;
import com.app.react.viewManager.RSVideoPlayerManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.modules.setting.AboutActivity;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import cn.jzvd.Jzvd;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of the README's "react" command: what a React Native host does with
 * HLReactPackage, less its JS engine. Starts the backend stand-in, builds the package's modules
 * and view managers on a React context whose current activity is one of the app's screens, calls
 * the modules' methods and the view managers' props with JS-like input (JavaOnlyMap / JavaOnlyArray,
 * lambdas for callbacks) and prints what came back. The calls that need RN's native library are
 * left out (README, "React Native package"). (Not a test: surefire's name patterns leave it out.)
 */
@RunWith(RobolectricTestRunner.class)
public class ReactHostExample {

    public static void main(String[] args) {
        // The exit status is 0 only if every test passed; each failure's stack trace is printed
        // first.
        Result result = JUnitCore.runClasses(ReactHostExample.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Latest arguments per call label; a repeated label replaces the earlier entry.
     */
    private final Map<String, Object[]> results = new HashMap<>();
    /**
     * Set at the start of host(); module() reads it, so it works only after that point.
     */
    private List<NativeModule> modules;

    /** A JS callback: prints and keeps its arguments. */
    private Callback js(String call) {
        return args -> {
            System.out.println(call + " -> " + Arrays.toString(args));
            results.put(call, args);
        };
    }

    private <T> T module(Class<T> type) {
        return of(modules, type);
    }

    static <T> T of(List<?> items, Class<T> type) {
        // Serves both modules and view managers: returns the first item of the type in list order,
        // or fails with the type as its message.
        for (Object item : items) if (type.isInstance(item)) return type.cast(item);
        throw new AssertionError(type);
    }

    @BeforeClass
    public static void server() {
        // start() returns the server's base URL, printed here and used as the prefix of every
        // request.
        System.out.println("backend stand-in: " + StubServer.start());
    }

    @Test
    public void host() throws Exception {
        String server = StubServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(app);
        // onHostResume makes the AboutActivity the current activity for modules that show dialogs,
        // request permissions or start screens.
        context.onHostResume(activity);
        HLReactPackage pkg = new HLReactPackage();
        modules = pkg.createNativeModules(context);
        for (NativeModule module : modules) System.out.print(module.getName() + " ");
        System.out.println("<- modules");

        // The JS side logs in over HTTP and hands the tokens to the native side.
        JSONObject token = new JSONObject(post(server + "oauth/token",
                "grant_type=password&scope=all&username=13800000001&password=test1234"));
        // The password grant's access_token and token_type reach setOauth as a JS map, the same
        // hand-over the JS side performs.
        module(UserOauthModule.class).setOauth(JavaOnlyMap.of(
                "access_token", token.getString("access_token"), "token_type", token.getString("token_type")));
        System.out.println("RSUserOauth.setOauth: the app's requests now carry this token");
        System.out.println("RSAppInfo constants: " + module(AppInfoModule.class).getConstants());

        module(CheckUpdateModule.class).checkUpdate(true);
        // The update dialog appears after an HTTP round trip, so the wait needs its version field;
        // texts() then prints every visible text in it before it is dismissed.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        System.out.println("RSCheckUpdate.checkUpdate(true) -> dialog: " + texts(update.getWindow().getDecorView()));
        update.dismiss();

        module(PermissionsModule.class).request(JavaOnlyArray.of(Manifest.permission.CAMERA),
                js("RSAndroidPermissions.request([CAMERA])"));
        // The user allows it in the system dialog.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is delivered to the activity by hand with the recorded request
        // code; the callback fires only after that, so the wait is on its label.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        StubServer.waitFor(() -> results.containsKey("RSAndroidPermissions.request([CAMERA])"));

        // post() always sends a body, so the latest version is fetched with an empty form; its
        // downloadUrl is reused below as the file, share image, icon and video URL.
        String apk = new JSONObject(post(server + "base/about/version/latest", ""))
                .getJSONObject("result").getString("downloadUrl");
        module(FileModule.class).download(apk, js("RSFile.download(" + apk + ")"));
        StubServer.waitFor(() -> results.containsKey("RSFile.download(" + apk + ")"));
        // Index 1 of the download callback's arguments is the saved file's path, which is passed
        // on to sendFile.
        module(FileModule.class).sendFile((String) results.get("RSFile.download(" + apk + ")")[1]);
        StubServer.waitFor(() -> true);
        System.out.println("RSFile.sendFile -> " + shadowOf(activity).getNextStartedActivity());

        // Only clearCache's label is awaited; getCacheSize's answer is printed whenever it
        // arrives.
        module(CleanCacheModule.class).getCacheSize(js("RSCleanCache.getCacheSize"));
        module(CleanCacheModule.class).clearCache(js("RSCleanCache.clearCache"));
        StubServer.waitFor(() -> results.containsKey("RSCleanCache.clearCache"));

        // Share type 2 answers through its callback; type 1 puts the link on the clipboard, and
        // the clipboard is printed.
        module(ShareModule.class).share(2, apk, "Title", "Text", server + "app/marriage/x", js("RSShare.share(2, ...)"));
        StubServer.waitFor(() -> results.containsKey("RSShare.share(2, ...)"));
        module(ShareModule.class).share(1, apk, "Title", "Text", server + "app/marriage/x", js("RSShare.share(1, ...)"));
        System.out.println("RSShare.share(1, ...) -> clipboard: " + ((ClipboardManager) app
                .getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        module(RateModule.class).rate();
        // The market page is started from the application, so the application's queue is read
        // here.
        System.out.println("RSRate.rate -> " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        IMModule im = module(IMModule.class);
        im.setUserConfig();
        System.out.println("RSIM.setUserConfig: IM listeners installed");
        im.chatDetail("2", "Bob", 1);
        System.out.println("RSIM.chatDetail(2, Bob, 1) -> " + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Without RSIM.login (native) there is no IM session, so the profile calls are refused.
        im.setNick("Alice", js("RSIM.setNick(Alice)"));
        // Only setIcon's label is awaited before moving on.
        im.setIcon(apk, js("RSIM.setIcon(...)"));
        StubServer.waitFor(() -> results.containsKey("RSIM.setIcon(...)"));

        module(PushModule.class).setAlias("1");
        module(PushModule.class).deleteAlias();
        System.out.println("RSPush.setAlias(1), RSPush.deleteAlias: done");
        module(VideoPlayerModule.class).pause();
        System.out.println("RSVideo.pause: every player released");

        // Each view manager's createView receives this themed context over the same React context
        // and activity.
        ThemedReactContext themed = new ThemedReactContext(context, activity);
        List<ViewManager> managers = pkg.createViewManagers(context);
        for (ViewManager manager : managers) System.out.print(manager.getName() + " ");
        System.out.println("<- view managers");
        IMMessageView messages = of(managers, IMMessageViewManager.class).createView(1, themed, null, null, null);
        ConversationListAdapter list = ((com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout)
                messages.findViewById(R.id.conversation_layout)).getAdapter();
        // Rows load asynchronously; once at least one has arrived, each row's title and the extra
        // of its last message are printed.
        StubServer.waitFor(() -> list.getItemCount() > 0);
        for (int i = 0; i < list.getItemCount(); i++) {
            System.out.println("IMMessageView row: " + list.getItem(i).getTitle() + " / " + list.getItem(i).getLastMessage().getExtra());
        }

        RSVideoPlayerManager players = of(managers, RSVideoPlayerManager.class);
        HLVideoPlayerProxy player = players.createView(2, themed, null, null, null);
        players.setUrl(player, apk);
        // Setting url and then status 1 starts the player; its first child is the Jzvd instance,
        // whose state is printed next to STATE_PREPARING for comparison.
        players.setStatus(player, 1);
        StubServer.waitFor(() -> true);
        System.out.println("RSVideoPlayerView url, status 1 -> player state " + ((Jzvd) player.getChildAt(0)).state
                + " (Jzvd.STATE_PREPARING = " + Jzvd.STATE_PREPARING + ")");

        RSVideoCoverManager covers = of(managers, RSVideoCoverManager.class);
        HLVideoCover cover = covers.createView(3, themed, null, null, null);
        covers.setUrl(cover, apk);
        covers.setClickable(cover, true);
        covers.setLoop(cover, false);
        StubServer.waitFor(() -> true);
        // Tapping the pause image of a clickable cover starts the next screen, which is read from
        // the activity's queue.
        cover.findViewById(R.id.img_pause).performClick();
        System.out.println("RSVideoCover url, clickable, loop; tap -> " + shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Always a form POST; the whole response body is read as one token through the \A delimiter.
     */
    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static String texts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return "";
        String s = view instanceof TextView ? ((TextView) view).getText() + " " : "";
        if (view instanceof ViewGroup) {
            // Depth-first: each TextView's text is followed by a space, and children are visited
            // in order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) s += texts(((ViewGroup) view).getChildAt(i));
        }
        return s;
    }
}
