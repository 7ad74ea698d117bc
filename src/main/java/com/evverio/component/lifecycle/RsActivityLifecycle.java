package com.evverio.component.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * activity Lifecycle 扩展类
 * 1.增加结果处理
 * 2.可用于拦截器
 *
 */
public interface RsActivityLifecycle extends Application.ActivityLifecycleCallbacks {
    /**
     * 可以使用这个生命周期，实现拦截
     * @param act
     * @param savedInstanceState
     */
    default void onActivityPostCreate(Activity act, Bundle savedInstanceState){};
    /**
     * 可以使用这个生命周期，实现拦截
     * @param act
     */
    default void onActivityInitView(Activity act){};
    /**
     * 权限
     * @param act
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    default void onActivityRequestPermissionsResult(Activity act, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){};
    /**
     * activity的结果转发
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data){};
    /**
     * 接受Activity传过来的数据
     * @param activity
     * @param msg
     * @param sendData
     */
    default void onActivitySendData(Activity activity,String msg,RsSendData sendData){};
    /**
     * Empty defaults for every framework callback let implementers override only what they need.
     * The extra methods above run only when LifeCycleManager dispatches them.
     */
    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(Activity activity) {

    }

    @Override
    default void onActivityResumed(Activity activity) {

    }

    @Override
    default void onActivityPaused(Activity activity) {

    }

    @Override
    default void onActivityStopped(Activity activity) {

    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * SimpleActivityLifecycle uses this callback to unregister itself, so its subclasses must call
     * super.
     */
    @Override
    default void onActivityDestroyed(Activity activity) {


    }
}
