/*
 * Checks blocking and unblocking from two sides. One is the user detail page, which closes itself
 * once it has loaded that the shown user is blocked. The other is the IM service, which rejects a
 * blocked sender's messages with ERR_IN_BLACKLIST. The helpers reuse open, names and text from
 * UserDetailActivityTest: block drives the page's more menu, pageStaysOpen waits for the view
 * model's block state, and imSend turns the asynchronous IM callback into one error code. Each
 * test seeds the other user first and then logs in as a fresh user, so the fresh user is the one
 * doing the blocking.
 */
package com.galvitec.hmly.modules.user;

import static com.galvitec.hmly.modules.user.UserDetailActivityTest.names;
import static com.galvitec.hmly.modules.user.UserDetailActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.setting.SettingActivity;
import com.galvitec.hmly.viewModel.UserViewModel;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 21 and 23: blocking from a user's page, unblocking from the settings' block list. */
@RunWith(RobolectricTestRunner.class)
public class UserBlockTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void im() {
        // Resets the IM service so that block lists and logins from earlier tests are gone.
        ImService.get().reset();
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    /** Whether the page, once its block state has loaded, stays open. */
    private static boolean pageStaysOpen(String userId) {
        UserDetailActivity page = open(userId);
        // Passing the page as the owner returns the page's own UserViewModel instance, not a new
        // one, so its block LiveData is the one the page acts on.
        UserViewModel model = new ViewModelProvider(page).get(UserViewModel.class);
        // Only once the block state has a value does isFinishing show the page's decision.
        StubServer.waitFor(() -> model.getBlockLiveData().getValue() != null);
        return !page.isFinishing();
    }

    /** The IM error code of a message from one user to another, 0 when it is delivered. */
    private static int imSend(String from, String to) {
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("hi");
        message.addElement(text);
        // -1 marks that no reply has come yet; the wait below ends once a callback stores 0 for
        // delivery or the error code.
        AtomicInteger code = new AtomicInteger(-1);
        ImService.get().send(from, TIMConversationType.C2C, to, message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int c, String desc) {
                code.set(c);
            }

            @Override
            public void onSuccess(TIMMessage m) {
                code.set(0);
            }
        });
        StubServer.waitFor(() -> code.get() >= 0);
        return code.get();
    }

    private static void block(String userId) {
        UserDetailActivity page = open(userId);
        // Waiting for the follow button's text makes sure the user's data has loaded before the
        // menu is used.
        StubServer.waitFor(() -> UserDetailActivityTest.text(page, R.id.rtvAdd).equals("+ 关注"));
        page.findViewById(R.id.ivMore).performClick();
        // Row index 1 of the more-menu dialog is the entry that blocks, as the toast and closing
        // checked below confirm.
        TestLogin.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1).performClick();
        StubServer.waitFor(page::isFinishing);
        assertEquals("您已拉黑Ta", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockingFromTheUserPageKeepsThePageClosedAndRefusesTheirImMessages() {
        // seed is used only to get carol's id; fresh then replaces that login with a new user.
        String carol = UserLogin.seed("13800000003");
        String me = UserLogin.fresh();
        // Baseline: before blocking, carol's page stays open.
        assertTrue(pageStaysOpen(carol));

        block(carol);

        assertFalse(pageStaysOpen(carol));
        assertEquals(ImService.ERR_IN_BLACKLIST, imSend(carol, me));
    }

    @Test
    public void unblockingFromTheBlockListInSettingsReopensThePageAndImMessages() {
        String carol = UserLogin.seed("13800000003");
        // Read right after seed, while the stored nickname is still carol's.
        String carolName = LoginHelper.Companion.getNickName();
        String me = UserLogin.fresh();
        block(carol);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tvBlock).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The block-list intent comes from the settings click itself, so its extras are the real
        // ones.
        Intent toList = shadowOf(settings).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(UserBlockListActivity.class, toList).setup().get()
                .findViewById(R.id.recyclerView);
        // The list must hold exactly carol, and nothing else, before the unblock.
        StubServer.waitFor(() -> names(list).equals(java.util.Collections.singletonList(carolName)));

        // The tv_block button in the only row unblocks; the list then empties.
        TestLogin.row(list, 0).findViewById(R.id.tv_block).performClick();
        StubServer.waitFor(() -> names(list).isEmpty());

        assertTrue(pageStaysOpen(carol));
        // 0 means delivered: after unblocking, carol can message the fresh user again.
        assertEquals(0, imSend(carol, me));
    }
}
