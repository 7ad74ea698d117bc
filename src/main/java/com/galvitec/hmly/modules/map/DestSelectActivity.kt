/*
 * Shows the circle list from MapModel in a three-column grid and lets the user pick one as a
 * destination. The id passed in as "selectId" highlights the current choice. Tapping a tile puts
 * its id and name into the result intent with RESULT_OK and finishes the screen. Each RSMap from
 * listLiveData is copied into an AttentionCircleBean holding only id and circleName before it
 * reaches the adapter.
 */
package com.galvitec.hmly.modules.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.AttentionCircleBean
import com.galvitec.hmly.viewModel.MapModel
import com.evverio.component.base.BaseActivity
import com.evverio.component.view.round.RoundConstraintLayout
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil

import kotlinx.android.synthetic.main.activity_dest_select.*

/**
 * 目的地选择页面
 */
class DestSelectActivity: BaseActivity(){
    private lateinit var mMapViewModel: MapModel

    var destAdapter: BaseQuickAdapter<AttentionCircleBean,
            BaseViewHolder>?=null

    // Used for both the grid's span count and the spacing decoration, so the two stay in step.
    val numPerLine:Int = 3

    // Holds the current choice; the adapter compares it with each item's id to choose the
    // highlighted colours.
    private var selectId:String?=null
    override fun initView(savedInstanceState: Bundle?) {
        mMapViewModel = ViewModelProvider(this).get(MapModel::class.java)

        iv_back.setOnClickListener { finish() }
        selectId = intent.getStringExtra("selectId")
        rcv_dest_select.layoutManager = GridLayoutManager(this,numPerLine)
        // The spacing between cells is 12dp, converted to pixels.
        rcv_dest_select.addItemDecoration(GridSpacingItemDecoration(numPerLine,
                ScreenUtil.getPxByDp(12f),false))

        destAdapter = object:
                BaseQuickAdapter<AttentionCircleBean, BaseViewHolder>(R.layout.item_dest_select, mutableListOf()){
            override fun convert(helper: BaseViewHolder?, item: AttentionCircleBean?) {
                // A selected tile gets a primary background with white text; other tiles get a
                // white background with dark grey text.
                helper?.getView<RoundConstraintLayout>(R.id.rcl_dest)?.delegate?.setBackgroundColor(mContext.resources.getColor(if (selectId == item?.id) R.color.colorPrimary else R.color.colorWhite))
                helper?.setText(R.id.tv_dest_name,item?.circleName)?.setTextColor(R.id.tv_dest_name,mContext.resources.getColor(if (selectId == item?.id) R.color.colorWhite else R.color.color_333333))
            }
        }
        // The tapped item's id replaces selectId before rebinding, so that tile turns highlighted
        // just before the screen closes.
        destAdapter?.setOnItemClickListener { adapter, view, position ->
            selectId = destAdapter?.getItem(position)?.id
            view.isSelected = true
            destAdapter?.notifyItemChanged(position)
            val selectName = destAdapter?.getItem(position)?.circleName
            // The caller reads "selectId" and "selectName" from this result.
            val intent = Intent()
            intent.putExtra("selectId",selectId)
            intent.putExtra("selectName",selectName)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        rcv_dest_select.adapter = destAdapter

        mMapViewModel.listLiveData.observe(this, Observer { r ->
            if (r.isSuc){
                val listData = r.data
                val list: MutableList<AttentionCircleBean> = mutableListOf()
                // Only a successful, non-empty list replaces the data; a failure or an empty list
                // leaves whatever the adapter already shows.
                if (!listData.isNullOrEmpty()){
                    listData.forEach {
                        val circleBean = AttentionCircleBean()
                        // Copies only id and circleName; no other field of the RSMap is carried
                        // over.
                        circleBean.id= it?.with()?.getString("id")
                        circleBean.circleName = it?.with()?.getString("circleName")
                        list.add(circleBean)
                    }
                    destAdapter?.setNewData(list)
                }
            }
        })

        // The query is issued directly in initView, not from initData.
        mMapViewModel.queryMapListData()
    }

    override fun setLayoutID(): Int =R.layout.activity_dest_select
}
