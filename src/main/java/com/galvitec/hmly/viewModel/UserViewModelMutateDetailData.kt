/*
 * Sends a mutation that changes the user's birthday, address id, name and avatar. On success, it
 * then does the rest on Dispatchers.Default in the given scope: it fills an RSMap from the
 * returned user fragment through putUserDetail, posts a UserInfoChangeEvent on the EventBus, and
 * posts a success LiveResult with that map to detailLiveData. If the mutation call throws,
 * detailLiveData gets a failure result with the map still empty.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.UserInfoModifyMutation
import com.galvitec.hmly.event.UserInfoChangeEvent
import com.galvitec.hmly.type.SysFileInputInput
import com.galvitec.hmly.type.UserChDetailInput
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

/**
 * userInfo
 */
suspend fun UserViewModel.mutateDetailData(scope: CoroutineScope, birthday:String?,   addressId   :String?,
                                           name          :String?,   avatar    :SysFileInputInput?
)
{
    Logger.e("http mutateAttentionData birthday $birthday addressId $addressId name $name avatar $avatar")
    val map = RSMap()

    try {
        val data = apolloMutate( UserInfoModifyMutation.builder()
                .chDetail(
                        UserChDetailInput
                                .builder()
                                .birthday(birthday)
                                .addressId(addressId)
                                .name(name)
                                .avatar(avatar)
                                .build()
                )
                .build() )

        scope.async(Dispatchers.Default) {
            // Every step uses ?., so a null response or a missing fragment gives a null t_mrUser,
            // which is still passed to putUserDetail.
            val t_mrUser =  data?.userInfoModify()?.fragments()?.fragResultT_mrUser()?.result()?.fragments()?.fragmrUser()
            putUserDetail(map,t_mrUser)

            EventBus.getDefault().post(UserInfoChangeEvent())

            // Success is posted even when t_mrUser was null.
            detailLiveData.postValue(LiveResult(isSuc = true,  data = map))
        }
    } catch (e: Exception) {
        detailLiveData.postValue(LiveResult(isSuc = false,  data = map))
    }
}
