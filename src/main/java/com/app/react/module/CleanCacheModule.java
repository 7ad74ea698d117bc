package com.app.react.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.galvitec.hmly.helper.CleanCacheHelper;

/**
 * Module exposed to JS as "RSCleanCache": the cache size text and clearing, through CleanCacheHelper.
 */
public class CleanCacheModule extends ReactContextBaseJavaModule {

    public CleanCacheModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSCleanCache";
    }

    /**
     * Calls back with the size of the internal and external caches, e.g. "1.50M".
     */
    @ReactMethod
    public void getCacheSize(Callback callback) {
        callback.invoke(CleanCacheHelper.Companion.getTotalSize());
    }

    /**
     * Clears both caches on the UI thread (the helper shows a toast), then calls back with the new
     * size.
     */
    @ReactMethod
    public void clearCache(final Callback callback) {
        UiThreadUtil.runOnUiThread(() -> {
            CleanCacheHelper.Companion.clear();
            callback.invoke(CleanCacheHelper.Companion.getTotalSize());
        });
    }
}
