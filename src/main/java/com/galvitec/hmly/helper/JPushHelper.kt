/*
 * Keeps the JPush alias for this device registered, retries on timeout with a growing delay, and
 * stops or resumes push delivery. All state sits in companion fields shared by every call: a
 * sequence bumped on each alias request and later passed to deleteAlias, and an attempt counter
 * that setAlias resets on a fresh call and advances on a retry.
 */
package com.galvitec.hmly.helper

import android.os.Handler
import android.os.Looper

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback

import com.evverio.component.Component
import com.orhanobut.logger.Logger

class JPushHelper {

    companion object {
        var sequence = 1
        var JPushAliasCounter = 1

        fun setAlias(alias: String, loop: Boolean) {
            sequence++
            if (!loop) {
                JPushAliasCounter = 1
            } else {
                JPushAliasCounter++
            }
            // Retries are posted to the looper of the thread that called setAlias.
            val handler = Handler(Looper.myLooper())
            Logger.d("Jpush Set alias in handler.")
            if (JPushInterface.isPushStopped(Component.getContext())) {
                JPushInterface.resumePush(Component.getContext())
            }
            JPushInterface.setAliasAndTags(Component.getContext(), alias, null, TagAliasCallback { code, _, _ ->
                when (code) {
                    0 -> {
                        Logger.d("${LoginHelper.getUserName()}  $alias  Jpush Set tag and alias success")
                    }
                    6002 -> {
                        // Timeout: retry with a delay that grows on every attempt
                        val delayTime = ((JPushAliasCounter - 1) * 1000 * 3 + 1000 * 2).toLong()
                        Logger.e("${LoginHelper.getUserName()}  $alias Jpush Set Failed to set alias and tags due to timeout. Try again after ${delayTime / 1000}s.")
                        handler.postDelayed({
                            setAlias(alias, true)
                        }, delayTime)
                    }
                    else -> {
                        Logger.e("${LoginHelper.getUserName()}  $alias  Set Failed with errorCode = $code")
                    }
                }
            })
        }

        fun deleteAlias() {
            JPushInterface.deleteAlias(Component.getContext(), sequence)
        }

        fun stopPush() {
            deleteAlias()
            JPushInterface.stopPush(Component.getContext())
        }

        fun resumePush(alias: String, loop: Boolean) {
            JPushAliasCounter = 1
            setAlias(alias, loop)
        }
    }

}
