/*
 * Small helpers: one unwraps a Context chain to its Activity, one reads whether an activity's
 * theme is translucent or floating, and one checks a collection for null or empty.
 */
package com.evverio.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;

import java.util.Collection;

/**
 * 常用工具
 */
public class ToolUtils {

    /**
     * 从Context中取出Activity（沿ContextWrapper向下查找），找不到返回null
     */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) return (Activity) context;
            // A context that is neither an Activity nor a ContextWrapper has no base context to
            // unwrap, so the search stops and returns null.
            if (!(context instanceof ContextWrapper)) break;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 是否透明或浮动主题（8.0上这类主题不能固定方向）
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        // Both attributes default to false when the theme does not set them, so an unstyled theme
        // counts as opaque and non-floating.
        boolean result = a.getBoolean(0, false) || a.getBoolean(1, false);
        a.recycle();
        return result;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
