/*
 * Drives a phone login screen that switches between SMS-code login/registration and password
 * login, requests SMS codes from the backend, and sends the signed-in user to the next screen.
 * initView wires every click and text listener once. loginType is the shared mode: the switch
 * button flips it, and both changeLoginType and the login button read it. When a code request
 * succeeds, a background Timer starts, and its ticks go to a main-thread Handler that shows a
 * countdown on the get-code button and re-enables the button at the end. The timer field also
 * serves as the "countdown running" flag for the account watcher and the handler, and onDestroy
 * cancels both so no tick reaches the views afterwards.
 */
package com.galvitec.hmly.modules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.hmly.modules.home.HomeActivity
import com.galvitec.hmly.modules.home.SexSelectActivity
import com.galvitec.hmly.modules.setting.WebViewActivity
import com.galvitec.hmly.type.MrUserActivated
import com.galvitec.hmly.type.MrUserSex
import com.evverio.component.base.BaseActivity
import com.evverio.component.http.JsonCallback
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter
import com.evverio.component.utils.CheckUtils
import com.evverio.component.utils.ToastUtils
import com.evverio.component.utils.UiUtils
import com.evverio.component.view.dialog.BaseDialog
import com.evverio.component.view.dialog.TextDialogLoading
import com.evverio.component.view.round.RoundTextView
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import java.text.MessageFormat
import java.util.Timer
import java.util.TimerTask
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor

/**
 * Views are looked up by id each time they are used rather than cached, so every listener works on
 * the current state of the layout.
 */
class LoginNativeActivity : BaseActivity() {
    /**
     * 登录中的加载框
     */
    var logining: TextDialogLoading? = null
    /**
     * Current mode, CHECK_CODE_LOGIN or PWD_LOGIN. It starts in code mode, the switch button flips
     * it, and it decides which fields the login button reads.
     */
    var loginType = CHECK_CODE_LOGIN
    /**
     * Created in initView. The send-code request is built from it through a chain of safe calls.
     */
    var basePresenter: BasePresenter? = null
    /**
     * Main-looper handler that receives the countdown ticks. It is created in initView, so
     * startCountdown and onDestroy treat it as nullable.
     */
    private var handler: Handler? = null
    /**
     * Non-null while a countdown runs. startCountdown sets it, and the handler's last tick cancels
     * and clears it. Both the handler and the account watcher read it as that flag.
     */
    private var timer: Timer? = null

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_forget_pwd).onClick {
            startActivity<PhoneCheckActivity>()
        }
        // Both buttons start disabled, and the account watcher enables them once the account field
        // has text.
        findViewById<RoundTextView>(R.id.rtv_code_check).isEnabled = false
        findViewById<RoundTextView>(R.id.rtv_get_check_code).isEnabled = false
        /**
         * 更加登录状态更改界面
         */
        changeLoginType(loginType)
        // The agreement and privacy links open WebViewActivity, passing a page URL built on
        // HttpConstant.SHARE_IP as the "url" extra.
        findViewById<TextView>(R.id.tvAgreement).onClick {
            startActivity(
                Intent(
                    this@LoginNativeActivity,
                    WebViewActivity::class.java
                ).putExtra("url", HttpConstant.SHARE_IP + "app/marriage/userAgreement/")
            )
        }
        findViewById<TextView>(R.id.tvPrivacy).onClick {
            startActivity(
                Intent(
                    this@LoginNativeActivity,
                    WebViewActivity::class.java
                ).putExtra("url", HttpConstant.SHARE_IP + "app/marriage/privacyPolicy/")
            )
        }
        basePresenter = BasePresenter(this)
        // This Handler.Callback runs on the main looper, so it can touch views even though the
        // ticks are produced on the Timer's thread. msg.what carries the seconds left.
        handler = Handler(Looper.getMainLooper()
        ) { msg ->
            if (findViewById<RoundTextView>(R.id.rtv_get_check_code) != null && timer != null) {
                // A non-negative count shows as, for example, "57s" on a grey, disabled button.
                // The first tick carries 90, and the tick carrying 0 still shows "0s". The button
                // therefore resets on the tick carrying -1, about 92 seconds after the countdown
                // starts.
                if (msg.what >= 0) {
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).text =
                        MessageFormat.format("{0}s", msg.what)
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).textColor =
                        resources.getColor(R.color.white)
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).isEnabled = false
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).delegate?.backgroundColor =
                        resources.getColor(R.color.color_d0d0d0)
                } else {
                    // Countdown over: the get-code button returns to its enabled orange style.
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).text = "获取验证码"
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).isEnabled = true
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).textColor =
                        resources.getColor(R.color.white)
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).delegate?.backgroundColor =
                        resources.getColor(R.color.color_fb9839)
                    // Cancelling stops any further ticks and clearing the field lets the account
                    // watcher enable the button again.
                    timer!!.cancel()
                    timer = null
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            false
        }

        /**
         * 切换登陆类型
         */
        findViewById<TextView>(R.id.tv_change_login_type).onClick {
            // Flips between the two modes and redraws the fields for the new one.
            when (loginType) {
                CHECK_CODE_LOGIN -> {
                    /**
                     * 当前是验证码登录，切换为密码登录
                     */
                    loginType = PWD_LOGIN
                    changeLoginType(loginType)
                }
                PWD_LOGIN -> {
                    /**
                     * 当前是密码登录，切换为验证码登录
                     */
                    loginType = CHECK_CODE_LOGIN
                    changeLoginType(loginType)
                }
            }
        }
        /**
         * 绑定账号输入监听，用以调整验证码获取按钮样式
         */
        findViewById<EditText>(com.galvitec.hmly.R.id.et_account).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // An empty account disables both buttons. Any non-empty text re-enables them and,
            // outside a countdown, restores the get-code label and colours.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()) {
                    findViewById<RoundTextView>(com.galvitec.hmly.R.id.rtv_code_check).isEnabled = false
                    findViewById<RoundTextView>(com.galvitec.hmly.R.id.rtv_code_check).delegate?.backgroundColor =
                        resources.getColor(com.galvitec.hmly.R.color.color_d0d0d0)
                    findViewById<RoundTextView>(com.galvitec.hmly.R.id.rtv_get_check_code).isEnabled = false
                } else {
                    findViewById<RoundTextView>(com.galvitec.hmly.R.id.rtv_code_check).isEnabled = true
                    findViewById<RoundTextView>(com.galvitec.hmly.R.id.rtv_code_check).delegate?.backgroundColor =
                        resources.getColor(com.galvitec.hmly.R.color.color_fb9839)
                    if (timer == null) {
                        findViewById<RoundTextView>(com.galvitec.hmly.R.id.rtv_get_check_code).isEnabled = true
                        findViewById<RoundTextView>(com.galvitec.hmly.R.id.rtv_get_check_code).text = "获取验证码"
                        findViewById<RoundTextView>(com.galvitec.hmly.R.id.rtv_get_check_code).textColor =
                            resources.getColor(com.galvitec.hmly.R.color.white)
                        findViewById<RoundTextView>(com.galvitec.hmly.R.id.rtv_get_check_code).delegate?.backgroundColor =
                            resources.getColor(com.galvitec.hmly.R.color.color_fb9839)
                        findViewById<RoundTextView>(com.galvitec.hmly.R.id.rtv_get_check_code).delegate?.strokeWidth =
                            ScreenUtil.getPxByDp(0f)
                    }
                }
            }
        })
        // Asks the server to send an SMS code to the entered number. Nothing is sent when
        // CheckUtils.checkPhone rejects the number.
        findViewById<RoundTextView>(R.id.rtv_get_check_code).onClick {
            val phone: String = findViewById<EditText>(com.galvitec.hmly.R.id.et_account).text.toString()
            if (!CheckUtils.checkPhone(this@LoginNativeActivity, phone)) {
                return@onClick
            }
            val data = HashMap<String, String>()
            data["mobile"] = findViewById<EditText>(com.galvitec.hmly.R.id.et_account).text.toString()
            // The body is JSON of the form {"mobile":"<account
            // text>","type":"VF_CODE_LOGIN_REGISTER"}, sent with the SkipToken header set to "1".
            data["type"] = "VF_CODE_LOGIN_REGISTER"
            val json = Gson().toJson(data)
            // The request is tagged with this activity, and its callback is tied to the activity
            // lifecycle through JsonCallback(lifecycle).
            basePresenter?.postJSON()
                    ?.tag(this)
                    ?.addHeader("SkipToken", "1")
                    ?.url(HttpConstant.IP + "basic/vfCode/send")
                    ?.content(json)
                    ?.build()
                    ?.execute(object : JsonCallback<RSMap>(lifecycle) {
                        override fun onFailure(responseCode: Int, response: String?) {
                            ToastUtils.showShortCenterToast(this@LoginNativeActivity, "获取验证码失败")
                        }

                        override fun onGetDataSuccess(data: RSMap?) {
                            // The reply counts as success only when its "status" field is true. A
                            // missing field reads as false and shows the failure toast.
                            if (data?.with()?.getBoolean("status", false)!!) {
                                ToastUtils.showShortCenterToast(this@LoginNativeActivity, "获取验证码成功")
                                // The countdown starts only after the server reports success, so a
                                // failed request leaves the button usable for another try.
                                startCountdown()
                            } else {
                                ToastUtils.showShortCenterToast(this@LoginNativeActivity, "获取验证码失败")
                            }
                        }
                    })
        }
        /**
         * 请求登录
         */
        findViewById<RoundTextView>(R.id.rtv_code_check).onClick {
            // A new loading dialog is created on every click, but it is shown only when the inputs
            // pass validation.
            logining = TextDialogLoading(this@LoginNativeActivity, "登录中...")
            when (loginType) {
                CHECK_CODE_LOGIN -> {
                    val phone: String = findViewById<EditText>(com.galvitec.hmly.R.id.et_account).text.toString()
                    val code: String = findViewById<EditText>(com.galvitec.hmly.R.id.et_check_code).text.toString()
                    // Code mode reads the account and code fields, and checkVCode validates the
                    // code before anything is sent.
                    if (CheckUtils.checkPhone(this@LoginNativeActivity, phone) &&
                        CheckUtils.checkVCode(this@LoginNativeActivity, code)
                    ) {
                        logining?.startLoading()
                        LoginHelper.loginBySmsCode(this@LoginNativeActivity, phone, code,
                            object : LoginHelper.CallBack {
                                override fun onSuc(success: Boolean, errorCode: Int, data: Any?) {
                                    logining?.stopLoading()
                                    if (success) {
                                        // Routing after a successful login works in order. An
                                        // empty or NON_ACTIVATED activation state goes to
                                        // InviteCodeActivity. Otherwise, an empty or UNKNOWN sex
                                        // goes to SexSelectActivity. Only when both are set does
                                        // the user reach HomeActivity.
                                        if ((LoginHelper.isActive()
                                                .isNullOrEmpty() || LoginHelper.isActive() == MrUserActivated.NON_ACTIVATED.rawValue())
                                        ) {
                                            startActivity<InviteCodeActivity>()
                                        } else {
                                            if (LoginHelper.getSex()
                                                    .isNullOrEmpty() || LoginHelper.getSex() == MrUserSex.UNKNOWN.rawValue()
                                            ) {
                                                startActivity<SexSelectActivity>()
                                            } else {
                                                startActivity<HomeActivity>()
                                            }
                                        }
                                        // The login screen finishes after every successful login,
                                        // whichever screen comes next.
                                        finish()
                                    } else if (data != null) {
                                        // On failure the data value is cast to String and shown as
                                        // a toast. A null value shows nothing.
                                        ToastUtils.showShortCenterToast(this@LoginNativeActivity, data as String)
                                    }
                                }

                            })
                    }
                }
                // Password mode reads the account and password fields, then routes the user
                // exactly as code mode does.
                PWD_LOGIN -> {
                    val pwdPhone: String = findViewById<EditText>(com.galvitec.hmly.R.id.et_account).text.toString()
                    val pwd: String = findViewById<EditText>(com.galvitec.hmly.R.id.et_password).text.toString()
                    if (CheckUtils.checkPhone(this@LoginNativeActivity, pwdPhone) &&
                        CheckUtils.checkPassword(this@LoginNativeActivity, pwd)
                    ) {
                        logining?.startLoading()
                        LoginHelper.loginByPassword(this@LoginNativeActivity, pwdPhone, pwd, object : LoginHelper.CallBack {
                            override fun onSuc(success: Boolean, errorCode: Int, obj: Any?) {
                                logining?.stopLoading()
                                if (success) {
                                    if (LoginHelper.isActive().isNullOrEmpty() ||
                                        LoginHelper.isActive() == MrUserActivated.NON_ACTIVATED.rawValue()
                                    ) {
                                        startActivity<InviteCodeActivity>()
                                    } else {
                                        if (LoginHelper.getSex()
                                                .isNullOrEmpty() || LoginHelper.getSex() == MrUserSex.UNKNOWN.rawValue()
                                        ) {
                                            startActivity<SexSelectActivity>()
                                        } else {
                                            startActivity<HomeActivity>()
                                        }
                                    }
                                    finish()
                                } else if (obj != null) {
                                    ToastUtils.showShortCenterToast(this@LoginNativeActivity, obj as String)
                                }
                            }

                        })
                    }
                }
            }
        }
    }

    /**
     * Builds a centred dialog from dialog_services_tips, full width with 8dp side margins and half
     * the screen height, and shows it. Its tv_action button dismisses it.
     */
    private fun showServiceTips() {
        // dialog is a new local on each call, so the null check always passes and every call
        // builds a new dialog.
        var dialog: BaseDialog? = null
        if (dialog == null) {
            dialog = BaseDialog.Builder(this)
                .noMargin()
                .setGravity(Gravity.CENTER)
                .setFillWidth(true)
                .setMargin(ScreenUtil.getPxByDp(8f), 0, ScreenUtil.getPxByDp(8f), 0)
                .setHeight(UiUtils.getScreen(this).y / 2)
                .setContentViewID(R.layout.dialog_services_tips)
                .create()
            val confirm = dialog.helper.getView<TextView>(R.id.tv_action)
            confirm.onClick {
                // The click lambda captures the local var, hence the null and isShowing checks
                // before dismissing.
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
        }
        dialog?.show()
    }

    /**
     * Shows the fields for a mode. The branch is chosen from the loginType field, not from
     * longType. Every caller passes loginType itself, so the two agree.
     */
    private fun changeLoginType(longType: Int) {
        when (loginType) {
            CHECK_CODE_LOGIN -> {
                findViewById<TextView>(R.id.tv_login_type).text = "验证码登录/注册"
                // Code mode hides the password row and the forgot-password link and shows the code
                // row, and password mode does the reverse. In each mode the switch button is
                // labelled with the other mode.
                findViewById<TextView>(R.id.tv_forget_pwd).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_pwd).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_check_code).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_change_login_type).text = "账密登录"
            }
            PWD_LOGIN -> {
                findViewById<TextView>(R.id.tv_login_type).text = "账密登录"
                findViewById<TextView>(R.id.tv_forget_pwd).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_pwd).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_check_code).visibility = View.GONE
                findViewById<TextView>(R.id.tv_change_login_type).text = "验证码登录注册"
            }
        }
    }


    /**
     * The layout for this screen. Every id looked up in initView and changeLoginType must exist in
     * it.
     */
    override fun setLayoutID(): Int {
        return R.layout.activity_login_native
    }

    /**
     * Asks BaseActivity for the grey status bar style on this screen.
     */
    override fun isGreyStatusBar(): Boolean {
        return true
    }

    /**
     * Stops the Timer and drops queued ticks before the views go away, so no message reaches the
     * handler after destroy.
     */
    override fun onDestroy() {
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Starts a fresh countdown. Any running timer and queued ticks are dropped first, so a second
     * start does not leave two timers posting interleaved counts.
     */
    fun startCountdown() {
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            // The count lives in this task object, so each new countdown restarts at 90. Ticks
            // fire every 1000 ms, the first one 1000 ms after scheduling.
            var i = 90
            override fun run() {
                val message = Message()
                // Post-decrement sends the current value and then lowers it, giving 90, 89, …, 0,
                // -1. The -1 tick makes the handler cancel the timer.
                message.what = i--
                if (handler != null) {
                    handler!!.sendMessage(message)
                }
            }
        }, 1000, 1000)
    }

    companion object {
        /**
         * Opens the login screen as the only activity. NEW_TASK lets a non-activity Context start
         * it, and CLEAR_TASK removes every activity already in that task.
         */
        fun startLogin(context: Context) {
            val intent = Intent(context, LoginNativeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /**
         * Values for loginType. changeLoginType and both click handlers branch on them.
         */
        const val CHECK_CODE_LOGIN = 0
        const val PWD_LOGIN = 1
        /**
         * Equal to the starting count of 90 used in startCountdown.
         */
        const val VERIFICATION_CODE_VALID_TIME = 90
    }
}
