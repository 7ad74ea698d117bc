/*
 * Gives listeners no-op defaults; built with an activity, it becomes one-shot and unregisters
 * itself from LifeCycleManager when that activity is destroyed.
 */
package com.evverio.component.lifecycle;

import android.app.Activity;

import com.orhanobut.logger.Logger;

/**
 * 不用写过多无用的方法了
 */
public class SimpleActivityLifecycle implements RsActivityLifecycle {
    private boolean useOnce;
    private Activity destroyActivity;

    public SimpleActivityLifecycle() {
    }
    /**
     * 解决定制功能，定在某个页面的使用的生命周期
     */
    public SimpleActivityLifecycle(Activity activity) {
        useOnce = true;
        destroyActivity=activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Subclasses overriding onActivityDestroyed must call super, or the one-shot listener
        // stays registered.
        if (useOnce ) {
            if(isCurrentActivity(activity)){
                Logger.d("RS onActivityDestroyed"+activity.getClass().getName());
                // Clearing the reference stops it matching any later activity.
                destroyActivity=null;
                LifeCycleManager.getInstance().unRegister(this);
            }
        }
    }
    /**
     * 判断是否是目标Activity
     */
    public boolean isCurrentActivity(Activity activity) {
        return activity==destroyActivity;
    }
}
