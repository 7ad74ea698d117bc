/*
 * Lets the user request an SMS verification code for a phone number and then checks the entered
 * code with the server; on success it opens ExchangePwdActivity with the phone and the token the
 * server returns. A successful send starts a countdown: a Timer thread posts the remaining seconds
 * to a main-looper Handler, which shows them on the get-code button and restores the button when
 * the count goes below zero. The `timer` field is shared state: non-null means a countdown is
 * running, and both the handler and the phone field's text watcher read it. onDestroy cancels the
 * timer and drops queued messages so no tick reaches the views after the screen is gone.
 */
package com.galvitec.hmly.modules

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.galvitec.hmly.R
import com.google.gson.Gson
import com.galvitec.hmly.http.HttpConstant
import com.evverio.component.base.BaseActivity
import com.evverio.component.http.JsonCallback
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter
import com.evverio.component.utils.CheckUtils
import com.evverio.component.view.dialog.TextDialogLoading
import com.evverio.component.view.round.RoundTextView
import com.evverio.component.view.titleBar.CommTitleBar
import com.tencent.qcloud.tim.uikit.utils.ToastUtil

import java.text.MessageFormat
import java.util.Timer
import java.util.TimerTask

import okhttp3.Call

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class PhoneCheckActivity : BaseActivity() {
    var basePresenter: BasePresenter? = null
    /**
     * Set from the "msg" field of a successful check response and passed on as the "codeToken"
     * extra.
     */
    var codeToken: String? = null
    /**
     * A new dialog is created on each check click; success and onFailure both stop it.
     */
    var nextStepLoading: TextDialogLoading? = null
    private var handler: Handler? = null
    /**
     * Non-null only while a countdown runs; the text watcher uses this to avoid re-enabling the
     * get-code button mid-countdown.
     */
    private var timer: Timer? = null

    override fun isGreyStatusBar(): Boolean = true

    override fun setLayoutID(): Int = R.layout.activity_phone_check

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CommTitleBar>(R.id.title_bar).setTitleBarLeftListener(object : CommTitleBar.TitleBarLeftListener {
            override fun click(v: View?) {
                finish()
            }
        })

        // Prefills the account field only when the launching intent carries a non-empty "phone"
        // extra.
        val phone: String? = intent.getStringExtra("phone")
        if (!phone.isNullOrEmpty()) {
            findViewById<EditText>(R.id.et_account).setText(phone)
        }
        basePresenter = BasePresenter(this)

        // Bound to the main looper so that messages sent from the Timer thread update views on the
        // UI thread; msg.what carries the remaining seconds.
        handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                // Ignores ticks that were already queued when the countdown was cancelled, because
                // cancelling also sets timer to null.
                if (findViewById<RoundTextView>(R.id.rtv_get_check_code) == null || timer == null) {
                    return false
                }
                // With a 1000 ms delay and period, the tick at 1 s sends 90 ("90s"), the tick at
                // 91 s sends 0 ("0s"), and the tick at 92 s sends -1, which takes the else branch
                // and restores the button.
                if (msg.what >= 0) {
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).setText(MessageFormat.format("{0}s", msg.what))
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).setTextColor(resources.getColor(R.color.white))

                    findViewById<RoundTextView>(R.id.rtv_get_check_code).setEnabled(false)
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).delegate.backgroundColor = (resources.getColor(R.color.color_d0d0d0))
                } else {
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).setText("获取验证码")
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).setEnabled(true)
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).setTextColor(resources.getColor(R.color.white))
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).delegate.backgroundColor = (resources.getColor(R.color.color_fb9839))

                    // Stops further ticks and clears the timer field, so the get-code button
                    // can be enabled again.
                    timer?.cancel()
                    timer = null
                }
                return false
            }

        })
        findViewById<RoundTextView>(R.id.rtv_get_check_code).onClick {
            // The send request goes out only when CheckUtils.checkPhone accepts the current field
            // text.
            if (CheckUtils.checkPhone(this@PhoneCheckActivity, findViewById<EditText>(R.id.et_account).text.toString())) {
                val hashMap = hashMapOf<String, String>()
                hashMap["mobile"] = findViewById<EditText>(R.id.et_account).text.toString()
                // This is the same type value that the check request sends with the code.
                hashMap["type"] = "VF_CODE_RESET"
                val json = Gson().toJson(hashMap)
                // Posts the map as JSON to basic/vfCode/send with the SkipToken header; the
                // callback is tied to the activity lifecycle.
                basePresenter?.postJSON()?.tag(this)?.addHeader("SkipToken", "1")?.url(HttpConstant.IP + "basic/vfCode/send")?.content(json)?.build()
                        ?.execute(object : JsonCallback<RSMap>(lifecycle) {
                            override fun onGetDataSuccess(response: RSMap?) {
                                // The countdown starts only when the response's status is true; a
                                // missing status defaults to false and is treated as a failure.
                                if (response?.with()?.getBoolean("status", false)!!) {
                                    ToastUtil.toastShortMessage("获取验证码成功")
                                    startCountdown()
                                } else {
                                    ToastUtil.toastShortMessage("获取验证码失败")
                                }
                            }

                            override fun onFailure(code: Int, msg: String?) {
                                ToastUtil.toastShortMessage("获取验证码失败")
                            }

                            override fun onError(call: Call?, e: Exception?, id: Int) {
                                super.onError(call, e, id)
                            }
                        })
            }
        }

        findViewById<RoundTextView>(R.id.rtv_code_check).onClick {
            if (CheckUtils.checkPhone(this@PhoneCheckActivity, findViewById<EditText>(R.id.et_account).text.toString())) {
                // Shown with "验证中..." until the check callback reports success or failure.
                nextStepLoading = TextDialogLoading(this@PhoneCheckActivity, "验证中...")
                nextStepLoading?.startLoading()
                val hashMap = hashMapOf<String, String>()
                hashMap["mobile"] = findViewById<EditText>(R.id.et_account).text.toString()
                // The code is sent as typed, with no length or empty check here.
                hashMap["code"] = findViewById<EditText>(R.id.et_check_code).text.toString()
                hashMap["type"] = "VF_CODE_RESET"

                val json = Gson().toJson(hashMap)
                basePresenter?.postJSON()?.tag(this)?.addHeader("SkipToken", "1")?.url(HttpConstant.IP + "basic/vfCode/check")?.content(json)?.build()
                        ?.execute(object : JsonCallback<RSMap>(lifecycle) {
                            override fun onGetDataSuccess(response: RSMap?) {
                                nextStepLoading?.stopLoading()
                                if (response?.with()?.getBoolean("status", false)!!) {
                                    // On success the server's "msg" holds the token; on failure
                                    // the same field is shown to the user as the error text.
                                    codeToken = response?.with()?.getString("msg")
                                    ToastUtil.toastShortMessage("校验成功")
                                    // Hands the current phone text and the token to the next
                                    // screen as the "phone" and "codeToken" extras.
                                    startActivity<ExchangePwdActivity>(
                                            Pair("phone", findViewById<EditText>(R.id.et_account).text.toString()),
                                            Pair("codeToken", codeToken))
                                } else {
                                    ToastUtil.toastShortMessage(response?.with()?.getString("msg"))
                                }

                            }

                            override fun onFailure(code: Int, msg: String?) {
                                super.onFailure(code, msg)
                                nextStepLoading?.stopLoading()
                                ToastUtil.toastLongMessage("验证码错误")
                            }

                            override fun onError(call: Call?, e: Exception?, i: Int) {
                                super.onError(call, e, i)
                            }
                        })
            }
        }

        findViewById<EditText>(R.id.et_account).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An empty field disables both buttons; a non-empty field always enables the check
                // button.
                if (s.toString().isNullOrEmpty()) {
                    findViewById<RoundTextView>(R.id.rtv_code_check).setEnabled(false)
                    findViewById<RoundTextView>(R.id.rtv_code_check).delegate.backgroundColor = (resources.getColor(R.color.color_d0d0d0))
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).setEnabled(false)
                    findViewById<RoundTextView>(R.id.rtv_get_check_code).delegate.backgroundColor = (resources.getColor(R.color.color_d0d0d0))
                } else {
                    findViewById<RoundTextView>(R.id.rtv_code_check).setEnabled(true)
                    findViewById<RoundTextView>(R.id.rtv_code_check).delegate.backgroundColor = (resources.getColor(R.color.color_fb9839))
                    // The get-code button is re-enabled only when no countdown is running;
                    // otherwise the handler re-enables it when the count ends.
                    if (timer == null) {
                        findViewById<RoundTextView>(R.id.rtv_get_check_code).setEnabled(true)
                        findViewById<RoundTextView>(R.id.rtv_get_check_code).delegate.backgroundColor = (resources.getColor(R.color.color_fb9839))
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Switches to LoginNativeActivity carrying the typed phone, then closes this screen.
        findViewById<TextView>(R.id.tv_to_login_code).onClick {
            startActivity<LoginNativeActivity>(
                    Pair("phone", findViewById<EditText>(R.id.et_account).text.toString())
            )
            finish()
        }
    }

    // Posts the remaining seconds (from 90 down) to the handler once per second
    fun startCountdown() {
        // Cancels any earlier timer and clears its queued messages before restarting, so two
        // countdowns never send ticks to the button together.
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            // The counter lives inside the task and is changed only on the Timer thread; the
            // post-decrement sends 90 first, then 89, and so on.
            var i = 90

            override fun run() {
                val message = Message()
                message.what = i--
                handler?.sendMessage(message)

            }

        }, 1000, 1000)
    }

    /**
     * Without this, the timer would keep sending messages that update views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        timer?.cancel()
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
