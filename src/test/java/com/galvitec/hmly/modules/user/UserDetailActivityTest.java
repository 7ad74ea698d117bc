/*
 * Drives UserDetailActivity against the stub server, both for another user and for one's own page.
 * Loads finish asynchronously, so checks wait on view text or adapter data. The page shows the
 * user named by the "userId" extra, or the logged-in user's own page when the extra is absent. The
 * package-visible helpers open, text and names are also used by UserBlockTest and
 * UserInformationEditActivityTest. List contents are read from BaseQuickAdapter data, whose items
 * are RSMap rows or MultiItemResult wrappers.
 */
package com.galvitec.hmly.modules.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.comm.MultiItemResult;
import com.evverio.component.http.RSMap;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.bean.TravelBean;
import com.galvitec.hmly.chat.ChatActivity;
import com.galvitec.hmly.helper.LoginHelper;
import com.tencent.imsdk.ImService;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 21: another user's page (follow, follower list, chat) and one's own page (circles, moments). */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void im() {
        ImService.get().reset();
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    static UserDetailActivity open(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class);
        // With null no extra is set, and the page opens as the logged-in user's own page, as the
        // own-page test checks.
        if (userId != null) intent.putExtra("userId", userId);
        return Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        // Casts to TextView and converts the CharSequence so callers can compare with equals.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Every adapter item is cast to RSMap and its "name" field is collected in order; any
        // other item type fails the cast.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((RSMap) o).with().getString("name"));
        return out;
    }

    @Test
    public void followingAnotherUserCountsAndListsTheFollowerAndOpensChat() {
        String carol = UserLogin.seed("13800000003");
        // Read before fresh replaces the login, so this is carol's nickname.
        String carolName = LoginHelper.Companion.getNickName();
        UserLogin.fresh();
        // The new user's nickname, looked for later in carol's follower list.
        String me = LoginHelper.Companion.getNickName();

        UserDetailActivity page = open(carol);
        StubServer.waitFor(() -> text(page, R.id.tvName).equals(carolName));
        assertEquals("Ta的主页", text(page, R.id.tvTitle));
        assertEquals("+ 关注", text(page, R.id.rtvAdd));
        // The follower text is the label plus a number, as at the next check; substring(4) drops
        // the four-character prefix, so for example "被关注 12" gives "12", parsed as 12.
        int followers = Integer.parseInt(text(page, R.id.tvFollowed).substring(4));

        page.findViewById(R.id.rtvAdd).performClick();
        // Following raises the count by exactly one, and the text updates only after the server
        // replies.
        StubServer.waitFor(() -> text(page, R.id.tvFollowed).equals("被关注 " + (followers + 1)));
        assertEquals("已关注", text(page, R.id.rtvAdd));

        page.findViewById(R.id.tvFollowed).performClick();
        Intent toList = shadowOf(page).getNextStartedActivity();
        // The type extra selects the follower list rather than the following list.
        assertEquals(UserWatchlistActivity.FOLLOWED_TYPE, toList.getIntExtra("type", 0));
        RecyclerView list = Robolectric.buildActivity(UserWatchlistActivity.class, toList).setup().get()
                .findViewById(R.id.recyclerView);
        StubServer.waitFor(() -> names(list).contains(me));

        page.findViewById(R.id.rtvChat).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries a ChatInfo whose id is carol's user id.
        assertEquals(carol, ((ChatInfo) chat.getSerializableExtra("chatInfo")).getId());

        // A second click unfollows; the count goes back to its first value and the button back to
        // its follow label.
        page.findViewById(R.id.rtvAdd).performClick();
        StubServer.waitFor(() -> text(page, R.id.tvFollowed).equals("被关注 " + followers));
        assertEquals("+ 关注", text(page, R.id.rtvAdd));
    }

    @Test
    public void circleTabsAreRestoredWhenThePageIsRecreated() {
        UserLogin.seed("13800000003");
        // Without an intent the page is the seeded user's own page.
        ActivityController<UserDetailActivity> page = Robolectric.buildActivity(UserDetailActivity.class).setup();
        ViewPager pager = page.get().findViewById(R.id.viewpager);
        // More than one tab means circle tabs have loaded beyond the first one.
        StubServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        // recreate destroys and rebuilds the activity, so the tabs and their fragments must come
        // back from saved state.
        page.recreate();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments; position 0 is the first tab.
        RecyclerView moments = page.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView().findViewById(R.id.recyclerView);
        StubServer.waitFor(() -> !((BaseQuickAdapter<?, ?>) moments.getAdapter()).getData().isEmpty());
    }

    @Test
    public void ownPageHasATabPerCircleWithThatCirclesMomentsAndTheFollowingList() {
        UserLogin.seed("13800000003");
        UserDetailActivity page = open(null);
        assertEquals("我的主页", text(page, R.id.tvTitle));
        // On one's own page the edit icon shows and the follow button is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivEdit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rtvAdd).getVisibility());

        ViewPager pager = page.findViewById(R.id.viewpager);
        StubServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        List<String> circles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) circles.add(pager.getAdapter().getPageTitle(i).toString());
        assertTrue(circles.containsAll(Arrays.asList("全部", "Seaside", "Old Towns")));
        // The "all" tab and the circle's tab list the user's travel moments, each tab only its circle's.
        for (int i : new int[]{0, circles.indexOf("Old Towns")}) {
            RecyclerView moments = page.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView().findViewById(R.id.recyclerView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) moments.getAdapter();
            StubServer.waitFor(() -> !adapter.getData().isEmpty());
            List<String> contents = new ArrayList<>();
            for (Object o : adapter.getData()) {
                TravelBean t = ((MultiItemResult<TravelBean>) o).getData();
                // Only the circle tabs, where i is above 0, must hold nothing but that circle's
                // moments.
                if (i > 0) assertEquals("Old Towns", t.getCircleName());
                contents.add(t.getContent());
            }
            // The seeded moment must appear both in the all tab and in its circle's tab.
            assertTrue(contents.contains("Stone bridge at dusk"));
        }

        page.findViewById(R.id.tvAttention).performClick();
        Intent toList = shadowOf(page).getNextStartedActivity();
        // The following list opens with ATTENTION_TYPE, and the seeded user's list includes Alice.
        assertEquals(UserWatchlistActivity.ATTENTION_TYPE, toList.getIntExtra("type", 0));
        RecyclerView list = Robolectric.buildActivity(UserWatchlistActivity.class, toList).setup().get()
                .findViewById(R.id.recyclerView);
        StubServer.waitFor(() -> names(list).contains("Alice"));
    }
}
