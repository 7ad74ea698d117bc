/*
 * Exercises the meeting screen with two users. The app's logged-in user is one; an OtherMember
 * joins the same room through the stub server and records the room state pushed to it. Each test
 * logs in with MeetLogin.as and opens screens through MeetLogin.open, so that the @After call to
 * MeetLogin.fresh() can leave the room, destroy those screens and reset the meeting singletons.
 * Room entry, socket pushes and IM delivery all finish asynchronously, so most checks poll with
 * StubServer.waitFor.
 */
package com.galvitec.hmly.modules.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.http.RSMap;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.http.HttpConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class MeetMainActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void fresh() throws Exception {
        // Runs after every test, even a failed one, so a room left open does not leak into the
        // next test.
        MeetLogin.fresh();
    }

    /**
     * Opens the meeting screen of a room as MeetRoomListActivity does and waits until it is in and
     * has applied the room server's state (members enter with microphone and camera closed).
     */
    static ActivityController<MeetMainActivity> enter(int room, String hostId) {
        // The room number travels twice, as an int room_id and as a string id. hostId may be null
        // when no host is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetMainActivity.class)
                .putExtra("room_id", room).putExtra("id", String.valueOf(room)).putExtra("host_id", hostId);
        ActivityController<MeetMainActivity> main = MeetLogin.open(MeetMainActivity.class, intent);
        TRTCMeetingManager manager = TRTCMeetingManager.Companion.getInstance();
        // An unavailable camera shows that the room server's entry state has been applied, not
        // just that the room was entered.
        StubServer.waitFor(() -> manager.isEnterRoom() && !manager.getUserEntity().isVideoAvailable());
        return main;
    }

    /**
     * Opens the more dialog and clicks the action view with the given id.
     */
    static void more(Activity main, int action) {
        main.findViewById(R.id.tv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Builds the activity that `from` last started, from its captured intent, and registers it
        // for cleanup.
        return MeetLogin.open(type, shadowOf(from).getNextStartedActivity()).get();
    }

    /** Pulls the room list to refresh it and returns room number's entry as the server sent it. */
    static RSMap refreshed(MeetRoomListActivity list, int number) {
        BaseQuickAdapter<?, ?> rooms = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rcvRoomList)).getAdapter();
        // The list reference taken before the refresh is compared by identity, so the wait ends
        // only when the adapter holds a new list object.
        List<?> before = rooms.getData();
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        StubServer.waitFor(() -> rooms.getData() != before);
        // Returns the entry whose number field matches; if no entry matches, an AssertionError is
        // thrown.
        for (Object room : rooms.getData()) if (((RSMap) room).with().getInt("number") == number) return (RSMap) room;
        throw new AssertionError("room " + number + " is not listed");
    }

    @Test
    public void twoMembersSeeEachOtherAndTheirChatAndRaisedHands() {
        // The other member enters first and is passed in as host, so the app user joins as an
        // ordinary member.
        OtherMember alice = new OtherMember(MeetLogin.ALICE).enter(8001);
        MeetLogin.as(MeetLogin.BOB);
        String bob = LoginHelper.Companion.getUserId();
        MeetMainActivity main = enter(8001, alice.id).get();

        main.findViewById(R.id.tv_member).performClick();
        MeetMemberListActivity list = next(main, MeetMemberListActivity.class);
        // Two entries: the host and the app user.
        StubServer.waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        MeetRoomListActivityTest.item(list.findViewById(R.id.recyclerView), "Alice");

        more(main, R.id.ll_hands_up);
        // The raise-hand action must reach the host's recorded state, with the app user's id and
        // name in handsUpInfos.
        StubServer.waitFor(() -> alice.state.matches(".*\"handsUpInfos\":\\[\\{\"userId\":\"" + bob + "\",\"name\":\"Bob\".*"));

        // A chat message as the room sends it: a custom element naming the command, then a text
        // element with the JSON payload, posted to the room's broadcast group.
        TIMMessage msg = new TIMMessage();
        TIMCustomElem cmd = new TIMCustomElem();
        cmd.setData("{\"cmd\":\"CustomTextMsg\"}".getBytes());
        msg.addElement(cmd);
        TIMTextElem text = new TIMTextElem();
        text.setText("{\"type\":1,\"action\":0,\"msg\":\"Hello Bob\",\"userId\":\"" + alice.id + "\",\"userName\":\"Alice\"}");
        msg.addElement(text);
        ImService.get().send(alice.id, TIMConversationType.Group, "BROADCAST_ROOM8001", msg, null);
        // The unread badge shows 1 until the chat is opened.
        StubServer.waitFor(() -> main.findViewById(R.id.rtv_unread).getVisibility() == View.VISIBLE);
        assertEquals("1", text(main, R.id.rtv_unread));
        more(main, R.id.ll_chat);
        StubServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("chat") != null);
        View chat = main.getSupportFragmentManager().findFragmentByTag("chat").requireView();
        MeetRoomListActivityTest.item(chat.findViewById(R.id.recyclerView), "Hello Bob");

        EditText input = chat.findViewById(R.id.etContent);
        input.setText("Hi Alice");
        // Sends through the keyboard's send action rather than a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        MeetRoomListActivityTest.item(chat.findViewById(R.id.recyclerView), "Hi Alice");
        // Logs IM in as the other member, to read the group's last message from that side; element
        // 1 is the text element.
        TIMManager.getInstance().login(alice.id, alice.token, null);
        StubServer.waitFor(() -> alice.id.equals(TIMManager.getInstance().getLoginUser()));
        TIMMessage last = TIMManager.getInstance().getConversation(TIMConversationType.Group, "BROADCAST_ROOM8001").getLastMsg();
        assertTrue(((TIMTextElem) last.getElement(1)).getText().contains("\"msg\":\"Hi Alice\""));
    }

    @Test
    public void microphoneAndCameraButtonsReachTheRoom() {
        OtherMember alice = new OtherMember(MeetLogin.ALICE).enter(8001);
        MeetLogin.as(MeetLogin.BOB);
        String bob = LoginHelper.Companion.getUserId();
        MeetMainActivity main = enter(8001, alice.id).get();
        // Members enter muted, so the audio button starts with its unmute label.
        assertEquals("解除静音", text(main, R.id.tv_audio));

        main.findViewById(R.id.tv_audio).performClick();
        // Each button must change the state the other member sees for the app user, and also the
        // button's own label.
        StubServer.waitFor(() -> "OPEN".equals(alice.status(bob, "audioState")));
        assertEquals("静音", text(main, R.id.tv_audio));
        main.findViewById(R.id.tv_video).performClick();
        StubServer.waitFor(() -> "OPEN".equals(alice.status(bob, "videoState")));
        assertEquals("关闭视频", text(main, R.id.tv_video));
    }

    @Test
    public void hostOpensAMembersMicrophoneFromTheMemberList() {
        OtherMember bob = new OtherMember(MeetLogin.BOB).enter(8001);
        MeetLogin.as(MeetLogin.ALICE);
        // Here the app user is passed in as host, so the member list offers host controls on the
        // other member's row.
        MeetMainActivity main = enter(8001, LoginHelper.Companion.getUserId()).get();
        main.findViewById(R.id.tv_member).performClick();
        MeetMemberListActivity list = next(main, MeetMemberListActivity.class);
        StubServer.waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);

        MeetRoomListActivityTest.item(list.findViewById(R.id.recyclerView), "Bob").performClick();
        TextView mute = ShadowDialog.getLatestDialog().findViewById(R.id.tv_mute_audio);
        assertEquals("解除静音", mute.getText().toString());
        mute.performClick();
        // Opening the microphone from the host's dialog must set the member's audioState to OPEN,
        // as recorded by that member.
        StubServer.waitFor(() -> "OPEN".equals(bob.status(bob.id, "audioState")));
    }

    @Test
    public void memberAcceptsTheHostsInvitationAndLeavesWhenRemoved() {
        OtherMember alice = new OtherMember(MeetLogin.ALICE).enter(8001);
        MeetLogin.as(MeetLogin.BOB);
        String bob = LoginHelper.Companion.getUserId();
        MeetMainActivity main = enter(8001, alice.id).get();

        // A host push that opens the member's microphone is not applied directly; the member is
        // first asked to confirm.
        alice.send("{\"type\":\"USERSET\",\"userSet\":[{\"userId\":\"" + bob + "\",\"audioState\":\"OPEN\"}]}");
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("是否接受主持人的邀请，打开麦克风？", ((TextView) invite.findViewById(R.id.tvTip)).getText().toString());
        invite.findViewById(R.id.tvConfirm).performClick();
        assertEquals("静音", text(main, R.id.tv_audio));

        // A kick push finishes the screen and removes the member from the room state the host
        // sees.
        alice.send("{\"type\":\"USERSET\",\"userSet\":[{\"userId\":\"" + bob + "\",\"kickState\":\"YES\"}]}");
        StubServer.waitFor(main::isFinishing);
        StubServer.waitFor(() -> alice.status(bob, "userId") == null);
    }

    @Test
    public void theStageShowsTheMembersTheHostPutsOnIt() {
        OtherMember alice = new OtherMember(MeetLogin.ALICE).enter(8001);
        MeetLogin.as(MeetLogin.BOB);
        MeetMainActivity main = enter(8001, alice.id).get();
        RecyclerView stage = main.findViewById(R.id.rv_list);
        // The stage starts empty.
        assertEquals(0, stage.getAdapter().getItemCount());

        // The host's screen-set push lists the members shown on stage; here only the host, shown
        // with the host label.
        alice.send("{\"type\":\"SCREENSET\",\"screenSet\":{\"showUserIds\":[\"" + alice.id + "\"]}}");
        StubServer.waitFor(() -> stage.getAdapter().getItemCount() == 1);
        MeetRoomListActivityTest.item(stage, "主持人");
        assertEquals(View.GONE, main.findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void sharingSendsTheRoomsLiveLink() {
        MeetLogin.as(MeetLogin.BOB);
        // No other member and no host id: sharing only needs the room number.
        MeetMainActivity main = enter(8001, null).get();
        main.findViewById(R.id.iv_share).performClick();
        MeetRoomListActivityTest.item(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "分享微信").performClick();
        StubServer.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The share SDK's log line must contain the live-share URL: SHARE_IP, LIVE_SHARE and the
        // room number, between the " / " separators.
        assertTrue(ShadowLog.getLogsForTag("JShare").get(0).msg
                .contains(" / " + HttpConstant.INSTANCE.getSHARE_IP() + HttpConstant.LIVE_SHARE + "8001 / "));
    }

    @Test
    public void minimizedMeetingGoesOnInTheFloatingWindowThatReopensIt() throws Exception {
        OtherMember alice = new OtherMember(MeetLogin.ALICE).enter(8001);
        MeetLogin.as(MeetLogin.BOB);
        String bob = LoginHelper.Companion.getUserId();
        // The activity tracker is registered before any screen opens, so it sees the room list
        // screen that the floating window later starts from.
        MeetLogin.trackActivities();
        MeetRoomListActivity list = MeetLogin.open(MeetRoomListActivity.class, null).get();
        ActivityController<MeetMainActivity> main = enter(8001, alice.id);
        // Minimizing finishes the meeting screen while the room stays entered; the floating view
        // is then found among the window manager's views by its iv_float child.
        more(main.get(), R.id.ll_min);
        assertTrue(main.get().isFinishing());
        main.destroy();
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        View floating = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().stream()
                .filter(v -> v.findViewById(R.id.iv_float) != null).findFirst().get();
        assertEquals(View.VISIBLE, floating.getVisibility());

        // A down and an up at the same spot form a tap on the floating window. The meeting screen
        // it reopens is started from the room list, and the window is hidden.
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        MeetMainActivity again = next(list, MeetMainActivity.class);
        assertEquals("房间号8001", text(again, R.id.tv_room_name));
        assertEquals(View.GONE, floating.getVisibility());

        // The settings of the reopened screen switch the camera once, and so does the room.
        more(again, R.id.ll_set);
        MeetSettingActivity setting = next(again, MeetSettingActivity.class);
        // The camera switch starts unchecked because the member entered with the camera closed;
        // one switch turns the camera on in the room and updates the main screen's video label.
        assertFalse(((Switch) setting.findViewById(R.id.switch_camera)).isChecked());
        setting.findViewById(R.id.switch_camera).performClick();
        StubServer.waitFor(() -> "OPEN".equals(alice.status(bob, "videoState")));
        assertEquals("关闭视频", text(again, R.id.tv_video));
    }

    @Test
    public void leavingTakesTheMemberOutOfTheRoom() throws Exception {
        OtherMember alice = new OtherMember(MeetLogin.ALICE).enter(8001);
        MeetLogin.as(MeetLogin.BOB);
        String bob = LoginHelper.Companion.getUserId();
        MeetRoomListActivity list = MeetLogin.open(MeetRoomListActivity.class, null).get();
        MeetMainActivity main = enter(8001, alice.id).get();
        // Reads the online count from a fresh room list before leaving, to compare against after
        // the exit.
        int present = refreshed(list, 8001).with().getInt("onLineCount");

        more(main, R.id.ll_out_or_end_activity);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您要退出该活动吗？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tvConfirm).performClick();
        // A room push that reaches the app before its exit has gone through changes nothing.
        String mark = "m" + System.nanoTime();
        // This push is sent right after the exit is confirmed. The loop waits until the other
        // member sees the mark, and the extra 500 ms gives the app time to receive the push while
        // it is leaving.
        alice.send("{\"type\":\"USERSET\",\"userSet\":[{\"userId\":\"" + alice.id + "\",\"mark\":\"" + mark + "\"}]}");
        while (!alice.state.contains(mark)) Thread.sleep(20);
        Thread.sleep(500);
        StubServer.waitFor(main::isFinishing);
        StubServer.waitFor(() -> alice.status(bob, "userId") == null);
        // Leaving must lower the listed online count by exactly one; for example, 2 becomes 1.
        assertEquals(present - 1, refreshed(list, 8001).with().getInt("onLineCount"));
    }

    @Test
    public void hostFinishingTheRoomEndsItForEveryone() {
        // Uses room 8002 and passes the app user's own id as host, so the leave action ends the
        // room instead of leaving it.
        OtherMember alice = new OtherMember(MeetLogin.ALICE).enter(8002);
        MeetLogin.as(MeetLogin.BOB);
        MeetRoomListActivity list = MeetLogin.open(MeetRoomListActivity.class, null).get();
        MeetMainActivity main = enter(8002, LoginHelper.Companion.getUserId()).get();

        more(main, R.id.ll_out_or_end_activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        StubServer.waitFor(main::isFinishing);
        // Ending the room must reach the other member as roomState FINISHED, and the room list
        // must show the finished status, both in the data and on the row's status label.
        StubServer.waitFor(() -> alice.state.contains("\"roomState\":\"FINISHED\""));
        assertEquals("FINISHED", refreshed(list, 8002).with().getString("roomStatus"));
        assertEquals("已完成", ((TextView) MeetRoomListActivityTest.item(list.findViewById(R.id.rcvRoomList), "房间号:8002")
                .findViewById(R.id.tv_room_status)).getText().toString());
    }
}
