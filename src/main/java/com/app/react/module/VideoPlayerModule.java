/*
 * Exposes a pause call to JavaScript as module RSVideo that calls Jzvd.releaseAllVideos rather
 * than pausing a single player.
 */
package com.app.react.module;

import cn.jzvd.Jzvd;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class VideoPlayerModule extends ReactContextBaseJavaModule {


    public VideoPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RSVideo";
    }

    /**
     * 停止播放，释放所有视频
     */
    @ReactMethod
    public void pause() {
        Jzvd.releaseAllVideos();
    }

}
