/*
 * Shows the signed-in user's birthday, name, area and round-cropped avatar, and lets each be
 * changed in place. initView attaches one observer to the view model's detail LiveData that
 * repaints all four views, plus one click handler per field; initData then requests the details
 * for LoginHelper's user id. Birthday, area and name edits go through mutateDetailData and the
 * avatar through a fresh query, each setting hasEdit first so the next successful detail result
 * marks this screen RESULT_OK for its caller.
 */
package com.galvitec.hmly.modules.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.IMHelper
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.hmly.viewModel.UserViewModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap
import com.evverio.component.result.RS
import com.evverio.component.utils.DateUtils
import com.evverio.component.view.dialog.BpAddressChooseDialog
import com.evverio.component.view.pick.TimePickerDialog
import com.evverio.component.view.pick.listener.OnTimeSelectListener
import java.util.Date

/**
 *用户信息编辑
 */
class UserInformationEditActivity : BaseActivity() {

    //判断是否编辑
    var hasEdit = false

    lateinit var mUserViewModel: UserViewModel
    override fun initView(savedInstanceState: Bundle?) {
        mUserViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // A successful result refreshes all four fields from the same map; a failed one leaves the
        // views as they are.
        mUserViewModel.detailLiveData.observe(this, Observer { result: LiveResult<RSMap> ->
            if (result.isSuc) {
                findViewById<TextView>(R.id.tvBirth)
                    ?.text =
                    result.data?.with()?.getString("birthday")
                findViewById<TextView>(R.id.tvName)
                    ?.text = result.data?.with()
                    ?.getString("name")
                findViewById<TextView>(R.id.tvAddress)
                    ?.text = result.data?.with()
                    ?.getString("address")

                // The default face shows while loading and when the avatar URL fails or is null.
                Glide.with(Component.getContext())
                    .load(
                        result.data?.with()?.getString("avatar")
                    )
                    .placeholder(R.drawable.ic_face_default)
                    .error(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(findViewById<ImageView>(R.id.ivIcon))
                // -1 is Activity.RESULT_OK. The first load runs with hasEdit false, so opening and
                // closing the screen reports no change.
                if (hasEdit) setResult(-1)
            }
        })


        //出生日期
        findViewById<TextView>(R.id.tvBirth)?.setOnClickListener(View.OnClickListener {
            // The picker starts at LoginHelper's stored birthday parsed as yyyy-MM-dd, or 0 when
            // there is none, not at the text in tvBirth.
            TimePickerDialog.show(
                this, if (TextUtils.isEmpty(LoginHelper.getBirthday())) 0 else DateUtils.date2TimeStamp(
                    LoginHelper.getBirthday(),
                    "yyyy-MM-dd"
                ),
                2,
                OnTimeSelectListener { date: Date, v: View? ->
                    hasEdit = true
                    // Only the first argument is filled, with the picked date formatted
                    // yyyy-MM-dd.
                    mUserViewModel.mutateDetailData(
                        DateUtils.getTime(date, "yyyy-MM-dd"),
                        null,
                        null,
                        null
                    )
                })
        })

        //所在地区
        findViewById<TextView>(R.id.tvAddress)?.setOnClickListener(View.OnClickListener {
            BpAddressChooseDialog.Builder(this, HttpConstant.IP + "openApi/area/list")
                .setLevel(3).build().run {

                    setChooseAddressListener { list ->
                        if (list.isNotEmpty()) {
                            hasEdit = true
                            // The list's last entry is the deepest level picked, and only its id
                            // is sent, as the second argument; an empty list changes nothing.
                            mUserViewModel.mutateDetailData(
                                null,
                                list[list.size - 1].with().getString("id"),
                                null,
                                null
                            )
                        }
                    }
                    show()
                }
        })

        //昵称
        findViewById<TextView>(R.id.tvName)?.setOnClickListener(View.OnClickListener {
            RS.stickActivityResult(
                this,
                Intent(
                    this,
                    UserNameEditActivity::class.java
                )
            ) { resultCode: Int, data: Intent? ->
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The nickname is set through IMHelper first and written to the detail, as the
                    // third argument, only on success. onError is empty, so a failed IM update
                    // leaves both the detail and hasEdit untouched.
                    IMHelper.setNick(data.getStringExtra("name"), object : IMHelper.Callback {
                        override fun onSuccess() {
                            hasEdit = true
                            mUserViewModel.mutateDetailData(
                                null, null,
                                data.getStringExtra("name"), null
                            )
                        }

                        override fun onError(code: Int, errString: String?) {

                        }
                    })
                }
            }
        })

        //头像
        findViewById<ImageView>(R.id.ivIcon)?.setOnClickListener(View.OnClickListener {
            RS.stickActivityResult(
                this,
                Intent(
                    this,
                    UserIconEditActivity::class.java
                )
            ) { resultCode: Int, data: Intent? ->
                if (resultCode == Activity.RESULT_OK) {
                    hasEdit = true
                    // Nothing is read from the result intent; the detail is re-queried to pick up
                    // the new avatar URL.
                    mUserViewModel.queryDetailData(LoginHelper.getUserId())
                }
            }
        })
    }

    override fun initData() {
        // The observer attached in initView paints whatever this query delivers.
        mUserViewModel.queryDetailData(LoginHelper.getUserId())
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_user_information_edit
    }
}
