/*
 * Builds a pub circle query for one user id, runs it through the view model's apolloQuery helper
 * in a coroutine, and passes the response to queryPubCircleListResult on the default dispatcher.
 * Exceptions from building the query, the request or the cast post a failed LiveResult with an
 * empty list.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.QueryPubCircleQuery
import com.galvitec.hmly.type.InQueryPubCircleInput
import com.evverio.component.comm.LiveResult
import com.orhanobut.logger.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal fun UserViewModel.loadPubCircleListData(userId: String) {
    launch {
        Logger.e("http queryPubCircleListData userId $userId")
        try {
            val query = QueryPubCircleQuery.builder().inQueryPubCircle(
                InQueryPubCircleInput.builder().userId(userId)
                    .build()
            ).build()
            val data = apolloQuery(query) as QueryPubCircleQuery.Data
            async(Dispatchers.Default) { this@loadPubCircleListData.queryPubCircleListResult(data) }
        } catch (e: Exception) {
            pubCircleListLiveData.postValue(LiveResult(false, data = ArrayList()))
        }
    }
}
