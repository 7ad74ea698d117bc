/*
 * Base activity that fixes the setup order for every screen: portrait lock, registration with
 * AppManager, optional full screen and EventBus subscription, the subclass layout, ButterKnife
 * binding, then initView and initData. After creation it tints the status bar unless the subclass
 * chose full screen or its own skin, and on destroy it reverses the registrations, drops delayed
 * tasks and cancels OkHttpUtils requests tagged with the activity. Activity and permission results
 * are passed on to LifeCycleManager. Helpers cover delayed main-thread tasks, showing one of
 * several fragments, activity-scoped ViewModels and the soft keyboard.
 */
package com.evverio.component.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evverio.component.R;
import com.evverio.component.lifecycle.LifeCycleManager;
import com.evverio.component.utils.StatusUtils;
import com.evverio.component.utils.ToolUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 父类基础activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first runUI call; its pending tasks are cleared in onDestroy.
     */
    private Handler handler;
    /**
     * Set by setStatusBarSkin so onPostCreate does not cover the custom skin with the default
     * white bar.
     */
    private boolean isSetStatusBarSkin;

    /**
     * butterknife绑定
     */
    private Unbinder mUnBinder;
    /**
     * 类似fragment中的ViewModelProviders.of
     */
    private ViewModelProvider provider;

    /**
     * layout id
     *
     * @return layout
     */
    public abstract int setLayoutID();

    /**
     * 是否使用eventbus
     *
     * @return true or false
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 是否使用ButterKnife
     */
    public boolean useButterKnife() {
        return true;
    }

    /**
     * 是否全屏(是否添加占布局)
     */
    public boolean isFullScreen() {
        return false;
    }


    /**
     * 全面屏，是否显示白色状态栏
     *
     * @return 是否使用白色状态栏
     */
    protected boolean isWhiteBar() {
        return true;
    }

    /**
     * 全面屏，是否使用浅灰色的状态栏，
     *
     * @return 是否使用浅灰色的状态栏
     */
    protected boolean isGreyStatusBar() {
        return false;
    }

    /**
     * activty初始化
     *
     * @param bundle savedInstanstate
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // On API 26 a translucent or floating activity keeps no fixed orientation; every other
        // activity is locked to portrait before super.onCreate runs.
        Logger.e("activity onCreate:" + this.getClass().getName());
        //非8.0，或非透明主题的，都要禁止旋转。8.0透明主题，不能申明方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !ToolUtils.isTranslucentOrFloating(this)) {
            //限制竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        AppManager.getInstance().addActivity(this);
        super.onCreate(bundle);

        if (isFullScreen()) StatusUtils.setFullScreen(this);

        // onDestroy unregisters only if useEventBus returns the same value then, so overrides
        // should return a constant.
        if (useEventBus()) EventBus.getDefault().register(this);
        // The layout must exist before ButterKnife binds, since binding looks up views in it;
        // initView and initData then run with views bound.
        setContentView(setLayoutID());
        if (useButterKnife()) mUnBinder = ButterKnife.bind(this);
        initView(bundle);
        initData();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isFullScreen() && isWhiteBar() && !isSetStatusBarSkin) {
            // Runs after onCreate, so calling setStatusBarSkin in initView or initData skips this
            // default; isGreyStatusBar picks light grey instead of white.
            StatusUtils.setWhiteStatusBar(this, isGreyStatusBar() ? R.color.color_eeeeee : R.color.white);
        }
    }

    public void setStatusBarSkin() {
        StatusUtils.setStatusBarSkin(this);
        isSetStatusBarSkin = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LifeCycleManager gets the result after the superclass handling.
        LifeCycleManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LifeCycleManager.getInstance().onActivityRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().finishActivity(this);
        // Drops every task queued through runUI that has not run yet.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // Cancels pending OkHttpUtils requests whose tag is this activity.
        OkHttpUtils.getInstance().cancelTag(this);
        if (useEventBus()) EventBus.getDefault().unregister(this);
        //unbind butterknife
        unBind();
        super.onDestroy();
    }

    /**
     * 运行到主线程中
     *
     * @param runnable runnable(任务)
     * @param time     time(时间)
     */
    public void runUI(Runnable runnable, int time) {
        // Nothing is queued once the activity is destroyed; time is the delay in milliseconds, so
        // runUI(r, 500) runs r on the main thread about half a second later.
        if (!isDestroyed()) {
            if (handler == null) handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(runnable, time);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * initView(初始化相关)
     *
     * @param bundle bundle(savedInstantstate)
     */
    public abstract void initView(Bundle bundle);

    /**
     * butterknife 解除绑定
     */
    public void unBind() {
        // ButterKnife returns Unbinder.EMPTY when there are no bindings, so that case and the
        // never-bound null case are skipped.
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) {
            mUnBinder.unbind();
        }
    }

    /**
     * 在initView之后调用，用于填充数据
     */
    public void initData() {
    }

    /**
     * 加载多个fragment，只显示index对应的一个，其余隐藏
     */
    public void loadFragmentsTransaction(int container, int index, Fragment... list) {
        // Adds every fragment to the container, tagged with its class name; only the one at index
        // stays visible and may reach RESUMED, the rest are hidden and capped at STARTED. With
        // three fragments and index 1, fragments 0 and 2 are hidden and fragment 1 resumes; an
        // index outside the array hides all of them.
        if (list != null && list.length > 0) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            for (int i = 0; i < list.length; i++) {
                Fragment fragment = list[i];
                transaction.add(container, fragment, fragment.getClass().getName());
                if (index == i)
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                else {
                    transaction.hide(fragment);
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
            }
            transaction.commit();
        }
    }

    public void showHideFragmentTransaction(Fragment mFragment) {
        if (mFragment == null) return;
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mTransaction.show(mFragment);
        mTransaction.setMaxLifecycle(mFragment, Lifecycle.State.RESUMED);
        // Every fragment in the manager other than the target is hidden and capped at STARTED,
        // including fragments not added through loadFragmentsTransaction.
        List<Fragment> bros = getSupportFragmentManager().getFragments();
        if (bros.size() > 0) {
            for (Fragment bro : bros) {
                if (bro != mFragment) {
                    mTransaction.hide(bro);
                    mTransaction.setMaxLifecycle(bro, Lifecycle.State.STARTED);
                }
            }
        }
        mTransaction.commit();
    }

    /**
     * 类似fragment中的 ViewModelProviders.of(this).get(ItemViewModel.class);
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        // Created once and tied to this activity's store, so repeated calls with the same class
        // return the same instance.
        if (provider == null) provider = new ViewModelProvider(this);
        return provider.get(modelClass);
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard(boolean isShow) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (isShow) {
            // With no focused view the keyboard is toggled with SHOW_FORCED, otherwise shown for
            // the focused view; hiding needs a focused view's window token, so it does nothing
            // when nothing has focus.
            if (getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getCurrentFocus(), 0);
            }
        } else {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
