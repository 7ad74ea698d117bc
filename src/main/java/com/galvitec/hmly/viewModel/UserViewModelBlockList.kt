/*
 * Loads one page of the block list through an Apollo query and turns each blocked user into an
 * RSMap. It posts the page to blockListLiveData as a LiveRefreshResult. Page 1 marks a refresh,
 * and a page shorter than pageSize marks the end. A failing query or cast posts an unsuccessful
 * result instead.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.QueryBlockUserQuery
import com.galvitec.hmly.type.BlockUserPageInput
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.http.RSMap
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun UserViewModel.queryBlockListData(scope: CoroutineScope, page: Int, pageSize: Int) {
    Logger.e("http queryBlockListData  page $page pageSize $pageSize")
    val liveData = blockListLiveData

    try {
        val query = QueryBlockUserQuery.builder()
            .blockUserPage(
                BlockUserPageInput.builder()
                    .page(page)
                    .pageSize(pageSize)
                    .build()
            )
            .build()
        // A result of another type throws ClassCastException here, which the catch below turns
        // into a failed post.
        val queryData = apolloQuery(query) as QueryBlockUserQuery.Data
        val blockList = queryData.queryBlockUser()?.fragments()?.fragResultT_pagedUserAction()?.result()
            ?.fragments()?.fragpagedUserAction()?.records()
        // Mapping and posting run on Dispatchers.Default within the given scope; postValue
        // delivers to observers on the main thread.
        scope.async(Dispatchers.Default) {
            val mutableList = blockList?.map {
                val userAction = it?.fragments()?.fragUserAction()
                val blockUser = userAction?.refUser()?.fragments()?.fragmrUser()
                // Every key is put even when a link in the fragment chain is null, so the map may
                // hold null values.
                val rsMap = RSMap().apply {
                    put("id", blockUser?.id())
                    put("avatar", blockUser?.avatar()?.fragments()?.fragSysFile()?.url())
                    put("birthday", blockUser?.birthday())
                    put("sex", blockUser?.sex()?.rawValue())
                    put("name", blockUser?.name())
                }
                rsMap
            }
            // isEnd example: with pageSize 20, 13 records gives true and 20 gives false; a null
            // list also ends paging.
            liveData.postValue(
                LiveRefreshResult(
                    isSuc = true,
                    data = mutableList,
                    isRefresh = page == 1,
                    isEnd = mutableList == null || mutableList.size != pageSize
                )
            )
        }

    } catch (e: Exception) {
        // Passes an empty list rather than null as data.
        liveData.postValue(LiveRefreshResult(isSuc = false, isRefresh = page == 1, data = arrayListOf()))
    }

}
