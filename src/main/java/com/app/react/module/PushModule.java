/*
 * Lets JavaScript set or delete the JPush alias as module RSPush.
 */
package com.app.react.module;

import cn.jpush.android.api.JPushInterface;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class PushModule extends ReactContextBaseJavaModule {

    /**
     * Pre-incremented by setAlias, so the first call sends 2; deleteAlias reuses the current value
     * without incrementing it.
     */
    public static int sequence = 1;

    public PushModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSPush";
    }

    @ReactMethod
    public void setAlias(String alias) {
        JPushInterface.setAlias(getReactApplicationContext(), ++sequence, alias);
    }

    @ReactMethod
    public void deleteAlias() {
        JPushInterface.deleteAlias(getReactApplicationContext(), sequence);
    }

}
