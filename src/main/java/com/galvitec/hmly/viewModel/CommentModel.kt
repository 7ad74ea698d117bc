/*
 * Loads one page of comments or replies for an item through a GraphQL query, maps each record into
 * a CommentBean with a display time, and posts the page to one of two LiveData streams chosen by
 * the comment type. The comment and reply methods send mutations and post only a success flag. The
 * `page` counter is shared state between successive list calls: it moves forward only after a
 * successful response. Callers should therefore start with a refresh and then ask for more pages.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.QueryCommentTrendsQuery
import com.galvitec.hmly.ReplyCommentMutation
import com.galvitec.hmly.TrendsCommentMutation
import com.galvitec.hmly.bean.CommentBean
import com.galvitec.hmly.bean.SimpleUserBean
import com.galvitec.hmly.type.CommentPageInput
import com.galvitec.hmly.type.CommentReplyInput
import com.galvitec.hmly.type.CommentType
import com.galvitec.hmly.type.TrendsReplyInput
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.comm.LiveResult
import com.evverio.component.comm.NotifyResult
import com.evverio.component.mvp.BaseViewModel
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommentModel : BaseViewModel() {
    /**
     * Holds the last page that loaded with status true. Because it starts at 1, a first call with
     * isRefresh false asks for page 2.
     */
    var page: Int = 1
    /**
     * Receives list results only when the requested type is TRENDSCOMMET; every other type goes to
     * queryReplyLiveData.
     */
    val queryCommentLiveData: MutableLiveData<LiveRefreshResult<CommentBean>> by lazy { MutableLiveData<LiveRefreshResult<CommentBean>>() }
    val queryReplyLiveData: MutableLiveData<LiveRefreshResult<CommentBean>> by lazy { MutableLiveData<LiveRefreshResult<CommentBean>>() }
    /**
     * Both add streams carry only isSuc, which is true when the mutation result has status true.
     */
    val addCommentLiveData: MutableLiveData<LiveResult<Int>> by lazy { MutableLiveData<LiveResult<Int>>() }
    val addReplyLiveData: MutableLiveData<LiveResult<Int>> by lazy { MutableLiveData<LiveResult<Int>>() }
    val replyUserLiveData: MutableLiveData<NotifyResult<SimpleUserBean>> by lazy { MutableLiveData<NotifyResult<SimpleUserBean>>() }

    /**
     * The id is sent as refId. Results are posted to LiveData and nothing is returned, so callers
     * observe the stream that matches commentType.
     */
    fun queryCommentList(isRefresh: Boolean, commentType: CommentType, id: String) {
        launch {
            // Paging is 1-based, so a refresh restarts at 1 and any other call asks for the page
            // after the last one loaded.
            val nextPage = if (isRefresh) 1 else page.inc()
            try {
                val request = QueryCommentTrendsQuery.builder()
                    .commentPage(
                        CommentPageInput.builder().page(nextPage)
                            .pageSize(PAGE_SIZE).commentType(commentType).refId(id).build()
                    )
                    .build()
                // The result is cast to the query's Data type; a different type throws
                // ClassCastException, which the catch below turns into an error post.
                apolloQuery(request).run {
                    val data = this as QueryCommentTrendsQuery.Data
                    // Records are mapped and posted on the IO dispatcher; nothing is posted unless the status is true
                    withContext(Dispatchers.IO) {
                        val commentPage =
                            data.queryCommentTrends()?.fragments()?.fragResultT_pagedComment()
                        // A null chain or a false status posts nothing and leaves page unchanged,
                        // so observers get no update at all for that call.
                        if (commentPage?.status() == true) {
                            val commentResult =
                                commentPage.result()?.run {
                                    val records = fragments()?.fragpagedComment()?.records()
                                    // If records is null, commentResult is null; the post then
                                    // carries null data and isEnd true.
                                    records?.map {
                                        it.fragments().fragComment().run {
                                            val createUser =
                                                user()?.fragments()?.fragmrUser()
                                            val replyUser =
                                                replyUser()?.fragments()?.fragmrUser()
                                            // Keeps the first 19 characters, the length of the
                                            // yyyy-MM-dd'T'HH:mm:ss pattern once its quotes are
                                            // removed. A null creatAt becomes the four-character
                                            // text "null", and any shorter text throws
                                            // StringIndexOutOfBoundsException. That exception
                                            // passes out of withContext and is reported through
                                            // the catch.
                                            val creatAtF =
                                                "${creatAt()}".substring(0, 19)
                                            val createTime =
                                                DateTimeUtil.getDate(
                                                    "yyyy-MM-dd'T'HH:mm:ss",
                                                    creatAtF
                                                )
                                                    .run {
                                                        DateTimeUtil.getShowTimeString(
                                                            this,
                                                            false,
                                                            false
                                                        )
                                                    }

                                            // Missing fields fall back to defaults: empty strings
                                            // for content, name and avatar URL, 0 for the child
                                            // count, and TRENDSCOMMET for the type. A null id or
                                            // parentId becomes the literal text "null" through the
                                            // string template.
                                            CommentBean(
                                                "${id()}",
                                                content() ?: "",
                                                SimpleUserBean(
                                                    "${createUser?.id()}",
                                                    createUser?.name() ?: "",
                                                    createUser?.avatar()?.fragments()
                                                        ?.fragSysFile()
                                                        ?.url() ?: ""
                                                ),
                                                childCommentNum() ?: 0,
                                                replyUser?.run {
                                                    // When the record has no reply user, the bean gets
                                                    // null here rather than an empty user.
                                                    SimpleUserBean(
                                                        "${id()}",
                                                        name() ?: "",
                                                        avatar()?.fragments()?.fragSysFile()?.url()
                                                            ?: ""
                                                    )
                                                },
                                                commentType() ?: CommentType.TRENDSCOMMET,
                                                "${parentId()}",
                                                createTime
                                            )
                                        }
                                    }
                                }
                            // This is the only place the page counter moves. A failed or
                            // unsuccessful request can therefore be retried with the same page
                            // number.
                            page = nextPage
                            // isEnd is true when the list is null or its size differs from
                            // PAGE_SIZE. For example, a short page ends paging, while a full page
                            // lets the caller request one more. If the total is an exact multiple
                            // of PAGE_SIZE, the extra request returns an empty list, whose size 0
                            // then ends paging.
                            if (commentType == CommentType.TRENDSCOMMET)
                                queryCommentLiveData.postValue(
                                    LiveRefreshResult(
                                        data = commentResult,
                                        isRefresh = isRefresh,
                                        isEnd = commentResult == null || commentResult.size != PAGE_SIZE
                                    )
                                )
                            else queryReplyLiveData.postValue(
                                LiveRefreshResult(
                                    data = commentResult,
                                    isRefresh = isRefresh,
                                    isEnd = commentResult == null || commentResult.size != PAGE_SIZE
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // The error goes to the same stream a success would have used, and page is not
                // touched. If the exception has no message, a fixed fallback text is used instead.
                if (commentType == CommentType.TRENDSCOMMET)
                    queryCommentLiveData.postValue(
                        LiveRefreshResult(
                            isSuc = false,
                            errorMessage = e.message ?: "未查询到记录"
                        )
                    )
                else queryReplyLiveData.postValue(
                    LiveRefreshResult(
                        isSuc = false,
                        errorMessage = e.message ?: "未查询到记录"
                    )
                )
            }
        }

    }

    /**
     * Here id becomes mtId and deleteId becomes commentId in the input; deleteId is null unless
     * the caller passes it.
     */
    fun comment(content: String, id: String, deleteId: String? = null) {
        launch {
            val request = TrendsCommentMutation.builder().trendsReply(
                TrendsReplyInput.builder().content(content).commentId(deleteId).mtId(id).build()
            ).build()
            // The try is used as an expression, so its value is the mutation result. The catch
            // posts a failure and returns from the coroutine, which means run below only ever sees
            // a completed response.
            try {
                apolloMutate(request)
            } catch (e: Exception) {
                addCommentLiveData.postValue(LiveResult(isSuc = false))
                return@launch
            }.run {
                val data = this as TrendsCommentMutation.Data
                val commentResult = data.trendsComment()?.fragments()?.fragResultT_Comment()
                // A null result chain counts as a failure in the same way as status false.
                if (commentResult?.status() == true) {
                    addCommentLiveData.postValue(
                        LiveResult(
                            isSuc = true
                        )
                    )
                } else
                    addCommentLiveData.postValue(
                        LiveResult(
                            isSuc = false
                        )
                    )
            }
        }
    }

    /**
     * In the input, commentId is sent as parentId, while deleteId is sent as commentId; mtId and
     * replyUserId pass through unchanged.
     */
    fun reply(content: String, mtId: String, commentId: String, replyUserId: String, deleteId: String? = null) {
        launch {
            val request = ReplyCommentMutation.builder().commentReply(
                CommentReplyInput.builder().content(content).mtId(mtId).parentId(commentId).replyUserId(replyUserId).commentId(deleteId).build()
            ).build()
            // This follows the same shape as comment: a thrown exception posts a failure and
            // stops, and otherwise the result's status decides the posted flag.
            try {
                apolloMutate(request)
            } catch (e: Exception) {
                addReplyLiveData.postValue(LiveResult(isSuc = false))
                return@launch
            }.run {
                val data = this as ReplyCommentMutation.Data
                val commentResult = data.replyComment()?.fragments()?.fragResultT_Comment()
                // Only status true posts success. A null replyComment or fragment posts a failure,
                // just as status false does.
                if (commentResult?.status() == true) {
                    addReplyLiveData.postValue(
                        LiveResult(
                            isSuc = true
                        )
                    )
                } else
                    addReplyLiveData.postValue(
                        LiveResult(
                            isSuc = false
                        )
                    )
            }
        }
    }
}
