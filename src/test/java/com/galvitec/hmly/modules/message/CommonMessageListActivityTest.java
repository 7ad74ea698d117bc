/*
 * Robolectric tests of the like, comment and follow notice lists, run against the stub server.
 * Carol acts on Bob through the app's own view models, which are hosted in a bare
 * LoginNativeActivity. Bob's home screen must then show the unread badge, and each list must show
 * Carol's row with the right target when tapped. The IM service is reset before every test. The
 * helpers fetch view models, wait for a LiveData to change, and poll for the first real notice
 * row.
 */
package com.galvitec.hmly.modules.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.bean.TravelBean;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.hmly.modules.home.travel.TravelDetailActivity;
import com.galvitec.hmly.modules.user.UserDetailActivity;
import com.galvitec.hmly.type.MomentTrendsType;
import com.galvitec.hmly.viewModel.CommentModel;
import com.galvitec.hmly.viewModel.LikeModel;
import com.galvitec.hmly.viewModel.TravelModel;
import com.galvitec.hmly.viewModel.UserViewModel;
import com.tencent.imsdk.ImService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommonMessageListActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void resetIm() {
        ImService.get().reset();
    }

    @Test
    public void likeCommentAndFollowReachTheAuthorAsNoticesAndTheBadge() {
        // Bob opens each of the three lists once before Carol acts; the loaded lists mark his
        // older notices read, so only this run's notices raise the badge.
        String bob = MessageLogin.as("13800000002");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tvMessage).performClick();
        for (int entry : new int[]{R.id.tvLike, R.id.tvAttention, R.id.tvComment}) MessageLogin.openNotices(home.get(), entry);

        String carol = MessageLogin.as("13800000003");
        // This activity serves only as the ViewModelStoreOwner for the models below.
        Activity host = Robolectric.buildActivity(LoginNativeActivity.class).setup().get();
        TravelModel travel = model(host, TravelModel.class);
        // Bob's moments are queried, and the first one becomes the target of the like and the
        // comment.
        travel.queryUserCircleListData(true, bob, null);
        await(travel.getQueryLiveData());
        TravelBean moment = travel.getQueryLiveData().getValue().getData().get(0).getData();
        LikeModel like = model(host, LikeModel.class);
        // The loop count depends on the moment's like flag. With getLike() true, i runs 2 then 1,
        // so like is called twice; with false it is called once. Each call is awaited before the
        // next.
        for (int i = moment.getLike() ? 2 : 1; i > 0; i--) {
            like.like(moment.getId());
            await(like.getInsertLikeLiveData());
        }
        // nanoTime makes the comment text unique, so the later assertion matches this run's
        // comment and not one left by an earlier run.
        String comment = "Nice trail " + System.nanoTime();
        CommentModel comments = model(host, CommentModel.class);
        comments.comment(comment, moment.getId(), null);
        await(comments.getAddCommentLiveData());
        // Unfollowing and then following again produces a fresh follow event even when Carol
        // already follows Bob.
        follow(host, bob, false);
        follow(host, bob, true);

        // Bob logs in again and a new HomeActivity is built, so the badge is read from the server
        // after Carol's actions.
        MessageLogin.as("13800000002");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tvMessage).performClick();
        View badge = home.get().findViewById(R.id.rtvUnread);
        StubServer.waitFor(() -> badge.getVisibility() == View.VISIBLE);

        Activity likes = MessageLogin.openNotices(home.get(), R.id.tvLike);
        assertEquals("Carol", text(likes, R.id.tv_title));
        // The unread point is still shown on Carol's row, even though openNotices has already
        // loaded the list.
        assertEquals(View.VISIBLE, row(likes).findViewById(R.id.vw_message_red_point).getVisibility());
        row(likes).findViewById(R.id.item_left).performClick();
        Intent open = shadowOf(likes).getNextStartedActivity();
        assertEquals(TravelDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(moment.getId(), open.getStringExtra("id"));
        assertEquals(MomentTrendsType.TRAVEL, open.getSerializableExtra("type"));

        Activity commentList = MessageLogin.openNotices(home.get(), R.id.tvComment);
        assertEquals("Carol", text(commentList, R.id.tv_title));
        assertEquals(comment, text(commentList, R.id.tv_content));

        Activity follows = MessageLogin.openNotices(home.get(), R.id.tvAttention);
        assertEquals("Carol", text(follows, R.id.tv_title));
        row(follows).findViewById(R.id.item_left).performClick();
        open = shadowOf(follows).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(carol, open.getStringExtra("userId"));

        // Pausing and resuming home refreshes the unread count; after all three lists were opened,
        // the badge must hide.
        home.pause().resume();
        StubServer.waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void followingBackTurnsTheButtonToMutual() {
        String bob = MessageLogin.as("13800000002");
        // Carol ends up following Bob, while Bob does not follow Carol, so Bob's follow list
        // offers the follow-back action on her row.
        String carol = MessageLogin.as("13800000003");
        follow(Robolectric.buildActivity(LoginNativeActivity.class).setup().get(), bob, false);
        follow(Robolectric.buildActivity(LoginNativeActivity.class).setup().get(), bob, true);
        MessageLogin.as("13800000002");
        follow(Robolectric.buildActivity(LoginNativeActivity.class).setup().get(), carol, false);

        Intent intent = new Intent().putExtra(CommonMessageListActivity.TYPE, CommonMessageListActivity.ATTENTION_TYPE);
        Activity follows = open(intent);
        TextView action = row(follows).findViewById(R.id.rtv_action);
        assertEquals("回关", action.getText().toString());
        action.performClick();
        // first() is read on every poll because the row may be rebound after the click.
        StubServer.waitFor(() -> "互相关注".contentEquals(((TextView) first(follows).findViewById(R.id.rtv_action)).getText()));

        // A newly opened list must show the mutual label too, so the change is kept by the server
        // and not only on this screen.
        assertEquals("互相关注", ((TextView) row(open(intent)).findViewById(R.id.rtv_action)).getText().toString());
    }

    @Test
    public void withoutAKindTheListCloses() {
        // Built without the TYPE extra, the list finishes during setup.
        assertTrue(Robolectric.buildActivity(CommonMessageListActivity.class).setup().get().isFinishing());
    }

    /**
     * The activity is built straight from the given intent, as if another screen had started it.
     */
    private static CommonMessageListActivity open(Intent intent) {
        return Robolectric.buildActivity(CommonMessageListActivity.class, intent).setup().get();
    }

    private static void follow(Activity host, String userId, boolean on) {
        UserViewModel users = model(host, UserViewModel.class);
        users.mutateAttentionData(on, userId);
        await(users.getAttentionLiveData());
    }

    private static <T extends androidx.lifecycle.ViewModel> T model(Activity host, Class<T> type) {
        // The model belongs to this activity, so later calls on the same host return the same
        // instance.
        return new ViewModelProvider((androidx.lifecycle.ViewModelStoreOwner) host).get(type);
    }

    /** Waits for the next value posted to the LiveData. */
    private static void await(LiveData<?> data) {
        // The check is by reference: only a value that is a different object from the one present
        // on entry ends the wait, and a null value never does.
        Object before = data.getValue();
        StubServer.waitFor(() -> data.getValue() != null && data.getValue() != before);
    }

    /** The first notice row, once laid out. */
    private static View row(Activity list) {
        StubServer.waitFor(() -> first(list) != null);
        return first(list);
    }

    private static View first(Activity list) {
        RecyclerView.ViewHolder holder = ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0);
        // This returns null while position 0 has no holder, or when that holder is the empty view,
        // which lacks tv_title.
        return holder == null || holder.itemView.findViewById(R.id.tv_title) == null ? null : holder.itemView;
    }

    /**
     * Waits for the first row, then reads the text of the given view in it.
     */
    private static String text(Activity list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }
}
