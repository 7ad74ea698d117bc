/*
 * Loads the users who liked an item, page by page, through Apollo GraphQL queries. It also checks
 * which item ids carry a like for the current user, and saves a new like. Each page is mapped into
 * LikeBean objects with display times and posted to queryLikeLiveData. Like outcomes are posted to
 * insertLikeLiveData as success or failure. The page counter persists between calls, so a refresh
 * call must come first for paging to begin at page 1, and queryHasLike suspends and returns its
 * ids directly instead of using LiveData.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.HasLikeActionQuery
import com.galvitec.hmly.QueryTrendsLikeQuery
import com.galvitec.hmly.SaveTrendsLikeMutation
import com.galvitec.hmly.bean.LikeBean
import com.galvitec.hmly.bean.SimpleUserBean
import com.galvitec.hmly.fragment.FragResultT_pagedHasLikeAction
import com.galvitec.hmly.fragment.FragResultT_pagedUserAction
import com.galvitec.hmly.fragment.FragpagedLikeAction
import com.galvitec.hmly.fragment.FragpagedUserAction
import com.galvitec.hmly.type.TrendsLikeInput
import com.galvitec.hmly.type.TrendsLikePageInput
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.comm.LiveResult
import com.evverio.component.mvp.BaseViewModel
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LikeModel : BaseViewModel() {

    /**
     * Receives each page of mapped likes, or a failure that carries the exception message.
     */
    val queryLikeLiveData by lazy {
        MutableLiveData<LiveRefreshResult<LikeBean>>()
    }

    val insertLikeLiveData by lazy {
        MutableLiveData<LiveResult<Int>>()
    }

    /**
     * Last requested page: a refresh resets it to 1 and any other call increments it before
     * querying, so with page at 3 a load-more call requests page 4.
     */
    var page: Int = 1

    /**
     * @description 获取全部点赞用户
     * @param id 点赞的id,如说说的id
     */
    fun queryLikeList(isRefresh: Boolean, id: String, pageSize: Int = PAGE_SIZE) {
        launch {
            page = if (isRefresh) 1 else ++page
            try {
                // hasMy is false here with a single mtId, while queryHasLike sets hasMy true and
                // passes a list through mtIds.
                val queryTrendsLikeQuery = QueryTrendsLikeQuery.builder()
                    .trendsLikePage(
                        TrendsLikePageInput.builder().page(page).pageSize(pageSize).mtId(id)
                            .hasMy(false).build()
                    )
                    .build()
                val data: QueryTrendsLikeQuery.Data =
                    apolloQuery(queryTrendsLikeQuery)
                withContext(Dispatchers.IO) {
                    val like: FragResultT_pagedUserAction? =
                        data.queryTrendsLike()?.fragments()?.fragResultT_pagedUserAction()
                    var likeBeanList: List<LikeBean>? = null
                    // When the result is missing or its status is false, nothing is posted, so
                    // observers get no update for this call.
                    if (like != null && like.status()) {
                        val list: List<FragpagedUserAction.Record>? =
                            like.result()?.fragments()?.fragpagedUserAction()?.records()
                        list?.let {
                            likeBeanList = list.map {
                                val likeAction = it.fragments().fragUserAction()
                                val user = likeAction.user()?.fragments()?.fragmrUser()
                                // creatAt is parsed with a UTC ISO-8601 pattern, then turned into
                                // the display string stored in the bean.
                                val create = DateTimeUtil.getDate(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "${likeAction.creatAt()}"
                                )
                                val time = DateTimeUtil.getShowTimeString(create, false, false)
                                val avatar = user?.avatar()?.fragments()?.fragSysFile()
                                // The like id and user id are cast to String, so a null or
                                // non-string id throws inside the map and reaches the catch
                                // branch, which posts a failure.
                                LikeBean(
                                    likeAction.id() as String,
                                    SimpleUserBean(
                                        user?.id() as String,
                                        user?.name() ?: "",
                                        avatar?.url() ?: ""
                                    ),
                                    time
                                )
                            }
                        }
                        // The last flag is true when no records came back or their count differs
                        // from pageSize: with pageSize 10, seven records give true and exactly ten
                        // give false.
                        queryLikeLiveData.postValue(
                            LiveRefreshResult(
                                true,
                                "",
                                likeBeanList,
                                isRefresh,
                                likeBeanList == null || likeBeanList?.size != pageSize
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception from the query or the mapping lands here, and an exception without
                // a message falls back to the default text.
                queryLikeLiveData.postValue(
                    LiveRefreshResult(
                        false,
                        e.message ?: "未查询到记录"
                    )
                )
            }
        }
    }

    /**
     * @description 查询是否已点赞
     */
    suspend fun queryHasLike(id: List<String>): List<String> =
        CompletableDeferred<List<String>>().also {
            // The query runs in a child coroutine that completes the deferred, and the outer await
            // suspends the caller until one of the complete calls runs.
            launch {
                try {
                    val hasLikeActionQuery = HasLikeActionQuery.builder()
                        .trendsLikePage(
                            TrendsLikePageInput.builder().mtIds(id).hasMy(true).build()
                        )
                        .build()
                    val data: HasLikeActionQuery.Data =
                        apolloQuery(hasLikeActionQuery)
                    async(Dispatchers.IO) {
                        val like: FragResultT_pagedHasLikeAction? =
                            data.queryTrendsLike()?.fragments()?.fragResultT_pagedHasLikeAction()
                        var likeBeanList: List<String>? = null
                        if (like != null && like.status()) {
                            val list: List<FragpagedLikeAction.Record>? =
                                like.result()?.fragments()?.fragpagedLikeAction()?.records()
                            list?.let {
                                // Each record's refId is converted to a string, so the returned
                                // list holds the refId of every record in the result.
                                likeBeanList = list.map { "${it.fragments().fragLikeAction().refId()}" }
                            }
                            it.complete(likeBeanList ?: emptyList())
                        } else {
                            it.complete(emptyList())
                        }
                    }
                } catch (e: Exception) {
                    // A failed query yields an empty list, so callers see the same value for an
                    // error as for no likes.
                    it.complete(emptyList())
                }
            }
        }.await()

    /**
     * @description 点赞
     */
    fun like(id: String) {
        launch {
            val saveTrendsLikeMutation = SaveTrendsLikeMutation.builder()
                .trendsLike(TrendsLikeInput.builder().mtId(id).build())
                .build()
            // A thrown mutation posts false and leaves the coroutine at once, which skips the
            // result check below.
            val data: SaveTrendsLikeMutation.Data = try {
                apolloMutate(saveTrendsLikeMutation)
            } catch (e: Exception) {
                insertLikeLiveData.postValue(LiveResult(false))
                return@launch
            }
            val saveTrendsResult =
                data.saveTrendsLike()?.fragments()?.fragResultT_UserAction()
            // Success needs both a non-null result and a true status, and anything else posts
            // false.
            if (saveTrendsResult != null && saveTrendsResult.status()) {
                insertLikeLiveData.postValue(LiveResult(true))
            } else {
                insertLikeLiveData.postValue(LiveResult(false))
            }
        }
    }
}
