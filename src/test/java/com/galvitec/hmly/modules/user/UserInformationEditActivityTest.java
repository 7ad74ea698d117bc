/*
 * Tests the profile-editing flows for a fresh logged-in user: the nickname screen's round trip
 * through start-for-result, the clear button's effect on the complete button, the date and area
 * pickers, and the avatar upload through OSS. openEdit waits until the edit screen shows the
 * stored nickname, which marks that the profile has loaded. Robolectric does not pass results
 * between activities, so the nickname screen's result is handed back by hand with receiveResult.
 * Saved values are checked in LoginHelper, in the IM profile, and for the avatar by fetching the
 * served file.
 */
package com.galvitec.hmly.modules.user;

import static com.galvitec.hmly.modules.user.UserDetailActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evverio.component.base.ParamConfig;
import com.evverio.component.http.RSMap;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.oss.AliyunOssManager;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMFriendshipManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 22: editing one's profile (nickname, birthday, address, avatar). */
@RunWith(RobolectricTestRunner.class)
public class UserInformationEditActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void im() {
        ImService.get().reset();
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    private static UserInformationEditActivity openEdit() {
        UserInformationEditActivity edit = Robolectric.buildActivity(UserInformationEditActivity.class).setup().get();
        String name = LoginHelper.Companion.getNickName();
        // The screen has loaded once its name field matches the nickname LoginHelper stores.
        StubServer.waitFor(() -> text(edit, R.id.tvName).equals(name));
        return edit;
    }

    @Test
    public void newNicknameIsSavedAndSentToIm() {
        String me = UserLogin.fresh();
        String old = LoginHelper.Companion.getNickName();
        UserInformationEditActivity edit = openEdit();

        edit.findViewById(R.id.tvName).performClick();
        // The name screen is started for a result; its request intent is kept so the result can be
        // delivered against it.
        Intent toName = shadowOf(edit).getNextStartedActivityForResult().intent;
        UserNameEditActivity nameScreen = Robolectric.buildActivity(UserNameEditActivity.class, toName).setup().get();
        EditText input = nameScreen.findViewById(R.id.etInput);
        // The name screen opens pre-filled with the current nickname.
        assertEquals(old, input.getText().toString());
        input.setText("Wanderer");
        nameScreen.findViewById(R.id.rtvComplete).performClick();
        assertTrue(nameScreen.isFinishing());
        // Delivers the name screen's result code and result intent to the edit screen as its
        // activity result.
        shadowOf(edit).receiveResult(toName, shadowOf(nameScreen).getResultCode(), shadowOf(nameScreen).getResultIntent());

        StubServer.waitFor(() -> text(edit, R.id.tvName).equals("Wanderer"));
        assertEquals("Wanderer", LoginHelper.Companion.getNickName());
        // The new nickname is also pushed to the IM user profile.
        assertEquals("Wanderer", TIMFriendshipManager.getInstance().queryUserProfile(me).getNickName());
        // The edit screen sets its own result to OK after the change.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void emptyNicknameCannotBeCompleted() {
        UserLogin.fresh();
        // Built without an intent, the screen starts with the complete button enabled.
        UserNameEditActivity nameScreen = Robolectric.buildActivity(UserNameEditActivity.class).setup().get();
        assertTrue(nameScreen.findViewById(R.id.rtvComplete).isEnabled());

        // The delete icon clears the input; an empty input disables complete and hides the delete
        // icon.
        nameScreen.findViewById(R.id.ivDelete).performClick();

        assertEquals("", ((EditText) nameScreen.findViewById(R.id.etInput)).getText().toString());
        assertFalse(nameScreen.findViewById(R.id.rtvComplete).isEnabled());
        assertEquals(View.GONE, nameScreen.findViewById(R.id.ivDelete).getVisibility());
    }

    @Test
    public void birthdayAndAddressChosenInThePickersAreSaved() {
        UserLogin.fresh();
        UserInformationEditActivity edit = openEdit();

        edit.findViewById(R.id.tvBirth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May, giving the "1990-05-20" shown
        // below.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServer.waitFor(() -> text(edit, R.id.tvBirth).equals("1990-05-20"));

        edit.findViewById(R.id.tvAddress).performClick();
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Each pick refills the same list with the next level, so the test waits for each name
        // before clicking its row.
        for (String name : new String[]{"Guangdong", "Shenzhen", "Futian"}) {
            StubServer.waitFor(() -> indexOf(areas, name) >= 0);
            TestLogin.row(areas, indexOf(areas, name)).performClick();
        }
        // The three chosen levels are shown and stored joined by single spaces.
        StubServer.waitFor(() -> text(edit, R.id.tvAddress).equals("Guangdong Shenzhen Futian"));
        assertEquals("1990-05-20", text(edit, R.id.tvBirth));
        assertEquals("Guangdong Shenzhen Futian", LoginHelper.Companion.getAddress());
    }

    private static int indexOf(RecyclerView list, String name) {
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // A linear scan on each row's "name"; -1 when absent, which keeps the caller's wait going.
        for (int i = 0; i < data.size(); i++) if (((RSMap) data.get(i)).with().getString("name").equals(name)) return i;
        return -1;
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndSaved() throws Exception {
        UserLogin.fresh();
        // The home screen fetches the OSS token and sets up the OSS client.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until the bucket name is stored and the manager's private mOSS client is set, read
        // by reflection, since the upload needs both.
        StubServer.waitFor(() -> !ParamConfig.getInstance().getString("OssToken_bucketName").isEmpty()
                && ReflectionHelpers.getField(AliyunOssManager.getInstance(RuntimeEnvironment.getApplication()), "mOSS") != null);

        UserIconEditActivity icon = Robolectric.buildActivity(UserIconEditActivity.class).setup().get();
        ((ViewGroup) icon.findViewById(R.id.titleBar)).getChildAt(2).performClick();
        // Row index 1 of the dialog is the gallery choice.
        TestLogin.row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 1).performClick();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8×8 red PNG gives real image bytes, kept in png to compare with the served file.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(icon.getCacheDir(), "face.png");
        Files.write(file.toPath(), png.toByteArray());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        media.setSize(file.length());
        // Calls the picker library's static result listener directly, as if this file had been
        // chosen in the gallery.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        // The icon screen reports RESULT_OK only after the upload and save have finished.
        StubServer.waitFor(() -> shadowOf(icon).getResultCode() == Activity.RESULT_OK);
        // Fetches the saved avatar URL; equal bytes show the file was stored unchanged.
        // try-with-resources closes the response.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(LoginHelper.Companion.getAvatar()).build()).execute()) {
            assertArrayEquals(png.toByteArray(), served.body().bytes());
        }
    }
}
