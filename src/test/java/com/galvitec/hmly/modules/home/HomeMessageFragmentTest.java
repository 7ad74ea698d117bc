/*
 * Tests the messages tab of the home screen using ImService. Each test logs in two users through
 * MessageLogin, opens home and switches to the tab. It then sends a one-to-one text from alice to
 * bob directly through ImService and waits for the conversation row to appear. The first test
 * expects an unread count of 1 and the home badge, both cleared once the chat is opened. The
 * second deletes the conversation from the row menu and expects both the row and the IM
 * conversation list to be gone. messageTab and row find views by fragment type and by last-message
 * text.
 */
package com.galvitec.hmly.modules.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.chat.ChatActivity;
import com.galvitec.hmly.modules.message.MessageLogin;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeMessageFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void resetIm() {
        // IM state is reset so conversations from the other test cannot show up as rows here.
        ImService.get().reset();
    }

    @Test
    public void incomingMessageShowsAnUnreadRowAndTheBadgeUntilItsChatIsOpened() {
        String alice = MessageLogin.as("13800000001");
        String bob = MessageLogin.as("13800000002");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tvMessage).performClick();
        // Each notice entry is opened once. Home is then paused and resumed, putting it through
        // the return path it would take when those screens close, before any message arrives.
        for (int entry : new int[]{R.id.tvLike, R.id.tvAttention, R.id.tvComment}) MessageLogin.openNotices(home.get(), entry);
        home.pause().resume();

        // The message goes in through ImService, not through the UI, so the row has to appear from
        // the service's own notification.
        send(alice, bob, "hello from alice");
        RecyclerView list = messageTab(home.get()).findViewById(R.id.recyclerView);
        StubServer.waitFor(() -> row(list, "hello from alice") != null);
        // The row is looked up again after the wait; the reference found inside the lambda is not
        // kept.
        TextView unread = row(list, "hello from alice").findViewById(R.id.conversation_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // One incoming message gives the count "1".
        assertEquals("1", unread.getText().toString());
        View badge = home.get().findViewById(R.id.rtvUnread);
        assertEquals(View.VISIBLE, badge.getVisibility());

        row(list, "hello from alice").findViewById(R.id.item_left).performClick();
        // The start is read from the application's shadow, which records activities started from
        // any context.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Building ChatActivity from the started intent is what opens the conversation and should
        // clear its unread state.
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        // The row is looked up on every poll because the list may rebind or replace its child
        // views.
        StubServer.waitFor(() -> badge.getVisibility() == View.GONE
                && row(list, "hello from alice").findViewById(R.id.conversation_unread).getVisibility() == View.GONE);
    }

    @Test
    public void deletingAConversationRemovesItsRowAndItsMessages() {
        String alice = MessageLogin.as("13800000001");
        String bob = MessageLogin.as("13800000002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvMessage).performClick();
        send(alice, bob, "to be deleted");
        RecyclerView list = messageTab(home).findViewById(R.id.recyclerView);
        StubServer.waitFor(() -> row(list, "to be deleted") != null);

        // The delete button in the row's menu is clicked directly, with no swipe to show it.
        row(list, "to be deleted").findViewById(R.id.tv_menu_delete).performClick();
        StubServer.waitFor(() -> row(list, "to be deleted") == null);
        // Zero conversations shows that the delete reached IM and did not only remove the row.
        assertEquals(0, TIMManager.getInstance().getConversationList().size());
    }

    private static void send(String from, String to, String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        // No callback is passed; the tests observe the result only through the UI.
        ImService.get().send(from, TIMConversationType.C2C, to, msg, null);
    }

    /**
     * Throws AssertionError when no HomeMessageFragment is attached, so a missing tab fails the
     * test clearly.
     */
    public static View messageTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof HomeMessageFragment) return f.requireView();
        throw new AssertionError("no messages tab");
    }

    /** The conversation row showing this last message, or null. */
    public static View row(RecyclerView list, String lastMessage) {
        // Only attached children are scanned, so a row scrolled out of the RecyclerView is not
        // found and null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView last = list.getChildAt(i).findViewById(R.id.conversation_last_msg);
            if (last != null && lastMessage.equals(last.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
