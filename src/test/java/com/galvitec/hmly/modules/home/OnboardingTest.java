/*
 * Tests onboarding for a newly registered user, whose sex starts as UNKNOWN. The user picks
 * female, taps next, then taps male before the reply. The test expects the chooser screen and
 * FEMALE both in the stored login and on the server. Then it selects the Seaside circle on the
 * chooser, taps start and expects the home screen. It also expects the server's follow list to
 * contain Seaside and not Hiking. The stored login is cleared after the test.
 */
package com.galvitec.hmly.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.http.RSMap;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.galvitec.hmly.modules.map.ChooseInterestedActivity;
import com.tencent.imsdk.ImService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: a user of unknown sex picks a sex, then the circles to follow, and lands home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void newUser() {
        ImService.get().reset();
        TestLogin.register(Robolectric.buildActivity(LoginNativeActivity.class).setup().get());
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void choosingASexAndACircleCompletesOnboarding() {
        SexSelectActivity sex = Robolectric.buildActivity(SexSelectActivity.class).setup().get();
        // This precondition shows the user really starts without a sex, so the FEMALE check later
        // reflects the selection.
        assertEquals("UNKNOWN", LoginHelper.Companion.getSex());
        sex.findViewById(R.id.iv_female).performClick();
        sex.findViewById(R.id.rtv_next).performClick();
        // A tap after next, before the answer, changes nothing that is saved.
        sex.findViewById(R.id.iv_male).performClick();
        // The screen finishes once the server answers, so the next-activity and sex checks wait
        // for that.
        StubServer.waitFor(sex::isFinishing);

        assertEquals(ChooseInterestedActivity.class.getName(), shadowOf(sex).getNextStartedActivity().getComponent().getClassName());
        assertEquals("FEMALE", LoginHelper.Companion.getSex());
        // The server is queried through GraphQL to show the choice was saved remotely, not only in
        // the stored login.
        assertTrue(TestLogin.gql("{ userInfo { result { user { sex } } } }").contains("\"sex\":\"FEMALE\""));

        ChooseInterestedActivity choose = Robolectric.buildActivity(ChooseInterestedActivity.class).setup().get();
        RecyclerView list = choose.findViewById(R.id.recyclerContent);
        // At least four circles must load before the data is read, or Seaside may not be there to
        // click.
        StubServer.waitFor(() -> list.getAdapter().getItemCount() >= 4);
        List<RSMap> circles = ((BaseQuickAdapter<RSMap, ?>) list.getAdapter()).getData();
        // Every item named Seaside is clicked; if none is present, nothing is clicked and the
        // follow check below fails.
        for (int i = 0; i < circles.size(); i++) if ("Seaside".equals(circles.get(i).with().getString("circleName"))) TestLogin.clickItem(list, i);
        choose.findViewById(R.id.tvStart).performClick();
        StubServer.waitFor(choose::isFinishing);

        assertEquals(HomeActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        String follows = TestLogin.gql("{ queryUserAttentionCircle(acPage: {page: 1, pageSize: 100}) { result { records { refSc { circleName } } } } }");
        // The raw reply is used as the assertion message, so a failure shows what the server
        // returned.
        assertTrue(follows, follows.contains("\"Seaside\""));
        // Hiking is not chosen, so its absence shows that the follows are limited to the
        // selection.
        assertFalse(follows, follows.contains("\"Hiking\""));
    }
}
