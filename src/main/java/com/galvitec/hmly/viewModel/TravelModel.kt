/*
 * Loads pages of moments through Apollo GraphQL queries, turns each record into a list item tagged
 * by content type, and posts the results to LiveData fields that the UI observes. The three list
 * queries share one page counter and one queryLiveData: a refresh resets the counter to 1, a
 * load-more increments it, and a failed load-more rolls it back. Parsing runs on the IO dispatcher
 * and asks LikeModel which of the returned ids the user has liked before anything is posted.
 * Deletion sends a save mutation and, on success, also notifies DataNotifyModel, while queryRoom
 * fetches a URL over plain HTTP.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.QueryMtPageQuery
import com.galvitec.hmly.SaveUserMomentTrendsMutation
import com.galvitec.hmly.bean.TravelBean
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.hmly.type.MomentContentType
import com.galvitec.hmly.type.MomentTrendsType
import com.galvitec.hmly.type.MtPageInput
import com.galvitec.hmly.type.MtSaveInput
import com.evverio.component.Component
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.comm.LiveResult
import com.evverio.component.comm.MultiItemResult
import com.evverio.component.comm.NotifyResult
import com.evverio.component.comm.Result
import com.evverio.component.http.KtJsonCallback
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BaseViewModel
import com.evverio.component.utils.DateUtils
import com.orhanobut.logger.Logger
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Call

class TravelModel : BaseViewModel() {

    /**
     * Last page requested by the list queries. All three share it, so switching filters must start
     * with a refresh, or the next load-more continues the previous counter.
     */
    var page = 1

    /**
     * Receives every list page. The refresh flag lets observers tell a replace from an append, and
     * the last argument marks the end of the list.
     */
    val queryLiveData by lazy { MutableLiveData<LiveRefreshResult<MultiItemResult<TravelBean>>>() }
    val singleQueryLiveData by lazy { MutableLiveData<LiveResult<TravelBean>>() }
    val deleteLiveData by lazy { MutableLiveData<LiveResult<String>>() }
    val roomLiveData by lazy { MutableLiveData<LiveResult<String>>() }
    /**
     * Looked up lazily and used only by parseTravelData to fill each item's like flag.
     */
    private val likeModel by lazy { getViewModel(LikeModel::class.java) }
    private val coverViewModel by lazy { Component.getAppViewModel(VideoCoverModel::class.java) }

    /**
     * Fetches one moment by id by asking for page 1 with page size 1, then posts only that
     * record's bean to singleQueryLiveData. The trends type defaults to TRAVEL.
     */
    fun queryTravelDetail(travelId: String, type: MomentTrendsType = MomentTrendsType.TRAVEL) {
        launch {
            try {
                val result = apolloQuery(QueryMtPageQuery.builder()
                        .mtPage(MtPageInput.builder().mtId(travelId).trendsType(type).pageSize(1).page(1).build()).build()) as QueryMtPageQuery.Data
                async(Dispatchers.IO) {
                    val res = parseTravelData(result)
                    if (!res.data.isNullOrEmpty()) {
                        // The first record is the requested moment. isSuc and errorMessage come
                        // from the server status.
                        singleQueryLiveData.postValue(LiveResult(res.isSuc, res.errorMessage, res.data?.get(0)?.data))
                    } else {
                        // An empty or missing record list is reported as a failure, with a fixed
                        // message saying the moment was deleted.
                        singleQueryLiveData.postValue(LiveResult(false, "该动态已删除！"))
                    }
                }
            } catch (e: Exception) {
                // Query failures post the exception message, or a fixed not-found message when it
                // has none.
                singleQueryLiveData.postValue(LiveResult(false, e.message
                        ?: "未查询到记录"))
            }
        }
    }

    fun queryTravelListData(isRefresh: Boolean, type: MomentTrendsType = MomentTrendsType.TRAVEL) {
        launch {
            // A refresh restarts at page 1. Otherwise the shared counter advances before the
            // request, so 2 becomes 3.
            page = if (isRefresh) 1 else page + 1
            Logger.e("http queryTravelListData page${page} type${type.rawValue()}")
            try {
                val result = apolloQuery(QueryMtPageQuery.builder()
                        .mtPage(MtPageInput.builder().page(page).trendsType(type).pageSize(PAGE_SIZE).build()).build()) as QueryMtPageQuery.Data
                async(Dispatchers.IO) {
                    val res = parseTravelData(result)
                    // The last flag is true when data is null or the page holds a count other than
                    // PAGE_SIZE, so a short page ends paging. After a full final page, one more
                    // load-more returns an empty list, which then sets the flag.
                    queryLiveData.postValue(LiveRefreshResult(res.isSuc, res.errorMessage, res.data, isRefresh, res.data == null || res.data!!.size != PAGE_SIZE))
                }
            } catch (e: Exception) {
                // Undoes the increment so a retry asks for the same page. A failed load of page 3
                // leaves page at 2, and the next load-more requests 3 again.
                if (!isRefresh) page--
                queryLiveData.postValue(LiveRefreshResult(false, e.message ?: "未查询到记录"))
            }
        }
    }

    /**
     * Uses the same paging as queryTravelListData but is limited to the TRAVEL moments of one
     * user. A null or empty circleId sends no circle filter rather than a list holding it.
     */
    fun queryUserCircleListData(isRefresh: Boolean, userId: String, circleId: String?) {
        launch {
            page = if (isRefresh) 1 else page + 1
            Logger.e("http queryMapListData page${page} circleId${circleId}")
            try {
                val result = apolloQuery(QueryMtPageQuery.builder()
                        .mtPage(MtPageInput.builder().page(page)
                                .trendsType(MomentTrendsType.TRAVEL)
                                .userId(userId)
                                .pageSize(PAGE_SIZE).circleIds(if (circleId.isNullOrEmpty()) null else listOf(circleId)).build()).build()) as QueryMtPageQuery.Data
                async(Dispatchers.IO) {
                    val res = parseTravelData(result)
                    queryLiveData.postValue(LiveRefreshResult(res.isSuc, res.errorMessage,
                            res.data,
                            isRefresh, res.data == null || res.data!!.size != PAGE_SIZE))
                }
            } catch (e: Exception) {
                if (!isRefresh) page--
                queryLiveData.postValue(LiveRefreshResult(false, e.message ?: "未查询到记录"))
            }
        }
    }

    /**
     * Pages the TRAVEL moments of one circle across all users, sharing the page counter and
     * queryLiveData with the other list queries.
     */
    fun queryMapListData(isRefresh: Boolean, circleId: String) {
        launch {
            page = if (isRefresh) 1 else page + 1
            Logger.e("http queryMapListData page${page} circleId${circleId}")
            try {
                val result = apolloQuery(QueryMtPageQuery.builder()
                    .mtPage(MtPageInput.builder().page(page)
                        .trendsType(MomentTrendsType.TRAVEL)
                        .pageSize(PAGE_SIZE).circleIds(listOf(circleId)).build()).build()) as QueryMtPageQuery.Data
                async(Dispatchers.IO) {
                    val res = parseTravelData(result)
                    queryLiveData.postValue(LiveRefreshResult(res.isSuc, res.errorMessage,
                        res.data,
                        isRefresh, res.data == null || res.data!!.size != PAGE_SIZE))
                }
            } catch (e: Exception) {
                if (!isRefresh) page--
                queryLiveData.postValue(LiveRefreshResult(false, e.message ?: "未查询到记录"))
            }
        }
    }

    /**
     * Deletes by sending the save mutation with only the moment id set. Success is decided by the
     * status in the returned fragment.
     */
    fun deleteTravel(travelId: String) {
        launch {
            try {
                val data = apolloMutate(SaveUserMomentTrendsMutation.builder()
                        .mtSave(MtSaveInput.builder().mtId(travelId).build()).build()) as SaveUserMomentTrendsMutation.Data
                val result = data.saveUserMomentTrends()?.fragments()?.fragResultT_MomentTrends()
                if (result != null && result.status()) {
                    deleteLiveData.postValue(LiveResult(true, data = travelId))
                    // Also broadcasts the id through the app-wide DataNotifyModel so that other
                    // observers of deleteTravelChanged learn of the deletion.
                    Component.getAppViewModel(DataNotifyModel::class.java).deleteTravelChanged.postValue(NotifyResult(travelId, travelId))
                } else {
                    // A null result or a false status reports the server message, falling back to
                    // a fixed failure text.
                    deleteLiveData.postValue(LiveResult(false, result?.msg() ?: "删除失败"))
                }
            } catch (e: Exception) {
                deleteLiveData.postValue(LiveResult(false, e.message ?: "删除失败"))
            }
        }
    }

    // Maps the page of moments to list items and marks the ones the user has liked
    private suspend fun parseTravelData(queryData: QueryMtPageQuery.Data): LiveResult<List<MultiItemResult<TravelBean>>> {
        // A null at any step of this chain yields status false and null data.
        val result = queryData.queryMtPage()?.fragments()?.fragResultT_pagedMomentTends()
        return LiveResult(result?.status() ?: false,
                data = result?.result()?.fragments()?.fragpagedMomentTends()?.records()?.map {
                    val type = it.fragments().fragMomentTrends().contentType();
                    val data = it.fragments().fragMomentTrends()
                    val itemType: Int;
                    // The item type selects the list layout. Text-with-picture and picture map to
                    // 2, text-with-video and video map to 3, and anything else maps to 1.
                    when (type) {
                        MomentContentType.TEXTAPIC, MomentContentType.PICTURE -> itemType = 2

                        MomentContentType.TEXTAVIDEO, MomentContentType.VIDEO -> itemType = 3
                        else -> itemType = 1
                    }
                    // The creation time is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS
                    // twice, once into a display string and once into a formatted time. A missing
                    // circle id becomes "0", a missing hide flag becomes the string "null", and
                    // the like flag starts false and is set below.
                    MultiItemResult(itemType,
                            TravelBean(
                                    "${data.id()}",
                                    "${data.userId()}",
                                    data.user()?.fragments()?.fragmrUser()?.name() ?: "",
                                    DateUtils.getShowTimeString(DateTimeUtil.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS", "${data.creatAt()}"),
                                            true, false),
                                    DateUtils.getTimeWithFormat("${data.creatAt()}", "yyyy-MM-dd'T'HH:mm:ss.SSS"),
                                    data.content() ?: "",
                                    data.momentTrendsFiles()?.map {
                                        // A file with no URL contributes an empty string, so the
                                        // list length still matches the file count.
                                        it.fragments().fragMomentTrendsFile().fileUrl()
                                                ?: ""
                                    } ?: emptyList(),
                                    data.user()?.fragments()?.fragmrUser()?.avatar()?.fragments()?.fragSysFile()?.url() ?: "",
                                    data.commentNum() ?: 0,
                                    data.likeNum() ?: 0,
                                    data.socialCircle()?.fragments()?.fragSocialCircle()?.circleName() ?: "",
                                    (data.socialCircleId()
                                            ?: "0").toString(),
                                    itemType,
                                    false,
                                    data.socialCircle()?.fragments()?.fragSocialCircle()?.isHide()?.rawValue()
                                            .toString()))
                }
                        ?.apply {
                            // apply returns the mapped list itself once the like flags are filled
                            // in, so this id list serves only as the lookup key.
                            map {
                                it.data.id
                            }
                                    .also {
                                        // The like lookup is skipped for an empty page.
                                        if (it.isNotEmpty())
                                            // Each item is marked liked when its id is in the set
                                            // returned for the whole page, which makes one lookup
                                            // per page rather than one per item.
                                            likeModel.queryHasLike(it).also { set -> forEach { item -> item.data.like = set.contains(item.data.id) } }
                                    }
                        }
        )
    }

    /**
     * Fetches a single URL over plain HTTP on the IO dispatcher and posts it to roomLiveData.
     */
    fun queryRoom() {
        launch(Dispatchers.IO) {
            get(HttpConstant.IP + "broadcast/image").build().execute(object : KtJsonCallback<Result<RSMap>>(this@TravelModel) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // The failure is posted before the error is handed to the base callback.
                    roomLiveData.postValue(LiveResult(false, e.message ?: "获取数据失败"))
                    super.onError(call, e, id)
                }

                override fun onGetDataSuccess(data: Result<RSMap>) {
                    if (data.status) {
                        // The URL is read from the url key of the result map.
                        roomLiveData.postValue(LiveResult(true, data = data.result.with().getString("url")))
                    } else {
                        // A false status posts the server message, or an empty string when it has
                        // none.
                        roomLiveData.postValue(LiveResult(false, data.msg ?: ""))
                    }
                }
            })
        }

    }
}
