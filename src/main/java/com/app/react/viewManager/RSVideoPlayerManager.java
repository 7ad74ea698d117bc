/*
 * Exposes HLVideoPlayerProxy to React Native as "RSVideoPlayerView". It passes the url and status
 * props through the proxy to the player, which starts playback once status is 1 and a url is set.
 */
package com.app.react.viewManager;

import com.app.react.view.base.BaseViewGroupManager;
import com.app.react.view.video.HLVideoPlayerProxy;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class RSVideoPlayerManager extends BaseViewGroupManager<HLVideoPlayerProxy> {

    /**
     * The same string is sent by HLVideoPlayer to NativeRequestLayoutEvent.requestLayout when
     * playback starts.
     */
    public static final String NAME = "RSVideoPlayerView";

    public RSVideoPlayerManager(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @Override
    protected HLVideoPlayerProxy createViewInstanceProxy(ThemedReactContext reactContext) {
        HLVideoPlayerProxy videoView = new HLVideoPlayerProxy(reactContext);
        return videoView;
    }

    @ReactProp(name = "url")
    public void setUrl(HLVideoPlayerProxy videoPlayerProxy, String url){
        videoPlayerProxy.setUrl(url);
    }

    /**
     * 1 plays the video. Any other value releases playback, once a url has been given.
     */
    @ReactProp(name = "status")
    public void setStatus(HLVideoPlayerProxy videoPlayerProxy, int status) {
        videoPlayerProxy.setStatus(status);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
