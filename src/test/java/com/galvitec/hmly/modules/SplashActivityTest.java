/*
 * Robolectric tests of the privacy consent dialog that the launch screen shows. Agreeing stores
 * true under "PrivacyPass" in ParamConfig and, when no login is stored, moves on to the native
 * login screen. Declining finishes the splash without storing consent, so the next launch shows
 * the dialog again. The stub backend is started once for the class, before any test.
 */
package com.galvitec.hmly.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.evverio.component.base.ParamConfig;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void agreeingStoresConsentAndOpensLoginWithoutStoredLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tvAgree).performClick();
        // Advancing the main looper by three seconds lets work posted by the click run before the
        // checks, including tasks delayed by up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(ParamConfig.getInstance().getBoolean("PrivacyPass", false));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginNativeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainOnTheNextStart() {
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNoUse).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.get().isFinishing());
        // The default of true means a missing key cannot pass this check; it needs a stored false.
        assertFalse(ParamConfig.getInstance().getBoolean("PrivacyPass", true));
        // The first activity is destroyed so the next build is a separate start rather than a
        // reuse of the same instance.
        first.destroy();

        // This is a second launch after declining; the dialog must appear again.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
