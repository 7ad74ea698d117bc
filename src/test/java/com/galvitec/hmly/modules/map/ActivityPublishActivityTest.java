/*
 * Drives the moment-publishing screen under Robolectric against StubServer. Each test logs a seed
 * account in (through PublishLogin or TestLogin), opens ActivityPublishActivity, and hands it
 * picked media by calling PictureSelector's result listener directly instead of running the
 * picker. A successful publish is checked end to end: the uploaded bytes are fetched back from the
 * stub bucket over HTTP, and the moment is looked up in the feed through TravelModel. The item()
 * helper measures and lays out a list first, so its view holders exist before their child views
 * are clicked.
 */
package com.galvitec.hmly.modules.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.evverio.component.comm.LiveRefreshResult;
import com.evverio.component.comm.MultiItemResult;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.bean.FileBean;
import com.galvitec.hmly.bean.TravelBean;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.hmly.modules.photo.PhotoBrowseActivity;
import com.galvitec.hmly.modules.video.VideoBrowseActivity;
import com.galvitec.hmly.viewModel.TravelModel;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.imsdk.ImService;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs: publish a moment (text + photos, or one video) to a circle through OSS and GraphQL; the
 * refusals; browsing the picked photos and the video from the publish list.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPublishActivityTest {

    /**
     * Runs once for the class; the same StubServer.start() call is used later as the base URL that
     * bucket paths are appended to.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Clears the stored login after every test, so the next test's login starts with no session.
     */
    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    @Test
    public void publishesTextAndPhotosToTheChosenCircle() throws Exception {
        // PublishLogin.home returns only once the OSS settings are in place, so the upload
        // triggered by publishing below has a client.
        HomeActivity home = PublishLogin.home("13800000001");
        ActivityPublishActivity publish = openPublish(home);
        File a = file("a.jpg"), b = file("b.png");
        pick(publish, media(a, "image/jpeg"), media(b, "image/png"));
        // Two picked photos plus the "+" cell that pick() taps make 2 + 1 = 3 entries.
        assertEquals(3, publish.getUploadPhotoAdapter().getItemCount());

        // The click starts DestSelectActivity; the test builds that activity itself from the
        // captured intent and waits for the circles to load from the server.
        publish.findViewById(R.id.rcl_select_dest).performClick();
        Intent destIntent = shadowOf(publish).getNextStartedActivity();
        DestSelectActivity dest = Robolectric.buildActivity(DestSelectActivity.class, destIntent).setup().get();
        StubServer.waitFor(() -> dest.getDestAdapter().getItemCount() > 0);
        // Linear scan for the row named "Food"; its index is needed both to click the row and to
        // read the circle id used for the feed lookup.
        int food = 0;
        while (!"Food".equals(dest.getDestAdapter().getItem(food).getCircleName())) food++;
        String foodId = dest.getDestAdapter().getItem(food).getId();
        item(dest.findViewById(R.id.rcv_dest_select), food).performClick();
        assertTrue(dest.isFinishing());
        // Robolectric does not pass results between separately built activities, so the picker's
        // result intent is delivered to the publish screen by hand.
        shadowOf(publish).receiveResult(destIntent, Activity.RESULT_OK, shadowOf(dest).getResultIntent());
        assertEquals("Food", ((TextView) publish.findViewById(R.id.tv_destination)).getText().toString());

        // The nanoTime suffix makes the content unique, so the feed lookup can only match this
        // run's moment.
        String text = "Market day " + System.nanoTime();
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText(text);
        publish.findViewById(R.id.rtv_publish).performClick();
        // Publishing is asynchronous: OSS upload, then the GraphQL call. The screen finishing
        // marks the end of both.
        StubServer.waitFor(publish::isFinishing);
        assertEquals("动态发布成功", ShadowToast.getTextOfLatestToast());

        // The OSS view model's last upload result lists the files in pick order; each one is
        // compared byte for byte with what the stub bucket serves under its key.
        List<FileBean> uploaded = publish.getOssViewModel().getOssFileLiveData().getValue().getData();
        assertEquals(a.getPath(), uploaded.get(0).getPath());
        assertEquals(b.getPath(), uploaded.get(1).getPath());
        for (FileBean f : uploaded) {
            assertArrayEquals(Files.readAllBytes(new File(f.getPath()).toPath()), get("stub-bucket/" + f.getKey()));
        }
        // The moment must appear in the Food circle's feed, with URLs made of server base, bucket
        // and key, in the same order as the photos were picked.
        TravelBean moment = feed(home, foodId, m -> text.equals(m.getContent()));
        assertEquals(Arrays.asList(StubServer.start() + "stub-bucket/" + uploaded.get(0).getKey(),
                StubServer.start() + "stub-bucket/" + uploaded.get(1).getKey()), moment.getUrls());
        assertEquals("Food", moment.getCircleName());
    }

    @Test
    public void publishesOneVideoWithoutText() throws Exception {
        HomeActivity home = PublishLogin.home("13800000002");
        ActivityPublishActivity publish = openPublish(home);
        File clip = file("clip.mp4");
        // A video picked together with an image: the image is dropped and a toast is shown.
        pick(publish, media(clip, "video/mp4"), media(file("extra.jpg"), "image/jpeg"));
        assertEquals("视屏只能上传一个", ShadowToast.getTextOfLatestToast());
        // Only one entry is left, of item type 3, whereas the photo case ends with the picked
        // photos plus the "+" cell.
        assertEquals(1, publish.getUploadPhotoAdapter().getItemCount());
        assertEquals(3, publish.getUploadPhotoAdapter().getItem(0).getItemType());

        // No text is set; a single video is enough for the publish to go through.
        publish.findViewById(R.id.rtv_publish).performClick();
        StubServer.waitFor(publish::isFinishing);
        String key = publish.getOssViewModel().getOssFileLiveData().getValue().getData().get(0).getKey();
        assertArrayEquals(Files.readAllBytes(clip.toPath()), get("stub-bucket/" + key));
        String url = StubServer.start() + "stub-bucket/" + key;
        // A null circle id makes feed() read the general travel feed; the moment is found by its
        // video URL.
        TravelBean moment = feed(home, null, m -> m.getUrls().contains(url));
        assertEquals(3, moment.getCircleType());
        assertEquals(Arrays.asList(url), moment.getUrls());
    }

    @Test
    public void failedUploadIsReportedAndTheScreenStays() throws Exception {
        ActivityPublishActivity publish = openPublish(PublishLogin.home("13800000003"));
        File lost = file("lost.jpg");
        pick(publish, media(lost, "image/jpeg"));
        // The file is deleted after picking, so the upload cannot read it and the OSS step fails
        // before any GraphQL call.
        assertTrue(lost.delete());
        ((EditText) publish.findViewById(R.id.et_publish_content)).setText("never sent");
        publish.findViewById(R.id.rtv_publish).performClick();
        StubServer.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure is recorded in the OSS live data, and the screen stays open so the user can
        // retry.
        assertFalse(publish.getOssViewModel().getOssFileLiveData().getValue().isSuc());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void emptyMomentCannotBeSent() {
        // No login is needed here: only the button's enabled state, which follows the text field,
        // is checked.
        ActivityPublishActivity publish = Robolectric.buildActivity(ActivityPublishActivity.class).setup().get();
        View send = publish.findViewById(R.id.rtv_publish);
        assertFalse(send.isEnabled());
        EditText content = publish.findViewById(R.id.et_publish_content);
        content.setText("x");
        assertTrue(send.isEnabled());
        content.setText("");
        assertFalse(send.isEnabled());

        // Raw touch events are used because performClick runs the listener even on a disabled
        // view. A disabled view swallows the tap, so no loading dialog appears. The 50 ms gap
        // keeps it a tap rather than a long press.
        long t = SystemClock.uptimeMillis();
        send.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs any click work that the touch may have posted, so a wrongly delivered click would
        // show up before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(publish.getTextDialogLoading());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void momentEmptiedByDeletingItsPhotoIsRejected() throws Exception {
        ImService.get().reset();
        ActivityPublishActivity publish = Robolectric.buildActivity(ActivityPublishActivity.class).setup().get();
        // Logs in through the publish activity itself rather than through the home screen.
        TestLogin.login(publish, "13800000003");
        pick(publish, media(file("gone.jpg"), "image/jpeg"));
        // Deleting the only photo leaves one entry of item type 1.
        item(publish.findViewById(R.id.rcv_upload_photo), 0).findViewById(R.id.iv_photo_del).performClick();
        assertEquals(1, publish.getUploadPhotoAdapter().getItemCount());
        assertEquals(1, publish.getUploadPhotoAdapter().getItem(0).getItemType());

        // performClick skips the enabled check, so the request reaches the publish path, which
        // must answer with the failure toast and keep the screen open.
        publish.findViewById(R.id.rtv_publish).performClick();
        StubServer.waitFor(() -> "动态发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
    }

    @Test
    public void photoDeletedInTheBrowserLeavesThePublishList() throws Exception {
        ActivityPublishActivity publish = Robolectric.buildActivity(ActivityPublishActivity.class).setup().get();
        File second = file("second.jpg");
        pick(publish, media(file("first.jpg"), "image/jpeg"), media(second, "image/jpeg"));
        // Tapping the first photo opens PhotoBrowseActivity over both picked photos; the counter
        // shows position 1 of 2.
        item(publish.findViewById(R.id.rcv_upload_photo), 0).findViewById(R.id.iv_photo_show).performClick();
        Intent intent = shadowOf(publish).getNextStartedActivity();
        PhotoBrowseActivity browse = Robolectric.buildActivity(PhotoBrowseActivity.class, intent).setup().get();
        TextView counter = browse.findViewById(R.id.num_indicator);
        assertEquals("1/2", counter.getText().toString());

        ((ViewGroup) browse.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        assertEquals("1/1", counter.getText().toString());
        assertEquals(2, publish.getUploadPhotoAdapter().getItemCount());
        assertEquals(second.getPath(), ((FileBean) publish.getUploadPhotoAdapter().getItem(0).getData()).getPath());
        ((ViewGroup) browse.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        assertTrue(browse.isFinishing());
        assertEquals(1, publish.getUploadPhotoAdapter().getItemCount());
    }

    @Test
    public void videoItemOpensTheLocalPlayer() throws Exception {
        ActivityPublishActivity publish = Robolectric.buildActivity(ActivityPublishActivity.class).setup().get();
        // Storage read permission is granted before the play tap.
        shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File clip = file("play.mp4");
        pick(publish, media(clip, "video/mp4"));
        item(publish.findViewById(R.id.rcv_upload_photo), 0).findViewById(R.id.iv_video_play).performClick();
        Intent intent = shadowOf(publish).getNextStartedActivity();
        // The player intent carries the local file path and an isLocal flag instead of a server
        // URL.
        assertEquals(clip.getPath(), intent.getStringExtra("videoUrl"));
        assertTrue(intent.getBooleanExtra("isLocal", false));
        VideoBrowseActivity video = Robolectric.buildActivity(VideoBrowseActivity.class, intent).setup().get();
        // The player sets its data source asynchronously after setup, so the test polls until it
        // is there.
        StubServer.waitFor(() -> ((JzvdStd) video.findViewById(R.id.videoPlayer)).jzDataSource != null);
        assertEquals(clip.getPath(), ((JzvdStd) video.findViewById(R.id.videoPlayer)).jzDataSource.getCurrentUrl());
    }

    /** Taps "+" on the travel tab, as the user does, and opens the publish screen it starts. */
    private static ActivityPublishActivity openPublish(HomeActivity home) {
        home.findViewById(R.id.ivAdd).performClick();
        // Runs work posted by the tap before reading the intent it started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityPublishActivity.class, intent).setup().get();
    }

    /** Taps the "+" cell, which opens PictureSelector, and hands back the files as the picker does. */
    private static void pick(ActivityPublishActivity publish, LocalMedia... picked) throws Exception {
        // PictureSelector ignores a request within 800 ms of its last one, and the clock restarts each test.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is static, so it is reset on the class itself (null target) to zero. This way
        // the first tap in a fresh test is not taken as a repeat.
        last.setAccessible(true);
        last.setLong(null, 0);
        RecyclerView grid = publish.findViewById(R.id.rcv_upload_photo);
        // The "+" cell is always the last adapter position, so the index is item count minus one.
        item(grid, publish.getUploadPhotoAdapter().getItemCount() - 1).findViewById(R.id.iv_photo_add).performClick();
        // Confirms that the tap would have opened the picker; the picker screen itself is never
        // built.
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        // Delivers the chosen media straight to the listener that the tap registered in
        // PictureSelectionConfig, as the picker does when it finishes.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(picked)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView has no size until it is measured, so it creates no view holders. Measuring
     * and laying it out at 1080×1920 binds the visible rows; the position must fall within that
     * area, or findViewHolderForAdapterPosition returns null.
     */
    private static View item(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static File file(String name) {
        try {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Name plus nanoTime makes every file's content unique, so a byte comparison cannot
            // pass against an older upload.
            Files.write(f.toPath(), (name + " " + System.nanoTime()).getBytes());
            return f;
        } catch (Exception e) {
            // Wraps the checked IO exception so the helper can be used inside expressions.
            throw new IllegalStateException(e);
        }
    }

    private static LocalMedia media(File f, String mimeType) {
        LocalMedia m = new LocalMedia();
        // Path and real path both point at the same cache file; the size is the file's real
        // length.
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        m.setMimeType(mimeType);
        m.setSize(f.length());
        return m;
    }

    private static byte[] get(String path) throws Exception {
        // Fetches the whole body at base URL plus path; try-with-resources closes the stream.
        try (InputStream in = new URL(StubServer.start() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Reads the travel feed (of a circle, or all) through TravelModel and returns the moment that matches. */
    private static TravelBean feed(HomeActivity home, String circleId, Predicate<TravelBean> match) {
        // Takes the TravelModel from the home activity's ViewModel store and records every
        // emission of its query live data.
        TravelModel model = new ViewModelProvider(home).get(TravelModel.class);
        List<LiveRefreshResult<MultiItemResult<TravelBean>>> results = new ArrayList<>();
        model.getQueryLiveData().observeForever(results::add);
        // With a circle id the query reads that circle's list; otherwise it reads the TRAVEL feed.
        if (circleId != null) model.queryMapListData(true, circleId);
        else model.queryTravelListData(true, com.galvitec.hmly.type.MomentTrendsType.TRAVEL);
        // Only the first emission is checked: it must succeed and must contain a moment that the
        // predicate accepts, otherwise an AssertionError is thrown.
        StubServer.waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0).isSuc());
        for (MultiItemResult<TravelBean> r : results.get(0).getData()) {
            if (match.test(r.getData())) return r.getData();
        }
        throw new AssertionError("moment not in the feed");
    }
}
