/*
 * Robolectric tests of the about screen, run against the stub server. open() sets the versionName
 * that Robolectric's package manager reports before it builds the screen, so the displayed version
 * and the update check both see it. click() drains the main looper after each tap so that posted
 * work runs. The tests cover three paths: downloading and installing a newer package through a
 * content URI, no dialog when the installed version is newer, and the share and agreement links
 * derived from the server base URL.
 */
package com.galvitec.hmly.modules.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvitec.hmly.R;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;

import java.io.InputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 24: the about screen (version, update check and install, share, agreements). */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Opens the about screen of an installed app of this version. */
    private static AboutActivity open(String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        // The package info is edited before the activity is built, because the screen reads the
        // version during setup.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static void click(AboutActivity about, int id) {
        about.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as a dialog, a toast or a
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheVersionAndDownloadsAndInstallsTheNewerOne() throws Exception {
        TestLogin.forgetFileProviderRoots();
        AboutActivity about = open("1.0.0");
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tvAppVersion)).getText().toString());

        click(about, R.id.tvUpdate);
        // The update dialog appears only after the server answers, so the test polls until the
        // latest dialog contains the version view.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.0.1", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
        update.findViewById(R.id.tv_install).performClick();

        StubServer.waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer reads the file through the app's FileProvider.
        assertEquals("content", install.getData().getScheme());
        // The mask isolates the read-grant bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Opening the URI through the content resolver shows that it resolves to the downloaded
        // file's bytes.
        try (InputStream in = about.getContentResolver().openInputStream(install.getData())) {
            assertEquals("stand-in package apk/app-1.0.1.apk", new String(in.readAllBytes()));
        }
    }

    @Test
    public void updateCheckComparesVersionsNumberByNumber() {
        // Compared part by part with the offered 1.0.1, 1 equals 1 and then 10 exceeds 0, so the
        // installed app counts as newer and no update dialog is built.
        AboutActivity about = open("1.10.0");
        click(about, R.id.tvUpdate);
        StubServer.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name));

        // A second check answers once, with its own result.
        click(about, R.id.tvUpdate);
        StubServer.waitFor(() -> ShadowToast.shownToastCount() >= 2);
        // One more second of wall-clock time gives a late duplicate toast the chance to appear
        // before the count is checked to stay at 2.
        long settled = System.currentTimeMillis() + 1000;
        StubServer.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void shareCopiesTheLinkAndAgreementsOpenInTheWebView() {
        AboutActivity about = open("1.0.0");
        click(about, R.id.tvShare);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvCopyLink).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied share link is exactly the stub server's base URL, which StubServer.start()
        // returns.
        assertEquals(StubServer.start(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(about, R.id.tvAgreement);
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Each agreement page's URL is the server base followed by its own path.
        assertEquals(StubServer.start() + "app/marriage/userAgreement/", page.getStringExtra("url"));
        click(about, R.id.tvPrivacy);
        assertEquals(StubServer.start() + "app/marriage/privacyPolicy/", shadowOf(about).getNextStartedActivity().getStringExtra("url"));
    }
}
