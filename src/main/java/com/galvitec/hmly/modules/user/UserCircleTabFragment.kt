/*
 * Shows one user's circle posts as a paged, pull-to-refresh list, optionally narrowed to one
 * circle, and keeps that list in step with app-wide add and delete notifications. initView wires a
 * TravelModel, the nested adapter and a RefreshHelper together. The helper calls the loader, the
 * loader asks the ViewModel to query, and the ViewModel's live data hands each page or failure
 * back to the helper. Two observers on the shared DataNotifyModel drop a deleted post or put a new
 * one at the top. The adapter picks a layout per item type and starts the circle map, video player
 * or post detail on taps.
 */
package com.galvitec.hmly.modules.user

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.TravelBean
import com.galvitec.hmly.modules.home.travel.TravelDetailActivity
import com.galvitec.hmly.modules.map.MapDynamicsActivity
import com.galvitec.hmly.modules.photo.PhotoPreviewer
import com.galvitec.hmly.modules.video.VideoBrowseActivity
import com.galvitec.hmly.type.MomentTrendsType
import com.galvitec.hmly.viewModel.DataNotifyModel
import com.galvitec.hmly.viewModel.TravelModel
import com.evverio.component.Component
import com.evverio.component.base.BaseFragment
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.comm.MultiItemResult
import com.evverio.component.comm.NotifyResult
import com.evverio.component.comm.RefreshHelper
import com.evverio.component.utils.DateUtils
import com.evverio.component.utils.ToolUtils
import com.evverio.component.utils.UiUtils
import com.evverio.component.view.photo.PhotoContents

/**
 * circleId may be null and is passed to the query unchanged. Both are kept in the arguments, so a
 * fragment re-created after a restore keeps them.
 */
class UserCircleTabFragment() : BaseFragment() {
    constructor(circleId: String?, userId: String) : this() {
        arguments = Bundle().apply { putString("circleId", circleId); putString("userId", userId) }
    }
    /**
     * Both getters read the arguments on every access. The `!!` throws if the fragment was built
     * with the empty constructor and given no bundle, or, for userId, if the bundle has no
     * "userId".
     */
    private val circleId: String? get() = arguments!!.getString("circleId")
    val userId: String get() = arguments!!.getString("userId")!!
    /**
     * Assigned in initView; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var travelViewModel: TravelModel
    lateinit var refreshHelper: RefreshHelper<MultiItemResult<TravelBean>>

    override fun setLayoutID(): Int {
        return R.layout.fragment_travel_tab
    }

    /**
     * With ButterKnife off, every view is found by findViewById on `view!!`, so initView must run
     * only after the fragment's view exists.
     */
    override fun useButterKnife(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        travelViewModel = ViewModelProvider(this).get(TravelModel::class.java)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        val travelAdapter = UserCircleAdapter()
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = travelAdapter
        // Only the row at adapter position 0 gets a 6dp top inset, converted to pixels by UiUtils.
        // This spaces the first card from the top without adding gaps between rows.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = UiUtils.dip2px(context, 6f)
                }
            }
        })
        refreshHelper = RefreshHelper(view!!.findViewById(R.id.refreshLayout), view!!.findViewById(R.id.recyclerView), travelAdapter)
        // The observer is registered before load is started below, so the first page's result is
        // not missed. On success, the helper gets the page along with the refresh and end flags;
        // on failure, it gets the message with the same refresh flag.
        travelViewModel.queryLiveData.observe(this, Observer { result: LiveRefreshResult<MultiItemResult<TravelBean>> ->
            if (result.isSuc) {
                refreshHelper.setData(result.isRefresh, result.data, result.isEnd)
            } else {
                refreshHelper.onFail(result.isRefresh, result.errorMessage)
            }
        })
        // The helper decides when to call this and whether refresh is true. Every query carries
        // the same userId and the possibly null circleId.
        refreshHelper.load(object : RefreshHelper.IRefreshLoader {
            override fun load(refresh: Boolean) {
                travelViewModel.queryUserCircleListData(refresh,userId,circleId)
            }
        })
        // A post is matched by its data id, and its list position is found with indexOf before it
        // is removed.
        Component.getAppViewModel(DataNotifyModel::class.java).deleteTravelChanged.observe(this, Observer { result: NotifyResult<String> ->
            val t=    travelAdapter.data.firstOrNull { it.data.id == result.id }
            // The deleted travel may not be in this list
            if (t != null) {
                travelAdapter.remove(travelAdapter.data.indexOf(t))
            }
        })

        // The whole list is rebound, not just the new row. Divider visibility depends on adapter
        // position, so the old first row must redraw to show its top divider.
        Component.getAppViewModel(DataNotifyModel::class.java).addTravelChanged.observe(this, Observer { result: NotifyResult<MultiItemResult<TravelBean>> ->
            travelAdapter.data.add(0, result.value)
            travelAdapter.notifyDataSetChanged()
            view!!.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.scrollToPosition(0)
        })
    }



    /**
     * The adapter starts with an empty list. Each item's itemType picks one of the three layouts
     * registered in init.
     */
    class UserCircleAdapter : BaseMultiItemQuickAdapter<MultiItemResult<TravelBean>, BaseViewHolder>(ArrayList<MultiItemResult<TravelBean>>()) {
        companion object {
            const val LABEL = 1
            const val IMAGE = 2
            const val VIDEO = 3
        }

        override fun convert(helper: BaseViewHolder?, item: MultiItemResult<TravelBean>) {
            val t = item.data
            // setGone shows the view when the condition is true and hides it otherwise. For
            // example, with three rows, row 0 hides its top divider and row 2 hides its bottom
            // one, so the timeline line stops at both ends.
            helper?.setText(R.id.text_travel_content, t.content)
                    ?.setText(R.id.tvDay, DateUtils.getTime(t.timeMillisecond, "d"))
                    ?.setText(R.id.tvMonth, DateUtils.getTime(t.timeMillisecond, "M月"))
                    ?.setText(R.id.text_travel_message_circle, t.circleName)
                    ?.setGone(R.id.text_travel_message_circle, t.circleName.isNotEmpty())
                    ?.setGone(R.id.text_travel_content, t.content.isNotEmpty())
                    ?.setGone(R.id.vDividerTop, helper.adapterPosition > 0)
                    ?.setGone(R.id.vDividerBottom, helper.adapterPosition < data.size - 1)
                    ?.addOnClickListener(R.id.layout_travel_date)
                    ?.addOnClickListener(R.id.text_travel_message_circle)
            // LABEL rows need nothing beyond the shared text binding above.
            when (item.itemType) {
                IMAGE -> {
                    val mPhotoContents = if (helper != null) helper.getView(R.id.pc_container) as PhotoContents else null
                    mPhotoContents?.let { PhotoPreviewer.create(mContext, it, t.urls, 9) }
                }
                VIDEO -> {
                    helper?.addOnClickListener(R.id.ivPlay)
                    val ivVideo: ImageView? = helper?.getView(R.id.ivPlay)
                    // The first url serves as the video's cover image, and nothing is loaded when
                    // the list is empty.
                    if (t.urls.isNotEmpty() && ivVideo != null) {
                        Glide.with(mContext).load(t.urls[0]).placeholder(R.drawable.bg_avatar_default).into(ivVideo)
                    }
                }
            }
        }

        init {
            this.addItemType(LABEL, R.layout.item_user_circle_text)
            this.addItemType(IMAGE, R.layout.item_user_circle_image)
            this.addItemType(VIDEO, R.layout.item_user_circle_video)
            // Only the child views registered with addOnClickListener in convert reach this
            // listener.
            this.setOnItemChildClickListener { adapter, view, i ->
                val item = getItem(i)
                val data = item?.data
                when (view.id) {
                    R.id.text_travel_message_circle -> mContext.startActivity(Intent(mContext
                            ?: throw NullPointerException(), MapDynamicsActivity::class.java)
                            .putExtra("circleId", data?.circleId))
                    // Throws if no item exists at that position. Otherwise the first url is
                    // played, with the tapped view passed along.
                    R.id.ivPlay -> if (data!!.urls.isNotEmpty()) VideoBrowseActivity.startActivity(ToolUtils.getActivity(mContext), view, data.urls[0], null)
                }
            }
            // A tap on the whole row opens the post detail, sending its id with the TRAVEL type.
            this.setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                val data = item?.data
                mContext.startActivity(Intent(mContext
                        ?: throw NullPointerException(), TravelDetailActivity::class.java).putExtra("id", data?.id).putExtra("type", MomentTrendsType.TRAVEL))


            }
        }
    }
}
