/*
 * Splash screen that first requires privacy consent and then chooses where the app goes next.
 * initView waits on showPrivacyDialog through a VoidAwait: acceptance runs the routing, and
 * refusal finishes the screen. The routing either refreshes the stored OAuth token and then logs
 * into IM (leading to home or login), or forwards the launch intent to JGHelper when a session is
 * already marked current or a meeting room is entered. gotoHome and gotoLogin both navigate after
 * a fixed delay and finish this activity.
 */
package com.galvitec.hmly.modules

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.IMHelper
import com.galvitec.hmly.helper.JGHelper
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.hmly.modules.home.HomeActivity
import com.galvitec.hmly.modules.meet.TRTCMeetingManager
import com.galvitec.hmly.modules.setting.WebViewActivity
import com.evverio.component.base.BaseActivity
import com.evverio.component.base.ParamConfig
import com.evverio.component.eventTask.await.FailData
import com.evverio.component.eventTask.await.VoidAwait
import com.evverio.component.http.JsonCallback
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter
import com.evverio.component.view.dialog.BaseDialog
import com.tencent.imsdk.TIMManager
import kotlin.text.indexOf

class SplashActivity : BaseActivity() {
    override fun isFullScreen(): Boolean = true
    override fun setLayoutID(): Int = R.layout.activity_splash

    /**
     * Created only once consent is given; it issues the token refresh request, tagged with this
     * activity.
     */
    var basePresenter: BasePresenter? = null
    override fun initView(savedInstanceState: Bundle?) {
        showPrivacyDialog(object : VoidAwait {
            override fun suc() {
                basePresenter = BasePresenter(this@SplashActivity)
                // When this process already marked the user as logged in, or a meeting is in
                // progress, no refresh is done; the launch intent is handed over and the splash
                // closes.
                if (!LoginHelper.isCurrentLogged() && !TRTCMeetingManager.getInstance().isEnterRoom) {
                    // Stored credentials exist, so they are renewed with the refresh_token grant;
                    // otherwise the user goes straight to login.
                    if (LoginHelper.isLogin()) {
                        // The SkipToken header marks this request for the HTTP layer, since the
                        // access token is what is being renewed.
                        basePresenter?.post()
                                ?.tag(this)
                                ?.url(HttpConstant.IP + "oauth/token")
                                ?.addHeader("SkipToken", "1")
                                ?.addParams("grant_type", "refresh_token")
                                ?.addParams("refresh_token", LoginHelper.getRefreshToken())
                                ?.addParams("client_id", "YOUR_CLIENT_ID")
                                ?.addParams("client_secret", "YOUR_CLIENT_SECRET")
                                ?.build()
                                ?.execute(object : JsonCallback<RSMap>(lifecycle) {
                                    override fun onGetDataSuccess(data: RSMap?) {
                                        // All three values are read from the response; a null data
                                        // yields nulls passed to saveLoginData.
                                        LoginHelper.saveLoginData(data?.with()?.getString("access_token"),
                                                data?.with()?.getString("token_type"),
                                                data?.with()?.getString("refresh_token"))
                                        // IM login runs only when the IM SDK is not already logged
                                        // in, so home is reached either after IM login succeeds or
                                        // immediately.
                                        if (TIMManager.getInstance().loginStatus != TIMManager.TIM_STATUS_LOGINED) {
                                            IMHelper.login(LoginHelper.getUserId(), LoginHelper.getImToken(), object : IMHelper.Callback {
                                                override fun onSuccess() {
                                                    gotoHome()
                                                }

                                                // Any IM login error sends the user to login, even
                                                // though the OAuth refresh succeeded.
                                                override fun onError(code: Int, errString: String?) {
                                                    gotoLogin()
                                                }

                                            })

                                        } else {
                                            gotoHome()
                                        }
                                    }

                                    // A failed refresh opens the login screen, unless the expired
                                    // refresh token's handling has already closed this screen.
                                    override fun onFailure(code: Int, msg: String?) {
                                        super.onFailure(code, msg)
                                        if (!isFinishing) gotoLogin()
                                    }
                                })

                    } else {
                        gotoLogin()
                    }

                } else {
                    JGHelper.handlerShareInfo(this@SplashActivity, intent)
                    finish()
                }

            }

            override fun fail(fail: FailData?) {
                // Refusing the privacy terms closes the splash without navigating anywhere.
                finish()
            }
        })
    }

    private fun showPrivacyDialog(await: VoidAwait) {
        // The PrivacyPass flag persists in ParamConfig, so once accepted the dialog is skipped and
        // await.suc() runs immediately.
        if (!ParamConfig.getInstance().getBoolean("PrivacyPass", false)) {
            val text = "请您务必审慎阅读《服务协议》和《隐私政策》了解详细信息。如您同意开始接受我们的服务。"
            val spB = SpannableStringBuilder().apply {
                append(text)
            }
            // Links start at the opening bracket and cover the bracketed title
            val start = text.indexOf("服务协议") - 1
            // Same arithmetic for the second title: the index of its opening bracket, with a span
            // length of 6.
            val ps = text.indexOf("隐私政策") - 1
            spB.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //用户协议
                    startActivity(Intent(this@SplashActivity, WebViewActivity::class.java)
                            .putExtra("url", HttpConstant.SHARE_IP + "app/marriage/userAgreement/"))
                }
            }, start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spB.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(Intent(this@SplashActivity, WebViewActivity::class.java)
                            .putExtra("url", HttpConstant.SHARE_IP + "app/marriage/privacyPolicy/"))
                }
            }, ps, ps + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Color spans reuse the clickable ranges, so the linked text is also the highlighted
            // text.
            spB.setSpan(ForegroundColorSpan(Color.parseColor("#169BD5")), start, start + 6, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE)
            spB.setSpan(ForegroundColorSpan(Color.parseColor("#169BD5")), ps, ps + 6, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE)
            val dialog = BaseDialog.Builder(this)
                    .setGravity(Gravity.CENTER)
                    .setContentViewID(R.layout.dialog_privacy)
                    .setOnClick(R.id.tvNoUse, R.id.tvAgree)
                    .setOnClickListener { baseDialog, clickedView ->
                        when (clickedView.id) {
                            // Refusal keeps the flag false and calls await.fail, which finishes
                            // the activity; the dialog itself is not dismissed here.
                            R.id.tvNoUse -> {
                                ParamConfig.getInstance().put("PrivacyPass", false)
                                await.fail("没有授权")
                            }
                            R.id.tvAgree -> {
                                ParamConfig.getInstance().put("PrivacyPass", true)
                                baseDialog.dismiss()
                                await.suc()
                            }
                        }
                    }.create()
            val view = dialog.helper.getView<TextView>(R.id.tvContent)
            // Back and outside taps cannot close the dialog, so only the two buttons resolve the
            // await.
            dialog.setCancelable(false)
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.text = spB
            dialog.show()

        } else {
            await.suc()
        }
    }


    /**
     * Waits 2000 ms so the splash stays visible, then opens login with a fade and removes the
     * splash from the back stack.
     */
    private fun gotoLogin() {
        Handler().postDelayed({
            val intent = Intent(this@SplashActivity, LoginNativeActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.rs_fade_in_center, R.anim.rs_fade_out_center)
            finish()
        }, 2000)
    }


    /**
     * After 1500 ms it marks the session current, which makes the check in initView skip the
     * refresh on later launches in this process.
     */
    private fun gotoHome() {
        Handler().postDelayed({
            LoginHelper.setCurrentLogged(true)
            val intent = Intent(this@SplashActivity, HomeActivity::class.java)
            // The launch URI is passed on, so a link that opened the app reaches HomeActivity.
            intent.data = getIntent().data
            startActivity(intent)
            overridePendingTransition(R.anim.rs_fade_in_center, R.anim.rs_fade_out_center)
            finish()
        }, 1500)
    }
}
