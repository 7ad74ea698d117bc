/*
 * Checks whether refUserId is blocked by requesting the first page (PAGE_SIZE entries) of block
 * records filtered to that user, then posts a map of userId and a block flag to blockLiveData. The
 * flag starts false. Only a non-empty records list sets it to true, so a null or empty list and a
 * failed query both report not blocked.
 */
package com.galvitec.hmly.viewModel

import com.galvitec.hmly.QueryBlockUserQuery
import com.galvitec.hmly.type.BlockUserPageInput
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 查询用户是否被屏蔽
 */
suspend fun UserViewModel.loadBlockData(
    refUserId: String
) {
    coroutineScope {
        Logger.e("http queryBlockData  refUserId $refUserId")
        // The map is built before the try so that the success and failure branches post the same
        // object with the same userId.
        val dataMap = RSMap()
        dataMap["userId"] = refUserId
        dataMap["block"] = false
        try {
            val queryData = apolloQuery(
                QueryBlockUserQuery.builder()
                    .blockUserPage(
                        BlockUserPageInput.builder()
                            .page(1)
                            .refUserId(
                                refUserId
                            ).pageSize(
                                PAGE_SIZE
                            ).build()
                    ).build()
            ) as QueryBlockUserQuery.Data
            // The result check and the post run on Dispatchers.Default. coroutineScope waits for
            // this child before it returns.
            async(Dispatchers.Default) {
                val records = queryData.queryBlockUser()?.fragments()
                    ?.fragResultT_pagedUserAction()?.result()?.fragments()?.fragpagedUserAction()
                    ?.records()
                // Both null and empty records leave block false.
                if (!records.isNullOrEmpty()) {
                    dataMap["block"] = true
                }
                blockLiveData.postValue(LiveResult(true, "", dataMap))
            }
        } catch (exception: Exception) {
            // On failure the map still holds block false, and the false success flag lets the
            // receiver tell this case from a confirmed not-blocked result.
            blockLiveData.postValue(LiveResult(false, "", dataMap))
        }
    }
}
