/*
 * Sends a mutation that sets a user's sex, for a given user id when one is supplied. It then posts
 * to setUserSexData whether the result status came back true. A thrown exception from the call
 * posts failure.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.AppUserSexMutation
import com.galvitec.hmly.type.MrUserSex
import com.galvitec.hmly.type.UserSexInput
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * userSex
 */
suspend fun UserViewModel.runMuteUserSex(scope: CoroutineScope, sex: MrUserSex, userId: String?) {
    Logger.e("http muteUserSex sex $sex userId $userId")
    val map = RSMap()

    try {
        val data = apolloMutate( AppUserSexMutation.builder()
                .userSex( UserSexInput.builder().apply { if ( !userId.isNullOrEmpty() ) this.userId(userId)  }.mrUserSex( sex ).build() )
                .build() )

        scope.async(Dispatchers.Default) {
            val status =  data?.appUserSex()?.fragments()?.fragResult()?.status()

            // A null anywhere along the chain counts as failure.
            setUserSexData.postValue(LiveResult(isSuc = status ?: false ))
        }
    } catch (e: Exception) {
        setUserSexData.postValue(LiveResult(isSuc = false))
    }
}
