/*
 * Runs a three-tab home screen (map, travel, messages) and starts session-wide setup when it is
 * created. initView sends the user's nickname and avatar to the IM service, resumes push for the
 * logged-in user, and fetches OSS credentials to set up the storage client. It then loads three
 * fragments into fl_content. Each tab click stores its index in mShowPosition and calls
 * updatePage, which marks the matching tab as selected and shows that fragment, so the fragment
 * order must match tab indices 0, 1 and 2. onDestroy clears the logged-in flag.
 */
package com.galvitec.hmly.modules.home

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.Result
import com.galvitec.hmly.helper.CheckUpdateHelper
import com.galvitec.hmly.helper.IMHelper
import com.galvitec.hmly.helper.JGHelper
import com.galvitec.hmly.helper.JPushHelper
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.http.CustomCallBack
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.oss.AliyunOssManager
import com.galvitec.oss.utils.ConfigUtils
import com.evverio.component.base.BaseActivity
import com.evverio.component.base.ParamConfig
import com.evverio.component.http.RSMap
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_home.*

class HomeActivity : BaseActivity() {

    private val mFragments = arrayListOf<Fragment>()
    // Index into mFragments, valid from 0 to 2; starting at 1 makes the travel tab the one shown
    // first.
    private var mShowPosition = 1

    override fun initView(savedInstanceState: Bundle?) {

        updateSelfIMInfo()

        JPushHelper.resumePush(LoginHelper.getUserId(), true)

        initAliYunOss()

        // Clearing first keeps exactly three fragments even if initView runs again, so indices
        // stay aligned with the tabs.
        mFragments.clear()
        mFragments.add(HomeMapFragment())
        mFragments.add(HomeTravelFragment())
        mFragments.add(HomeMessageFragment())
        loadFragmentsTransaction(R.id.fl_content, mShowPosition, *mFragments.toTypedArray())

        tvMap.setOnClickListener {
            mShowPosition = 0
            updatePage()
        }
        tvTravel.setOnClickListener {
            mShowPosition = 1
            updatePage()
        }
        tvMessage.setOnClickListener {
            mShowPosition = 2
            updatePage()
        }
        // Runs once after the listeners are set so the tab states match the initial fragment, with
        // tvTravel selected.
        updatePage()
        getViewModel(CheckUpdateHelper::class.java).checkUpdate(this, this, false)
        val intent = intent
        val data = intent.data
        // Only an intent that carries a data URI is handed to JGHelper for share handling.
        if (data != null) {
            JGHelper.handlerShareInfo(this, intent)
        }
    }

    private fun updatePage() {
        tvMap.isSelected = mShowPosition == 0
        tvTravel.isSelected = mShowPosition == 1
        tvMessage.isSelected = mShowPosition == 2
        // Throws if mShowPosition ever leaves the 0 to 2 range.
        showHideFragmentTransaction(mFragments[mShowPosition])

    }

    fun showUnread(show: Boolean) {
        // GONE removes the badge from layout instead of leaving an empty gap.
        rtvUnread.visibility = if (show == true) View.VISIBLE else View.GONE
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_home
    }


    private fun initAliYunOss() {
        // Tagging the request with this activity lets it be cancelled by tag, and the callback is
        // bound to its lifecycle.
        OkHttpUtils.post().tag(this).url(HttpConstant.IP + "openApi/aliOss/getToken")
                .build().execute(object : CustomCallBack<RSMap>(lifecycle) {
                    override fun onGetDataSuccess(data: Result<RSMap>?) {
                        // Logs only whether a result arrived, never the credential values.
                        Log.i("ossToken", "token received: " + (data?.result != null))
                        val with = data?.result?.with()
                        // Stores the bucket name in ParamConfig so other code can read it.
                        ParamConfig.getInstance()
                                .put("OssToken_bucketName", with?.getString("bucketName"))
                        val hashMap = HashMap<String, Any>()
                        hashMap[ConfigUtils.connectTimeout] = ConfigUtils.CONNECT_TIMEOUT
                        hashMap[ConfigUtils.socketTimeout] = ConfigUtils.SOCKET_TIMEOUT
                        hashMap[ConfigUtils.maxConcurrentRequest] = ConfigUtils.MAX_CONCURRENT_REQUEST
                        hashMap[ConfigUtils.maxRetryCount] = ConfigUtils.MAX_RETRY_COUNT
                        // The OSS client is built on a new thread rather than the callback thread;
                        // any missing credential field is passed on as null.
                        Thread(Runnable {
                            AliyunOssManager.getInstance(this@HomeActivity)
                                    .initWithSecurityToken(
                                            with?.getString("SecurityToken"),
                                            with?.getString("AccessKeyId"),
                                            with?.getString("AccessKeySecret"),
                                            with?.getString("endpoint"),
                                            hashMap)
                        }).start()

                    }
                })
    }

    /**
     * 设置IM用户头像、昵称
     */
    private fun updateSelfIMInfo() {
        // The nickname and avatar updates run independently, and a failure of either is only
        // logged.
        IMHelper.setNick(ParamConfig.getInstance().getString("nickName"), object : IMHelper.Callback {
            override fun onSuccess() {
                Log.e("IM", "设置IM昵称成功")
            }

            override fun onError(code: Int, errString: String?) {
                Log.e("IM", "设置IM昵称失败")
            }

        })
        IMHelper.setIcon(ParamConfig.getInstance().getString("avatar"), object : IMHelper.Callback {
            override fun onSuccess() {
                Log.e("IM", "设置IM头像成功")
            }

            override fun onError(code: Int, errString: String?) {
                Log.e("IM", "设置IM头像失败")
            }

        })
    }

    override fun onDestroy() {
        // The logged-in flag is cleared before the base class finishes teardown.
        LoginHelper.setCurrentLogged(false)
        super.onDestroy()
    }

}
