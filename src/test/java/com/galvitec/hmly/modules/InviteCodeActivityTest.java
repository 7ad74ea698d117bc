/*
 * Each test registers a fresh phone, so the account starts NON_ACTIVATED, and then opens
 * InviteCodeActivity and types a code into vciv_code. It checks the activation state twice: the
 * value the app stores, through LoginHelper.isActive, and the value on the server, read back by
 * GraphQL as the logged-in user. Login data is cleared after each test.
 */
package com.galvitec.hmly.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.home.SexSelectActivity;
import com.tencent.imsdk.ImService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job: a new (NON_ACTIVATED) account is activated with an invite code (the server's INVIT1..5 are single use). */
@RunWith(RobolectricTestRunner.class)
public class InviteCodeActivityTest {

    /**
     * A GraphQL query for the current user's activation field; the tests match the raw response
     * text against it.
     */
    private static final String ACTIVATION = "{ userInfo { result { user { isActivated } } } }";

    private InviteCodeActivity invite;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void newUser() {
        ImService.get().reset();
        TestLogin.register(Robolectric.buildActivity(LoginNativeActivity.class).setup().get());
        invite = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    /**
     * Sets the text of the code field directly, and that alone decides whether the check button is
     * enabled.
     */
    private void enter(String code) {
        ((EditText) invite.findViewById(R.id.vciv_code)).setText(code);
    }

    @Test
    public void aValidInviteCodeActivatesTheAccountAndLeadsToSexSelection() {
        enter("INVIT1");
        invite.findViewById(R.id.rtv_invite_check).performClick();
        // Finishing marks the end of the activation request and the start of the next screen.
        StubServer.waitFor(invite::isFinishing);

        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SexSelectActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ACTIVATED", LoginHelper.Companion.isActive());
        // The server must record the activation as well, not only the app's stored value.
        assertTrue(TestLogin.gql(ACTIVATION).contains("\"isActivated\":\"ACTIVATED\""));
    }

    @Test
    public void anIncompleteOrUnknownCodeIsRefused() {
        enter("INV");
        // A 3-character code leaves the check button disabled, so no request can be sent; the
        // 6-character code below enables it.
        assertFalse(invite.findViewById(R.id.rtv_invite_check).isEnabled());

        enter("NOCODE");
        assertTrue(invite.findViewById(R.id.rtv_invite_check).isEnabled());
        invite.findViewById(R.id.rtv_invite_check).performClick();
        // An unknown code shows the error tips view, and the screen stays open.
        StubServer.waitFor(() -> invite.findViewById(R.id.v_code_error_tips).getVisibility() == View.VISIBLE);

        assertFalse(invite.isFinishing());
        // Both the stored value and the server's value stay NON_ACTIVATED after the refusal.
        assertEquals("NON_ACTIVATED", LoginHelper.Companion.isActive());
        assertTrue(TestLogin.gql(ACTIVATION).contains("\"isActivated\":\"NON_ACTIVATED\""));
    }
}
