/*
 * Reads the label and version name of the running package from PackageManager.
 */
package com.evverio.component.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfoUtil {

    /**
     * 应用名称(application label)
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        // loadLabel returns a CharSequence; String.valueOf turns it into a plain String.
        return String.valueOf(context.getApplicationInfo().loadLabel(pm));
    }

    /**
     * 版本名称，读取失败时返回""
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null when the manifest sets none; that case also becomes "".
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
