/*
 * Turns an okhttp StringCallback into a typed callback: response bodies are parsed into the
 * subclass's generic type T on Dispatchers.Default inside the given scope, then delivered on Main.
 * Cached and network responses share the same parse path, but parse failures from cache go to
 * onNoCache while network ones go to onFailure. An optional global interceptor can reject a parsed
 * result. When the device is offline, a counter shared by all instances limits how many connection
 * toasts are shown per outage.
 */
package com.evverio.component.http

import android.text.TextUtils
import android.widget.Toast
import com.evverio.component.Component
import com.evverio.component.R
import com.evverio.component.utils.NetUtils
import com.orhanobut.logger.Logger
import com.zhy.http.okhttp.callback.StringCallback
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Response

/**
 * json回调
 */
abstract class KtJsonCallback<T>(val scope: CoroutineScope) : StringCallback() {

    companion object {

        /**
         * Passed to onFailure in place of the exception message when the error is reported as a
         * lost connection.
         */
        const val NET_NO_CONNECT = "net_no_connect"

        //网络未连接时已弹出toast的次数，网络恢复后清零
        var netConnectionToast = 0

        /**
         * With 2, the first two offline errors show a toast and report NET_NO_CONNECT; later
         * offline errors report e.message with no toast.
         */
        const val NET_CONNECTION_TOAST_COUNT = 2

        /**
         * Shared by every callback instance; onSucIntercept returning true turns a successfully
         * parsed result into a parse error.
         */
        var interceptor: IRepInterceptor? = null
    }

    /**
     * Set only for non-200 codes and never reset, so it keeps the last non-OK code this instance
     * saw, or 0 if there was none.
     */
    protected var responseCode = 0

    override fun onAfter(id: Int) {
        super.onAfter(id)
        onFinish()
    }

    override fun validateReponse(response: Response, id: Int): Boolean {
        if (response.code() != HttpURLConnection.HTTP_OK) {
            responseCode = response.code()
        }
        return super.validateReponse(response, id)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        scope.launch {
            val netConnectionToastConter = async(Dispatchers.Default) {
                if (!NetUtils.isNetworkConnected(Component.getContext())) {
                    // The counter is static and is changed from Default threads by many callbacks,
                    // so updates lock on the class object.
                    synchronized(KtJsonCallback::class.java) {
                        if (netConnectionToast < NET_CONNECTION_TOAST_COUNT) {
                            netConnectionToast++
                            Component.getContext().getString(R.string.net_connection_error)
                        } else {
                            ""
                        }
                    }
                }else{
                    // Connectivity is back, so the next outage may show toasts again.
                    synchronized(KtJsonCallback::class.java) { netConnectionToast = 0 }
                    ""
                }
            }.await()
            if(!TextUtils.isEmpty(netConnectionToastConter)){
                // Runs in the scope's own context; only the toast is switched to Main.
                onFailure(responseCode, NET_NO_CONNECT)
                withContext(Dispatchers.Main){
                    Toast.makeText(Component.getContext(),
                        Component.getContext().resources.getString(R.string.net_connection_error),
                        Toast.LENGTH_SHORT).show()
                }
            }else{
                onFailure(responseCode, e.message)
            }

        }

    }

    override fun onResponse(response: String, id: Int) {
        Logger.e("response:$response")
        parseResponseData(false, id, null, response);
    }

    override fun onCacheResponse(call: Call, response: String, id: Int) {
        parseResponseData(true, id, call, response);
    }

    abstract fun onGetDataSuccess(data: T)
    override fun onNoCache(call: Call, e: Exception, id: Int) {}

    protected fun parseResponseData(isFromCache: Boolean, id: Int, call: Call?, response: String) {
        scope.launch(Dispatchers.Default) {
            val t = getJsonResponse(response)
            withContext(Dispatchers.Main) {
               handlerParserResult(t, isFromCache, call, id)
            }
        }
    }

    /**
     * A null result (parse failure) and an interceptor veto both end in parseDataError.
     */
    protected fun handlerParserResult(t: T?, isFromCache: Boolean, call: Call?, id: Int) {
        if (t == null) {
            parseDataError(isFromCache, call, id)
        } else {
            if (interceptor != null) {
                if (interceptor!!.onSucIntercept(t)) {
                    parseDataError(isFromCache, call, id)
                    return
                }
            }
            if (isFromCache) {
                onGetCacheDataSuccess(t)
            } else {
                onGetDataSuccess(t)
            }
        }
    }

    protected fun getJsonResponse(response: String?): T? {
        if (response != null) {
            try {
                val type = getType()
                // For String or Any, the raw body is returned as is, without JSON parsing.
                return if (type == String::class.java || type == Any::class.java) {
                    response as T
                } else {
                    Gsoner.create().fromJson(
                        response,
                        type
                    )
                }
            } catch (e: Exception) {
                // Parse exceptions are swallowed here, and the resulting null is handled by
                // handlerParserResult as a parse error.
                e.printStackTrace()
            }
        }
        return null

    }

    open fun onFailure(responseCode: Int, response: String?) {
        Logger.e("onFailure$responseCode:$response")
    }

    fun onGetCacheDataSuccess(data: T) {
        onGetDataSuccess(data)
    }


    /**
     * Reads T from the direct superclass's type argument. For example, an anonymous object :
     * KtJsonCallback<User>(scope) yields User. If that superclass is not parameterized, the type
     * falls back to String.
     */
    fun getType(): Type {
        var type: Type = String::class.java
        val genType = javaClass.genericSuperclass
        if (genType is ParameterizedType) {
            type = genType.actualTypeArguments[0]
        }
        return type
    }


    /**
     * Cache parse failures go to onNoCache, which is empty by default, so a bad cache entry
     * reports no error unless a subclass overrides it.
     */
    protected fun parseDataError(isFromCache: Boolean, call: Call?, id: Int) {
        if (isFromCache && call != null) {
            onNoCache(
                call, IOException(Component.getContext().getString(
                    R.string.json_parse_error)),id)
        } else {
            onFailure(responseCode, Component.getContext().getString(
                R.string.json_parse_error))
        }
    }

    fun onFinish() {}
}
