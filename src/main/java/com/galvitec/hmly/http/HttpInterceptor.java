/*
 * Keeps one lazily created shared instance and shows a short toast with the given message when the
 * flag is true and info is none of 7, 8 or 401.
 */
package com.galvitec.hmly.http;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class HttpInterceptor {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile HttpInterceptor instance;

    private HttpInterceptor(){

    }

    public static HttpInterceptor getInstance() {

        if (instance == null) {
            synchronized (HttpInterceptor.class) {
                if (instance == null) {
                    instance = new HttpInterceptor();
                }
            }
        }

        return instance;

    }

    void interceptor(int info, String msg, boolean isSuesse) {

        if (info != 7 && info != 8 && info != 401 && isSuesse) {

            // An empty message is logged with its info code and replaced by a fixed fallback text
            // before toasting.
            if (msg == null || TextUtils.isEmpty(msg)){
                Log.d("错误码", "info: " + info);
                msg = "未知原因";
            }
            ToastUtil.toastShortMessage(msg);
        }
    }

}
