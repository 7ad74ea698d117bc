/*
 * Tracks the application's activities and passes each lifecycle event on to registered
 * RsActivityLifecycle listeners. The single lazily built instance registers itself with the
 * Application, so the platform calls the standard callbacks here. Each callback first updates the
 * activity stack where needed, then calls the same method on every listener in registration order.
 * The extra callbacks, such as onActivityResult, reach listeners only when activity code calls
 * them on this manager.
 */
package com.evverio.component.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.evverio.component.Component;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 1.ActivityLifeCycle管理类
 * 2框架中Activity发生改变都经过这个类
 * 3可以在其监听Activity状态
 * 4可以移除不想要的监听此类
 *
 */
public class LifeCycleManager implements RsActivityLifecycle {
    /**
     * Created on the first getInstance call; activities created before that are never pushed onto
     * the stack.
     */
    private static LifeCycleManager instance;
    /**
     * Live activities in creation order; the last element is the most recently created one not yet
     * destroyed, not necessarily the one in the foreground.
     */
    private Stack<Activity> mActivityStack = new Stack<>();
    /**
     * Copy-on-write list: each loop iterates a snapshot, so a listener may unregister itself
     * during dispatch without breaking the loop, and the change applies from the next event.
     */
    private List<RsActivityLifecycle> rsActivityLifecycles = new CopyOnWriteArrayList<>();
    private RSLifeCycleStorage rsStorageLifeCycle = new RSLifeCycleStorage();
    /**
     * Casts the component context to Application, so Component.getContext() must return the
     * Application object or construction throws ClassCastException.
     */
    private LifeCycleManager() {
        ((Application) Component.getContext()).registerActivityLifecycleCallbacks(this);
    }
    public static LifeCycleManager getInstance() {
        if (instance == null) {
            instance = new LifeCycleManager();
        }
        return instance;
    }

    /**
     * The platform callback interface has no such method, so this runs only when code calls it on
     * the manager; the next three forwarders work the same way.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityPostCreate(Activity activity, Bundle savedInstanceState) {
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivityPostCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityInitView(Activity activity) {
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivityInitView(activity);
        }
    }

    @Override
    public void onActivityRequestPermissionsResult(Activity act, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivityRequestPermissionsResult(act, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivitySendData(Activity activity, String msg, RsSendData sendData) {
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivitySendData(activity, msg, sendData);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        //将activity加入栈
        mActivityStack.push(activity);
        // Listeners run after the push, so getTopActivity called from them already returns the new
        // activity.
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removed before dispatch, so listeners see the previous activity as top; remove drops
        // only the first occurrence.
        mActivityStack.remove(activity);
        for (RsActivityLifecycle activityLifecycle : rsActivityLifecycles) {
            activityLifecycle.onActivityDestroyed(activity);
        }
    }
    /**
     * 注册Activity生命周期监听类
     * @param rsActivityLifecycle
     */
    public LifeCycleManager register(RsActivityLifecycle rsActivityLifecycle) {
        // No duplicate check: a listener added twice receives every event twice, and one
        // unRegister removes only one copy.
        this.rsActivityLifecycles.add(rsActivityLifecycle);
        return this;
    }
    /**
     * 注销Activity生命周期监听类
     * @param rsActivityLifecycle
     */
    public LifeCycleManager unRegister(RsActivityLifecycle rsActivityLifecycle) {
        rsActivityLifecycles.remove(rsActivityLifecycle);
        return this;
    }
    /**
     * 适用于activity通信,Fragment保存数据等等
     */
    public RSLifeCycleStorage getStorage() {
        return rsStorageLifeCycle;
    }
    /**
     * Returns null when no tracked activity is alive; otherwise the last element, like peek but
     * without its exception on empty.
     */
    public Activity getTopActivity() {
        if (!mActivityStack.isEmpty()) {
            return mActivityStack.get(mActivityStack.size() - 1);
        }
        return null;
    }
}
