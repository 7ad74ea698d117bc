package com.galvitec.hmly.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the React Native view proxy of viewName to measure and lay out its native view again. A
 * width or height of 0 keeps the view's current size.
 */
public class NativeRequestLayoutEvent {

    public String viewName;
    public int width;
    public int height;

    public NativeRequestLayoutEvent(String viewName) {
        this.viewName = viewName;
    }

    public static void requestLayout(String viewName) {
        EventBus.getDefault().post(new NativeRequestLayoutEvent(viewName));
    }
}
