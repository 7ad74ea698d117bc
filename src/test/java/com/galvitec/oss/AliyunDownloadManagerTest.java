/*
 * Uploads a file with OssUtils, downloads it back with AliyunOssManager through the stub server,
 * and checks that the bytes match; it then checks that a download of an unknown key fails and
 * leaves no file. Logging in through PublishLogin.home yields a home screen, after which the OSS
 * bucket name can be read from ParamConfig. Result adapts the Await callback into volatile fields
 * that StubServer.waitFor polls.
 */
package com.galvitec.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evverio.component.base.ParamConfig;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.helper.LoginHelper;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.hmly.modules.map.PublishLogin;
import com.galvitec.hmly.utils.OssUtils;
import com.galvitec.oss.await.Await;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AliyunDownloadManagerTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void logout() {
        LoginHelper.Companion.clearLoginData();
    }

    @Test
    public void downloadsAnUploadedOriginalAndReportsAMissingKey() throws Exception {
        HomeActivity home = PublishLogin.home("13800000004");
        File source = new File(home.getCacheDir(), "up.jpg");
        // nanoTime makes the content differ on each run, so a match can only come from this
        // upload.
        Files.write(source.toPath(), ("original " + System.nanoTime()).getBytes());
        String bucket = ParamConfig.getInstance().getString("OssToken_bucketName");
        Result upload = new Result();
        // On success the upload passes back the object key, which the download then uses.
        OssUtils.upload(home, source.getPath(), upload);
        StubServer.waitFor(() -> upload.done);

        File saved = new File(home.getCacheDir(), "down/" + upload.value);
        Result download = new Result();
        AliyunOssManager.getInstance(home).asyncDownload(bucket, upload.value, saved.getPath(), new HashMap<>(), download);
        StubServer.waitFor(() -> download.done);
        // A successful download reports the local path it wrote.
        assertEquals(saved.getPath(), download.value);
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(saved.toPath()));

        File absent = new File(home.getCacheDir(), "absent.jpg");
        Result missing = new Result();
        AliyunOssManager.getInstance(home).asyncDownload(bucket, "no-such-key", absent.getPath(), new HashMap<>(), missing);
        StubServer.waitFor(() -> missing.done);
        // The failure text doubles as the assertion message and must start with the NoSuchKey
        // service error.
        assertTrue(missing.failure, missing.failure.startsWith("ServiceException:NoSuchKey "));
        // The failed download must not leave a file at the target path.
        assertFalse(absent.exists());
    }

    /**
     * Each callback writes value or failure before setting done; all three fields are volatile, so
     * once done reads true, the field written just before it is visible too.
     */
    private static final class Result implements Await<String> {
        volatile boolean done;
        volatile String value;
        volatile String failure;

        @Override
        public void fail(String message) {
            failure = message;
            done = true;
        }

        @Override
        public void progress(long current, long total) {
        }

        @Override
        public void suc(String s) {
            value = s;
            done = true;
        }
    }
}
