/*
 * Requests system notices from the server and reports them through small view interfaces.
 * getSystemMessage posts a JSON request for a page of 20 and adds each filter only when it is set.
 * getUnread posts an empty body to the stat endpoint. Both pass null to the view on failure, so
 * callers treat null as an error.
 */
package com.galvitec.hmly.modules.message

import android.text.TextUtils
import com.galvitec.hmly.bean.PageResult
import com.galvitec.hmly.bean.Result
import com.galvitec.hmly.http.CustomCallBack
import com.galvitec.hmly.http.HttpConstant
import com.evverio.component.base.BaseActivity
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter

class SystemMessagePresenter(context: BaseActivity) : BasePresenter(context) {

    /**
     * 获取系统消息列表
     */
    fun getSystemMessage(isRefresh: Boolean, fromAt: String, toAt: String, noticeType: String, delete: String, noticeId: Int, view: View?) {
        // The page number comes from getPage with isRefresh; page and pageSize are both sent as
        // strings.
        val page = getPage(isRefresh)
        val map = hashMapOf<String, Any>(
                "page" to "$page",
                "pageSize" to "20"
        )

        if (!TextUtils.isEmpty(fromAt)) {
            // The start time is sent under the key formAt.
            map["formAt"] = fromAt
        }

        if (!TextUtils.isEmpty(toAt)) {
            map["toAt"] = toAt
        }

        if (!TextUtils.isEmpty(noticeType)) {
            map["noticeType"] = noticeType
        }

        if (!TextUtils.isEmpty(delete)) {
            map["delete"] = delete
        }

        // Zero means no notice id, so it is left out; any other id is sent as a number.
        if (noticeId != 0) {
            map["noticeId"] = noticeId
        }

        postJSON().url("${HttpConstant.IP}user/notice/page")
                .content(createBody(map))
                .build().execute(object : CustomCallBack<PageResult<RSMap>>(context.lifecycle) {
                    override fun onGetDataSuccess(data: Result<PageResult<RSMap>>?) {
                        // A success with no result or no records still passes null, which the view
                        // handles the same way as a failure.
                        view?.getMessageSuc(isRefresh, data?.result?.records)
                    }

                    override fun onFailure(responseCode: Int, response: String?) {
                        view?.getMessageSuc(isRefresh, null)
                    }
                })
    }

    fun getUnread(view: UnreadView?) {
        postJSON().url("${HttpConstant.IP}user/notice/stat")
                .content("")
                .build().execute(object : CustomCallBack<RSMap>(context.lifecycle){
                    override fun onFailure(responseCode: Int, response: String?) {
                        view?.getUnreadSuc(null)
                    }

                    override fun onGetDataSuccess(data: Result<RSMap>?) {
                        view?.getUnreadSuc(data?.result)
                    }
                })
    }

    interface View {
        fun getMessageSuc(isRefresh: Boolean, records: List<RSMap>?)
    }

    interface UnreadView {
        fun getUnreadSuc(unreadBean: RSMap?)
    }

}
