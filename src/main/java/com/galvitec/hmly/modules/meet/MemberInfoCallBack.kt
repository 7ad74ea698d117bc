/*
 * Fills a member's name and avatar from fetched profiles, using empty strings for missing values,
 * and tells every registered member listener that the entry changed. Each profile in the list
 * overwrites the same entity and notifies again. Errors are ignored.
 */
package com.galvitec.hmly.modules.meet

import com.galvitec.hmly.bean.MemberEntity
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.TIMValueCallBack

class MemberInfoCallBack(private val entity: MemberEntity,
                         private val manager: TRTCMeetingManager) : TIMValueCallBack<List<TIMUserProfile?>?> {

    override fun onSuccess(timUserProfiles: List<TIMUserProfile?>?) {
        timUserProfiles?.let {
            it.forEach { it ->
                entity.userName = "${it?.nickName ?: ""}"
                entity.userAvatar = "${it?.faceUrl ?: ""}"
                manager.memberListeners.forEach { listener ->
                    listener?.itemChanged(entity)
                }
            }
        }
    }

    override fun onError(code: Int, msg: String?) {
    }

}
