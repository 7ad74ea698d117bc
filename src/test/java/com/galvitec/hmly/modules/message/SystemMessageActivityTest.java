/*
 * Robolectric test of the system notice list that opens from the helper row of the messages tab.
 * Carol opens the row, and the screen is built from the intent the tap queued. The first page must
 * hold 20 notices with the newest one first. Scrolling to the end must load the remaining three,
 * for 23 in all. Rows are read through adapter positions, and shown() rejects the empty view.
 */
package com.galvitec.hmly.modules.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.hmly.modules.home.HomeMessageFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void theHelperRowOpensTwentyNoticesNewestFirstAndTheRestWhenScrolledToTheEnd() {
        MessageLogin.as("13800000003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvMessage).performClick();
        RecyclerView rows = HomeMessageFragmentTest.messageTab(home).findViewById(R.id.recyclerView);
        // The messages tab loads asynchronously, so the test polls until the row with this text
        // exists.
        StubServer.waitFor(() -> HomeMessageFragmentTest.row(rows, "Your profile has been reviewed") != null);
        HomeMessageFragmentTest.row(rows, "Your profile has been reviewed").findViewById(R.id.item_left).performClick();
        // Robolectric only records the started intent, so the test builds the screen from it.
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StubServer.waitFor(() -> shown(list, 0));
        assertEquals(20, adapter.getData().size());
        assertEquals("资料审核", text(list, 0, R.id.tv_message_type));
        assertEquals("Your profile has been reviewed", text(list, 0, R.id.tv_message_content));

        // Scrolling far past the end reaches the last row and triggers loading of the next page.
        list.scrollBy(0, 100000);
        StubServer.waitFor(() -> adapter.getData().size() > 20);
        assertEquals(23, adapter.getData().size());
        // Position 22 is the last of the 23 notices; scrolling there makes it laid out so it can
        // be read.
        list.scrollToPosition(22);
        StubServer.waitFor(() -> shown(list, 22));
        assertEquals("Review result #21", text(list, 22, R.id.tv_message_content));
    }

    /** Whether the notice row at this position is laid out (not the empty view). */
    private static boolean shown(RecyclerView list, int position) {
        // The empty view has no tv_message_content, so a holder alone does not count as a shown
        // row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder != null && holder.itemView.findViewById(R.id.tv_message_content) != null;
    }

    private static String text(RecyclerView list, int position, int id) {
        // The holder must already exist; callers first wait with shown().
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
