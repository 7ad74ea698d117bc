/*
 * Loads a paged list of rooms and sends enter, leave and finish requests for a room by HTTP,
 * posting each outcome to LiveData for observers. Each request starts a coroutine on the IO
 * dispatcher and reports through a KtJsonCallback bound to this model. A server refusal posts a
 * failure carrying the server's message, and a transport error posts a failure carrying the
 * exception message or a fixed fallback text. The three room calls share roomLiveData, so a posted
 * value does not say which of them produced it.
 */
package com.galvitec.hmly.viewModel

import androidx.lifecycle.MutableLiveData
import com.galvitec.hmly.bean.PageResult
import com.galvitec.hmly.http.HttpConstant
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.comm.LiveResult
import com.evverio.component.comm.Result
import com.evverio.component.http.KtJsonCallback
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter
import com.evverio.component.mvp.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call

class MeetModel : BaseViewModel() {

    /**
     * Number of the last list page loaded. It starts at 1, so a first call with isRefresh false
     * asks for page 2.
     */
    var page = 1

    /**
     * Created on first access. It is written with postValue, which may be called from any thread
     * and delivers the value on the main thread.
     */
    val queryMeetListLiveData: MutableLiveData<LiveRefreshResult<RSMap>> by lazy { MutableLiveData() }

    /**
     * isRefresh picks the page to request and is passed unchanged into the posted result.
     */
    fun queryMeetListData(isRefresh: Boolean) {
        launch(Dispatchers.IO) {
            // A refresh requests page 1, and any other call requests the next page; the counter
            // only moves once that page has loaded.
            val requestPage = if (isRefresh) {
                1
            } else {
                page + 1
            }
            // The body sends the page number, the fixed page size and hasExtra set to true.
            postJson(HttpConstant.IP + "broadcast/room/list").content(
                BasePresenter.ParamBuild()
                    .param("page", requestPage)
                    .param("pageSize", PAGE_SIZE)
                    .param("hasExtra", true)
                    .build()
            ).build().execute(object : KtJsonCallback<Result<PageResult<RSMap>>>(this@MeetModel) {
                override fun onGetDataSuccess(data: Result<PageResult<RSMap>>) {
                    if (data.status) {
                        // A short or null page ends paging, while a full page lets another load
                        // run. If PAGE_SIZE were 10, 7 records end the list, but exactly 10 allow
                        // one more request, which may come back empty. isRefresh comes from the
                        // argument of the call that made the request.
                        page = requestPage
                        queryMeetListLiveData.postValue(
                            LiveRefreshResult(
                                true, data = data.result.records,
                                isRefresh = isRefresh,
                                isEnd = data.result.records == null || data.result.records!!.size != PAGE_SIZE
                            )
                        )
                    } else {
                        // The server refused, and page is left as it was, so a retry asks for the
                        // same page again: with page 3, a failed next-page call leaves page at 3
                        // and the retry still requests 4.
                        queryMeetListLiveData.postValue(LiveRefreshResult(false, data.msg))
                    }
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    // When the exception has no message, the fixed text is posted instead.
                    // super.onError then runs the base callback's own error handling.
                    queryMeetListLiveData.postValue(LiveRefreshResult(false, e.message ?: "获取数据失败"))
                    super.onError(call, e, id)
                }
            })
        }
    }

    /**
     * Shared result channel for enterRoom, outRoom and finishRoom.
     */
    val roomLiveData: MutableLiveData<LiveResult<RSMap>> by lazy { MutableLiveData() }
    fun enterRoom(roomNumber: String) {
        launch(Dispatchers.IO) {
            // roomNumber goes into the query string as given, and the request body is an empty
            // string.
            post(HttpConstant.IP + "broadcast/room/enter?roomNumber=${roomNumber}").content("").build()
                .execute(object : KtJsonCallback<Result<RSMap>>(this@MeetModel) {
                    override fun onGetDataSuccess(data: Result<RSMap>) {
                        if (data.status) {
                            roomLiveData.postValue(LiveResult(true, data = data.result))
                        } else {
                            // A null server message becomes an empty string here, whereas the list
                            // call passes data.msg on as it is.
                            roomLiveData.postValue(LiveResult(false, data.msg ?: ""))
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        roomLiveData.postValue(LiveResult(false, e.message ?: "获取数据失败"))
                        super.onError(call, e, id)
                    }
                })
        }
    }

    /**
     * Same request and reporting pattern as enterRoom, sent to the leave path.
     */
    fun outRoom(roomNumber: String) {
        launch(Dispatchers.IO) {
            post(HttpConstant.IP + "broadcast/room/out?roomNumber=${roomNumber}").content("").build()
                .execute(object : KtJsonCallback<Result<RSMap>>(this@MeetModel) {
                    override fun onGetDataSuccess(data: Result<RSMap>) {
                        if (data.status) {
                            roomLiveData.postValue(LiveResult(true, data = data.result))
                        } else {
                            roomLiveData.postValue(LiveResult(false, data.msg ?: ""))
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        roomLiveData.postValue(LiveResult(false, e.message ?: "获取数据失败"))
                        super.onError(call, e, id)
                    }
                })
        }
    }

    /**
     * Same pattern again, sent to the finish path, and its results also land in roomLiveData.
     */
    fun finishRoom(roomNumber: String) {
        launch(Dispatchers.IO) {
            post(HttpConstant.IP + "broadcast/room/finish?roomNumber=${roomNumber}").content("").build()
                .execute(object : KtJsonCallback<Result<RSMap>>(this@MeetModel) {
                    override fun onGetDataSuccess(data: Result<RSMap>) {
                        if (data.status) {
                            roomLiveData.postValue(LiveResult(true, data = data.result))
                        } else {
                            roomLiveData.postValue(LiveResult(false, data.msg ?: ""))
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        roomLiveData.postValue(LiveResult(false, e.message ?: "获取数据失败"))
                        super.onError(call, e, id)
                    }
                })
        }
    }
}
