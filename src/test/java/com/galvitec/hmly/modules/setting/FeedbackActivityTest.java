/*
 * Robolectric tests of the feedback screen that is reached from the about screen. Before each test
 * the IM service is reset and a fresh user logs in; afterwards the login data is cleared. submit()
 * opens the about screen and taps feedback. It builds the feedback screen from the queued intent,
 * types the text, taps submit and drains the main looper. An empty text is refused on the screen
 * at once, and three spaces reach the server and are refused there. Only an accepted text closes
 * the screen.
 */
package com.galvitec.hmly.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.user.UserLogin;
import com.tencent.imsdk.ImService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 24: feedback from the about screen; empty text refused on the screen, blank text by the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void login() {
        ImService.get().reset();
        UserLogin.fresh();
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    private static FeedbackActivity submit(String text) {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tvFeedback).performClick();
        // The main looper is drained so that the feedback intent is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toFeedback = shadowOf(about).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, toFeedback).setup().get();
        ((EditText) feedback.findViewById(R.id.etInput)).setText(text);
        feedback.findViewById(R.id.rtvSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return feedback;
    }

    @Test
    public void feedbackIsSubmittedAndTheScreenCloses() {
        FeedbackActivity feedback = submit("The map could show more trails");
        // The screen finishes only after the server accepts the text, so the test polls until it
        // does.
        StubServer.waitFor(feedback::isFinishing);
        assertEquals("提交意见成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefusedOnTheScreen() {
        FeedbackActivity feedback = submit("");
        // The empty check runs on the screen without a server round trip, so the toast is already
        // there once submit has idled.
        assertEquals("建议不能为空哦", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void blankFeedbackIsRejectedByTheServerAndTheTextKept() {
        FeedbackActivity feedback = submit("   ");
        // Three spaces pass the screen's emptiness check and are sent, so the refusal toast comes
        // from the server reply.
        StubServer.waitFor(() -> "Feedback is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        // A length of 3 shows that the typed spaces are left in the field after the refusal.
        assertTrue(((EditText) feedback.findViewById(R.id.etInput)).getText().length() == 3);
    }
}
