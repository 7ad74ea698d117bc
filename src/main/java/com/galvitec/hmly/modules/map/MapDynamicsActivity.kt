/*
 * Shows one map circle's header and its paged travel feed, picked by the "circleId" intent extra.
 * initView sets up views, click handlers and observers. initData then starts RefreshHelper, whose
 * load callback asks for the attention state on refresh and for a feed page on every load. Each
 * attention result sets the join text and the add button, then calls queryMapData, so the header
 * is filled only after attention state arrives. The join button and the dialog's third item call
 * mutateAttentionData, and its result comes back through the same attention observer.
 */
package com.galvitec.hmly.modules.map

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.TravelBean
import com.galvitec.hmly.helper.JGHelper
import com.galvitec.hmly.modules.home.travel.adapter.TravelAdapter
import com.galvitec.hmly.type.MomentTrendsType
import com.galvitec.hmly.viewModel.MapModel
import com.galvitec.hmly.viewModel.TravelModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.comm.MultiItemResult
import com.evverio.component.comm.RefreshHelper
import com.evverio.component.utils.StatusUtils
import com.evverio.component.view.dialog.CommonBottomDialog
import com.evverio.component.view.reycler.LinearItemDecoration
import kotlinx.android.synthetic.main.activity_map_dynamics.*
import org.jetbrains.anko.startActivity

/**
 * 图层动态
 */

class MapDynamicsActivity : BaseActivity() {

    lateinit var mMapViewModel: MapModel
    private lateinit var travelViewModel: TravelModel
    /**
     * Read from the "circleId" extra in initView; the join click, the dialog's leave item and the
     * load callback return early when it is null or empty.
     */
    var mCircleId: String? = null
    /**
     * Paged list state for TravelBean items, filled only from the queryLiveData observer.
     */
    private lateinit var mRefreshHelper: RefreshHelper<MultiItemResult<TravelBean>>

    override fun setLayoutID(): Int = R.layout.activity_map_dynamics

    override fun isFullScreen(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        mCircleId = intent.getStringExtra("circleId")

        // Switches the header look at 30% of the collapse range: with totalScrollRange 200, an
        // offset of -60 or lower gives the title colour, black icons and a white status bar, while
        // anything smaller goes back to full screen with a transparent title and white icons.
        mOnOffsetChangedListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange * 0.3) {
                    tvTitle?.setTextColor(resources.getColor(R.color.title))
                    ivBack?.setColorFilter(Color.BLACK)
                    ivMore?.setColorFilter(Color.BLACK)
                    StatusUtils.setWhiteStatusBar(this, R.color.white)
                } else {
                    StatusUtils.setFullScreen(this)
                    tvTitle?.setTextColor(Color.TRANSPARENT)
                    ivBack?.setColorFilter(Color.WHITE)
                    ivMore?.setColorFilter(Color.WHITE)
                }
            }

        // Both models are scoped to this activity, so the click handlers and observers below share
        // the same instances.
        mMapViewModel = ViewModelProvider(this).get(MapModel::class.java)
        travelViewModel = ViewModelProvider(this).get(TravelModel::class.java)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(object : LinearItemDecoration(this) {
            override fun isDrawTop() = true
        })
        appbarLayout?.addOnOffsetChangedListener(mOnOffsetChangedListener)

        val adapter = TravelAdapter(MomentTrendsType.TRAVEL, this, this)
        adapter.hideCircleName(true)
        adapter.regNotifyLikeCommentChanged(this)
        adapter.bindToRecyclerView(recyclerView)
        // RefreshHelper links the refresh layout, the list and the adapter; the requests it pages
        // through come from the load callback set in initData.
        mRefreshHelper = RefreshHelper(refreshLayout, recyclerView, adapter)

        ivBack?.setOnClickListener { finish() }
        tvJoin?.setOnClickListener {
            if (mCircleId.isNullOrEmpty()) return@setOnClickListener
            //当前已经关注 -> 点击不做任何处理
            if (mMapViewModel.attentionLiveData.value?.data == true) {
                return@setOnClickListener
            }
            //关注
            mMapViewModel.mutateAttentionData(true, listOf(mCircleId!!))
        }
        ivAdd?.setOnClickListener {
            // Publishing opens only after a detail result has data, and it passes that data's id
            // and circleName as selectId and selectName.
            if (mMapViewModel.detailLiveData.value?.data != null) {
                startActivity<ActivityPublishActivity>(
                    "selectId" to mMapViewModel.detailLiveData.value?.data?.with()?.getString("id"),
                    "selectName" to mMapViewModel.detailLiveData.value?.data?.with()?.getString("circleName")
                )
            }
        }
        ivMore.setOnClickListener {
            CommonBottomDialog.Builder(
                this,
                when {
                    // A null attention value, meaning no attention result yet, gives two items.
                    // Only a true value adds the third item, so position 2 exists only for a
                    // joined circle.
                    mMapViewModel.attentionLiveData.value == null ->
                        listOf("分享朋友圈", "分享微信")
                    mMapViewModel.attentionLiveData.value?.data == true ->
                        listOf("分享朋友圈", "分享微信", "退出地图")
                    else -> listOf("分享朋友圈", "分享微信")
                }
            )//底部弹框点击
                .setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>?,
                        v: View?,
                        position: Int
                    ) {
                        when (position) {
                            0 -> {//分享朋友圈
                                JGHelper.share(3)
                            }
                            1 -> {//分享微信
                                JGHelper.share(2)
                            }
                            2 -> {//退出地图
                                if (mCircleId.isNullOrEmpty()) return
                                // When attention is true this sends false and returns; in any
                                // other case it falls through and sends true.
                                if (mMapViewModel.attentionLiveData.value != null &&
                                    mMapViewModel.attentionLiveData.value?.data!!
                                ) {
                                    mMapViewModel.mutateAttentionData(false, listOf(mCircleId!!))
                                    return
                                }
                                mMapViewModel.mutateAttentionData(true, listOf(mCircleId!!))
                            }
                        }
                    }

                }).build().show()
        }

        // it.isRefresh tells RefreshHelper whether to replace the list or append to it, and isEnd
        // tells it whether more pages remain; a failure goes to onFail with the same refresh flag.
        travelViewModel.queryLiveData.observe(this, Observer {
            if (it.isSuc) mRefreshHelper.setData(it.isRefresh, it.data, it.isEnd)
            else mRefreshHelper.onFail(it.isRefresh, it.errorMessage)
        })
        mMapViewModel.detailLiveData.observe(this, Observer {
            if (it.isSuc) {
                tvTitle?.text = it.data?.with()?.getString("circleName")
                tvName?.text = it.data?.with()?.getString("circleName")
                // attentionNum is placed inside the parentheses of the count label.
                tvCount?.text = "(${it.data?.with()?.getString("attentionNum")}人到此旅行)"
                tvDesc?.text = it.data?.with()?.getString("circleDesc")
                // Glide is given the Component context instead of the activity, and it shows a
                // placeholder colour until circleBg loads.
                Glide.with(Component.getContext())
                    .load(it.data?.with()?.getString("circleBg"))
                    .placeholder(ColorDrawable(resources.getColor(R.color.placeholder)))
                    .into(ivBg)
            }
        })
        mMapViewModel.attentionLiveData.observe(this, Observer {
            if (it.isSuc) {
                // Null data counts as not joined and hides the add button; a failed result also
                // hides the button but leaves the join text as it was.
                tvJoin?.text = if (it.data != null && it.data!!) "已加入" else "加入"
                ivAdd?.visibility = if (it.data != null && it.data!!) View.VISIBLE else View.GONE
            } else ivAdd?.visibility = View.GONE

            //重新请求地图信息
            mMapViewModel.queryMapData(mCircleId!!)
        })
    }

    private lateinit var mOnOffsetChangedListener: AppBarLayout.OnOffsetChangedListener

    override fun initData() {
        // The callback gets isRefresh. Attention is queried again only on a refresh, while the
        // list query runs for every page.
        mRefreshHelper.load { isRefresh ->
            if (mCircleId.isNullOrEmpty()) return@load
            if (isRefresh) mMapViewModel.queryAttentionData(mCircleId!!)
            travelViewModel.queryMapListData(isRefresh, mCircleId!!)
        }
    }

    override fun onDestroy() {
        // Removes the listener added in initView before the activity is destroyed.
        appbarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener)
        super.onDestroy()
    }
}
