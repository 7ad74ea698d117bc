/*
 * Exercises the home screen's travel tabs, and the photo and video viewers opened from them, under
 * Robolectric against StubServer. tab() finds a TravelTabFragment by its position among the travel
 * fragment's children, list() waits for its adapter to hold data, and row() and text() read
 * laid-out rows; TravelDetailActivityTest reuses these package-level helpers. Tests seed moments
 * through TravelData, sign in with TravelLogin, and mostly inspect started intents through
 * Robolectric shadows instead of running the next screens. Position 0 is the users' feed and
 * position 1 the official one, whose fixed rows the tests read. Both save-and-share tests go
 * through saveAndShare, which compares the saved and shared bytes with the bytes the server
 * serves.
 */
package com.galvitec.hmly.modules.home.travel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.Component;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.comm.MultiItemResult;
import com.evverio.component.view.dialog.BaseDialog;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.bean.PhotoBrowseInfo;
import com.galvitec.hmly.bean.TravelBean;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.hmly.modules.home.HomeTravelFragment;
import com.galvitec.hmly.modules.map.ActivityPublishActivity;
import com.galvitec.hmly.modules.map.MapDynamicsActivity;
import com.galvitec.hmly.modules.meet.MeetRoomListActivity;
import com.galvitec.hmly.modules.photo.PhotoBrowseActivity;
import com.galvitec.hmly.modules.user.UserDetailActivity;
import com.galvitec.hmly.modules.video.VideoBrowseActivity;
import com.galvitec.hmly.type.MomentTrendsType;
import com.galvitec.hmly.view.browse.PhotoBrowerPresenter;
import com.galvitec.hmly.viewModel.VideoCoverModel;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.jzvd.JzvdStd;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/**
 * The class-wide unchecked suppression covers the casts of adapter items to
 * MultiItemResult<TravelBean>.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class TravelFeedTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    static TravelTabFragment tab(HomeActivity home, int position) {
        // The travel area is found in the home activity's fragment manager by the tag
        // HomeTravelFragment's class name.
        Fragment travel = home.getSupportFragmentManager().findFragmentByTag(HomeTravelFragment.class.getName());
        // A one-element array lets the polling lambda hand the found fragment back out.
        TravelTabFragment[] found = new TravelTabFragment[1];
        StubServer.waitFor(() -> {
            // The scan is repeated on every poll because the child fragments may not exist yet.
            // After home.recreate() they are new instances.
            for (Fragment f : travel.getChildFragmentManager().getFragments()) {
                if (f instanceof TravelTabFragment && ((TravelTabFragment) f).getPosition() == position) {
                    found[0] = (TravelTabFragment) f;
                }
            }
            // A fragment without a view is not accepted, since every caller goes on to read views
            // from it.
            return found[0] != null && found[0].getView() != null;
        });
        return found[0];
    }

    static RecyclerView list(TravelTabFragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // Waits until the first page has arrived. A tab whose list stays empty would keep this
        // waiting.
        StubServer.waitFor(() -> !adapter(list).getData().isEmpty());
        return list;
    }

    static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        // The cast to BaseQuickAdapter gives access to getData and getHeaderLayoutCount; it holds
        // only for lists backed by that adapter type.
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The row view of the item at index, once laid out. */
    static View row(RecyclerView list, int index) {
        // findViewHolderForAdapterPosition returns null until the position is bound and laid out,
        // so the helper polls before reading it.
        StubServer.waitFor(() -> list.findViewHolderForAdapterPosition(index) != null);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    static String text(View row, int id) {
        // The id must name a TextView or a subclass, otherwise the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void travelTabListsNewestMomentsOfUsersAndTourismTabTheOfficialOnes() {
        String content = "feed " + System.nanoTime();
        String id = TravelData.moment(TravelData.token(TravelLogin.BOB), content, null);
        TravelLogin.as(TravelLogin.DAVE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        RecyclerView travel = list(tab(home, 0));
        View first = row(travel, 0);
        assertEquals(content, text(first, R.id.tvContent));
        assertEquals("Bob", text(first, R.id.tvTitle));
        // "刚刚" is the date label of a moment posted moments ago, and a new moment has zero likes.
        assertEquals("刚刚", text(first, R.id.tvDate));
        assertEquals("0", text(first, R.id.tvLikeNum));
        // Tapping the poster's avatar opens the user detail page with the poster's userId, taken
        // here from the adapter's first TravelBean.
        first.findViewById(R.id.civ).performClick();
        Intent user = shadowOf(home).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(((MultiItemResult<TravelBean>) adapter(travel).getData().get(0)).getData().getUserId(), user.getStringExtra("userId"));

        // The official tab serves fixed content from the server, so its first row's title, text
        // and address are known values.
        View official = row(list(tab(home, 1)), 0);
        assertEquals("晨光小站", text(official, R.id.tvTitle));
        assertEquals("Trail map for the weekend", text(official, R.id.tvContent));
        assertEquals("Hiking", text(official, R.id.llAddress));
        official.findViewById(R.id.civ).performClick();
        // Tapping an official row's avatar starts nothing, unlike on a user's row.
        assertNull(shadowOf(home).getNextStartedActivity());
        official.findViewById(R.id.llAddress).performClick();
        // The address label opens MapDynamicsActivity.
        assertEquals(MapDynamicsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The add button belongs to the home screen. The publish screen starts only after the
        // click's work has had a turn, which is why the test waits before reading the next intent.
        home.findViewById(R.id.ivAdd).performClick();
        StubServer.waitFor(() -> true);
        assertEquals(ActivityPublishActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The row view captured before the tab switch still opens the detail screen, with the
        // moment's id and the TRAVEL type as extras.
        first.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TravelDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));
        assertEquals(MomentTrendsType.TRAVEL, detail.getSerializableExtra("type"));
    }

    @Test
    public void feedTabsAreRestoredWhenHomeIsRecreated() {
        TravelLogin.as(TravelLogin.DAVE);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waiting for tab 1 before recreating ensures it existed in the state that recreate()
        // saves and restores.
        tab(home.get(), 1);
        // recreate() destroys and rebuilds the activity, so home.get() returns the new instance
        // and tab() finds the restored fragments.
        home.recreate();
        assertEquals("晨光小站", text(row(list(tab(home.get(), 1)), 0), R.id.tvTitle));
    }

    @Test
    public void likeTapTogglesTheLikeKeptByTheServer() {
        String content = "like " + System.nanoTime();
        TravelData.moment(TravelData.token(TravelLogin.BOB), content, null);
        TravelLogin.as(TravelLogin.DAVE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TravelTabFragment travel = tab(home, 0);
        RecyclerView list = list(travel);
        assertEquals(content, text(row(list, 0), R.id.tvContent));

        row(list, 0).findViewById(R.id.tvLikeNum).performClick();
        // The count changes once the server answers, and the label's selected state marks the
        // viewer's own like.
        StubServer.waitFor(() -> "1".equals(text(row(list, 0), R.id.tvLikeNum)));
        assertTrue(row(list, 0).findViewById(R.id.tvLikeNum).isSelected());

        // A refresh reads the count and the liked state back from the server.
        List<?> before = adapter(list).getData();
        ((SmartRefreshLayout) travel.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        StubServer.waitFor(() -> adapter(list).getData() != before && row(list, 0) != null);
        assertEquals("1", text(row(list, 0), R.id.tvLikeNum));
        assertTrue(row(list, 0).findViewById(R.id.tvLikeNum).isSelected());

        row(list, 0).findViewById(R.id.tvLikeNum).performClick();
        StubServer.waitFor(() -> "0".equals(text(row(list, 0), R.id.tvLikeNum)));
        assertFalse(row(list, 0).findViewById(R.id.tvLikeNum).isSelected());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndRefreshStartsAgainAtTheFirst() {
        String token = TravelData.newUserToken();
        // Twenty-one moments from a fresh user are newer than anything else, so the first page of
        // 20 is made of them and one is left for the next page.
        for (int i = 0; i < 21; i++) TravelData.moment(token, "page " + i, null);
        TravelLogin.as(TravelLogin.DAVE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TravelTabFragment travel = tab(home, 0);
        RecyclerView list = list(travel);
        // The first page holds exactly 20 items.
        assertEquals(20, adapter(list).getData().size());

        // Scrolling far past the end reaches the bottom of the list, which triggers loading the
        // next page.
        list.scrollBy(0, 100000);
        StubServer.waitFor(() -> adapter(list).getData().size() > 20);
        Set<String> ids = new HashSet<>();
        for (Object item : adapter(list).getData()) ids.add(((MultiItemResult<TravelBean>) item).getData().getId());
        // The id set is as large as the list, so no moment appears twice across the two pages.
        assertEquals(adapter(list).getData().size(), ids.size());

        List<?> before = adapter(list).getData();
        ((SmartRefreshLayout) travel.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // Refresh replaces the list by reference and starts again from the first page, bringing
        // the size back to 20.
        StubServer.waitFor(() -> adapter(list).getData() != before);
        assertEquals(20, adapter(list).getData().size());
    }

    @Test
    public void roomBannerShowsOnTheTravelTabOnlyAndOpensTheRoomList() {
        TravelLogin.as(TravelLogin.DAVE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TravelTabFragment travel = tab(home, 0);
        // The room banner area clTop shows on the users' tab and is hidden on the official tab.
        assertEquals(View.VISIBLE, travel.getView().findViewById(R.id.clTop).getVisibility());
        assertEquals(View.GONE, tab(home, 1).getView().findViewById(R.id.clTop).getVisibility());
        // The banner address is loaded through the tab's view model, so the test waits for its
        // LiveData to be set.
        StubServer.waitFor(() -> travel.getTravelViewModel().getRoomLiveData().getValue() != null);
        String url = travel.getTravelViewModel().getRoomLiveData().getValue().getData();
        // The banner image is a .png served by StubServer; the URL is passed as the assertion
        // message.
        assertTrue(url, url.startsWith(StubServer.start()) && url.endsWith(".png"));

        // Tapping the banner opens MeetRoomListActivity.
        travel.getView().findViewById(R.id.ivBanner).performClick();
        assertEquals(MeetRoomListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoGridShowsEachPictureAndOpensTheBrowserAtTheTappedOne() {
        TravelLogin.as(TravelLogin.DAVE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Row 1 of the official tab is a post with two pictures, shown as two children of the
        // grid.
        View row = row(list(tab(home, 1)), 1);
        assertEquals("Blue water all day", text(row, R.id.tvContent));
        ViewGroup grid = row.findViewById(R.id.pc_container);
        assertEquals(2, grid.getChildCount());

        // Tapping the second picture opens the browser at that picture.
        grid.getChildAt(1).performClick();
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoBrowseActivity.class.getName(), browse.getComponent().getClassName());
        PhotoBrowseInfo info = browse.getParcelableExtra("photoinfo");
        assertEquals(2, info.getPhotoUrls().size());
        // The browser's start position is the tapped child's index, 1, and it receives the row's
        // full list of photo URLs.
        assertEquals(1, info.getCurrentPhotoPosition());
    }

    @Test
    public void photoBrowserOpensAtAPhotoPastItsRectsAndShowsTheNewPhotosOfANewIntent() {
        String photo = StubServer.start() + "banner/room.png";
        Intent intent = new Intent(Component.getContext(), PhotoBrowseActivity.class).putExtra("photoinfo",
                PhotoBrowseInfo.Companion.create(Arrays.asList(photo, photo, photo), Collections.singletonList(new Rect(0, 0, 90, 90)), 2));
        ActivityController<PhotoBrowseActivity> browser = Robolectric.buildActivity(PhotoBrowseActivity.class, intent).setup();
        // Idling the main looper lets the pager finish setting its page before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = browser.get().findViewById(R.id.photoViewpager);
        assertEquals(2, pager.getCurrentItem());

        // A new intent with two photos at position 1 updates the same pager, which then has two
        // pages and shows the second.
        browser.newIntent(new Intent(intent).putExtra("photoinfo", PhotoBrowseInfo.Companion.create(Arrays.asList(photo, photo), 1)));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void videoRowOpensThePlayerWhoseCoverIsTheTurnedFirstFrame() {
        // A unique key keeps this video's URL distinct from those of earlier runs in the shared
        // feed.
        String key = "moment/clip-" + System.nanoTime() + ".mp4";
        // The four-argument form posts a moment of type VIDEO whose media is stored under the
        // given key.
        TravelData.moment(TravelData.token(TravelLogin.BOB), "video", "VIDEO", key);
        TravelLogin.as(TravelLogin.DAVE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        row(list(tab(home, 0)), 0).findViewById(R.id.ivVideo).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoBrowseActivity.class.getName(), play.getComponent().getClassName());
        String url = play.getStringExtra("videoUrl");
        // The player is handed the video's full URL, ending in the stored key.
        assertTrue(url, url.endsWith(key));

        // The shadow retriever is given a 40 by 20 frame at this URL for the cover to be read
        // from.
        ShadowMediaMetadataRetriever.addFrame(url, new HashMap<>(), 100000, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        // Rotation metadata of 90 degrees is registered for the same URL.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(url, new HashMap<>()),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        // A cover handed over by the React Native video cover (static, left by its tests) would win.
        VideoBrowseActivity.coverBitmap = null;
        Robolectric.buildActivity(VideoBrowseActivity.class, play).setup();
        VideoCoverModel covers = Component.getAppViewModel(VideoCoverModel.class);
        StubServer.waitFor(() -> covers.getAsyncLiveData().getValue() != null);
        Bitmap cover = covers.getAsyncLiveData().getValue().getData();
        // Turning the 40 wide, 20 tall frame by 90 degrees swaps its sides, giving a cover 20 wide
        // and 40 tall.
        assertEquals(20, cover.getWidth());
        assertEquals(40, cover.getHeight());
    }
    @Test
    public void photoLongPressSavesThePictureAndSharesTheSavedFile() throws Exception {
        TravelLogin.as(TravelLogin.DAVE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewGroup) row(list(tab(home, 1)), 1).findViewById(R.id.pc_container)).getChildAt(1).performClick();
        Intent browse = shadowOf(home).getNextStartedActivity();
        PhotoBrowseActivity photos = Robolectric.buildActivity(PhotoBrowseActivity.class, browse).setup().get();
        // The pager adds the current page's view first; its zoom handler takes the touches once
        // the picture is shown, and tells a long press from them.
        ImageView shown = (ImageView) ((ViewGroup) photos.findViewById(R.id.photoViewpager)).getChildAt(0);
        // The touches are sent only after the picture has loaded, since the zoom handler takes
        // them from then on.
        StubServer.waitFor(() -> shown.getDrawable() != null);
        saveAndShare(photos, () -> {
            // Down is sent, then the looper idles for the long-press timeout plus 100 ms so the
            // long press fires while the finger is still down, and then up ends the gesture.
            long at = SystemClock.uptimeMillis();
            shown.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 50, 50, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
            shown.dispatchTouchEvent(MotionEvent.obtain(at, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        }, ((PhotoBrowseInfo) browse.getParcelableExtra("photoinfo")).getPhotoUrls().get(1));
    }

    @Test
    public void videoLongPressSavesTheVideoAndSharesTheSavedFile() throws Exception {
        // Any object the stand-in serves will do as the video's file.
        TravelData.moment(TravelData.token(TravelLogin.BOB), "video to keep", "VIDEO", "banner/room.png");
        TravelLogin.as(TravelLogin.DAVE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        row(list(tab(home, 0)), 0).findViewById(R.id.ivVideo).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        // The static cover is cleared so a bitmap left by earlier tests does not stand in for this
        // video's cover.
        VideoBrowseActivity.coverBitmap = null;
        VideoBrowseActivity video = Robolectric.buildActivity(VideoBrowseActivity.class, play).setup().get();
        JzvdStd player = video.findViewById(R.id.videoPlayer);
        // The long press is sent only once the player has its data source, since the file to save
        // comes from it.
        TestLogin.waitAdvancing(() -> player.jzDataSource != null);
        // The player's performLongClick acts as the long press that opens the save and share list.
        saveAndShare(video, player::performLongClick, play.getStringExtra("videoUrl"));
    }

    /**
     * Long-presses the media of a full-screen viewer and picks save, then share: the saved file
     * holds the served bytes, the success dialog shows, and the share hands the saved file on.
     */
    private static void saveAndShare(BaseActivity viewer, Runnable longPress, String url) throws Exception {
        // The host's part: Android creates the provider from the manifest, and the storage has room.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.galvitec.hmly.com.liulishuo.okdownload");
        // Registering block counts for external storage lets free-space checks see room for the
        // download.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        TestLogin.forgetFileProviderRoots();
        byte[] served;
        // The served bytes are fetched straight from the URL to compare against both the saved and
        // the shared file.
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        File folder = new File(Environment.getExternalStorageDirectory(), PhotoBrowerPresenter.PATH);
        // The names already in the folder are recorded so the saved file can be found as the
        // difference; a missing folder counts as empty.
        Set<String> before = new HashSet<>(Arrays.asList(folder.exists() ? folder.list() : new String[0]));

        // Position 0 of the bottom list is save.
        pick(longPress, 0);
        // The wait is for a dialog whose content view is a TextView, which is how the success
        // dialog is told apart from the bottom list.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ((BaseDialog) ShadowDialog.getLatestDialog()).getContentView() instanceof TextView);
        assertEquals("保存成功", ((TextView) ((BaseDialog) ShadowDialog.getLatestDialog()).getContentView()).getText().toString());
        List<String> added = new ArrayList<>(Arrays.asList(folder.list()));
        added.removeAll(before);
        // Exactly one new file appears, holding the same bytes as the server served.
        assertEquals(1, added.size());
        assertArrayEquals(served, Files.readAllBytes(new File(folder, added.get(0)).toPath()));

        // Position 1 of the bottom list is share.
        pick(longPress, 1);
        StubServer.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        // The started activity wraps the ACTION_SEND intent in EXTRA_INTENT, so the send is read
        // from that extra.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The saved file goes out through the app's FileProvider.
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // The content URI's last segment names the saved file inside the folder.
        assertTrue(new File(folder, shared.getLastPathSegment()).exists());
        // Reading the URI through the content resolver returns the saved bytes, which match what
        // was served.
        try (InputStream in = viewer.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(served, in.readAllBytes());
        }
    }

    /** Long-presses the media and picks the item at position in the bottom list. */
    private static void pick(Runnable longPress, int position) {
        // Each pick makes a fresh long press, since picking an item closes the list.
        longPress.run();
        TestLogin.clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), position);
    }
}
