/*
 * Tests the circles tab of the home screen for a newly registered user. Before the home screen
 * opens, the user follows the "Food" circle through GraphQL. The test switches to the tab and
 * waits until the followed list, the list of all circles and the user name have loaded. It checks
 * them, then clicks list items and header views and checks which activity each click starts. names
 * reads circle names from the adapters, and opened describes the next started intent along with
 * any circleId extra. The stored login is cleared after the test.
 */
package com.galvitec.hmly.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.http.RSMap;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.galvitec.hmly.modules.map.MapDynamicsActivity;
import com.galvitec.hmly.modules.setting.SettingActivity;
import com.galvitec.hmly.modules.user.UserDetailActivity;
import com.tencent.imsdk.ImService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the circles tab shows the own header, the followed circles and all circles, and opens their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeMapFragmentTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void freshIm() {
        ImService.get().reset();
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    /**
     * The names come from the adapter data rather than from the child views, so items not laid out
     * still count. The unchecked cast to the adapter type is why the warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (RSMap m : ((BaseQuickAdapter<RSMap, ?>) list.getAdapter()).getData()) names.add(m.with().getString("circleName"));
        return names;
    }

    /**
     * Produces the class name, followed by " " and the circleId extra when there is one, for
     * example "...MapDynamicsActivity 12". Robolectric removes each intent as it is read, so each
     * call sees the next start.
     */
    private static String opened(HomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next.getComponent().getClassName() + (next.hasExtra("circleId") ? " " + next.getStringExtra("circleId") : "");
    }

    @Test
    public void theTabShowsTheUserAndTheirCirclesAndOpensTheirScreens() {
        String phone = TestLogin.register(Robolectric.buildActivity(LoginNativeActivity.class).setup().get());
        String food = TestLogin.circleId("Food");
        // The follow is saved on the server before home opens, so the tab's first load already
        // includes it.
        TestLogin.gql("mutation { saveAttentionCircle(attentionCircle: {circleIds: [" + food + "], attention: true}) { status } }");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvMap).performClick();
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMapFragment).findFirst().get().requireView();
        RecyclerView followed = tab.findViewById(R.id.recyclerTab);
        RecyclerView all = tab.findViewById(R.id.recyclerContent);
        TextView name = tab.findViewById(R.id.tvName);
        // The wait needs all three loads: exactly one followed circle, at least four circles in
        // all, and a non-empty name.
        StubServer.waitFor(() -> names(followed).size() == 1 && names(all).size() >= 4 && name.getText().length() > 0);

        // The expected name is "user" plus the phone number from index 7; an eleven-digit number
        // such as 13800001234 gives "user1234".
        assertEquals("user" + phone.substring(7), name.getText().toString());
        assertEquals("Food", names(followed).get(0));
        assertTrue(names(all).containsAll(List.of("Hiking", "Food", "Seaside", "Old Towns")));

        // The position is looked up by name, so the test does not rely on a fixed order in the
        // full list.
        TestLogin.clickItem(all, names(all).indexOf("Seaside"));
        assertEquals(MapDynamicsActivity.class.getName() + " " + TestLogin.circleId("Seaside"), opened(home));
        TestLogin.clickItem(followed, 0);
        assertEquals(MapDynamicsActivity.class.getName() + " " + food, opened(home));
        tab.findViewById(R.id.ivSetting).performClick();
        // A single wait lets the settings click's work run before its started intent is read.
        StubServer.waitFor(() -> true);
        assertEquals(SettingActivity.class.getName(), opened(home));
        name.performClick();
        assertEquals(UserDetailActivity.class.getName(), opened(home));
    }
}
