package com.app.react.module;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Sends a named event with its map to JS through RCTDeviceEventEmitter. Nothing is sent while the
 * context has no running React instance.
 */
public class Emiter {

    public static void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        if (reactContext == null || !reactContext.hasActiveReactInstance()) {
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }
}
