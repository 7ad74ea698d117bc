/*
 * Sets the status bar color and icon tone for an activity's window. Each public preset pairs a
 * color with an icon tone. The color is applied only on Lollipop and above, after clearing
 * translucent status and enabling system bar backgrounds. The icon tone is applied only on
 * Marshmallow and above, by toggling the light-status-bar flag. On older versions the matching
 * step does nothing, and setFullScreen also lays content out under the bar.
 */
package com.evverio.component.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 状态栏设置（5.0以上改颜色，6.0以上改图标深浅）
 */
public class StatusUtils {

    /**
     * 全屏：内容延伸到状态栏下面，状态栏透明，图标为浅色
     */
    public static void setFullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // OR-ing keeps flags already set on the decor view, and LAYOUT_STABLE keeps the insets
        // fixed when the bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(window, Color.TRANSPARENT);
        // Light icons are chosen because the bar is transparent over the page content.
        setStatusBarDarkFont(activity, false);
    }

    /**
     * 浅色状态栏：colorRes为状态栏颜色，图标为深色
     */
    public static void setWhiteStatusBar(Activity activity, @ColorRes int colorRes) {
        // colorRes is a resource id resolved to an ARGB value here, so passing a raw color int
        // would be looked up as an id.
        setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity, colorRes));
        setStatusBarDarkFont(activity, true);
    }

    /**
     * 沉浸式：同setFullScreen，由页面自己处理状态栏区域
     */
    public static void setStatusBarSkin(Activity activity) {
        setFullScreen(activity);
    }

    /**
     * 黑色状态栏，浅色图标
     */
    public static void setBlackStatusBar(Activity activity) {
        setStatusBarColor(activity.getWindow(), Color.BLACK);
        setStatusBarDarkFont(activity, false);
    }

    /**
     * @param dark true为深色图标（浅色背景用），false为浅色图标
     */
    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only that one bit is cleared, so the fullscreen layout flags set by setFullScreen
            // remain.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    private static void setStatusBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        // A translucent-status flag would override setStatusBarColor, and
        // DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the color to be drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
