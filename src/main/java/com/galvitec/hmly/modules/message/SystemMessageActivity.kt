/*
 * Shows the user's system notices in a paged list with pull to refresh and load more. initView
 * builds the list, its spacing and an empty view. initData then creates the presenter and its
 * callback before the first refresh. Each refresh or load-more asks the presenter for a page. The
 * callback stops both spinners, then replaces the rows, shows a failure view, appends a page or
 * shows an error toast.
 */
package com.galvitec.hmly.modules.message

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.evverio.component.base.BaseActivity
import com.evverio.component.http.RSMap
import com.evverio.component.utils.DateUtils
import com.evverio.component.utils.UiUtils
import com.evverio.component.view.recycler.RecyclerEmptyView
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_system_message.*
import java.util.Date

class SystemMessageActivity : BaseActivity() {

    private var mSystemMessagePresenter: SystemMessagePresenter? = null
    private var mView: SystemMessagePresenter.View? = null

    private var mEmptyView: RecyclerEmptyView? = null

    private var mSystemMessageAdapter: SystemMessageAdapter? = null

    override fun setLayoutID(): Int {
        return R.layout.activity_system_message
    }

    override fun initView(savedInstanceState: Bundle?) {

        recyclerView.layoutManager = LinearLayoutManager(this)

        mSystemMessageAdapter = SystemMessageAdapter(mutableListOf())
        recyclerView.adapter = mSystemMessageAdapter

        // Clears any existing decorations first so the spacing below is not added twice; it always
        // removes index 0 because the list shifts after each removal.
        val count = recyclerView.itemDecorationCount
        for (i in 0 until count) {
            recyclerView.removeItemDecorationAt(0)
        }

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the first item gets a 23dp top margin, and every item gets 20dp below it.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = UiUtils.dip2px(this@SystemMessageActivity, 23f)
                }
                outRect.bottom = UiUtils.dip2px(this@SystemMessageActivity, 20f)
            }
        })

        mEmptyView = RecyclerEmptyView.Builder(this, recyclerView)
                .setEmptyIcon(R.drawable.icon_no_message)
                .setEmptyTip("暂无系统消息")
                .setFailureIcon(R.drawable.icon_no_message)
                .setFailureTip("获取数据异常,请稍后重试")
                .create()
        mEmptyView?.showNoData()

        refreshLayout.setOnRefreshListener { getSystemMessage(true) }

        refreshLayout.setOnLoadMoreListener { getSystemMessage(false) }

    }

    override fun initData() {
        mSystemMessagePresenter = SystemMessagePresenter(this)
        mView = object : SystemMessagePresenter.View {
            override fun getMessageSuc(isRefresh: Boolean, records: List<RSMap>?) {
                // Every response ends the loading state through showNoData. A refresh with null
                // records then switches to the failure view.
                mEmptyView!!.showNoData()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (isRefresh) {
                    // A refresh replaces the rows even when records is null, so a failed refresh
                    // clears the old rows.
                    mSystemMessageAdapter?.setNewData(records)
                    if (records == null) {
                        mEmptyView!!.showFailure()
                    }
                } else {
                    if (records == null) {
                        ToastUtil.toastShortMessage("获取更多数据异常")
                    } else {
                        mSystemMessageAdapter?.addData(records)
                    }
                }
            }
        }


        // This runs after mView is assigned, because getSystemMessage passes mView along and a
        // null view would drop the response.
        getSystemMessage(true)

    }

    private fun getSystemMessage(isRefresh: Boolean) {
        // mEmptyView must already exist, so this relies on initView having run first.
        mEmptyView!!.startLoading()
        // Empty filters and a zero id make the presenter send only the paging fields.
        mSystemMessagePresenter?.getSystemMessage(isRefresh, "", "", "", "", 0, mView)
    }


    /**
     * Binds the fields of each notice map to a row and shows the same circle-cropped system icon
     * on every row.
     */
    class SystemMessageAdapter(data: List<RSMap>?) : BaseQuickAdapter<RSMap, BaseViewHolder>(R.layout.item_system_message, data) {
        override fun convert(helper: BaseViewHolder?, item: RSMap?) {
            if (helper != null) {
                // The time is read from creatAt, parsed with the yyyy-MM-dd HH:mm:ss pattern into
                // a timestamp, then formatted for display.
                helper.setText(R.id.tv_message_type, getMessageType(item?.with()?.getString("noticeType")))
                        ?.setText(R.id.tv_message_content, item?.with()?.getString("content"))
                        ?.setText(R.id.tv_message_time, DateTimeUtil.getTimeFormatText(Date(DateUtils.getTimeWithFormat(item?.with()?.getString("creatAt"), "yyyy-MM-dd HH:mm:ss"))))
            }
            val iv = helper?.getView<View>(R.id.iv_logo)
            if (iv != null) {
                Glide.with(mContext).load(R.drawable.ic_system_msg).apply(RequestOptions.bitmapTransform(CircleCrop())).into(iv as ImageView)
            }
        }

        /**
         * For example, CERTIFICATION maps to the certification review label; an unknown or null
         * type gives an empty label.
         */
        private fun getMessageType(noticeType: String?): String {
            return when (noticeType) {
                "CERTIFICATION" -> {
                    "认证审核"
                }
                "INFORMATION" -> {
                    "资料审核"
                }
                "NOTPASSAUDIT" -> {
                    "不合规通知"
                }
                else -> {
                    ""
                }
            }
        }

    }


}
