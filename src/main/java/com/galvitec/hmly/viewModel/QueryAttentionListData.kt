/*
 * Fetches one page of the users that userId follows (direction ATTENTION) through apolloQuery,
 * turns each record's nested user fragment into an RSMap and posts the page to
 * attentionListLiveData as a LiveRefreshResult. The query runs in the calling coroutine. The
 * mapping and the post run in a child async on Dispatchers.Default, and coroutineScope waits for
 * that child before it returns.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.QueryUserSubscribeUserQuery
import com.galvitec.hmly.type.AttentionDirection
import com.galvitec.hmly.type.SubscribeUserPageInput
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.http.RSMap
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 查询用户关注列表
 */
suspend fun UserViewModel.loadAttentionListData(
    userId: String,
    page: Int,
    pageSize: Int
) {
    coroutineScope {
        Logger.e("http queryAttentionListData userId $userId page $page pageSize $pageSize")
        try {
            // If the query throws or its result is not QueryUserSubscribeUserQuery.Data, control
            // goes to the catch and no list is posted.
            val queryData = apolloQuery(
                QueryUserSubscribeUserQuery.builder().subscribeUserPage(
                    SubscribeUserPageInput.builder().userId(
                        userId
                    ).page(
                        page
                    ).attentionDirection(
                        AttentionDirection.ATTENTION
                    ).pageSize(
                        pageSize
                    ).build()
                ).build()
            ) as QueryUserSubscribeUserQuery.Data
            async(Dispatchers.Default) {
                // Any null link in this chain makes list null rather than throwing.
                val list = queryData.queryUserSubscribeUser()?.fragments()
                    ?.fragResultT_pagedUserAction()?.result()?.fragments()?.fragpagedUserAction()
                    ?.records()
                    ?.map {
                        RSMap().apply {
                            // Every map gets all five keys. A value is null when that record's
                            // user fragment or field is missing; avatar holds the file URL and sex
                            // the enum's raw value.
                            put("id", it?.fragments()?.fragUserAction()?.refUser()?.fragments()?.fragmrUser()?.id())
                            put("avatar", it?.fragments()?.fragUserAction()?.refUser()?.fragments()?.fragmrUser()?.avatar()?.fragments()?.fragSysFile()?.url())
                            put("birthday", it?.fragments()?.fragUserAction()?.refUser()?.fragments()?.fragmrUser()?.birthday())
                            put("sex", it?.fragments()?.fragUserAction()?.refUser()?.fragments()?.fragmrUser()?.sex()?.rawValue())
                            put("name", it?.fragments()?.fragUserAction()?.refUser()?.fragments()?.fragmrUser()?.name())
                        }
                    }
                // isEnd compares the count with pageSize. With pageSize 20, 20 records give false
                // (more may follow) and 7 give true. A null list also gives true, because null !=
                // 20.
                attentionListLiveData.postValue(
                    LiveRefreshResult(
                        true, "",
                        list,
                        isRefresh = page==1,
                        isEnd = list?.size != pageSize
                    )
                )
            }
        } catch (exception: Exception) {
            // The failure result is still a refresh only for page 1, so the receiver can tell a
            // failed first load from a failed load-more.
            attentionListLiveData.postValue(LiveRefreshResult(false, "", arrayListOf(), isRefresh = page == 1))
        }
    }
}
