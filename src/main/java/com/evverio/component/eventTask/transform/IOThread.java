/*
 * Runs submitted runnables on the IO executor from AndroidX ArchTaskExecutor, logging the worker
 * thread's name before each run. One shared instance is created lazily on the first get().
 */
package com.evverio.component.eventTask.transform;

import android.util.Log;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * IO线程池
 */
public class IOThread implements Converter {
    private static Converter IOThread;

    public static Converter get() {
        if (IOThread == null) synchronized (IOThread.class) {
            if (IOThread == null) IOThread = new IOThread();
        }
        return IOThread;
    }

    @Override
    public void transform(Runnable runnable) {
        // execute hands the task to a pool thread and returns without waiting for it.
        ArchTaskExecutor.getIOThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Log.e("trace","Converter transform:"+Thread.currentThread().getName());
                runnable.run();
            }
        });
    }
}
