/*
 * Hosts a login web page in an RSWebView and reacts to actions the page sends back through
 * JsCallback. On "view.goto" or "view.login" it parses a JSON payload, stores the access token,
 * token type and refresh token through LoginHelper, then queries user info through the presenter.
 * The query callback stores the profile fields and opens sex selection or home based on the saved
 * "sex" parameter, then closes this screen. basePresenter is created in initView, so the query
 * runs only after initView.
 */
package com.galvitec.hmly.modules

import android.os.Bundle

import com.galvitec.hmly.QueryUserInfoQuery
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.modules.home.HomeActivity
import com.galvitec.hmly.modules.home.SexSelectActivity
import com.galvitec.hmly.type.MrUserSex
import com.galvitec.hmly.view.webview.JsCallback
import com.galvitec.hmly.view.webview.RSWebView
import com.evverio.component.base.BaseActivity
import com.evverio.component.base.ParamConfig
import com.evverio.component.eventTask.event.ResultEvent
import com.evverio.component.eventTask.flow.Flow
import com.evverio.component.mvp.BasePresenter

import kotlinx.android.synthetic.main.activity_login.*

import org.apache.commons.lang3.StringEscapeUtils
import org.jetbrains.anko.startActivity
import org.json.JSONObject

class LoginActivity : BaseActivity(), RSWebView.OnWebProcessListener {

    /**
     * Created in initView. While it is null, the safe call in getUserInfoByToken skips the query
     * silently.
     */
    var basePresenter: BasePresenter? = null

    /**
     * Holds the address passed to loadUrl. initView assigns urlTest.
     */
    var url: String? = null

    val urlTest = "http://app-server.example:60091/app/marriage/login.html"
    val urlDev = "http://app-server.example:28889/app/marriage/login.html"

    override fun setLayoutID(): Int {
        return R.layout.activity_login
    }

    override fun initView(savedInstanceState: Bundle?) {

        basePresenter = BasePresenter(this)

        url = urlTest

        // A colour of 0 is fully transparent ARGB, so the activity's own background shows through
        // the web view.
        rs_web.setBackgroundColor(0)
        // Registers this activity so that invoke and onIntercept receive the page's callbacks.
        rs_web.setOnWebProcessListener(this)
        rs_web.loadUrl(url)
    }

    override fun invoke(callback: JsCallback?) {
        // Actions other than the three below are ignored.
        when (callback!!.action) {
            "view.goto" -> {
                try {
                    val data = callback.data
                    val queryStr = data.getString("query")
                    val gotoUrl = data.getString("url")
                    // The "query" field is itself a JSON string, so it is parsed into a second
                    // object. A missing key or bad JSON throws, and the catch stops before any
                    // token is saved or the query runs.
                    val jsonObject = JSONObject(queryStr)
                    saveTokenInfo(jsonObject)
                    getUserInfoByToken()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "view.login" -> {
                val data = callback.data
                // The payload arrives as an escaped, quoted string. For example,
                // "{\"access_token\":\"x\"}" unescapes to the quoted text, and the substring then
                // drops the first and last characters to leave plain JSON.
                val unescape = StringEscapeUtils.unescapeJava(callback.dataStr)
                // Strip the surrounding quotes of the JSON payload
                val queryStr = unescape.substring(1, unescape.length - 1)

                saveTokenInfo(JSONObject(queryStr))
                getUserInfoByToken()
            }
            "view.close" -> {
                finish()
            }
        }
    }

    private fun saveTokenInfo(jsonObject: JSONObject?) {
        // Each key is read with getString, which throws JSONException if the key is absent. A null
        // object passes three nulls.
        LoginHelper.saveLoginData(jsonObject?.getString("access_token"),
                jsonObject?.getString("token_type"),
                jsonObject?.getString("refresh_token"))
    }

    fun getUserInfoByToken() {
        basePresenter?.apolloQuery(QueryUserInfoQuery.builder().build(), (object : ResultEvent<QueryUserInfoQuery.Data> {
            override fun run(flow: Flow<QueryUserInfoQuery.Data, Void>?, data: QueryUserInfoQuery.Data?) {
                // Each field walks the same nested fragment chain, and any null link yields null
                // for that field instead of throwing. The user id comes from the cloud branch, not
                // the user branch.
                val userId = data?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()?.fragmrUserDetail()?.cloud()?.fragments()?.fragcloud()?.imId() //注意：在登陆成功后，重新查详情
                val username = data?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.username()
                val name = data?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.name()
                val avatarUrl = data?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.avatar()?.fragments()?.fragSysFile()?.url()
                val avatarName = data?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.avatar()?.fragments()?.fragSysFile()?.name()
                val birthday = data?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.birthday()?.toString()
                val address = data?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.address()?.fragments()?.fragAreaInfo()?.detail()
                val sex = data?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.sex()?.rawValue()
                val isActivated = data?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.isActivated()?.rawValue()
                val imToken = data?.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()?.fragmrUserDetail()?.cloud()?.fragments()?.fragcloud()?.imToken()

                // Token fields keep their defaults
                LoginHelper.saveLoginData(userId = userId, userName = username, nickName = name, avatar = avatarUrl,
                        avatarName = avatarName, birthday = birthday, address = address, sex = sex,
                        isActive = isActivated, imToken = imToken)

                // Routing checks the stored "sex" entry, not the sex value from this response. A
                // null or empty value, or the UNKNOWN raw value, sends the user to
                // SexSelectActivity.
                val savedSex = ParamConfig.getInstance().getString("sex")
                if (savedSex.isNullOrEmpty() || savedSex == MrUserSex.UNKNOWN.rawValue()) {
                    startActivity<SexSelectActivity>()
                } else {
                    startActivity<HomeActivity>()
                }
                // Finishing removes the login screen from the back stack, so Back does not return
                // to it.
                finish()
            }

        }))
    }

    /**
     * No URL is intercepted here, and every load is left to the web view.
     */
    override fun onIntercept(url: String?): Boolean {
        return false
    }
}
