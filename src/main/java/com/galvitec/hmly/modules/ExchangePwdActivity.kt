/*
 * Lets a user set a new password for the phone number and code token passed in as the "phone" and
 * "codeToken" intent extras. Two text watchers keep the submit button enabled only while both
 * password fields hold text. A click first checks that the two entries match, then posts a JSON
 * body with the number, passwords and token. A true "status" in the reply triggers a password
 * login with the new password. A successful login opens the home screen on a cleared task.
 */
package com.galvitec.hmly.modules

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.google.gson.Gson
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.hmly.modules.home.HomeActivity
import com.evverio.component.base.BaseActivity
import com.evverio.component.http.JsonCallback
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter
import com.evverio.component.utils.CheckUtils
import com.evverio.component.utils.ToastUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_exchange_pwd.*
import okhttp3.Call
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.startActivity

class ExchangePwdActivity : BaseActivity() {
    var basePresenter: BasePresenter? = null
    /**
     * Read once in initView; exchangePwd asserts it non-null, so a missing extra throws on submit
     * rather than at startup.
     */
    var codeToken: String? = null
    var phoneNum: String? = null
    override fun setLayoutID(): Int {
        return R.layout.activity_exchange_pwd
    }

    override fun initView(savedInstanceState: Bundle?) {
        phoneNum = intent.getStringExtra("phone")
        codeToken = intent.getStringExtra("codeToken")
        tv_change_pwd_phone_num.text = "+86-" + phoneNum
        basePresenter = BasePresenter(this)
        tv_to_login_code.onClick {
            startActivity<LoginNativeActivity>("phone" to phoneNum)
        }
        // Runs the password check only when focus leaves the field; the submit path below does not
        // depend on its result.
        et_new_pwd.onFocusChange { v, hasFocus ->
            if (!hasFocus) {
                CheckUtils.checkPassword(this@ExchangePwdActivity, et_new_pwd.text.toString())
            }
        }

        // Both watchers apply the same rule, each testing its own new text against the other
        // field. Either edit updates the button: new "a" with an empty confirm field gives the
        // grey, disabled state.
        et_new_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // `or` evaluates both sides; the result is the same as with short-circuit
                // evaluation here.
                if (s.isNullOrEmpty() or et_confirm_pwd.text.toString().isEmpty()) {
                    rtv_code_check.isEnabled = false
                    rtv_code_check.delegate.backgroundColor = resources.getColor(R.color.color_d0d0d0)
                } else {
                    rtv_code_check.isEnabled = true
                    rtv_code_check.delegate.backgroundColor = resources.getColor(R.color.color_fb9839)
                }
            }
        })

        et_confirm_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty() or et_new_pwd.text.toString().isEmpty()) {
                    rtv_code_check.isEnabled = false
                    rtv_code_check.delegate.backgroundColor = resources.getColor(R.color.color_d0d0d0)
                } else {
                    rtv_code_check.isEnabled = true
                    rtv_code_check.delegate.backgroundColor = resources.getColor(R.color.color_fb9839)
                }
            }
        })

        rtv_code_check.onClick {
            // Exact string comparison, so "abc" and "abc " count as different and no request is
            // sent.
            if (et_new_pwd.text.toString() == et_confirm_pwd.text.toString()) {
                exchangePwd()
            } else {
                ToastUtil.toastShortMessage("两遍密码输入不一致")
            }
        }
    }

    private fun exchangePwd() {
        val map = HashMap<String, String>()
        map["mobile"] = phoneNum.toString()
        map["newPassword"] = et_new_pwd.text.toString()
        // Both keys are sent; after the equality check in the click handler they carry the same
        // value.
        map["password"] = et_confirm_pwd.text.toString()
        map["codeToken"] = codeToken!!
        val json = Gson().toJson(map)
        basePresenter?.postJSON()?.tag(this)?.url(HttpConstant.IP + "basic/mrUser/changePassword")?.content(json)?.build()
                ?.execute(object : JsonCallback<RSMap>(lifecycle) {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        super.onError(call, e, i)
                    }

                    override fun onFailure(i: Int, s: String) {
                        ToastUtil.toastShortMessage("修改密码失败")
                    }

                    override fun onGetDataSuccess(rsDatas: RSMap?) {
                        // A missing "status" key reads as false, but a null reply or null with()
                        // result throws instead of showing the failure toast.
                        val status = rsDatas?.with()?.getBoolean("status", false)
                                ?: throw NullPointerException()
                        if (status) {
                            ToastUtil.toastShortMessage("修改密码成功")
                            // The password is re-read from the field when the reply arrives, not
                            // captured when the request was sent.
                            reLogin(phoneNum.toString(), et_new_pwd.text.toString())
                        } else {
                            ToastUtil.toastShortMessage("修改密码失败")
                        }
                    }

                })
    }

    override fun isGreyStatusBar(): Boolean {
        return true
    }

    private fun reLogin(phoneNum: String, passWord: String) {
        LoginHelper.loginByPassword(this, phoneNum, passWord, object : LoginHelper.CallBack {
            override fun onSuc(isSuc: Boolean, errorCode: Int, data: Any?) {
                if (isSuc) {
                    val intent = Intent(this@ExchangePwdActivity, HomeActivity::class.java)
                    // Clearing the task removes this screen and any earlier ones, so Back from
                    // home cannot return here; finish() also ends this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                    finish()
                } else {
                    // The error text is shown only when data is non-null, and it must be a String
                    // or the cast throws.
                    data?.let {
                        ToastUtils.showShortCenterToast(this@ExchangePwdActivity, it as String)
                    }
                }
            }
        })
    }
}
