/*
 * Fetches one user's info with apolloQuery, then hands it to postUserDetail with a fresh map and
 * the userId, on a Default-dispatcher coroutine in the caller's scope.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.QueryUserInfoQuery
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun UserViewModel.queryDetailData(scope: CoroutineScope, userId: String?) {
    Logger.e("http queryDetailData userId $userId")
    val map = RSMap()
    try {
        val query = QueryUserInfoQuery.builder().userId(userId).build()
        val queryData = apolloQuery(query) as QueryUserInfoQuery.Data
        scope.async(Dispatchers.Default) {
            postUserDetail(queryData, map, userId)
        }
    } catch (e: Exception) {
        // Only errors from building, running or casting the query reach here, so the map posted is
        // still empty.
        detailLiveData.postValue(LiveResult(false, data = map))
    }
}
