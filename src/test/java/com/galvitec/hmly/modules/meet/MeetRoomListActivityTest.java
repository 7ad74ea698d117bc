/*
 * Robolectric tests of the meeting room list screen, run against the stub server that the class
 * starts once. Each test logs in seed accounts through MeetLogin and opens the list. It polls
 * until at least three rooms have loaded, finds room 8001's row by its exact text through item(),
 * clicks it and checks which screen starts. The outcome depends on the granted permissions and on
 * whether the user is already in the room. MeetLogin.fresh runs after every test so that the
 * logins, and any members, do not carry over.
 */
package com.galvitec.hmly.modules.meet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.helper.LoginHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeetRoomListActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void fresh() throws Exception {
        MeetLogin.fresh();
    }

    @Test
    public void tappingARoomInProgressOpensTheMeeting() {
        MeetLogin.as(MeetLogin.ALICE);
        // Alice is logged in only to read her user id, which is the host_id the intent for room
        // 8001 is expected to carry; Bob then replaces her as the logged-in user.
        String alice = LoginHelper.Companion.getUserId();
        MeetLogin.as(MeetLogin.BOB);
        // Camera, audio and overlay access are granted up front, so the click goes straight to the
        // meeting; without them the list asks for permissions instead, as the next test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        MeetRoomListActivity list = MeetLogin.open(MeetRoomListActivity.class, null).get();
        RecyclerView rooms = list.findViewById(R.id.rcvRoomList);
        // Rooms arrive asynchronously from the stub server, so waitFor polls until the adapter
        // holds at least three.
        StubServer.waitFor(() -> rooms.getAdapter().getItemCount() >= 3);

        View room = item(rooms, "房间号:8001");
        assertEquals("进行中", ((TextView) room.findViewById(R.id.tv_room_status)).getText().toString());
        room.performClick();
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity call
        // below still finds it; polling is needed because the start follows asynchronous work.
        StubServer.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MeetMainActivity.class.getName(), next.getComponent().getClassName());
        // The same room travels twice: as the int extra room_id (8001) and as the string extra id
        // ("8001").
        assertEquals(8001, next.getIntExtra("room_id", 0));
        assertEquals("8001", next.getStringExtra("id"));
        assertEquals(alice, next.getStringExtra("host_id"));
    }

    @Test
    public void refusingTheCameraKeepsTheUserOutOfTheRoom() {
        MeetLogin.as(MeetLogin.BOB);
        MeetRoomListActivity list = MeetLogin.open(MeetRoomListActivity.class, null).get();
        RecyclerView rooms = list.findViewById(R.id.rcvRoomList);
        StubServer.waitFor(() -> rooms.getAdapter().getItemCount() >= 3);
        item(rooms, "房间号:8001").performClick();
        // No permissions were granted in this test, so the click ends in a permission request
        // rather than a started meeting.
        StubServer.waitFor(() -> shadowOf(list).getLastRequestedPermission() != null);

        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        // Each requested permission is answered in request order: CAMERA is denied and all others
        // are granted, so the toast can only come from the camera refusal.
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.CAMERA.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // Robolectric does not answer the request by itself, so the test delivers the result with
        // the request's own code and permission array.
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        StubServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("摄像头权限已被禁止,请手动开启", ShadowToast.getTextOfLatestToast());
        // The only screen opened is the system's permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(list).getNextStartedActivity().getAction());
        // The permission request intent was consumed by the call above, so an empty queue means no
        // meeting screen was started after the denial.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void tappingTheRoomOneIsInGoesBackToItWithoutEnteringAgain() {
        MeetLogin.as(MeetLogin.BOB);
        MeetRoomListActivity list = MeetLogin.open(MeetRoomListActivity.class, null).get();
        RecyclerView rooms = list.findViewById(R.id.rcvRoomList);
        StubServer.waitFor(() -> rooms.getAdapter().getItemCount() >= 3);
        // MeetMainActivityTest.enter puts Bob in room 8001 before the click.
        MeetMainActivityTest.enter(8001, null);

        item(rooms, "房间号:8001").performClick();
        // No waitFor is used here, so the intent must already be queued when the click returns.
        Intent back = shadowOf(list).getNextStartedActivity();
        assertEquals(MeetMainActivity.class.getName(), back.getComponent().getClassName());
        // Without room_id, the intent only brings the running meeting forward and does not carry a
        // room to enter.
        assertFalse(back.hasExtra("room_id"));
        // One second of main-looper time lets any delayed dialog appear before the test checks
        // that the latest one is not showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Measures and lays the list out at an exact 1080×4000 so that RecyclerView creates child
     * views; before layout it has none. Only the laid-out children are searched. The row whose
     * text matches exactly is returned, for example "房间号:8001". An AssertionError is thrown if no
     * row matches.
     */
    static View item(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (contains(child, text)) return child;
        }
        throw new AssertionError("no item shows " + text);
    }

    /**
     * A depth-first search through the view tree for a TextView whose full text equals the given
     * text. A substring does not count.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
