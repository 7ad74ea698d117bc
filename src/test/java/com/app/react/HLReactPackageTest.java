/*
 * Exercises each native module and view manager that HLReactPackage builds, driving them the way a
 * React Native host does, against StubServer's HTTP endpoints under Robolectric. Setup resets the
 * IM service and the stored login. It resumes a React context on an AboutActivity so the modules
 * see that screen as the current activity, and collects modules and view managers into one list
 * that part() searches by type. Asynchronous answers come back through callback(), which clears
 * the shared called field, and through awaitCall(), which waits on StubServer until a callback has
 * stored its arguments. Started intents are read from the activity first and from the application
 * second, and http() fetches the server's own copy of data for comparison.
 */
package com.app.react;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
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
import com.facebook.react.bridge.JavaMethodWrapper;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.ThemedReactContext;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.chat.ChatActivity;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.message.SystemMessageActivity;
import com.galvitec.hmly.modules.message.SystemMessagePresenter;
import com.galvitec.hmly.modules.setting.AboutActivity;
import com.galvitec.hmly.modules.video.VideoBrowseActivity;
import com.evverio.component.http.RSMap;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.Jzvd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * HLReactPackage's modules and view managers as a React Native host uses them: built by the
 * package on a React context whose current activity is an app screen, called with JS-like input.
 */
@RunWith(RobolectricTestRunner.class)
public class HLReactPackageTest {

    /**
     * Screen resumed as the React context's current activity, built anew before each test.
     */
    private Activity activity;
    private ReactApplicationContext context;
    /**
     * Modules followed by view managers, in the package's order; part() returns the first instance
     * of a requested type.
     */
    private List<Object> parts;
    /**
     * Arguments of the latest callback invocation, or null while none has come back for the
     * current call.
     */
    private Object[] called;

    @BeforeClass
    public static void server() {
        // The same start() call is used throughout for its return value, a base URL that request
        // paths such as "oauth/token" are appended to.
        StubServer.start();
    }

    @Before
    public void host() {
        // Clearing IM state and the saved login keeps a session from an earlier test from changing
        // what setNick or the message list sees.
        ImService.get().reset();
        LoginHelper.Companion.clearLoginData();
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // onHostResume records the activity, so modules that show dialogs, request permissions or
        // start screens find it as the current activity.
        context.onHostResume(activity);
        // Two package instances are used, one for the modules and one for the view managers; both
        // end up in the same list.
        parts = new ArrayList<>(new HLReactPackage().createNativeModules(context));
        parts.addAll(new HLReactPackage().createViewManagers(context));
    }

    private <T> T part(Class<T> type) {
        // Returns the first match in list order; a missing type fails the test with the class as
        // its message.
        for (Object part : parts) if (type.isInstance(part)) return type.cast(part);
        throw new AssertionError(type);
    }

    private Callback callback() {
        // The reset runs while the call's argument is being built, before the module method runs,
        // so awaitCall cannot return a previous call's arguments.
        called = null;
        return args -> called = args;
    }

    private Object[] awaitCall() {
        // StubServer.waitFor keeps checking the condition; the field is returned once a callback
        // has filled it.
        StubServer.waitFor(() -> called != null);
        return called;
    }

    private Intent nextStarted() {
        // Modules may start screens from the activity or from the application context, so both
        // queues are checked; Robolectric removes each intent it returns.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String http(String url, String form, String auth) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A null form means a GET; a form turns the request into a URL-encoded POST through
        // setDoOutput. auth, when given, goes into the Authorization header.
        if (auth != null) c.setRequestProperty("Authorization", auth);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes the whole body a single token, so next() returns all of it;
            // an empty body makes next() throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** What the JS side does on login: gets the tokens over HTTP and hands them to RSUserOauth. */
    private void jsLogin(String phone) throws Exception {
        // Password grant for the given phone number; only access_token and token_type are passed
        // on, as a JS map.
        JSONObject token = new JSONObject(http(StubServer.start() + "oauth/token",
                "grant_type=password&scope=all&password=test1234&username=" + phone, null));
        part(UserOauthModule.class).setOauth(JavaOnlyMap.of(
                "access_token", token.getString("access_token"), "token_type", token.getString("token_type")));
    }

    private static JSONObject latestVersion() throws Exception {
        // The version record sits under "result" in the server's JSON.
        return new JSONObject(http(StubServer.start() + "base/about/version/latest", null, null)).getJSONObject("result");
    }

    @Test
    public void checkUpdateShowsTheServersNewVersionOnTheCurrentScreen() throws Exception {
        part(CheckUpdateModule.class).checkUpdate(true);
        // The update dialog appears after an HTTP round trip, so the wait needs a dialog that
        // already holds tv_version_name, not just any dialog.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name) != null);

        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name);
        // The dialog must show the same versionName the server reports.
        assertEquals(latestVersion().getString("versionName"), version.getText().toString());
    }

    @Test
    public void permissionsRequestReportsWhetherTheUserGrantedAll() {
        // Two permissions are requested, and the test then plays the system dialog's answer:
        // camera granted, audio denied.
        part(PermissionsModule.class).request(JavaOnlyArray.of(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), callback());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, asked);
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        // Delivering the result to the activity with the recorded request code is what lets the
        // module's callback fire; one denied entry makes the answer false.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertArrayEquals(new Object[]{false}, awaitCall());

        // Camera is granted by now, so asking for it alone answers true with no result delivery in
        // between.
        part(PermissionsModule.class).request(JavaOnlyArray.of(Manifest.permission.CAMERA), callback());
        assertArrayEquals(new Object[]{true}, awaitCall());
    }

    @Test
    public void fileDownloadSavesTheServersFileAndSendFileOffersIt() throws Exception {
        String url = latestVersion().getString("downloadUrl");
        // The callback gives success in result[0] and the saved path in result[1]; the saved bytes
        // must match a fresh fetch of the same URL.
        part(FileModule.class).download(url, callback());
        Object[] result = awaitCall();
        assertEquals(true, result[0]);
        File saved = new File((String) result[1]);
        assertEquals(http(url, null, null), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        TestLogin.forgetFileProviderRoots();
        part(FileModule.class).sendFile(saved.getPath());
        // Lets work that sendFile posted to the main looper run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent wraps the actual send intent in EXTRA_INTENT, as a chooser does; its
        // stream is a content URI that the activity's resolver opens to the same bytes.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(shared)) {
            assertEquals(http(url, null, null), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // A path the server does not have answers false; an empty URL answers false plus the
        // module's failure message.
        part(FileModule.class).download(StubServer.start() + "stub-bucket/apk/missing.apk", callback());
        assertEquals(false, awaitCall()[0]);
        part(FileModule.class).download("", callback());
        assertArrayEquals(new Object[]{false, "下载失败"}, awaitCall());
    }

    @Test
    public void cleanCacheReportsAndClearsTheCaches() throws Exception {
        File cached = new File(context.getCacheDir(), "page.bin");
        // 2048 bytes in the cache dir are reported as "2.00K" (2048 / 1024 = 2, two decimals), and
        // synchronously, because called is read without waiting.
        Files.write(cached.toPath(), new byte[2048]);
        part(CleanCacheModule.class).getCacheSize(callback());
        assertArrayEquals(new Object[]{"2.00K"}, called);

        // clearCache answers asynchronously with "0K", and the file must be gone afterwards.
        part(CleanCacheModule.class).clearCache(callback());
        assertArrayEquals(new Object[]{"0K"}, awaitCall());
        assertFalse(cached.exists());
    }

    @Test
    public void shareReportsTheWechatShareAndCopiesTheLink() {
        String link = StubServer.start() + "app/marriage/x";
        // Share type 3 answers true through its callback; type 1 gives no awaited answer and
        // instead puts the link on the clipboard, which is read back.
        part(ShareModule.class).share(3, "", "Title", "Text", link, callback());
        assertArrayEquals(new Object[]{true}, awaitCall());

        part(ShareModule.class).share(1, "", "Title", "Text", link, callback());
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rateOpensThisAppsMarketPage() {
        part(RateModule.class).rate();
        Intent market = nextStarted();
        assertEquals(Uri.parse("market://details?id=com.galvitec.hmly"), market.getData());
        // Masking with FLAG_ACTIVITY_NEW_TASK checks that bit alone, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void imOpensTheChatAndChangesTheImNick() {
        // Type 2 opens a group chat; the ChatInfo under "chatInfo" carries the id, the type and
        // the name.
        part(IMModule.class).chatDetail("g1", "Trip", 2);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals(TIMConversationType.Group, info.getType());
        assertEquals("g1", info.getId());
        assertEquals("Trip", info.getChatName());

        // Before any IM login setNick answers false; once TUIKit.login has set the login user it
        // answers true and the profile holds the new nick.
        part(IMModule.class).setNick("Ann", callback());
        assertEquals(false, awaitCall()[0]);
        TUIKit.login("u1", "sig", null); // RSIM.login's IM part (its unread watcher needs RN's native library)
        StubServer.waitFor(() -> TIMManager.getInstance().getLoginUser().equals("u1"));
        part(IMModule.class).setNick("Ann", callback());
        assertArrayEquals(new Object[]{true}, awaitCall());
        assertEquals("Ann", TIMFriendshipManager.getInstance().queryUserProfile("u1").getNickName());
    }

    @Test
    public void appInfoExportsTheAppsNameAndVersion() throws Exception {
        PackageManager pm = context.getPackageManager();
        String version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        assertEquals(context.getString(R.string.app_name), part(AppInfoModule.class).getConstants().get("appName"));
        // versionName can be null in the package info, and the module then exports "".
        assertEquals(version == null ? "" : version, part(AppInfoModule.class).getConstants().get("versionName"));
    }

    /** Calls a module method through React Native's own method dispatch, as the bridge does for JS. */
    private static void callFromJs(NativeModule module, String name, JavaOnlyArray args) {
        // Wraps the module the way the bridge does, so that JavaMethodWrapper converts the JS
        // array entries to each method's Java parameter types.
        JavaModuleWrapper bridge = new JavaModuleWrapper(null, new ModuleHolder(module));
        for (Method method : module.getClass().getDeclaredMethods()) {
            // Each declared method with that name and @ReactMethod is invoked with the same
            // arguments, so overloads would each be called.
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                new JavaMethodWrapper(bridge, method, false).invoke(null, args);
            }
        }
    }

    @Test
    public void pushAliasIsSetAndDeletedByCallsFromJs() throws Exception {
        // JPushInterface's static alias field is read by reflection to see what setAlias and
        // deleteAlias stored.
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        // The alias arrives as the JS string "42"; deleteAlias, called with no arguments, clears
        // it to null.
        callFromJs(part(PushModule.class), "setAlias", JavaOnlyArray.of("42"));
        assertEquals("42", alias.get(null));
        callFromJs(part(PushModule.class), "deleteAlias", new JavaOnlyArray());
        assertNull(alias.get(null));
    }

    @Test
    public void userOauthTokenIsSentWithTheAppsRequests() throws Exception {
        jsLogin("13800000003");
        // After jsLogin, an app presenter's request for unread counts must return a result; the
        // one-element arrays let the lambda hand values back.
        RSMap[] stat = new RSMap[1];
        boolean[] done = new boolean[1];
        new SystemMessagePresenter((AboutActivity) activity).getUnread(result -> {
            stat[0] = result;
            done[0] = true;
        });
        StubServer.waitFor(() -> done[0]);
        assertNotNull(stat[0]);
    }

    @Test
    public void imMessageViewListsTheHelperFirstAndOpensItsRows() throws Exception {
        jsLogin("13800000002");
        TUIKit.login("me", "sig", null);
        TIMMessage hi = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("hi");
        hi.addElement(text);
        // A C2C message from "friend" to "me" creates a conversation next to the helper row.
        ImService.get().send("friend", TIMConversationType.C2C, "me", hi, null);

        // The view loads its rows asynchronously. Two rows are expected: the helper row first,
        // with the server's review notice as its last message's extra, then the friend
        // conversation.
        IMMessageView view = part(IMMessageViewManager.class).createView(1, new ThemedReactContext(context, activity), null, null, null);
        ConversationListLayout list = view.findViewById(R.id.conversation_layout);
        ConversationListAdapter adapter = list.getAdapter();
        StubServer.waitFor(() -> adapter.getItemCount() == 2);
        assertEquals("红梅小助手", adapter.getItem(0).getTitle());
        assertEquals("Your profile has been reviewed", adapter.getItem(0).getLastMessage().getExtra());
        assertEquals("friend", adapter.getItem(1).getId());

        // An exact 1080x1920 measure and layout makes the list create row views, which the clicks
        // below need.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // Tapping the helper row opens the system message screen; tapping the friend row opens a
        // chat whose ChatInfo id is "friend".
        list.getChildAt(0).findViewById(R.id.item_left).performClick();
        assertEquals(SystemMessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.getChildAt(1).findViewById(R.id.item_left).performClick();
        assertEquals("friend", ((ChatInfo) nextStarted().getSerializableExtra("chatInfo")).getId());

        // The delete menu item removes the friend row from the adapter and its conversation from
        // the IM manager, leaving only the helper row.
        list.getChildAt(1).findViewById(R.id.tv_menu_delete).performClick();
        StubServer.waitFor(() -> adapter.getItemCount() == 1);
        assertEquals(0, TIMManager.getInstance().getConversationList().size());
    }

    @Test
    public void videoPlayerPlaysOnStatusOneAndRsVideoPauseReleasesIt() throws Exception {
        RSVideoPlayerManager manager = part(RSVideoPlayerManager.class);
        HLVideoPlayerProxy view = manager.createView(1, new ThemedReactContext(context, activity), null, null, null);
        manager.setUrl(view, latestVersion().getString("downloadUrl"));
        // Status 1 with a url set makes the proxy's first child the current player, in the
        // preparing state; the module's pause then leaves no current player.
        manager.setStatus(view, 1);
        assertSame(view.getChildAt(0), Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, Jzvd.CURRENT_JZVD.state);

        part(VideoPlayerModule.class).pause();
        assertNull(Jzvd.CURRENT_JZVD);

        // A status that comes before the url starts playback once the url is set.
        HLVideoPlayerProxy later = manager.createView(2, new ThemedReactContext(context, activity), null, null, null);
        manager.setStatus(later, 1);
        manager.setUrl(later, latestVersion().getString("downloadUrl"));
        assertSame(later.getChildAt(0), Jzvd.CURRENT_JZVD);
    }

    @Test
    public void videoCoverShowsTheUprightFrameAndHandsItToTheVideoScreen() {
        String url = StubServer.start() + "stub-bucket/video/clip.mp4";
        // A 160x90 frame with rotation metadata "90" is registered for the URL; the cover turns it
        // upright, so the bitmap handed on is 90 wide and 160 tall.
        ShadowMediaMetadataRetriever.addFrame(url, new java.util.HashMap<>(), 100_000, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(url, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        RSVideoCoverManager manager = part(RSVideoCoverManager.class);
        HLVideoCover view = manager.createView(1, new ThemedReactContext(context, activity), null, null, null);
        manager.setUrl(view, url);
        manager.setLoop(view, false);
        manager.setClickable(view, true);
        // The frame is decoded off the main thread.
        StubServer.waitFor(() -> {
            // The tap is repeated on each poll until one of them has set
            // VideoBrowseActivity.coverBitmap; the same tap starts the video screen with the URL
            // and the loop flag.
            view.findViewById(R.id.img_pause).performClick();
            return VideoBrowseActivity.coverBitmap != null;
        });
        Intent open = nextStarted();
        assertEquals(url, open.getStringExtra("videoUrl"));
        // coverBitmap and isLoop are static fields of the video screen, filled by the tap.
        assertEquals(90, VideoBrowseActivity.coverBitmap.getWidth());
        assertEquals(160, VideoBrowseActivity.coverBitmap.getHeight());
        assertFalse(VideoBrowseActivity.isLoop);

        // A URL without a decodable frame shows the app logo.
        Bitmap logo = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_logo)).getBitmap();
        // The .none suffix gives a URL with no registered frame; the wait ends once the handed-on
        // bitmap has the logo's width.
        manager.setUrl(view, url + ".none");
        StubServer.waitFor(() -> {
            view.findViewById(R.id.img_pause).performClick();
            return VideoBrowseActivity.coverBitmap.getWidth() == logo.getWidth();
        });
        assertEquals(logo.getWidth(), VideoBrowseActivity.coverBitmap.getWidth());
        assertEquals(logo.getHeight(), VideoBrowseActivity.coverBitmap.getHeight());
    }
}
