package com.evverio.component.result;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Activity结果和权限申请的回调封装：通过一个无界面的RSEmptyOnResultFragment接收结果，
 * 不用在Activity中重写onActivityResult/onRequestPermissionsResult。
 * <p>
 * Each activity holds one such fragment, and each call replaces its hook, so only the latest
 * request of a kind gets its result.
 */
public class RS {
    private static final String TAG = "RSEmptyOnResultFragment";
    private static final int REQUEST_RESULT = 0x1f01;
    private static final int REQUEST_PERMISSION = 0x1f02;

    private RS() {
    }

    /**
     * 启动Activity并回调(resultCode, data)
     */
    public static void stickActivityResult(FragmentActivity activity, Intent intent, Function2<Integer, Intent, Unit> onResult) {
        RSEmptyOnResultFragment fragment = getFragment(activity);
        fragment.setOnActivityResultHook((requestCode, resultCode, data) -> {
            if (requestCode == REQUEST_RESULT) onResult.invoke(resultCode, data);
            return Unit.INSTANCE;
        });
        fragment.startActivityForResult(intent, REQUEST_RESULT);
    }

    /**
     * 申请权限并回调(是否全部通过, 权限, 结果)；已全部授予时直接回调，不再申请
     */
    public static void stickRequestPermission(FragmentActivity activity, String[] permissions, Function3<Boolean, String[], int[], Unit> onResult) {
        int[] grantResults = new int[permissions.length];
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            allGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        // Below Android M every manifest permission is granted at install and checks as granted.
        if (allGranted) {
            onResult.invoke(true, permissions, grantResults);
            return;
        }
        RSEmptyOnResultFragment fragment = getFragment(activity);
        fragment.setOnRequestPermissionsResultHook((requestCode, perms, results) -> {
            if (requestCode == REQUEST_PERMISSION) {
                onResult.invoke(isAllGranted(results), perms, results);
            }
            return Unit.INSTANCE;
        });
        fragment.requestPermissions(permissions, REQUEST_PERMISSION);
    }

    /**
     * An empty result (request interrupted) counts as not granted.
     */
    public static boolean isAllGranted(int[] results) {
        if (results == null || results.length == 0) return false;
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private static RSEmptyOnResultFragment getFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment instanceof RSEmptyOnResultFragment) return (RSEmptyOnResultFragment) fragment;
        RSEmptyOnResultFragment newFragment = new RSEmptyOnResultFragment();
        // Both hooks are lateinit; they get no-op defaults so a stray result is dropped.
        newFragment.setOnActivityResultHook((requestCode, resultCode, data) -> Unit.INSTANCE);
        newFragment.setOnRequestPermissionsResultHook((requestCode, perms, results) -> Unit.INSTANCE);
        manager.beginTransaction().add(newFragment, TAG).commitNow();
        return newFragment;
    }
}
