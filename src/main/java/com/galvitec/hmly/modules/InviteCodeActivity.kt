/*
 * Lets the user activate their account with an invite code. The code input view enables the check
 * button only once a full code is entered. A click sends that code, with the stored user name,
 * through LoginModel. The observed result either shows the error tip or marks the saved login data
 * as activated and moves on to the next screen. The view model must be fetched before the observer
 * and the click handler are wired, because both use it.
 */
package com.galvitec.hmly.modules

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.modules.home.HomeActivity
import com.galvitec.hmly.modules.home.SexSelectActivity
import com.galvitec.hmly.type.MrUserActivated
import com.galvitec.hmly.type.MrUserSex
import com.galvitec.hmly.viewModel.LoginModel
import com.evverio.component.base.BaseActivity
import com.evverio.component.comm.LiveResult
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.wynsbin.vciv.VerificationCodeInputView
import kotlinx.android.synthetic.main.activity_invite_code.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class InviteCodeActivity: BaseActivity() {

    lateinit var loginModel: LoginModel

    /**
     * Set only by the input listener's onComplete callback, and set to an empty string if the view
     * passes null.
     */
    lateinit var inviteCode: String

    override fun setLayoutID(): Int = R.layout.activity_invite_code

    override fun isGreyStatusBar() = true

    override fun initView(savedInstanceState: Bundle?) {
        loginModel = getViewModel(LoginModel::class.java)
        vciv_code.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String?) {
                inviteCode = code ?: ""
                rtv_invite_check.isEnabled = true
                rtv_invite_check.delegate.backgroundColor =  resources.getColor(R.color.color_fb9839)
            }

            // Any edit after completion hides the error tip and disables the button again, so the
            // button is active only while a complete code is shown.
            override fun onInput() {
                v_code_error_tips.visibility = View.GONE
                rtv_invite_check.isEnabled = false
                rtv_invite_check.delegate.backgroundColor = resources.getColor(R.color.color_d0d0d0)
            }
        })

        loginModel.activeAccountResult.observe(this, Observer<LiveResult<Boolean>> {
            if (it.isSuc) {
                ToastUtil.toastShortMessage("激活成功")
                LoginHelper.saveLoginData(isActive = MrUserActivated.ACTIVATED.rawValue())
                goToSexSelectOrHomeActivity()
            } else v_code_error_tips.visibility = View.VISIBLE
        })

        rtv_invite_check.onClick {
            // Codes shorter than six characters show the error tip here without calling
            // activeAccount; for example, a five-character code never reaches the model.
            if (inviteCode.isNotEmpty() && inviteCode.length >= 6) loginModel.activeAccount(LoginHelper.getUserName(), inviteCode)
            else v_code_error_tips.visibility = View.VISIBLE
        }
    }

    private fun goToSexSelectOrHomeActivity() {
        val sex = LoginHelper.getSex()
        // A missing, empty or UNKNOWN sex sends the user to SexSelectActivity first; finish() then
        // removes this screen from the back stack.
        if (sex.isNullOrEmpty() || sex == MrUserSex.UNKNOWN.rawValue()) {
            startActivity<SexSelectActivity>()
        } else {
            startActivity<HomeActivity>()
        }
        finish()
    }
}
