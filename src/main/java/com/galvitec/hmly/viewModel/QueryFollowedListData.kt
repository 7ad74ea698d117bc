/*
 * Loads one page of users tied to userId through a BEATTENTION subscription and turns each record
 * into an RSMap of id, avatar URL, birthday, sex and name. It posts the list to
 * followedListLiveData as a LiveRefreshResult. The query itself runs in the calling coroutine.
 * Mapping and posting run on a Default-dispatcher coroutine started in the caller's scope.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.QueryUserSubscribeUserQuery
import com.galvitec.hmly.type.AttentionDirection
import com.galvitec.hmly.type.SubscribeUserPageInput
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.http.RSMap
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun UserViewModel.queryFollowedListData(
    scope: CoroutineScope,
    userId: String,
    page: Int,
    pageSize: Int
) {
    Logger.e("http queryFollowedListData userId $userId page $page pageSize $pageSize")
    try {
        val query = QueryUserSubscribeUserQuery.builder()
            .subscribeUserPage(
                SubscribeUserPageInput.builder()
                    .userId(userId).page(page)
                    .attentionDirection(AttentionDirection.BEATTENTION)
                    .pageSize(pageSize).build()
            ).build()
        val queryData = apolloQuery(query) as QueryUserSubscribeUserQuery.Data
        scope.async(Dispatchers.Default) {
            // A null anywhere in the fragment chain gives a null list, not an empty one. A null
            // record still yields a map whose five values are all null.
            val list =
                queryData.queryUserSubscribeUser()?.fragments()?.fragResultT_pagedUserAction()
                    ?.result()?.fragments()
                    ?.fragpagedUserAction()?.records()
                    ?.map {
                        val map = RSMap()
                        val followData =
                            it?.fragments()?.fragUserAction()?.user()?.fragments()?.fragmrUser()

                        map.put("id", followData?.id())
                        map.put("avatar", followData?.avatar()?.fragments()?.fragSysFile()?.url())
                        map.put("birthday", followData?.birthday())
                        map.put("sex", followData?.sex()?.rawValue())
                        map.put("name", followData?.name())
                        map
                    }
            followedListLiveData.postValue(
                LiveRefreshResult(
                    true,
                    data = list,
                    isRefresh = page == 1,
                    isEnd = list == null || list.size != pageSize // 返回的是null代表已经到底啦
                )
            )
        }
    } catch (e: Exception) {
        // A failure posts an empty list with success false. isEnd is not passed, so
        // LiveRefreshResult's default applies.
        val list: MutableList<RSMap> = mutableListOf()
        followedListLiveData.postValue(
            LiveRefreshResult(
                false,
                data = list,
                isRefresh = page == 1
            )
        )
    }
}
