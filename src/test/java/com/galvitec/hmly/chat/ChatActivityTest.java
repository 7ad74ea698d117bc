package com.galvitec.hmly.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.hmly.modules.home.HomeMessageFragmentTest;
import com.galvitec.hmly.modules.message.MessageLogin;
import com.galvitec.hmly.modules.user.UserDetailActivity;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void resetIm() {
        ImService.get().reset();
    }

    @Test
    public void textSentFromAUserPageShowsInTheChatAndTheConversationList() {
        // Alice's id goes into the user page's userId extra, and bob's names the C2C conversation
        // checked at the end; bob's call runs last before the page opens.
        String alice = MessageLogin.as("13800000001");
        String bob = MessageLogin.as("13800000002");
        UserDetailActivity user = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("userId", alice)).setup().get();
        TextView name = user.findViewById(R.id.tvName);
        // The name comes from a network callback, so waiting for "Alice" makes sure the profile
        // has loaded before the chat button is pressed.
        StubServer.waitFor(() -> "Alice".equals(name.getText().toString()));
        user.findViewById(R.id.rtvChat).performClick();

        // The chat screen is built from the intent the chat button started, so it gets exactly the
        // extras the user page passed.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // The title showing "Alice" confirms the chat is with the page's user before anything is
        // typed.
        StubServer.waitFor(() -> "Alice".contentEquals(layout.getTitleBar().getMiddleTitle().getText()));
        layout.getInputLayout().getInputText().setText("hi alice");
        layout.getInputLayout().getSendButton().performClick();
        // The message text sits in nested rows, so shows searches the message layout's whole view
        // tree.
        StubServer.waitFor(() -> shows(layout.getMessageLayout(), "hi alice"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvMessage).performClick();
        RecyclerView list = HomeMessageFragmentTest.messageTab(home).findViewById(R.id.recyclerView);
        StubServer.waitFor(() -> HomeMessageFragmentTest.row(list, "hi alice") != null);
        // The row is looked up again because the value found inside the wait lambda is not kept.
        View row = HomeMessageFragmentTest.row(list, "hi alice");
        // The sender's own message leaves no unread badge on its conversation row.
        assertEquals(View.GONE, row.findViewById(R.id.conversation_unread).getVisibility());

        // After switching back to the first number, the message sent as bob counts as one unread
        // message in the C2C conversation with bob.
        MessageLogin.as("13800000001");
        assertEquals(1, TIMManager.getInstance().getConversation(TIMConversationType.C2C, bob).getUnreadMessageNum());
    }

    /**
     * Depth-first search that returns true at the first TextView whose text equals the given text
     * exactly; an empty group gives false.
     */
    private static boolean shows(ViewGroup view, String text) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return true;
            if (child instanceof ViewGroup && shows((ViewGroup) child, text)) return true;
        }
        return false;
    }
}
