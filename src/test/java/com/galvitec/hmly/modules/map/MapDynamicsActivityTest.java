/*
 * Exercises the circle page with a newly registered user in each test, so the user starts outside
 * every circle. The test opens MapDynamicsActivity for a seed circle by id, then joins the circle,
 * opens the publish screen, shares and leaves through the more menu. After each step it checks the
 * page's labels and also the server's own follow list, read with the raw GraphQL query FOLLOWS.
 */
package com.galvitec.hmly.modules.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.comm.MultiItemResult;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.bean.TravelBean;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.tencent.imsdk.ImService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job: the circle page shows the circle and its moments; joining, sharing, posting into and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class MapDynamicsActivityTest {

    /**
     * Asks for the circles the logged-in user follows: page 1 with up to 100 records. The asserts
     * only search the JSON reply for the quoted circle name.
     */
    private static final String FOLLOWS = "{ queryUserAttentionCircle(acPage: {page: 1, pageSize: 100}) { result { records { refSc { circleName } } } } }";

    /**
     * Set by the test method; text() and menu() read views from it.
     */
    private MapDynamicsActivity page;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void newUser() {
        ImService.get().reset();
        // Registration rather than a seed login gives a user who has not joined the circle yet, so
        // the join label and follower count start from known values.
        TestLogin.register(Robolectric.buildActivity(LoginNativeActivity.class).setup().get());
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Opens the more dialog and clicks the entry at the given position of its list.
     */
    private void menu(int item) {
        page.findViewById(R.id.ivMore).performClick();
        TestLogin.clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), item);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCircleIsShownJoinedSharedPostedIntoAndLeft() {
        String id = TestLogin.circleId("Old Towns");
        page = Robolectric.buildActivity(MapDynamicsActivity.class, new Intent().putExtra("circleId", id)).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The circle details, the join state and the moments arrive asynchronously, so the test
        // waits until all three are on screen.
        StubServer.waitFor(() -> text(R.id.tvJoin).equals("加入") && text(R.id.tvName).equals("Old Towns")
                && list.getAdapter().getItemCount() > 0);
        assertEquals("Streets with history", text(R.id.tvDesc));
        // The add button stays hidden until the user joins.
        assertEquals(View.GONE, page.findViewById(R.id.ivAdd).getVisibility());
        List<MultiItemResult<TravelBean>> moments = ((BaseQuickAdapter<MultiItemResult<TravelBean>, ?>) list.getAdapter()).getData();
        assertTrue(moments.stream().anyMatch(m -> m.getData().getContent().equals("Stone bridge at dusk")));
        // Every moment listed must belong to this circle.
        assertTrue(moments.stream().allMatch(m -> m.getData().getCircleId().equals(id)));
        String before = text(R.id.tvCount);
        // Keeps only the digits of the count label; for example, a label with 12 gives 12, and
        // after joining the label must show 13.
        int followers = Integer.parseInt(before.replaceAll("\\D", ""));

        page.findViewById(R.id.tvJoin).performClick();
        // Waits for both the label change and a new count, since they are refreshed separately.
        StubServer.waitFor(() -> text(R.id.tvJoin).equals("已加入") && !text(R.id.tvCount).equals(before));
        assertEquals("(" + (followers + 1) + "人到此旅行)", text(R.id.tvCount));
        assertTrue(TestLogin.gql(FOLLOWS).contains("\"Old Towns\""));

        // Once joined, the add button opens the publish screen with this circle preselected
        // through the selectId and selectName extras.
        page.findViewById(R.id.ivAdd).performClick();
        Intent publish = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(id, publish.getStringExtra("selectId"));
        assertEquals("Old Towns", publish.getStringExtra("selectName"));

        // The first menu entry must end in the share-success toast.
        menu(0);
        StubServer.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // The third menu entry leaves the circle: the join label and the count return to their
        // starting values, and the circle disappears from the server's follow list.
        menu(2);
        StubServer.waitFor(() -> text(R.id.tvJoin).equals("加入") && text(R.id.tvCount).equals(before));
        assertEquals(View.GONE, page.findViewById(R.id.ivAdd).getVisibility());
        assertFalse(TestLogin.gql(FOLLOWS).contains("\"Old Towns\""));
    }
}
