/*
 * Robolectric tests of the home screen against the stub server, with a new user registered before
 * each test and the stored login cleared after it. The first test switches from the travel tab to
 * the map tab. It waits for the update dialog and checks that push was restarted and the IM
 * nickname matches. It then waits for the OSS bucket setting and downloads an object through
 * AliyunOssManager. The second test posts a moment via GraphQL and checks that the manifest sends
 * moment and live-room share links to SplashActivity. It then follows the moment link through the
 * splash to the travel detail, and the room link through the home screen to the meeting room list.
 */
package com.galvitec.hmly.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evverio.component.base.ParamConfig;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.http.HttpConstant;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.galvitec.hmly.modules.SplashActivity;
import com.galvitec.hmly.modules.home.travel.TravelDetailActivity;
import com.galvitec.hmly.modules.meet.MeetRoomListActivity;
import com.galvitec.oss.AliyunOssManager;
import com.galvitec.oss.await.Await;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMFriendshipManager;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job: the home shell (tabs, OSS setup, update check, IM profile, shared links from the manifest's VIEW filter). */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void newUser() {
        // IM is reset before registration so the profile check reads only this user's data.
        ImService.get().reset();
        TestLogin.register(Robolectric.buildActivity(LoginNativeActivity.class).setup().get());
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    @Test
    public void homeShowsItsTabsSetsUpOssAndImAndOffersTheNewerVersion() {
        // Stopping push before home opens means the later isPushStopped check shows that home
        // restarted it.
        JPushInterface.stopPush(RuntimeEnvironment.getApplication()); // as the last logout left it
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(home.findViewById(R.id.tvTravel).isSelected());
        home.findViewById(R.id.tvMap).performClick();
        // The condition holds at once; waitFor is used here only to give one pass before the tab
        // selection is read.
        StubServer.waitFor(() -> true);
        assertTrue(home.findViewById(R.id.tvMap).isSelected());
        assertFalse(home.findViewById(R.id.tvTravel).isSelected());
        assertTrue(home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HomeMapFragment && !f.isHidden()));

        // The update check is asynchronous, so the dialog is awaited rather than read at once.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog must offer the version the stub server reports, 1.0.1.
        assertEquals("1.0.1", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());

        assertFalse(JPushInterface.isPushStopped(home));
        String userId = LoginHelper.Companion.getUserId();
        assertEquals(LoginHelper.Companion.getNickName(), TIMFriendshipManager.getInstance().queryUserProfile(userId).getNickName());

        // The download below needs the bucket name that OSS setup stores, so the test waits for it
        // first.
        StubServer.waitFor(() -> "stub-bucket".equals(ParamConfig.getInstance().getString("OssToken_bucketName")));
        File file = new File(home.getCacheDir(), "room.png");
        AtomicReference<String> downloaded = new AtomicReference<>("");
        // A download is started only when none has run yet (empty) or the last one reported "OSS
        // not initialized". Setting "-" first stops repeated polls from starting a second download
        // while one is in flight. For example: "" starts one, "OSS not initialized" starts
        // another, and the wait ends once suc stores the target path.
        StubServer.waitFor(() -> {
            if (downloaded.get().equals("OSS not initialized") || downloaded.get().isEmpty()) {
                downloaded.set("-");
                AliyunOssManager.getInstance(home).asyncDownload("stub-bucket", "banner/room.png", file.getPath(), new HashMap(), new Await<String>() {
                    public void fail(String message) { downloaded.set(message); }
                    public void progress(long current, long total) { }
                    public void suc(String path) { downloaded.set(path); }
                });
            }
            return downloaded.get().equals(file.getPath());
        });
        // A non-zero length shows that the bytes were actually written, not just that the callback
        // fired.
        assertTrue(file.length() > 0);
    }

    @Test
    public void sharedLinksReachTheSplashAndOpenTheMomentOrTheRoom() {
        // nanoTime makes the content unique, so the detail check cannot match a moment from an
        // earlier run.
        String content = "shared " + System.nanoTime();
        // The regex takes the digits of the first id in the reply; for example, {"id":"42" gives
        // "42".
        Matcher id = Pattern.compile("\\{\"id\":\"(\\d+)\"").matcher(TestLogin.gql(
                "mutation { saveUserMomentTrends(mtSave: {content: \"" + content + "\"}) { result { id } } }"));
        assertTrue(id.find());
        String share = HttpConstant.INSTANCE.getIP_FORMAL() + "app/marriage/";
        Intent moment = new Intent(Intent.ACTION_VIEW, Uri.parse(share + "momentShare/?id=" + id.group(1)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Replacing "https:" with "http:" tests the room link with the other scheme when the base
        // address starts with https.
        Intent room = new Intent(Intent.ACTION_VIEW, Uri.parse(share.replace("https:", "http:") + "liveShare/?id=8001"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // resolveActivity checks the manifest's VIEW filters, not any app code, for both links.
        assertEquals(SplashActivity.class.getName(), pm.resolveActivity(moment, 0).activityInfo.name);
        assertEquals(SplashActivity.class.getName(), pm.resolveActivity(room, 0).activityInfo.name);

        // A launch while this process is already logged in hands the link on and closes the splash.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, moment).setup().get();
        // Agreeing is the only step needed; the finish is checked right after the click, with no
        // wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        assertTrue(splash.isFinishing());
        // The intent the splash started is fed to the detail screen, so the id from the link is
        // what it loads.
        TravelDetailActivity detail = Robolectric.buildActivity(TravelDetailActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // The unique content shows that the detail screen loaded the moment from the link.
        StubServer.waitFor(() -> content.equals(((TextView) detail.findViewById(R.id.tvContent)).getText().toString()));

        // The room link is given straight to the home screen, which must turn it into a room list
        // launch.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, room).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MeetRoomListActivity.class.getName(), next.getComponent().getClassName());
        // The id query parameter of the link, 8001, must arrive as the "room_number" extra.
        assertEquals("8001", next.getStringExtra("room_number"));
    }
}
