/*
 * Base fragment that inflates its layout once and keeps it in rootView, so a fragment coming back
 * from the back stack reuses the same view tree while ButterKnife is bound again each time.
 * initView runs on every view creation, while initData runs on the first onResume after each view
 * creation, tracked by isFirstLoad. EventBus registration spans onCreate to onDestroy, and on
 * destroy OkHttpUtils requests tagged with the fragment are cancelled. Helpers navigate within the
 * fragment's container and back stack, scope ViewModels to the fragment and toggle the soft
 * keyboard.
 */
package com.evverio.component.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 父类基础fragment
 */
public abstract class BaseFragment extends Fragment {
    protected Unbinder mUnBinder;
    private ViewModelProvider provider;

    /**
     * True until initData has run for the current view; onDestroyView sets it back.
     */
    protected boolean isFirstLoad = true;
    protected View rootView;

    /**
     * layout的id
     *
     * @return layout
     */
    public abstract int setLayoutID();

    /**
     * 是否使用eventbus
     *
     * @return true or false
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * 是否使用ButterKnife
     *
     * @return true or false
     */
    public boolean useButterKnife() {
        return true;
    }

    public abstract void initView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view inflated the first time is returned again after onDestroyView, so its state
        // survives while bindings are redone below.
        if (rootView == null) {
            rootView = inflater.inflate(setLayoutID(), container, false);
        }
        if (useButterKnife()) mUnBinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released with the view, but rootView is kept for the next onCreateView.
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) mUnBinder.unbind();
        mUnBinder = null;
        isFirstLoad = true;
    }

    /**
     * 首次可见时调用initData
     */
    @Override
    public void onResume() {
        super.onResume();
        // Example: first resume runs initData; pause and resume skips it; after a replace destroys
        // this view and the back stack is popped, it runs again.
        if (!isFirstLoad) return;
        initData();
        isFirstLoad = false;
    }

    /**
     * 初次加载会执行
     */
    public void initData() {
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard(boolean isShow) {
        if (getActivity() == null) return;
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        if (isShow) {
            if (getActivity().getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(getActivity().getCurrentFocus(), 0);
            }
        } else {
            if (getActivity().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 取出view
     *
     * @param id id
     * @param <T> T
     * @return view
     */
    public <T extends View> T findViewById(@IdRes int id) {
        // Searches only inside rootView, so calling it before onCreateView throws
        // NullPointerException.
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * fragment跳转，使用当前fragment所在的容器
     *
     * @param isPushLastFragStack true时隐藏当前并add，false时replace
     */
    public void forward(Fragment fragment, boolean isPushLastFragStack) {
        // getId() is the container this fragment sits in, so the target goes into the same
        // container with no back stack name.
        forward(getId(), fragment, null, isPushLastFragStack);
    }

    /**
     * 跳转
     *
     * @param fragment            目标fragment
     * @param tag                 回退栈的名称
     * @param isPushLastFragStack true时隐藏当前并add，false时replace
     */
    public void forward(int resId, Fragment fragment, String tag, boolean isPushLastFragStack) {
        if (getFragmentManager() == null) return;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Hiding keeps this fragment's view under the new one; replace removes it, so
        // onDestroyView runs and initData runs again on return. addToBackStack lets backward undo
        // either change, and commitAllowingStateLoss commits even after state has been saved.
        if (isPushLastFragStack) {
            transaction.hide(this);
            transaction.add(resId, fragment);
        } else {
            transaction.replace(resId, fragment);
        }
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public void backward() {
        if (getFragmentManager() == null) return;
        getFragmentManager().popBackStack();
    }

    /**
     * 类似ViewModelProviders.of(this).get(ItemViewModel.class)
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        // Created once and tied to this fragment's store, so the same class returns the same
        // instance.
        if (provider == null) provider = new ViewModelProvider(this);
        return provider.get(modelClass);
    }
}
