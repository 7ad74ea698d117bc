/*
 * Stores the access token and token type received from JavaScript in the ParamConfig singleton as
 * module RSUserOauth, under the same keys the map uses. ParamConfig is also where IMModule keeps
 * the user id.
 */
package com.app.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.galvitec.hmly.utils.DemoLog;
import com.evverio.component.base.ParamConfig;

public class UserOauthModule extends ReactContextBaseJavaModule {

    public UserOauthModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSUserOauth";
    }

    /**
     * 设置用户信息
     *
     * @param readableMap 用户信息
     */
    @ReactMethod
    public void setOauth(ReadableMap readableMap) {
        DemoLog.i("IM", "保存用户信息");
        ParamConfig paramConfig = ParamConfig.getInstance();
        String accessToken = readableMap.getString("access_token");
        String tokenType = readableMap.getString("token_type");
        // Each value is stored as it was read; setOauth does not check it for null or emptiness
        // first.
        paramConfig.put("access_token", accessToken);
        paramConfig.put("token_type", tokenType);
    }

}
