/*
 * Shows one tab of a paged travel feed: tab 0 loads MomentTrendsType.TRAVEL items and a banner,
 * and any other tab loads TOURISM items. initView wires a TravelModel view model to a
 * RefreshHelper. The helper calls back into load(refresh), which asks the model for a page. The
 * model's queryLiveData result then returns to the helper as data or as a failure. On tab 0, each
 * refresh also requests the room banner, whose roomLiveData image fills ivBanner. Both observers
 * are registered before refreshHelper.load starts the first request.
 */
package com.galvitec.hmly.modules.home.travel

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.TravelBean
import com.galvitec.hmly.modules.home.travel.adapter.TravelAdapter
import com.galvitec.hmly.modules.meet.MeetRoomListActivity
import com.galvitec.hmly.type.MomentTrendsType
import com.galvitec.hmly.viewModel.TravelModel
import com.evverio.component.base.BaseFragment
import com.evverio.component.comm.MultiItemResult
import com.evverio.component.comm.RefreshHelper
import com.evverio.component.view.reycler.LinearItemDecoration

import kotlinx.android.synthetic.main.fragment_travel_tab.*

import org.jetbrains.anko.support.v4.startActivity

@SuppressLint("ValidFragment")
class TravelTabFragment() : BaseFragment() {
    // The tab is kept in the arguments, so a fragment re-created after a restore keeps it.
    constructor(position: Int) : this() {
        arguments = Bundle().apply { putInt("position", position) }
    }
    /**
     * Reads the tab index from the arguments. The !! throws if the fragment was created with the
     * no-argument constructor and no arguments were set, so creation must go through the position
     * constructor.
     */
    val position: Int get() = arguments!!.getInt("position")

    lateinit var travelViewModel:TravelModel
    /**
     * Holds the refresh layout, list and adapter together, and receives every page result through
     * setData or onFail.
     */
    lateinit var refreshHelper:RefreshHelper<MultiItemResult<TravelBean>>


    override fun useButterKnife(): Boolean {
        return false
    }

    override fun setLayoutID(): Int {
        return R.layout.fragment_travel_tab
    }

    override fun initView(savedInstanceState: Bundle?) {
        travelViewModel = ViewModelProvider(this).get(TravelModel::class.java)
        recyclerView.layoutManager = LinearLayoutManager(context)

        recyclerView.addItemDecoration(object :LinearItemDecoration(context){
            override fun isDrawTop(): Boolean {
                return true
            }
        })


        // Example: position 0 gives TRAVEL, and position 1 or any other value gives TOURISM. The
        // loader below repeats the same choice, so the two must stay in step.
        val adapter = TravelAdapter(if(position==0) MomentTrendsType.TRAVEL else MomentTrendsType.TOURISM, this, this)
        adapter.bindToRecyclerView(recyclerView)
        adapter.regNotifyLikeCommentChanged(this)

        refreshHelper = RefreshHelper(refreshLayout,recyclerView, adapter)

        // A successful result's isRefresh, data and isEnd are passed on unchanged. A failed result
        // goes to onFail with its isRefresh and error message instead.
        travelViewModel.queryLiveData.observe(this, Observer {
            if (it.isSuc){
                refreshHelper.setData(it.isRefresh,it.data,it.isEnd)
            }else{
                refreshHelper.onFail(it.isRefresh,it.errorMessage)
            }
        })

        travelViewModel.roomLiveData.observe(this, Observer {
            Glide.with(this).load(it.data)
                .placeholder(R.drawable.ic_online_bg)
                .into(ivBanner)
        })

        // Registering the loader starts the flow. On tab 0, a refresh also reloads the banner,
        // while loading further pages fetches only list items.
        refreshHelper.load(object : RefreshHelper.IRefreshLoader {
            override fun load(refresh: Boolean) {
                travelViewModel.queryTravelListData(refresh,if (position == 0) MomentTrendsType.TRAVEL else MomentTrendsType.TOURISM)
                if(position == 0 && refresh){
                    travelViewModel.queryRoom()
                }
            }
        })

        // Only tab 0 makes the top area visible and gives it the gradient title and the banner
        // click.
        if(position==0){
            clTop.visibility = View.VISIBLE
            setTextColorGradient(rtvBanner, Color.parseColor("#FF5457"), Color.parseColor("#6B53FF"),0f,1f)
            ivBanner.setOnClickListener {
                startActivity<MeetRoomListActivity>()
            }
        }

    }

    private fun setTextColorGradient(
        tv: TextView,
        startColor: Int,
        endColor: Int,
        start: Float,
        end: Float
    ) {
        // The gradient runs vertically from y 0 to the text size in pixels. With start 0 and end
        // 1, the top of the glyphs takes startColor and the lower part shades toward endColor.
        // CLAMP holds the edge colours outside that band.
        tv.paint.shader = LinearGradient(
            0f, 0f, 0f, tv.paint.textSize, intArrayOf(
                startColor,
                endColor
            ), floatArrayOf(start, end),
            Shader.TileMode.CLAMP
        )
    }

}
