/*
 * Hosts a web page in an activity, adds the login token to same-host URLs and bridges JavaScript
 * calls to native navigation through a JsInterfaceAgent. isFullScreen reads the "fullscreen" mode
 * from the URL query or the intent and stores it in fullScreen, which initView then uses to show
 * or hide the title bar. The web view reports load progress and page titles back through the
 * OnWebProgressListener callbacks, and activity results are forwarded to the agent.
 */
package com.galvitec.hmly.modules.setting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.hmly.view.webview.JsCallback
import com.galvitec.hmly.view.webview.JsInterfaceAgent
import com.galvitec.hmly.view.webview.RSWebView
import com.galvitec.hmly.view.webview.jsinterface.GotoInterface
import com.galvitec.hmly.view.webview.jsinterface.JsStatusBarInterface
import com.evverio.component.base.BaseActivity
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_webview.*
import org.json.JSONObject

class WebViewActivity : BaseActivity(), RSWebView.OnWebProgressListener {

    /**
     * Layout modes, read from the "fullscreen" query parameter or intent extra; only FULL_SCREEN
     * makes isFullScreen return true.
     */
    val STATUS_WITH_TITLE_BAR = 0
    val FULL_SCREEN = 1
    val STATUS_NO_TITLE_BAR = 2

    var url: String? = null

    var fullScreen = STATUS_WITH_TITLE_BAR

    private lateinit var mInterfaceAgent: JsInterfaceAgent

    override fun setLayoutID() = R.layout.activity_webview

    override fun initView(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("url")
        mInterfaceAgent = JsInterfaceAgent(this, webView,
                        JsStatusBarInterface(),
                        object : GotoInterface() {
                            // Each H5 jump opens a new stacked WebViewActivity with no title bar
                            // instead of navigating in place.
                            override fun goH5(url: String, query: JSONObject?, msg: JSONObject?, callback: JsCallback?): Boolean {
                                startActivity(Intent(this@WebViewActivity, WebViewActivity::class.java)
                                        .putExtra("fullscreen", STATUS_NO_TITLE_BAR)
                                        .putExtra("url", url)
                                )
                                return true
                            }
                            // Only the "back" path is handled: it sets RESULT_OK and closes this
                            // screen; every path returns false.
                            override fun goNative(path: String, query: JSONObject?, msg: JSONObject?, callback: JsCallback?): Boolean {
                                when (path) {
                                    "back" -> {
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                        return false
                                    }
                                }
                                return false
                            }
                        }
        )
        // fullScreen is assigned only in isFullScreen, so this choice depends on that call having
        // run; if it has not, the default keeps the bar visible.
        titleBar.visibility = if (fullScreen == STATUS_WITH_TITLE_BAR)  View.VISIBLE else View.GONE
        val token = LoginHelper.getAccessToken()
        // The access token is passed as a query parameter, only to pages on the app's own server
        val trueUrl = if (Uri.parse(url).host != Uri.parse(HttpConstant.SHARE_IP).host) url!!
                else url!! + (if (url.contains("?")) "&" else "?") + "token=$token"
        Logger.e("url:$url")
        webView.loadUrl(trueUrl)
        webView.setOnWebProgressListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so JS interfaces that started other activities can complete their
        // callbacks.
        mInterfaceAgent.onResult(requestCode, resultCode, data)
    }

    override fun isFullScreen(): Boolean {
        val parsedUri = Uri.parse(intent.getStringExtra("url"))
        val fullScreenStr = parsedUri.getQueryParameter("fullscreen")
        // A digits-only URL parameter wins over the intent extra, e.g. "...?fullscreen=1" gives
        // FULL_SCREEN even if the extra says 2.
        fullScreen = if (fullScreenStr != null && TextUtils.isDigitsOnly(fullScreenStr))
            fullScreenStr.toInt() else {
            intent.getIntExtra("fullscreen", STATUS_WITH_TITLE_BAR)
        }
        return fullScreen == FULL_SCREEN
    }

    override fun onBackPressed() {
        // Back first walks the web view's own history and leaves the activity only when none is
        // left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onProgress(webView: WebView?, progress: Int) {
        if (pb_progress != null) {
            // Animated progress needs API 24; older versions set it directly. The bar hides at
            // exactly 100.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pb_progress.setProgress(progress, true)
            } else {
                pb_progress.setProgress(progress)
            }
            pb_progress.visibility = if (progress == 100) View.GONE else View.VISIBLE
        }
    }

    override fun onReceivedTitle(webView: WebView?, title: String?) {
        // The title bar shows the loaded page's title.
        if (titleBar != null) {
            titleBar.setTitle(title)
        }
    }
}
