/*
 * Singleton that keeps activities in the order they were added, with the newest entry treated as
 * the current one. Every stack method is synchronized on the instance, so adds, lookups and
 * removals from different threads do not interleave.
 */
package com.evverio.component.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理：BaseActivity在onCreate中入栈，onDestroy中出栈
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) synchronized (AppManager.class) {
            if (instance == null) instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前Activity（最后一个入栈的），栈为空时返回null
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 移出栈并结束该Activity（已在结束中的不再调用finish）
     */
    public synchronized void finishActivity(Activity activity) {
        // remove returns false for an activity that is not in the stack, so finish is only called
        // on tracked activities.
        if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
