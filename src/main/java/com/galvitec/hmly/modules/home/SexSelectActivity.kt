/*
 * Lets the user pick male or female, sends the pick through UserViewModel, and on success saves it
 * locally and opens ChooseInterestedActivity. The two images act as an exclusive pair: tapping one
 * selects it, clears the other and enables next, while tapping the selected one again does
 * nothing. Next copies `sex` into `sentSex` before sending, and the observer saves `sentSex`.
 */
package com.galvitec.hmly.modules.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.modules.map.ChooseInterestedActivity
import com.galvitec.hmly.type.MrUserSex
import com.galvitec.hmly.viewModel.UserViewModel
import com.evverio.component.base.BaseActivity
import com.evverio.component.comm.LiveResult
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_sex_select.*

/**
 * 设置性别页面
 */
class SexSelectActivity : BaseActivity() {


    // After a pick, only one of these two flags is true, and they keep the two drawables in step
    // with `sex`.
    private var maleSelect = false
    private var femaleSelect = false
    // Stays null until the first tap, and the next button sends nothing while it is null.
    var sex:Int? = null
    // The value last sent to the server; this is what gets saved locally when the result arrives.
    private var sentSex: Int? = null
    override fun setLayoutID(): Int {
        return R.layout.activity_sex_select
    }

    lateinit var userViewModel: UserViewModel

    /**
     * 初始化
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView(savedInstanceState: Bundle?) {
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        iv_male.setOnClickListener {
            if (!maleSelect) {
                iv_male.background = getDrawable(R.drawable.ic_male_selected)
                maleSelect = true
                sex = MALE
                if (femaleSelect) {
                    femaleSelect = false
                    iv_female.background = getDrawable(R.drawable.ic_female_unselect)
                }
                setNextStopAble()
            }
        }
        iv_female.setOnClickListener {
            if (!femaleSelect) {
                iv_female.background = getDrawable(R.drawable.ic_female_selected)
                femaleSelect = true
                sex = FEMALE
                if (maleSelect) {
                    maleSelect = false
                    iv_male.background = getDrawable(R.drawable.ic_male_unselect)
                }
                setNextStopAble()
            }
        }

        // A failed result only shows a toast and keeps the screen open, so the user can tap next
        // again.
        userViewModel.setUserSexData.observe(this, Observer<LiveResult<Boolean>> {
            if (it.isSuc) {
                ToastUtil.toastShortMessage("设置性别成功")
                // finish only schedules closing, so the save and the next activity below still
                // run.
                finish()
                // The saved value is the one captured when the request was sent, so a later tap
                // does not change what is saved locally.
                LoginHelper.saveLoginData(sex = when {
                    sentSex == MALE -> {
                        MrUserSex.MALE.rawValue()
                    }
                    sentSex == FEMALE -> {
                        MrUserSex.FEMALE.rawValue()
                    }
                    else -> {
                        MrUserSex.UNKNOWN.rawValue()
                    }
                })
                startActivity(Intent(this@SexSelectActivity, ChooseInterestedActivity::class.java))
            } else ToastUtil.toastShortMessage("设置性别失败")
        })

        rtv_next.setOnClickListener {
            sex?.let {
                // For example, after tapping the male image `sex` is 1, so MrUserSex.MALE is sent
                // with the current user id.
                val mrSex = when {
                    it == MALE -> {
                        MrUserSex.MALE
                    }
                    it == FEMALE -> {
                        MrUserSex.FEMALE
                    }
                    else -> {
                        MrUserSex.UNKNOWN
                    }
                }
                sentSex = it
                userViewModel.muteUserSex(mrSex, LoginHelper.getUserId())
            }
        }
    }

    private fun setNextStopAble() {
        // Nothing in this class disables the button again, so it stays enabled after the first
        // pick.
        rtv_next.delegate.backgroundColor = resources.getColor(R.color.color_fb9839)
        rtv_next.isEnabled = true
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    // Local codes kept in `sex`, mapped to MrUserSex both when sending and when saving.
    companion object {
        const val FEMALE = 2
        const val MALE = 1
    }
}
