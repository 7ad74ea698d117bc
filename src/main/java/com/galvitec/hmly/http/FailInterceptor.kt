/*
 * Reacts to server error codes on the current foreground activity. For 400 and 401 the description
 * decides the outcome: a refresh-token or access-token error clears login data, opens
 * LoginNativeActivity with a fade and finishes the current activity. Any other non-empty
 * description is shown as a toast, and an empty or null description does nothing. Other codes
 * produce a toast with the code only when toastyMsg is set. Every UI action runs through
 * runOnUiThread.
 */
package com.galvitec.hmly.http

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.galvitec.hmly.R
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.modules.LoginNativeActivity
import com.evverio.component.Component
import com.evverio.component.base.AppManager
import com.evverio.component.utils.ToastUtils

class FailInterceptor private constructor() {

    companion object {
        /**
         * The custom getter creates the instance on first read, so get() never receives null from
         * it.
         */
        private var instance: FailInterceptor? = null
            get() {
                if (field == null) {
                    field = FailInterceptor()
                }
                return field
            }

        fun get(): FailInterceptor {
            return instance!!
        }
    }

    fun interceptor(
        errorCode: Int,
        error: String? = "",
        error_desc: String? = "",
        toastyMsg: Boolean = false
    ) {
        // Uses whatever activity AppManager reports as current; the login screen is started from
        // it, and it is the one finished.
        val activity: Activity = AppManager.getInstance().currentActivity()
        var msg: String? = error_desc
        when (errorCode) {
            400 -> {
                if (!error_desc.isNullOrEmpty()) {
                    // This is a substring match, so a description such as "Invalid refresh token:
                    // abc" still triggers re-login.
                    if (error_desc.contains("Invalid refresh token")) {
                        activity.runOnUiThread {
                            ToastUtils.showShortCenterToast(
                                Component.getContext(),
                                "用户信息已过期,需重新登录"
                            )
                            LoginHelper.clearLoginData()

                            val intent = Intent(activity, LoginNativeActivity::class.java)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(
                                R.anim.rs_fade_in_center,
                                R.anim.rs_fade_out_center
                            )
                            activity.finish()
                        }
                    } else {
                        activity.runOnUiThread {
                            ToastUtils.showShortCenterToast(
                                Component.getContext(),
                                msg
                            )
                        }
                    }
                }
            }
            401 -> {
                if (!error_desc.isNullOrEmpty()) {
                    // Same flow as the 400 case, but keyed on an access-token error and with a
                    // different toast text.
                    if (error_desc.contains("Invalid access token")) {
                        activity.runOnUiThread {
                            ToastUtils.showShortCenterToast(Component.getContext(), "您已在另外设备登录,当前设备被挤下线")
                            LoginHelper.clearLoginData()

                            val intent = Intent(activity, LoginNativeActivity::class.java)
                            activity.startActivity(intent)
                            activity.overridePendingTransition(
                                R.anim.rs_fade_in_center,
                                R.anim.rs_fade_out_center
                            )
                            activity.finish()
                        }
                    } else {
                        activity.runOnUiThread {
                            ToastUtils.showShortCenterToast(
                                Component.getContext(),
                                msg
                            )
                        }
                    }
                }
            }
            else -> {
                if (toastyMsg) {
                    // An empty message is replaced and the code is logged, but the toast below
                    // shows only the code, for example "错误码500".
                    if (msg == null || TextUtils.isEmpty(msg)) {
                        msg = "未知原因"
                        Log.d("错误码", "info: $errorCode")
                    }
                    activity.runOnUiThread {
                        ToastUtils.showShortCenterToast(Component.getContext(), "错误码$errorCode")
                    }
                }
            }
        }
    }
}
