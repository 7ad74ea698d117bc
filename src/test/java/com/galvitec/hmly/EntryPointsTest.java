package com.galvitec.hmly;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.galvitec.hmly.service.MyPushService;
import com.galvitec.hmly.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The entry points the push and share SDKs look up by name in the app's package: declared in the
 * manifest (the WeChat callback reachable from the WeChat app) and startable.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {

    @Test
    public void pushServiceAndWeChatCallbackAreDeclaredAndStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        assertFalse(pm.getServiceInfo(new ComponentName(app, MyPushService.class), 0).exported);
        assertTrue(pm.getActivityInfo(new ComponentName(app, WXEntryActivity.class), 0).exported);

        Robolectric.buildService(MyPushService.class).create().destroy();
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
    }
}
