/*
 * Exposes the application label and version name to React Native as fixed constants, both read
 * through AppInfoUtil. getConstants fills a new map on each call, and getAppName is a static
 * pass-through that other code can call without a module instance.
 */
package com.app.react.module;

import android.content.Context;

import com.evverio.component.utils.AppInfoUtil;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Module exposed to JS as "RSAppInfo": the app name and version name as constants.
 */
public class AppInfoModule extends ReactContextBaseJavaModule {

    public AppInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSAppInfo";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // appName and versionName are the property names JS sees on the RSAppInfo constants.
        constants.put("appName", getAppName(getReactApplicationContext()));
        // AppInfoUtil returns an empty string here when the package info cannot be read.
        constants.put("versionName", AppInfoUtil.getVersionName(getReactApplicationContext()));
        return constants;
    }

    public static String getAppName(Context context) {
        return AppInfoUtil.getAppName(context);
    }
}
