/*
 * Runs submitted runnables on the Android main thread by posting them to a Handler bound to the
 * main Looper, logging the running thread's name first. One shared instance is created lazily
 * through get() with double-checked locking.
 */
package com.evverio.component.eventTask.transform;

import android.os.Handler;
import android.os.Looper;

import com.orhanobut.logger.Logger;

public class AndroidMain implements Converter {
    private static volatile Converter androidMain;

    private Handler handler;

    public AndroidMain() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static Converter get() {
        if (androidMain == null) synchronized (AndroidMain.class) {
            if (androidMain == null) androidMain = new AndroidMain();
        }
        return androidMain;
    }

    @Override
    public void transform(Runnable runnable) {
        // post returns at once, and the runnable runs later on the main thread, even when the
        // caller is already on it.
        handler.post(()->{
            Logger.w("Converter transform:"+Thread.currentThread().getName());
            runnable.run();
        });
    }
}
