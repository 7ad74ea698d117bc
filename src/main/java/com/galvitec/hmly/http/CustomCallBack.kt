/*
 * Turns a JSON response body into a Result. It reads a boolean status and, on success, extracts
 * the field named by dataKey (default "result") as the callback's target type. On failure it fills
 * info and msg and hands them to FailInterceptor on the main thread. toastyMsg (default true) is
 * passed through to decide whether unlisted error codes are toasted.
 */
package com.galvitec.hmly.http

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.Lifecycle

import com.galvitec.hmly.bean.Result
import com.evverio.component.http.Gsoner
import com.evverio.component.http.JsonCallback

import org.json.JSONException
import org.json.JSONObject

abstract class CustomCallBack<T> : JsonCallback<Result<T>> {

    private var dataKey: String? = "result"
    private var toastyMsg: Boolean = true

    private val mH: Handler = Handler(Looper.getMainLooper())

    constructor(provider: Lifecycle?) : super(provider)

    constructor(provider: Lifecycle?, dataKey: String) : super(provider) {
        this.dataKey = dataKey
    }

    constructor(provider: Lifecycle?, dataKey: String, toastyMsg: Boolean) : super(provider) {
        this.dataKey = dataKey
        this.toastyMsg = toastyMsg
    }

    constructor(provider: Lifecycle?, toastyMsg: Boolean) : super(provider) {
        this.toastyMsg = toastyMsg
    }

    override fun getJsonResponse(response: String): Result<T> {
        val result = Result<T>()
        try {
            val jsonObject = JSONObject(response)
            // A missing status key, in either spelling, counts as failure.
            val status: Boolean = if (jsonObject.has("status")) {
                jsonObject.getBoolean("status")
            } else if (jsonObject.has("STATUS")) {
                jsonObject.getBoolean("STATUS")
            } else {
                false
            }
            result.setStatus(status)
            if (status) {
                if (!TextUtils.isEmpty(dataKey) && jsonObject.has(dataKey)) {
                    // Calling toString on a nested object gives its JSON text, so String or Any
                    // callers receive, for example, {"id":1} unparsed.
                    val data = jsonObject[dataKey].toString()
                    // 类型为String或Any时直接返回原始数据
                    result.result = if (type == String::class.java || type == Any::class.java) {
                        data as T
                    } else {
                        Gsoner.create().fromJson<T>(data, type)
                    }
                }
            } else {
                // A non-numeric info is caught here and leaves info at its default.
                try {
                    if (jsonObject.has("info")) {
                        result.info = jsonObject.getString("info").toInt()
                    } else if (jsonObject.has("INFO")) {
                        result.info = jsonObject["INFO"] as Int
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (jsonObject.has("msg")) {
                    result.msg = jsonObject.getString("msg")
                }
                // The interceptor shows toasts and can start activities, so it is posted to the
                // main looper. msg goes in as error_desc, which is the text it checks for token
                // errors.
                mH.post {
                    FailInterceptor.get().interceptor(result.info, "", result.msg, toastyMsg)
                }
            }
        } catch (e: JSONException) {
            // Only JSONException is caught; the Result returned then holds whatever was set before
            // the failure.
            e.printStackTrace()
        }
        return result
    }
}
