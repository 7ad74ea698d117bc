/*
 * Lets JavaScript request Android runtime permissions as module RSAndroidPermissions: the names
 * passed in are turned into a string array and handed to RS.requestPermission for the current
 * activity.
 */
package com.app.react.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.evverio.component.RS;
import com.evverio.component.utils.ArrayUtils;

import java.util.ArrayList;

public class PermissionsModule extends ReactContextBaseJavaModule {


    public PermissionsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSAndroidPermissions";
    }

    /**
     * 申请权限
     *
     * @param readableArray 权限名称
     * @param callback      申请结果
     */
    @ReactMethod
    public void request(ReadableArray readableArray, final Callback callback) {
        ArrayList<Object> list = readableArray.toArrayList();
        String[] permissions = new String[list.size()];
        // Each element is turned into text with toString and stored at its own index, so the array
        // keeps the order and size of the JavaScript list.
        ArrayUtils.foreach(list, (v, i) -> permissions[i] = v.toString());
        // Only the overall granted flag goes back to JavaScript; the per-permission results are
        // dropped.
        RS.requestPermission(getCurrentActivity(), permissions, (granted, results) -> callback.invoke(granted));
    }
}
