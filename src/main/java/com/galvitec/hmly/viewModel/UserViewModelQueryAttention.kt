/*
 * Checks whether userId appears in an attention list by querying up to 1000 entries of type
 * ATTENTION. It then sets map["attention"] on Dispatchers.Default and posts the map to
 * attentionLiveData.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.QueryAttListQuery
import com.galvitec.hmly.type.UserAttInput
import com.galvitec.hmly.type.UserAttType
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 关注
 */
suspend fun UserViewModel.queryAttentionData(scope: CoroutineScope, userId: String?) {
    Logger.e("http queryAttentionData userId $userId")
    val map = RSMap()
    // Preset so the failure result still carries userId with attention false.
    map["userId"] = userId
    map["attention"] = false

    try {
        val data = apolloQuery(
            QueryAttListQuery.builder()
                .userAtt( UserAttInput.builder().type( UserAttType.ATTENTION).size(1000).build())
                .build()
        )

        withContext(Dispatchers.Default) {
            // data!! throws on a null response, which ends in the catch; a null list or fragment
            // falls back to false. Example: entries with ids a and b and userId b give true.
            val isAttention = data!!.queryAttList()?.fragments()?.fragResultT_List()?.result()?.any { userId == it.fragments().fragmrUser().id() }?: false
            map["attention"] = isAttention
            attentionLiveData.postValue(LiveResult(isSuc = true, data = map))
        }
    } catch (e: Exception) {
        attentionLiveData.postValue(LiveResult(isSuc = false,  data = map))
    }
}
