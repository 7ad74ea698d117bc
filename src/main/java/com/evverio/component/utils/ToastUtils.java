/*
 * Shows toasts from any thread. Each public entry point goes through show, which builds the toast
 * with the application context. On the main thread it shows the toast at once; otherwise it posts
 * the work to a main-looper Handler that all calls share.
 */
package com.evverio.component.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast提示，可在任意线程调用（非主线程时切到主线程显示）
 */
public class ToastUtils {
    /**
     * Created lazily on the first call from a background thread, then reused. It is bound to the
     * main looper, so posted toasts run on the UI thread.
     */
    private static Handler handler;

    public static void showShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG, false);
    }

    public static void showShortCenterToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, true);
    }

    /**
     * 同showShortToast
     */
    public static void s(Context context, String msg) {
        showShortToast(context, msg);
    }

    private static void show(Context context, String msg, int duration, boolean center) {
        // A null context or an empty message shows nothing.
        if (context == null || msg == null || msg.isEmpty()) return;
        Runnable runnable = () -> {
            Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
            if (center) toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        };
        // Comparing loopers tells whether the caller is already on the UI thread, where the toast
        // can be shown directly without a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            if (handler == null) handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
        }
    }
}
