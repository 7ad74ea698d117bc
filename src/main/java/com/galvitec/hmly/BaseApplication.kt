package com.galvitec.hmly

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.apollographql.apollo.ApolloClient
import com.evverio.component.Component
import com.evverio.component.lifecycle.LifeCycleManager
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.http.FailInterceptor
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.hmly.viewModel.RefreshTokenModel
import com.tencent.qcloud.tim.uikit.TUIKit
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Interceptor
import org.json.JSONObject

/**
 * The app's start: sets up the base component (HTTP client, logger, app-scoped view models), the
 * GraphQL client and the IM and push SDKs. The system property "hmly.server" (a base URL ending in
 * "/") points the app at another server than production.
 */
class BaseApplication : Application(), ViewModelStoreOwner {

    private val appViewModelStore by lazy { ViewModelStore() }

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        instance = this
        System.getProperty("hmly.server")?.let {
            HttpConstant.IP = it
            HttpConstant.SHARE_IP = it
        }
        Component.init(this, tokenInterceptor, true, "HMLY", true)
        // Tracks activities from the first one on (results, permissions, the floating window).
        LifeCycleManager.getInstance()
        Component.getInstance().setApolloClient(
            ApolloClient.builder()
                .serverUrl(HttpConstant.IP + "graphql")
                .okHttpClient(OkHttpUtils.getInstance().okHttpClient)
                .build()
        )
        TUIKit.init(this, 0)
    }

    /**
     * Sends the stored token with every request but those marked "SkipToken", and hands a
     * rejected token to the re-login handling.
     */
    private val tokenInterceptor = Interceptor { chain ->
        val request = chain.request()
        val builder = request.newBuilder().removeHeader("SkipToken")
        if (request.header("SkipToken") == null && LoginHelper.getAccessToken().isNotEmpty()) {
            builder.header("Authorization", LoginHelper.getTokenType() + " " + LoginHelper.getAccessToken())
        }
        val response = chain.proceed(builder.build())
        if (response.code() == 400 || response.code() == 401) {
            val description = try {
                JSONObject(response.peekBody(4096).string()).optString("error_description")
            } catch (e: Exception) {
                ""
            }
            if (response.code() == 401 && !description.contains("Invalid access token")) {
                // An expired access token is renewed with the refresh token.
                Component.getAppViewModel(RefreshTokenModel::class.java).refreshToken(refresh_token = LoginHelper.getRefreshToken())
            } else {
                FailInterceptor.get().interceptor(response.code(), "", description)
            }
        }
        response
    }

    companion object {
        private var instance: BaseApplication? = null

        @JvmStatic
        fun getInstance(): BaseApplication? = instance
    }
}
