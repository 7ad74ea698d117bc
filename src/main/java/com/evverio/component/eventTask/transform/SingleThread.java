/*
 * Converter that runs every task it transforms on one shared daemon thread, created lazily as a
 * singleton, so tasks never overlap.
 */
package com.evverio.component.eventTask.transform;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 单线程：所有任务按提交顺序在同一个后台线程中执行
 */
public class SingleThread implements Converter {
    private static Converter singleThread;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "SingleThread");
        // Daemon, so a pending task never keeps the process alive.
        thread.setDaemon(true);
        return thread;
    });

    public static Converter get() {
        if (singleThread == null) synchronized (SingleThread.class) {
            if (singleThread == null) singleThread = new SingleThread();
        }
        return singleThread;
    }

    @Override
    public void transform(Runnable runnable) {
        // execute only queues the task, so transform returns without waiting for it to run.
        executor.execute(runnable);
    }
}
