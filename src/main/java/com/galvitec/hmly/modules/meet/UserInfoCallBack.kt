/*
 * Appends fetched profiles to a shared result list and forwards that growing list, or any error,
 * to the wrapped callback. A null profile list still reports the results already collected.
 */
package com.galvitec.hmly.modules.meet

import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack

class UserInfoCallBack(private val callback: TIMValueCallBack<List<TIMUserProfile?>?>?,
                       private val result: MutableList<TIMUserProfile>) : TIMValueCallBack<List<TIMUserProfile>> {


    override fun onError(code: Int, desc: String) {
        callback?.onError(code, desc)
    }

    override fun onSuccess(timUserProfiles: List<TIMUserProfile>?) {
        timUserProfiles?.let { result.addAll(it) }
        callback?.onSuccess(result)
    }
}
