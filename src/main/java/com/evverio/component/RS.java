/*
 * Requests runtime permissions for any Activity and reports one result: a granted flag plus a code
 * for each permission. A null activity is answered at once with every permission denied. A
 * FragmentActivity is handed to result.RS. Any other activity is checked first and, if something
 * is missing, asked directly, while a one-shot listener registered with LifeCycleManager waits for
 * the matching result.
 */
package com.evverio.component;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.evverio.component.lifecycle.LifeCycleManager;
import com.evverio.component.lifecycle.SimpleActivityLifecycle;

import java.util.Arrays;

import kotlin.Unit;

/**
 * 权限申请入口（供没有AppCompatActivity类型的调用方使用）
 */
public class RS {
    /**
     * Differs from result.RS's codes, 0x1f01 and 0x1f02, so the listener below can pick out this
     * request's result.
     */
    private static final int REQUEST_PERMISSION = 0x1f03;

    private RS() {
    }

    public interface OnPermissionResult {
        /**
         * @param granted 是否全部通过
         * @param results 每个权限的结果(PackageManager.PERMISSION_GRANTED/DENIED)
         */
        void onResult(boolean granted, int[] results);
    }

    /**
     * A FragmentActivity goes through result.RS. Any other activity is asked directly, and its
     * answer arrives through LifeCycleManager, which BaseActivity-like activities feed.
     */
    public static void requestPermission(Activity activity, String[] permissions, OnPermissionResult onResult) {
        if (activity == null) {
            // Example: two permissions with a null activity give {DENIED, DENIED} and granted
            // false.
            int[] denied = new int[permissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            onResult.onResult(false, denied);
            return;
        }
        if (activity instanceof FragmentActivity) {
            com.evverio.component.result.RS.stickRequestPermission((FragmentActivity) activity, permissions,
                    (granted, perms, results) -> {
                        onResult.onResult(granted, results);
                        return Unit.INSTANCE;
                    });
            return;
        }
        int[] results = new int[permissions.length];
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            allGranted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            onResult.onResult(true, results);
            return;
        }
        // Registered before the request is sent, so the listener is in place when the result is
        // fed in.
        LifeCycleManager.getInstance().register(new SimpleActivityLifecycle(activity) {
            @Override
            public void onActivityRequestPermissionsResult(Activity act, int requestCode, String[] perms, int[] grantResults) {
                // Matching both the activity and the code skips results for other activities or
                // requests, and unRegister runs before the callback so the listener fires only
                // once.
                if (act == activity && requestCode == REQUEST_PERMISSION) {
                    LifeCycleManager.getInstance().unRegister(this);
                    // isAllGranted counts an empty grantResults, which means an interrupted
                    // request, as not granted.
                    onResult.onResult(com.evverio.component.result.RS.isAllGranted(grantResults), grantResults);
                }
            }
        });
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION);
    }
}
