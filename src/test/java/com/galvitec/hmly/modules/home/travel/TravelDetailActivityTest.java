/*
 * Drives TravelDetailActivity under Robolectric against the StubServer started once for the class.
 * It checks commenting, replies, likes, deletion, reporting and sharing of a single travel moment.
 * Each test first creates a moment through TravelData, with a System.nanoTime() suffix so it
 * differs from moments other tests left behind. It then signs in through TravelLogin and opens the
 * screen with open(), which builds the activity from the same extras the feed sends. The helpers
 * read views through TravelFeedTest's row and text helpers and click them. StubServer.waitFor then
 * polls until the asynchronous result reaches the views, toasts or adapters.
 */
package com.galvitec.hmly.modules.home.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.evverio.component.comm.MultiItemResult;
import com.galvitec.hmly.bean.TravelBean;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.hmly.modules.setting.ReportActivity;
import com.galvitec.hmly.type.MomentTrendsType;
import com.galvitec.hmly.viewModel.UserViewModel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's runner supplies the Android framework on the JVM, so activities, dialogs, toasts
 * and their shadows can be built and inspected directly.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelDetailActivityTest {

    @BeforeClass
    public static void server() {
        // Started before any test posts moments through TravelData;
        // shareSendsTheMomentLinkToWechatMoments calls start() again and uses its return value as
        // the server's base address.
        StubServer.start();
    }

    /** Opens a moment's detail as the feed does and waits for the post header. */
    private static TravelDetailActivity open(String id) {
        // The extras id and type are the ones TravelFeedTest checks the feed puts on its intent
        // when a row is tapped, so the screen opens exactly as it does from the feed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelDetailActivity.class)
                .putExtra("id", id).putExtra("type", MomentTrendsType.TRAVEL);
        // setup() takes the activity through create, start and resume, so its first requests are
        // already issued when this returns.
        TravelDetailActivity detail = Robolectric.buildActivity(TravelDetailActivity.class, intent).setup().get();
        // tvStar carries the like label, for example "0人点赞" on a fresh moment, and stays empty
        // until the moment's data has arrived. A non-empty label therefore marks the post header
        // as filled in.
        StubServer.waitFor(() -> detail.findViewById(R.id.tvStar) != null && text(detail, R.id.tvStar).length() > 0);
        return detail;
    }

    private static String text(View parent, int id) {
        // Delegates so both test classes read text the same way, by casting the found view to
        // TextView.
        return TravelFeedTest.text(parent, id);
    }

    private static String text(TravelDetailActivity detail, int id) {
        // Looks in the decor view so that any id in the activity's window can be read, including
        // the input bar and the count label.
        return text(detail.getWindow().getDecorView(), id);
    }

    private static RecyclerView comments(TravelDetailActivity detail) {
        return detail.findViewById(R.id.recyclerView);
    }

    /** The row of the item at index (the list's header holds the post), once laid out. */
    private static View row(RecyclerView list, int index) {
        // Adapter positions count header views first, so the data index is shifted by
        // getHeaderLayoutCount. With one header, for example, comment 0 sits at adapter position
        // 1.
        return TravelFeedTest.row(list, TravelFeedTest.adapter(list).getHeaderLayoutCount() + index);
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(RecyclerView feed) {
        List<String> ids = new ArrayList<>();
        // Each feed item is a MultiItemResult wrapping a TravelBean; the ids are collected in list
        // order so tests can check whether a moment is present.
        for (Object item : TravelFeedTest.adapter(feed).getData()) ids.add(((MultiItemResult<TravelBean>) item).getData().getId());
        return ids;
    }

    private static int count(RecyclerView list) {
        // getData excludes header views, so this counts comments (or replies) only, not the post
        // header.
        return TravelFeedTest.adapter(list).getData().size();
    }

    private static void submit(TravelDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.etInput)).setText(text);
        // The text is set first, because the submit click reads the input field; both the
        // empty-text check and the request depend on it.
        detail.findViewById(R.id.rtvSubmit).performClick();
        // A condition that already holds, passed so that StubServer.waitFor gets one turn after
        // the click before the helper returns.
        StubServer.waitFor(() -> true);
    }

    /** Opens the title bar menu and picks the item with the given text. */
    private static void menu(TravelDetailActivity detail, int itemCount, String pick) {
        // The menu button is taken as the title bar's third child (index 2). Both the author's and
        // other users' menus are opened through it, so it has to be visible.
        View more = ((ViewGroup) detail.findViewById(R.id.titleBar)).getChildAt(2);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The menu appears as a dialog; its items are read from the latest dialog's list.
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The item count differs by viewer: the author's menu has 4 items and another user's has
        // 3, as passed by the tests below. Waiting for that many children ensures every row is
        // laid out before the loop.
        StubServer.waitFor(() -> items.getChildCount() == itemCount);
        for (int i = 0; i < itemCount; i++) {
            View item = items.findViewHolderForAdapterPosition(i).itemView;
            // Every row is checked, and each one whose tv_content matches pick is clicked.
            if (pick.equals(text(item, R.id.tv_content))) item.performClick();
        }
        StubServer.waitFor(() -> true);
    }

    private static String comment(String phone, String mtId, String content) {
        // Posts the trendsComment GraphQL mutation directly as the user with the given phone,
        // bypassing the screen, with mtId and content as the TrendsReplyInput variable.
        Map<?, ?> r = TravelData.gql(TravelData.token(phone), "mutation($in: TrendsReplyInput){trendsComment(trendsReply: $in){status}}",
                Map.of("mtId", mtId, "content", content));
        // Returns the mutation's status as a string; replyToACommentShowsInItsThread expects
        // "true".
        return String.valueOf(((Map<?, ?>) r.get("trendsComment")).get("status"));
    }

    @Test
    public void commentIsStoredListedAndCountedHereAndInTheFeed() {
        // The nanoTime suffix makes the content unique, so it can be recognised as the newest row
        // of the shared feed.
        String content = "detail " + System.nanoTime();
        String id = TravelData.moment(TravelData.token(TravelLogin.BOB), content, null);
        TravelLogin.as(TravelLogin.DAVE);
        // Position 0 of the home screen's travel area is the users' feed; list() returns only once
        // its adapter holds data.
        RecyclerView feed = TravelFeedTest.list(TravelFeedTest.tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), 0));
        assertEquals(content, text(TravelFeedTest.row(feed, 0), R.id.tvContent));
        TravelDetailActivity detail = open(id);
        assertEquals("Bob", text(detail, R.id.tvUserName));
        // With no comments yet, the count label is hidden rather than showing zero.
        assertEquals(View.GONE, detail.findViewById(R.id.tvCommentCount).getVisibility());

        submit(detail, "Nice place");
        RecyclerView list = comments(detail);
        // The comment arrives asynchronously after the request, so the list is polled until it
        // holds exactly one item.
        StubServer.waitFor(() -> count(list) == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful comment clears the input field.
        assertEquals("", text(detail, R.id.etInput));
        assertEquals("Nice place", text(row(list, 0), R.id.tvContent));
        assertEquals("Dave", text(row(list, 0), R.id.tvName));
        // The label shows the count in parentheses, so one comment reads "评论 (1)", and the label
        // becomes visible.
        assertEquals("评论 (1)", text(detail, R.id.tvCommentCount));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvCommentCount).getVisibility());
        // The feed activity built earlier is still alive. Its row's comment count changing to "1"
        // without a reload shows that the new comment reaches that screen as well.
        StubServer.waitFor(() -> "1".equals(text(TravelFeedTest.row(feed, 0), R.id.tvComNum)));
    }

    @Test
    public void emptyCommentIsRefusedAndABlankOneRejectedByTheServer() {
        String id = TravelData.moment(TravelData.token(TravelLogin.BOB), "empty " + System.nanoTime(), null);
        TravelLogin.as(TravelLogin.DAVE);
        TravelDetailActivity detail = open(id);

        submit(detail, "");
        // An empty comment is refused on the device: the toast is already there right after
        // submit, and no waiting is needed.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        // Whitespace passes the screen's emptiness check and is sent, so the failure toast comes
        // from the server's answer and has to be waited for.
        submit(detail, "   ");
        StubServer.waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the input keeps its text, unlike the success case where it is cleared.
        assertEquals("   ", text(detail, R.id.etInput));

        // A freshly opened screen shows that neither attempt stored a comment.
        TravelDetailActivity again = open(id);
        assertEquals(0, count(comments(again)));
        assertEquals(View.GONE, again.findViewById(R.id.tvCommentCount).getVisibility());
    }

    @Test
    public void replyToACommentShowsInItsThread() {
        String id = TravelData.moment(TravelData.token(TravelLogin.BOB), "reply " + System.nanoTime(), null);
        // The BOB account comments on its own moment through the API, so DAVE finds one comment
        // when the screen opens.
        assertEquals("true", comment(TravelLogin.BOB, id, "Come along"));
        TravelLogin.as(TravelLogin.DAVE);
        TravelDetailActivity detail = open(id);
        RecyclerView list = comments(detail);
        StubServer.waitFor(() -> count(list) == 1);
        // rflMore, the link to a comment's thread, stays hidden while the comment has no replies.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rflMore).getVisibility());

        row(list, 0).findViewById(R.id.tvReply).performClick();
        StubServer.waitFor(() -> true);
        // Tapping reply turns the input into a reply to that comment, and the hint names the
        // commenter.
        assertEquals("回复Bob", ((EditText) detail.findViewById(R.id.etInput)).getHint().toString());
        submit(detail, "I will");
        // Both the toast and the thread link must appear. The link shows only after the comment
        // row is refreshed with its reply count.
        StubServer.waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast())
                && row(list, 0).findViewById(R.id.rflMore).getVisibility() == View.VISIBLE);
        // The link text carries the reply count, so one reply reads "查看1条评论".
        assertEquals("查看1条评论", text(row(list, 0), R.id.tvMore));

        row(list, 0).findViewById(R.id.rflMore).performClick();
        // The thread opens in a dialog, so its list is read from the latest dialog rather than
        // from the activity.
        Dialog thread = ShadowDialog.getLatestDialog();
        RecyclerView replies = thread.findViewById(R.id.recyclerView);
        StubServer.waitFor(() -> count(replies) == 1);
        assertEquals("Dave", text(row(replies, 0), R.id.tvName));
        // A reply's text is prefixed with "回复", the addressee's name and a colon before the reply
        // itself.
        assertEquals("回复Bob:I will", text(row(replies, 0), R.id.tvContent));
    }

    @Test
    public void likeTogglesTheCountAndListsTheLiker() {
        String id = TravelData.moment(TravelData.token(TravelLogin.BOB), "likers " + System.nanoTime(), null);
        TravelLogin.as(TravelLogin.DAVE);
        TravelDetailActivity detail = open(id);
        // The label is the like count followed by "人点赞".
        assertEquals("0人点赞", text(detail, R.id.tvStar));

        // A like on another moment's screen leaves this one as it is.
        TravelDetailActivity other = open(TravelData.moment(TravelData.token(TravelLogin.BOB), "other " + System.nanoTime(), null));
        // A like on a second, separate moment lets the test check that the first screen's label
        // and selected state are tracked per moment.
        other.findViewById(R.id.tvStar).performClick();
        StubServer.waitFor(() -> "1人点赞".equals(text(other, R.id.tvStar)));
        assertEquals("0人点赞", text(detail, R.id.tvStar));
        assertFalse(detail.findViewById(R.id.tvStar).isSelected());

        detail.findViewById(R.id.tvStar).performClick();
        StubServer.waitFor(() -> "1人点赞".equals(text(detail, R.id.tvStar)));
        // The label's selected state marks the viewer's own like.
        assertTrue(detail.findViewById(R.id.tvStar).isSelected());
        RecyclerView likers = detail.findViewById(R.id.rvAvatar);
        // The likers' avatar list fills asynchronously with the new liker.
        StubServer.waitFor(() -> likers.getAdapter().getItemCount() == 1);

        // A second tap on the same label withdraws the like, bringing the count back to zero and
        // clearing the selection.
        detail.findViewById(R.id.tvStar).performClick();
        StubServer.waitFor(() -> "0人点赞".equals(text(detail, R.id.tvStar)));
        assertFalse(detail.findViewById(R.id.tvStar).isSelected());
    }

    @Test
    public void authorDeletesTheMomentWhichLeavesTheFeed() {
        // DAVE authors the moment and also views it, so the screen shows the author's four-item
        // menu.
        String id = TravelData.moment(TravelData.token(TravelLogin.DAVE), "mine " + System.nanoTime(), null);
        TravelLogin.as(TravelLogin.DAVE);
        // The feed is built before deletion so the test can watch the moment disappear from it.
        RecyclerView feed = TravelFeedTest.list(TravelFeedTest.tab(Robolectric.buildActivity(HomeActivity.class).setup().get(), 0));
        assertTrue(ids(feed).contains(id));
        TravelDetailActivity detail = open(id);

        menu(detail, 4, "删除");
        // A successful deletion closes the detail screen.
        StubServer.waitFor(detail::isFinishing);
        assertEquals("删除动态成功", ShadowToast.getTextOfLatestToast());
        // The still-open feed drops the deleted id without a manual refresh.
        StubServer.waitFor(() -> !ids(feed).contains(id));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelDetailActivity.class)
                .putExtra("id", id).putExtra("type", MomentTrendsType.TRAVEL);
        // Opening the deleted id again, with the same extras as open(), is answered with the
        // "该动态已删除！" toast. The activity itself is not kept, because only the toast is checked.
        Robolectric.buildActivity(TravelDetailActivity.class, intent).setup();
        StubServer.waitFor(() -> "该动态已删除！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void othersReportTheMomentWithAReasonAndText() throws Exception {
        String id = TravelData.moment(TravelData.token(TravelLogin.BOB), "report " + System.nanoTime(), null);
        TravelLogin.as(TravelLogin.DAVE);
        TravelDetailActivity detail = open(id);

        // For a viewer who is not the author the menu has three items, one of which is the report
        // entry.
        menu(detail, 3, "举报");
        // The report screen is not started automatically; its intent is taken from the shadow and
        // must carry the moment id as mtId.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(id, intent.getStringExtra("mtId"));
        ReportActivity report = report(intent);
        StubServer.waitFor(report::isFinishing);
        // The server writes each report to the file named by the hmly.server.log system property,
        // as "Report on moment <id>: <reason> / <text>". The reason is the second entry picked by
        // report().
        assertTrue(Files.readAllLines(Paths.get(System.getProperty("hmly.server.log")))
                .contains("Report on moment " + id + ": 涉黄信息 / Not a travel photo"));

        // A report the server refuses, on a moment that is gone, keeps the form open.
        ReportActivity refused = report(new Intent(intent).putExtra("mtId", "0"));
        UserViewModel model = new ViewModelProvider(refused).get(UserViewModel.class);
        // The result is awaited on the view model's report LiveData, since a refusal does not
        // finish the screen and there is nothing else to wait on.
        StubServer.waitFor(() -> model.getReportLiveData().getValue() != null);
        // Idling the main looper lets the LiveData observers run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refused.isFinishing());
    }

    /** Fills the report form with the second reason and a text, and sends it. */
    private static ReportActivity report(Intent intent) {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        View publish = report.findViewById(R.id.rtvPublish);
        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // The reasons load asynchronously, so the test waits until position 1 has a view holder.
        StubServer.waitFor(() -> reasons.findViewHolderForAdapterPosition(1) != null);
        reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content).performClick();
        // A reason alone leaves the publish button disabled; it enables only once text is entered
        // as well.
        assertFalse(publish.isEnabled());
        ((EditText) report.findViewById(R.id.etInput)).setText("Not a travel photo");
        assertTrue(publish.isEnabled());
        // Only the click is made here; callers wait for the outcome, since success and refusal end
        // differently.
        publish.performClick();
        return report;
    }

    @Test
    public void shareSendsTheMomentLinkToWechatMoments() {
        String id = TravelData.moment(TravelData.token(TravelLogin.BOB), "share " + System.nanoTime(), null);
        TravelLogin.as(TravelLogin.DAVE);
        TravelDetailActivity detail = open(id);

        menu(detail, 3, "分享朋友圈");
        StubServer.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The shared link is the server's base address, then app/marriage/momentShare/?id=, then
        // the moment id.
        String link = StubServer.start() + "app/marriage/momentShare/?id=" + id;
        // The share is checked through log lines under the JShare tag. One must name WechatMoments
        // and contain the link.
        assertTrue(ShadowLog.getLogsForTag("JShare").stream()
                .anyMatch(l -> l.msg.startsWith("share to WechatMoments") && l.msg.contains(link)));
    }
}
