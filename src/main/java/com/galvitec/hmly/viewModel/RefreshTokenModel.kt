/*
 * Refreshes OAuth tokens and handles expired sessions for whichever activity is currently on top.
 * refreshToken posts form parameters to the token endpoint and stores the returned tokens through
 * LoginHelper. It then either notifies the splash screen through reRequest or shows a re-login
 * dialog. refreshTokenExpired takes the same branch but signals reLogin instead. Both paths share
 * isShowFailDialog, so a second dialog is not opened while one is showing.
 */
package com.galvitec.hmly.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.hmly.modules.LoginNativeActivity
import com.evverio.component.Component
import com.evverio.component.base.AppManager
import com.evverio.component.base.BaseActivity
import com.evverio.component.comm.NotifyResult
import com.evverio.component.http.JsonCallback
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter
import com.evverio.component.mvp.BaseViewModel
import com.evverio.component.view.dialog.BPCenterDialog
import java.util.concurrent.atomic.AtomicBoolean

class RefreshTokenModel : BaseViewModel() {
    /**
     * Set to true just before a dialog is shown and reset by that dialog's dismiss or cancel
     * listener; while it is true, neither method opens another dialog.
     */
    private var isShowFailDialog = AtomicBoolean(false)
    /**
     * Created on first access; refreshTokenExpired posts NotifyResult("1", true) here only when
     * the splash screen is on top.
     */
    val reLogin by lazy { MutableLiveData<NotifyResult<Boolean>>() }
    val reRequest by lazy { MutableLiveData<NotifyResult<Boolean>>() }
    /**
     * Sends the four values as form parameters, with SkipToken set to "1" as a request header;
     * only refresh_token has no default and must be supplied by the caller.
     */
    fun refreshToken(grant_type: String = "refresh_token", refresh_token: String, client_id: String = "YOUR_CLIENT_ID", client_secret: String = "YOUR_CLIENT_SECRET") {
        // Requires the top activity to be a non-null BaseActivity, otherwise the cast throws
        // before any request is built.
        val activity = AppManager.getInstance().currentActivity() as BaseActivity
        BasePresenter(activity)
            .post()
            ?.tag(this)
            ?.url(HttpConstant.IP + "oauth/token")
            ?.addHeader("SkipToken", "1")
            ?.addParams("grant_type", grant_type)
            ?.addParams("refresh_token", refresh_token)
            ?.addParams("client_id", client_id)
            ?.addParams("client_secret", client_secret)
            ?.build()
            ?.execute(object : JsonCallback<RSMap>(activity.lifecycle) {
                override fun onGetDataSuccess(data: RSMap?) {
                    var access_token: String? = data?.with()?.getString("access_token") ?: null
                    var token_type: String? = data?.with()?.getString("token_type") ?: null
                    var refresh_token: String? = data?.with()?.getString("refresh_token") ?: null
                    // Missing fields in the response are passed on as null rather than skipped.
                    LoginHelper.saveLoginData(access_token, token_type, refresh_token)

                    if (activity != null && !activity.isFinishing) {
                        val className = activity.localClassName
                        Log.d("WUFS", className)
                        // localClassName drops the app package, so the splash screen shows up as
                        // "modules.SplashActivity".
                        if (className == "modules.SplashActivity") {
                            //发送通知
                            reRequest.postValue(NotifyResult("1", true))
                        } else {
                            // The dialog is built on the UI thread, so the flag's check and set
                            // also run there, one after another.
                            activity.runOnUiThread {
                                if (!isShowFailDialog.get()) {
                                    isShowFailDialog.set(true)
                                    val dialog: BPCenterDialog = BPCenterDialog.Builder(activity, 1, "用户信息已失效，请重新登录")
                                        .setLeftBtnText("重新登录")
                                        .setLeftClickListener { dialog, _ ->
                                            dialog.dismiss()
                                            LoginHelper.clearLoginData()
                                            // Login data is cleared first, then the login screen
                                            // is launched with the component-level context.
                                            LoginNativeActivity.startLogin(Component.getContext())
                                        }
                                        .build()
                                    dialog.show()
                                    // Both listeners are attached after show() and reset the flag,
                                    // so either way of closing allows a later dialog.
                                    dialog.dialog.setOnDismissListener { isShowFailDialog.set(false) }
                                    dialog.dialog.setOnCancelListener { isShowFailDialog.set(false) }
                                }
                            }
                        }
                    }
                }

                // Only defers to the base handler; neither LiveData is posted on failure.
                override fun onFailure(responseCode: Int, response: String?) {
                    super.onFailure(responseCode, response)

                }

            })
    }

    /**
     * Takes the same splash-or-dialog branch as a successful refresh, without any network call.
     */
    fun refreshTokenExpired() {
        val activity = AppManager.getInstance().currentActivity()
        // If there is no current activity, or it is finishing, nothing is posted and no dialog
        // appears.
        if (activity != null && !activity.isFinishing) {
            val className = activity.localClassName
            Log.d("WUFS", className)
            if (className == "modules.SplashActivity") {
                //发送通知
                reLogin.postValue(NotifyResult("1", true))
            } else {
                activity.runOnUiThread {
                    if (!isShowFailDialog.get()) {
                        isShowFailDialog.set(true)
                        val dialog: BPCenterDialog = BPCenterDialog.Builder(activity, 1, "用户信息已失效，请重新登录")
                            .setLeftBtnText("重新登录")
                            .setLeftClickListener { dialog, _ ->
                                dialog.dismiss()
                                LoginHelper.clearLoginData()
                                LoginNativeActivity.startLogin(Component.getContext())
                            }
                            .build()
                        dialog.show()
                        dialog.dialog.setOnDismissListener { isShowFailDialog.set(false) }
                        dialog.dialog.setOnCancelListener { isShowFailDialog.set(false) }
                    }
                }
            }
        }
    }
}
