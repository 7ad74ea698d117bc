/*
 * home(phone) resets the IM service, logs the account in on the login screen and opens
 * HomeActivity. It then polls until ParamConfig holds a non-empty bucket name and
 * AliyunOssManager's private mOSS client exists, because uploads started before then would have no
 * client.
 */
package com.galvitec.hmly.modules.map;

import com.evverio.component.base.ParamConfig;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.TestLogin;
import com.galvitec.hmly.modules.LoginNativeActivity;
import com.galvitec.hmly.modules.home.HomeActivity;
import com.galvitec.oss.AliyunOssManager;
import com.tencent.imsdk.ImService;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * Logs a seed account in through the app's LoginHelper and opens the home screen, which fetches
 * the OSS token ("openApi/aliOss/getToken") and sets up AliyunOssManager with it.
 */
public final class PublishLogin {

    private PublishLogin() {
    }

    public static HomeActivity home(String phone) throws Exception {
        ImService.get().reset();
        TestLogin.login(Robolectric.buildActivity(LoginNativeActivity.class).setup().get(), phone);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The client field is private, so it is read by reflection from the manager instance bound
        // to the home activity.
        Field oss = AliyunOssManager.class.getDeclaredField("mOSS");
        oss.setAccessible(true);
        StubServer.waitFor(() -> {
            try {
                String bucket = ParamConfig.getInstance().getString("OssToken_bucketName");
                return bucket != null && !bucket.isEmpty() && oss.get(AliyunOssManager.getInstance(home)) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked reflection exception, so it is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        return home;
    }
}
