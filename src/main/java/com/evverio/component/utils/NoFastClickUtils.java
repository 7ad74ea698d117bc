/*
 * Debounces taps with one static timestamp shared by all callers: isFastClick reports whether this
 * call came within spaceTime of the previous one.
 */
package com.evverio.component.utils;

/**
 * 防止多次点击工具类
 */
public class NoFastClickUtils {

    private static long lastClickTime;
    private static int spaceTime = 1000; // 间隔时间(ms)

    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isShow;
        if ((currentTime - lastClickTime) > spaceTime) {
            isShow = false;
        } else {
            isShow = true;
        }
        // The timestamp is updated on every call, rejected ones included, so steady taps less than
        // a second apart keep returning true. The first call compares against 0 and returns false.
        lastClickTime = currentTime;
        return isShow;
    }
}
