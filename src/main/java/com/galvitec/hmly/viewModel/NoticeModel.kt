/*
 * Loads three kinds of paged notice lists (comment, attention and trends-like) through GraphQL
 * queries and publishes each page to one LiveData. Each query method moves the shared page
 * counter, sends its query through apolloQuery, flattens every returned record into an RSMap on
 * the IO dispatcher and posts a LiveRefreshResult. The counter and the LiveData are shared by all
 * three kinds, so a load-more after a different kind's calls continues from that kind's page
 * number. The first call for a list should be a refresh, because a load-more from the starting
 * value 1 asks for page 2. Each map carries a numeric type field naming the query that built it.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.QueryUserAttentionNoticeQuery
import com.galvitec.hmly.QueryUserCommentNoticeQuery
import com.galvitec.hmly.QueryUserTrendsLikeNoticeQuery
import com.galvitec.hmly.type.UserAttentionNoticePageInput
import com.galvitec.hmly.type.UserCommentNoticePageInput
import com.galvitec.hmly.type.UserTrendsLikeNoticePageInput
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class NoticeModel : BaseViewModel() {

    /**
     * Page number of the latest request, shared by all three queries. A refresh sets it to 1 and
     * each load-more raises it first, so a refresh followed by two load-mores leaves it at 3.
     */
    var page = 1

    /**
     * 通知列表数据集合
     */
    val queryNoticeListLiveData: MutableLiveData<LiveRefreshResult<RSMap>> by lazy {
        // One stream receives the results of all three queries; postValue is used because the
        // successful posts are made from the IO dispatcher.
        MutableLiveData<LiveRefreshResult<RSMap>>()
    }

    /**
     * A refresh asks for page 1 and anything else asks for the next page; the mapped records are
     * posted with type 3.
     */
    fun queryCommentNotice(isRefresh: Boolean) {
        launch {
            if (isRefresh) {
                page = 1
            } else {
                // Incremented before the request so the query below carries the new number; the
                // catch block undoes this on failure.
                page++
            }
            try {
                val query = QueryUserCommentNoticeQuery.builder()
                        .commentNoticePage(UserCommentNoticePageInput.builder()
                                .page(page).pageSize(PAGE_SIZE).build())
                        .build()
                // If this throws, nothing is mapped and the catch block posts the failure result
                // instead.
                val queryData: QueryUserCommentNoticeQuery.Data? = apolloQuery(query)
                // Map the records to RSMaps off the main thread
                async(Dispatchers.IO) {
                    // Any null link along this chain makes entityList null, which is still posted
                    // as a success with no list and the last-page flag set.
                    val entityList = queryData?.queryUserCommentNotice()?.fragments()?.fragResultT_pagedUserCommentNotice()
                            ?.result()?.fragments()?.fragpagedUserCommentNotice()?.records()?.map {
                        val rsMap = RSMap()
                        // A null record still yields a map, with every field null except type.
                        val item = it?.fragments()?.fragUserCommentNotice()
                        rsMap["mtId"] = item?.mtId()
                        rsMap["mtType"] = item?.momentTrends()?.fragments()?.fragMomentTrends()?.momentTrendsType()
                        rsMap["content"] = item?.content()
                        rsMap["creatAt"] = item?.creatAt()
                        rsMap["isRead"] = item?.isRead()
                        rsMap["title"] = item?.title()
                        rsMap["refUserId"] = item?.refUserId()
                        rsMap["refUserName"] = item?.refUser()?.fragments()?.fragmrUser()?.name()
                        rsMap["refUserSex"] = item?.refUser()?.fragments()?.fragmrUser()?.sex()
                        rsMap["refUserAvatar"] = item?.refUser()?.fragments()?.fragmrUser()?.avatar()?.fragments()?.fragSysFile()?.url()
                        rsMap["commentId"] = item?.commentId()
                        rsMap["commentType"] = item?.commentType()
                        rsMap["parentCommentId"] = item?.parentCommentId()
                        rsMap["parentCommentType"] = item?.parentComment()?.fragments()?.fragComment()?.commentType()
                        // Marks comment notices; the attention query uses 2 and the trends-like
                        // query 1.
                        rsMap["type"] = 3
                        rsMap
                    }

                    // The fourth argument is true only for page 1, and the fifth is true unless
                    // exactly PAGE_SIZE records arrived. For example, page 4 returning fewer
                    // records than PAGE_SIZE posts (true, null, list, false, true).
                    queryNoticeListLiveData.postValue(LiveRefreshResult<RSMap>(
                            true,
                            null,
                            entityList,
                            page == 1,
                            entityList == null || entityList.size != PAGE_SIZE
                    ))
                }
            } catch (e: Exception) {
                // A failure posts false, an empty list and false for the last flag. A failed
                // load-more then steps page back to its value before the request.
                queryNoticeListLiveData.postValue(LiveRefreshResult<RSMap>(
                        false,
                        null,
                        arrayListOf(),
                        page == 1,
                        false
                ))
                // For example, a failed load-more from page 1 to 2 posts false for the first-page
                // flag, then sets page back to 1, so the next load-more asks for page 2 again.
                if (!isRefresh) page--
            }
        }
    }

    /**
     * Uses the same paging and posting as queryCommentNotice, but maps fewer fields and tags each
     * map with type 2.
     */
    fun queryAttentionNotice(isRefresh: Boolean) {
        launch {
            if (isRefresh) {
                page = 1
            } else {
                page++
            }
            try {
                val query = QueryUserAttentionNoticeQuery.builder()
                        .attentionNoticePage(UserAttentionNoticePageInput.builder()
                                .page(page).pageSize(PAGE_SIZE).build())
                        .build()
                val queryData: QueryUserAttentionNoticeQuery.Data? = apolloQuery(query)
                // Map the records to RSMaps off the main thread
                async(Dispatchers.IO) {
                    val entityList = queryData?.queryUserAttentionNotice()?.fragments()?.fragResultT_pagedUserAttentionNotice()
                            ?.result()?.fragments()?.fragpagedUserAttentionNotice()?.records()?.map {
                        val rsMap = RSMap()
                        val item = it?.fragments()?.fragUserAttentionNotice()
                        rsMap["content"] = item?.content()
                        rsMap["creatAt"] = item?.creatAt()
                        rsMap["isRead"] = item?.isRead()
                        rsMap["title"] = item?.title()
                        rsMap["refUserId"] = item?.refUserId()
                        rsMap["refUserName"] = item?.refUser()?.fragments()?.fragmrUser()?.name()
                        rsMap["refUserSex"] = item?.refUser()?.fragments()?.fragmrUser()?.sex()
                        rsMap["refUserAvatar"] = item?.refUser()?.fragments()?.fragmrUser()?.avatar()?.fragments()?.fragSysFile()?.url()
                        // attentionType is the one field that only this kind of notice fills.
                        rsMap["attentionType"] = item?.attentionType()
                        rsMap["type"] = 2
                        rsMap
                    }

                    queryNoticeListLiveData.postValue(LiveRefreshResult<RSMap>(
                            true,
                            null,
                            entityList,
                            page == 1,
                            entityList == null || entityList.size != PAGE_SIZE
                    ))
                }
            } catch (e: Exception) {
                // Same failure result as the comment query: success false, an empty list, and a
                // last flag of false even though no records came back.
                queryNoticeListLiveData.postValue(LiveRefreshResult<RSMap>(
                        false,
                        null,
                        arrayListOf(),
                        page == 1,
                        false
                ))
                // Runs after the post, so the posted first-page flag reflects the page that
                // failed, not the restored one.
                if (!isRefresh) page--
            }
        }
    }

    /**
     * Carries the moment id and type like comment notices but no comment fields; each map is
     * tagged type 1.
     */
    fun queryTrendsLikeNotice(isRefresh: Boolean) {
        launch {
            if (isRefresh) {
                page = 1
            } else {
                page++
            }
            try {
                val query = QueryUserTrendsLikeNoticeQuery.builder()
                        .trendsLikeNoticePage(UserTrendsLikeNoticePageInput.builder()
                                .page(page).pageSize(PAGE_SIZE).build())
                        .build()
                val queryData: QueryUserTrendsLikeNoticeQuery.Data? = apolloQuery(query)
                // Map the records to RSMaps off the main thread
                async(Dispatchers.IO) {
                    val entityList = queryData?.queryUserTrendsLikeNotice()?.fragments()?.fragResultT_pagedUserTrendsLikeNotice()
                            ?.result()?.fragments()?.fragpagedUserTrendsLikeNotice()?.records()?.map {
                        val rsMap = RSMap()
                        val item = it?.fragments()?.fragUserTrendsLikeNotice()
                        // mtId and mtType are read through the same momentTrends fragment path as
                        // in the comment query.
                        rsMap["mtId"] = item?.mtId()
                        rsMap["mtType"] = item?.momentTrends()?.fragments()?.fragMomentTrends()?.momentTrendsType()
                        rsMap["content"] = item?.content()
                        rsMap["creatAt"] = item?.creatAt()
                        rsMap["isRead"] = item?.isRead()
                        rsMap["title"] = item?.title()
                        rsMap["refUserId"] = item?.refUserId()
                        rsMap["refUserName"] = item?.refUser()?.fragments()?.fragmrUser()?.name()
                        rsMap["refUserSex"] = item?.refUser()?.fragments()?.fragmrUser()?.sex()
                        rsMap["refUserAvatar"] = item?.refUser()?.fragments()?.fragmrUser()?.avatar()?.fragments()?.fragSysFile()?.url()
                        rsMap["type"] = 1
                        rsMap
                    }

                    queryNoticeListLiveData.postValue(LiveRefreshResult<RSMap>(
                            true,
                            null,
                            entityList,
                            page == 1,
                            if (entityList == null || entityList.size != PAGE_SIZE) true else false
                    ))
                }
            } catch (e: Exception) {
                queryNoticeListLiveData.postValue(LiveRefreshResult<RSMap>(
                        false,
                        null,
                        arrayListOf(),
                        page == 1,
                        false
                ))
                // Puts page back to the last page that was requested before this failed load-more,
                // as in the other two queries.
                if (!isRefresh) page--
            }
        }
    }

}
