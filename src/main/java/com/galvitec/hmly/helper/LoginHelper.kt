/*
 * Keeps the signed-in user's OAuth tokens and profile fields in an in-memory map mirrored into the
 * shared ParamConfig, and runs the login sequence that fills them. Both login methods post to
 * oauth/token, saveTokenInfo stores the three token fields, and getUserInfo runs the user-info
 * GraphQL query. It then stores the profile fields and signs in to IM with the stored user id and
 * IM token, and only after that reports success through CallBack. Getters read the map first and
 * fall back to ParamConfig when the map holds no non-empty value. clearLoginData empties both
 * stores, resets the logged flag and stops IM and push.
 */
package com.galvitec.hmly.helper

import android.util.Log
import com.galvitec.hmly.QueryUserInfoQuery
import com.galvitec.hmly.http.HttpConstant
import com.evverio.component.base.BaseActivity
import com.evverio.component.base.ParamConfig
import com.evverio.component.eventTask.event.ResultEvent
import com.evverio.component.eventTask.flow.Flow
import com.evverio.component.http.JsonCallback
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter
import com.tencent.imsdk.TIMCallBack
import okhttp3.Call

/**
 * All state and behaviour sit in the companion object, so callers use LoginHelper members without
 * an instance and every caller shares one map and one flag.
 */
class LoginHelper {
    companion object {
        /**
         * Set to true only in the IM-login success branch of getUserInfo or through
         * setCurrentLogged, and reset by clearLoginData; isLogin does not read it, so the two can
         * disagree.
         */
        private var isCurrentLogged = false //是否当前登录账号

        /**
         * Fetched once when the companion object initialises; every save writes here as well as to
         * loginInfo, and every getter reads here when the map has nothing.
         */
        private val paramInstance: ParamConfig = ParamConfig.getInstance()
        /**
         * Cache keyed by the constants below; it lives only as long as the companion object, and
         * clearLoginData empties it.
         */
        private val loginInfo: MutableMap<String, String> = HashMap()

        /**
         * The same key strings index both loginInfo and ParamConfig, so renaming one changes where
         * values already stored in ParamConfig are looked up.
         */
        private const val USER_ID = "userId"
        private const val USER_NAME = "name"
        private const val NICK_NAME = "nickName"
        private const val AVATAR = "avatar"
        private const val AVATAR_NAME = "avatar_name"
        private const val BIRTHDAY = "birthday"
        private const val SEX = "sex"
        private const val ADDRESS = "address"
        private const val IS_ACTIVE = "isActive"
        private const val IM_TOKEN = "imToken"

        /**
         * These three keys also name the fields that saveTokenInfo reads from the oauth/token
         * response.
         */
        private const val ACCESS_TOKEN = "access_token"
        private const val TOKEN_TYPE = "token_type"
        private const val REFRESH_TOKEN = "refresh_token"

        /**
         * Merges rather than replaces: each argument is written to both stores only when it is
         * non-null and non-empty, so a null or "" argument keeps the earlier value. For example,
         * saveTokenInfo passes only the three tokens, so every profile field keeps its value;
         * getUserInfo omits the tokens, so they survive the profile save.
         */
        fun saveLoginData(
            accessToken: String? = "",
            tokenType: String? = "",
            refresh_token: String? = "",
            userId: String? = "",
            userName: String? = "",
            nickName: String? = "",
            avatar: String? = "",
            avatarName: String? = "",
            birthday: String? = "",
            address: String? = "",
            sex: String? = "",
            isActive: String? = "",
            imToken: String? = ""
        ) {
            if (!accessToken.isNullOrEmpty()) {
                loginInfo[ACCESS_TOKEN] = accessToken
                paramInstance.put(ACCESS_TOKEN, accessToken)
            }
            if (!tokenType.isNullOrEmpty()) {
                loginInfo[TOKEN_TYPE] = tokenType
                paramInstance.put(TOKEN_TYPE, tokenType)
            }
            if (!refresh_token.isNullOrEmpty()) {
                loginInfo[REFRESH_TOKEN] = refresh_token
                paramInstance.put(REFRESH_TOKEN, refresh_token)
            }
            if (!userId.isNullOrEmpty()) {
                loginInfo[USER_ID] = userId
                paramInstance.put(USER_ID, userId)
            }
            if (!userName.isNullOrEmpty()) {
                loginInfo[USER_NAME] = userName
                paramInstance.put(USER_NAME, userName)
            }
            if (!nickName.isNullOrEmpty()) {
                loginInfo[NICK_NAME] = nickName
                paramInstance.put(NICK_NAME, nickName)
            }
            if (!avatar.isNullOrEmpty()) {
                loginInfo[AVATAR] = avatar
                paramInstance.put(AVATAR, avatar)
            }
            if (!avatarName.isNullOrEmpty()) {
                loginInfo[AVATAR_NAME] = avatarName
                paramInstance.put(AVATAR_NAME, avatarName)
            }
            if (!birthday.isNullOrEmpty()) {
                loginInfo[BIRTHDAY] = birthday
                paramInstance.put(BIRTHDAY, birthday)
            }
            if (!address.isNullOrEmpty()) {
                loginInfo[ADDRESS] = address
                paramInstance.put(ADDRESS, address)
            }
            if (!sex.isNullOrEmpty()) {
                loginInfo[SEX] = sex
                paramInstance.put(SEX, sex)
            }
            if (!isActive.isNullOrEmpty()) {
                loginInfo[IS_ACTIVE] = isActive
                paramInstance.put(IS_ACTIVE, isActive)
            }
            if (!imToken.isNullOrEmpty()) {
                loginInfo[IM_TOKEN] = imToken
                paramInstance.put(IM_TOKEN, imToken)
            }
        }

        /**
         * The callback is answered once by the success path through getUserInfo, once on a
         * transport error, or on onFailure only for codes 200 and 0.
         */
        fun loginBySmsCode(context: BaseActivity, userName: String, checkCode: String, callBack: CallBack) {
            // Every link is a safe call, so if post() returns null the builder is null, execute is
            // skipped and callBack is never invoked.
            val builder = BasePresenter(context).post()?.tag(this)
                ?.url(HttpConstant.IP + "oauth/token")
                ?.addHeader("SkipToken", "1")
                ?.addParams("username", userName)
                ?.addParams("smscode", checkCode)
                ?.addParams("client_id", "YOUR_CLIENT_ID")
                ?.addParams("client_secret", "YOUR_CLIENT_SECRET")
                ?.addParams("grant_type", "sms_code")
                ?.addParams("scope", "all")
                ?.build()

            builder?.execute(object : JsonCallback<RSMap>(context.lifecycle) {
                override fun onGetDataSuccess(data: RSMap?) {
                    // Tokens are stored first; callBack is not answered here but later by
                    // getUserInfo, after the profile query and the IM login.
                    saveTokenInfo(data)
                    getUserInfo(context, callBack)
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    // A transport-level error reports failure with code 0 and null data, so the
                    // caller gets no message to show.
                    super.onError(call, e, id)
                    callBack.onSuc(false, 0, null)
                }

                override fun onFailure(responseCode: Int, response: String?) {
                    super.onFailure(responseCode, response)
                    // Only codes 200 and 0 reach callBack here, carrying a fixed message; for any
                    // other code this override leaves the callback unanswered.
                    if (responseCode == 200 || responseCode == 0) {
                        callBack.onSuc(false, responseCode, "验证码登录失败")
                    }
                }
            })
        }

        /**
         * Same request and callback handling as loginBySmsCode, except that it sends the password
         * and uses grant_type "password".
         */
        fun loginByPassword(context: BaseActivity, userName: String, password: String, callBack: CallBack) {
            val builder = BasePresenter(context).post()?.tag(this)
                ?.url(HttpConstant.IP + "oauth/token")
                ?.addHeader("SkipToken", "1")
                ?.addParams("username", userName)
                ?.addParams("password", password)
                ?.addParams("client_id", "YOUR_CLIENT_ID")
                ?.addParams("client_secret", "YOUR_CLIENT_SECRET")
                ?.addParams("grant_type", "password")
                ?.addParams("scope", "all")
                ?.build()

            builder?.execute(object : JsonCallback<RSMap>(context.lifecycle) {
                override fun onGetDataSuccess(data: RSMap?) {
                    saveTokenInfo(data)
                    getUserInfo(context, callBack)
                }

                override fun onError(call: Call?, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                    callBack.onSuc(false, 0, null)
                }

                override fun onFailure(responseCode: Int, response: String?) {
                    super.onFailure(responseCode, response)
                    if (responseCode == 200 || responseCode == 0) {
                        callBack.onSuc(false, responseCode, "密码登录失败")
                    }
                }
            })
        }

        /**
         * If data is null or a field is absent, the value is null and saveLoginData skips it,
         * keeping whatever token was stored before.
         */
        fun saveTokenInfo(data: RSMap?) {
            val accessToken = data?.with()?.getString(ACCESS_TOKEN)
            val tokenType = data?.with()?.getString(TOKEN_TYPE)
            val refreshToken = data?.with()?.getString(REFRESH_TOKEN)
            saveLoginData(accessToken, tokenType, refreshToken)
        }

        /**
         * Fetches the profile with apolloQuery, saves it, then signs in to IM. callBack gets true
         * only when both steps succeed and false with a message otherwise.
         */
        fun getUserInfo(context: BaseActivity, callBack: CallBack) {
            BasePresenter(context).apolloQuery(QueryUserInfoQuery.builder().build(),
                object : ResultEvent<QueryUserInfoQuery.Data> {
                    override fun run(flow: Flow<QueryUserInfoQuery.Data, Void>?, data: QueryUserInfoQuery.Data?) {
                        if (data != null) {
                            // Every field below walks the same nested fragment path; a null at any
                            // link makes the value null, which saveLoginData then ignores. The IM
                            // id is what gets stored as the user id.
                            val imId =
                                data.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
                                    ?.fragmrUserDetail()?.cloud()?.fragments()?.fragcloud()?.imId()
                            val username =
                                data.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
                                    ?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.username()
                            val name =
                                data.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
                                    ?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.name()
                            val avatar =
                                data.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
                                    ?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.avatar()?.fragments()
                                    ?.fragSysFile()?.url()
                            val avatarName =
                                data.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
                                    ?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.avatar()?.fragments()
                                    ?.fragSysFile()?.name()
                            // The birthday is stored through toString(), and sex and activation
                            // are stored as the rawValue strings of their generated enums.
                            val birthday =
                                data.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
                                    ?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.birthday()?.toString()
                            val address =
                                data.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
                                    ?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.address()?.fragments()
                                    ?.fragAreaInfo()?.detail()
                            val sex =
                                data.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
                                    ?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.sex()?.rawValue()
                            val isActive =
                                data.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
                                    ?.fragmrUserDetail()?.user()?.fragments()?.fragmrUser()?.isActivated()?.rawValue()
                            val imToken =
                                data.userInfo()?.fragments()?.fragResultT_mrUserDetail()?.result()?.fragments()
                                    ?.fragmrUserDetail()?.cloud()?.fragments()?.fragcloud()?.imToken()
                            // The token arguments are left at their "" defaults, so the tokens
                            // saved just before by saveTokenInfo are not touched.
                            saveLoginData(
                                userId = imId,
                                userName = username,
                                nickName = name,
                                avatar = avatar,
                                avatarName = avatarName,
                                birthday = birthday,
                                address = address,
                                sex = sex,
                                isActive = isActive,
                                imToken = imToken
                            )
                            // Reads back through the getters rather than using imId and imToken
                            // directly. If the query returned no IM id, the id stored by an
                            // earlier login is used.
                            IMHelper.login(getUserId(), getImToken(), object : IMHelper.Callback {
                                override fun onSuccess() {
                                    // The flag is set before the callback runs, so code in onSuc
                                    // already sees isCurrentLogged() as true.
                                    isCurrentLogged = true
                                    callBack.onSuc(true, 0, null)
                                }

                                override fun onError(code: Int, errString: String?) {
                                    // The profile and tokens stay saved and the flag is left
                                    // unchanged, so isLogin can still return true after this
                                    // failure.
                                    callBack.onSuc(false, 0, "IM登录失败,请重新登录")
                                }
                            })
                        } else {
                            // A null query result means nothing is saved and no IM login is
                            // attempted.
                            callBack.onSuc(false, 0, "获取用户信息失败")
                        }
                    }
                })
        }

        //退出登录
        fun clearLoginData() {
            // Local state is reset first, so the getters stop returning the old user no matter how
            // the IM logout below ends.
            isCurrentLogged = false
            loginInfo.clear()

            // Overwritten with empty strings rather than left as they are, because the getters
            // fall back to ParamConfig once loginInfo is empty.
            paramInstance.put(ACCESS_TOKEN, "")
            paramInstance.put(TOKEN_TYPE, "")
            paramInstance.put(REFRESH_TOKEN, "")
            paramInstance.put(USER_ID, "")
            paramInstance.put(USER_NAME, "")
            paramInstance.put(NICK_NAME, "")
            paramInstance.put(AVATAR, "")
            paramInstance.put(AVATAR_NAME, "")
            paramInstance.put(BIRTHDAY, "")
            paramInstance.put(ADDRESS, "")
            paramInstance.put(SEX, "")
            paramInstance.put(IS_ACTIVE, "")
            paramInstance.put(IM_TOKEN, "")

            // The IM logout result is only logged; neither outcome changes local state or notifies
            // any caller.
            IMHelper.logout(object : TIMCallBack {
                override fun onSuccess() {
                    Log.e("IM", "IM 退出登录成功")
                }

                override fun onError(code: Int, errString: String?) {
                    Log.e("IM", "IM 退出登录失败 errorCode" + code + "errString" + errString)
                }
            })

            // Push is stopped after IM logout is started, without waiting for the IM result.
            JPushHelper.stopPush()
        }

        // 设置是否当前登录账号
        fun setCurrentLogged(isCurrentLogged: Boolean) {
            // The parameter shadows the property, so this is needed to reach the companion's
            // field.
            this.isCurrentLogged = isCurrentLogged
        }

        // 获取是否当前登录账号
        fun isCurrentLogged(): Boolean {
            return this.isCurrentLogged
        }

        //是否登录
        fun isLogin(): Boolean {
            // Signed in means both a user id and a user name are non-empty, each taken from the
            // map or else from ParamConfig. With an empty map, ids stored in ParamConfig by an
            // earlier session still count.
            val userId = if (loginInfo[USER_ID].isNullOrEmpty()) {
                paramInstance.getString(USER_ID)
            } else {
                loginInfo[USER_ID] ?: ""
            }
            val userName = if (loginInfo[USER_NAME].isNullOrEmpty()) {
                paramInstance.getString(USER_NAME)
            } else {
                loginInfo[USER_NAME] ?: ""
            }
            // Example: a user id present but user name "" gives false; both non-empty gives true.
            return !userId.isNullOrEmpty() && !userName.isNullOrEmpty()
        }

        //获取用户ID
        fun getUserId(): String {
            // Map value first; a missing or empty map entry falls through to ParamConfig. The
            // remaining getters follow this same two-step lookup for their own key.
            return if (loginInfo[USER_ID].isNullOrEmpty()) {
                paramInstance.getString(USER_ID)
            } else {
                loginInfo[USER_ID] ?: ""
            }
        }

        //获取用户名
        fun getUserName(): String {
            return if (loginInfo[USER_NAME].isNullOrEmpty()) {
                paramInstance.getString(USER_NAME)
            } else {
                loginInfo[USER_NAME] ?: ""
            }
        }

        //获取用户昵称
        fun getNickName(): String {
            return if (loginInfo[NICK_NAME].isNullOrEmpty()) {
                paramInstance.getString(NICK_NAME)
            } else {
                loginInfo[NICK_NAME] ?: ""
            }
        }

        //获取用户头像
        fun getAvatar(): String {
            return if (loginInfo[AVATAR].isNullOrEmpty()) {
                paramInstance.getString(AVATAR)
            } else {
                loginInfo[AVATAR] ?: ""
            }
        }

        //获取用户头像名称
        fun getAvatarName(): String {
            return if (loginInfo[AVATAR_NAME].isNullOrEmpty()) {
                paramInstance.getString(AVATAR_NAME)
            } else {
                loginInfo[AVATAR_NAME] ?: ""
            }
        }

        //获取用户生日
        fun getBirthday(): String {
            return if (loginInfo[BIRTHDAY].isNullOrEmpty()) {
                paramInstance.getString(BIRTHDAY)
            } else {
                loginInfo[BIRTHDAY] ?: ""
            }
        }

        //获取用户性别
        fun getSex(): String {
            return if (loginInfo[SEX].isNullOrEmpty()) {
                paramInstance.getString(SEX)
            } else {
                loginInfo[SEX] ?: ""
            }
        }

        //获取用户地址
        fun getAddress(): String {
            return if (loginInfo[ADDRESS].isNullOrEmpty()) {
                paramInstance.getString(ADDRESS)
            } else {
                loginInfo[ADDRESS] ?: ""
            }
        }

        //获取用户IM TOKEN
        fun getImToken(): String {
            // Read by getUserInfo right after saving, to pass the IM token into IMHelper.login.
            return if (loginInfo[IM_TOKEN].isNullOrEmpty()) {
                paramInstance.getString(IM_TOKEN)
            } else {
                loginInfo[IM_TOKEN] ?: ""
            }
        }

        //用户是否激活
        fun isActive(): String {
            // Returns the raw string saved from the query's activation enum, not a Boolean, so
            // callers must compare the text.
            return if (loginInfo[IS_ACTIVE].isNullOrEmpty()) {
                paramInstance.getString(IS_ACTIVE)
            } else {
                loginInfo[IS_ACTIVE] ?: ""
            }
        }

        //获取访问Token
        fun getAccessToken(): String {
            // Returns "" after clearLoginData, since both the map and the stored copy are empty
            // then.
            return if (loginInfo[ACCESS_TOKEN].isNullOrEmpty()) {
                paramInstance.getString(ACCESS_TOKEN)
            } else {
                loginInfo[ACCESS_TOKEN] ?: ""
            }
        }

        //获取Token类型
        fun getTokenType(): String {
            // Filled only from the oauth/token response through saveTokenInfo; the profile save
            // never changes it.
            return if (loginInfo[TOKEN_TYPE].isNullOrEmpty()) {
                paramInstance.getString(TOKEN_TYPE)
            } else {
                loginInfo[TOKEN_TYPE] ?: ""
            }
        }

        //获取刷新Token
        fun getRefreshToken(): String {
            // Stored together with the access token on each login; nothing here uses it to renew
            // the access token.
            return if (loginInfo[REFRESH_TOKEN].isNullOrEmpty()) {
                paramInstance.getString(REFRESH_TOKEN)
            } else {
                loginInfo[REFRESH_TOKEN] ?: ""
            }
        }
    }

    /**
     * Single result channel for the login flows: isSuc says whether the whole sequence finished,
     * and data carries a message string or null.
     */
    interface CallBack {
        /**
         * errorCode defaults to 0. The login methods pass a non-zero code only from onFailure, and
         * then only when it is 200.
         */
        fun onSuc(isSuc: Boolean, errorCode: Int = 0, data: Any?)
    }
}
