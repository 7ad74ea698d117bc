/*
 * Exposes HLVideoCover to React Native as "RSVideoCover". Its url, clickable and loop props pass
 * straight to the view, and the view's two events are exported to JavaScript.
 */
package com.app.react.viewManager;

import com.app.react.view.base.BaseViewGroupManager;
import com.app.react.view.video.HLVideoCover;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class RSVideoCoverManager extends BaseViewGroupManager<HLVideoCover> {

    public static final String NAME = "RSVideoCover";

    public RSVideoCoverManager(ReactApplicationContext reactContext){
        super(reactContext);
    }

    @Override
    protected HLVideoCover createViewInstanceProxy(ThemedReactContext reactContext) {
        // The themed context becomes the view's context, which HLVideoCover later casts to
        // ReactContext to send events.
        HLVideoCover videoCover = new HLVideoCover(reactContext,reactContext.getCurrentActivity());
        return videoCover;
    }

    @ReactProp(name = "url")
    public void setUrl(HLVideoCover videoCover, String url){
        videoCover.setUrl(url);
    }


    /**
     * When true, a tap opens the native browse screen. When false, the tap is sent to JavaScript
     * as onClick.
     */
    @ReactProp(name = "clickable")
    //控制是否跳转部分，点击事件也由原生传到RN
    public void setClickable(HLVideoCover videoCover,boolean flag){
        videoCover.setClickable(flag);
    }

    @ReactProp(name = "loop")
    public void setLoop(HLVideoCover videoCover,boolean flag){
        videoCover.setLoop(flag);
    }

    /**
     * Maps each native event name to a bubbled prop of the same name. Both names must match the
     * strings that HLVideoCover passes to receiveEvent.
     */
    @Override
    public Map getExportedCustomBubblingEventTypeConstants() {
        return MapBuilder.builder().put("onAspectRatioChange",MapBuilder.of("phasedRegistrationNames",MapBuilder.of("bubbled", "onAspectRatioChange")))
                .put("onClick",MapBuilder.of("phasedRegistrationNames",MapBuilder.of("bubbled", "onClick")))
                .build();
    }

    @Override
    public String getName() {
        return NAME;
    }
}
