/*
 * Lets the user pick circles of interest from a two-column grid, follows the chosen ones, then
 * moves on to HomeActivity. initView wires pull-to-refresh, the grid adapter and two LiveData
 * observers on MapModel. initData then triggers the first queryMapListData, whose result reaches
 * the listLiveData observer. Selection state lives inside each RSMap item under the "selected"
 * key: a tap toggles that flag and the adapter reads it back when it rebinds. The start button
 * collects the selected ids and either goes straight home or calls mutateAttentionData, whose
 * success on attentionLiveData opens HomeActivity and closes this screen.
 */
package com.galvitec.hmly.modules.map

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.modules.home.HomeActivity
import com.galvitec.hmly.viewModel.MapModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.comm.LiveResult
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter
import com.evverio.component.utils.UiUtils
import com.evverio.component.view.recycler.RecyclerEmptyView
import com.evverio.component.view.round.RoundTextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.security.MessageDigest

import kotlinx.android.synthetic.main.activity_choose_interested.*

import org.jetbrains.anko.startActivity

/**
 * 选择感兴趣的圈子
 */
class ChooseInterestedActivity: BaseActivity(){
    /**
     * Created in initView; nothing else in this class reads it.
     */
    private lateinit var mBasePresenter: BasePresenter

    /**
     * Built on recyclerContent; the list observer switches it between the empty and failure
     * states.
     */
    private var mEmptyView: RecyclerEmptyView?=null

    /**
     * Assigned in initView; initData relies on that assignment, otherwise the lateinit access
     * throws.
     */
    private lateinit var mMapViewModel: MapModel

    private var mContentAdapter: ContentAdapter?=null

    override fun initView(savedInstanceState: Bundle?) {
        mBasePresenter = BasePresenter(this)
        mMapViewModel = ViewModelProvider(this).get(MapModel::class.java)

        // Only pull-to-refresh is enabled, because the list comes back whole with no paging.
        refreshLayout.isEnableLoadMore = false
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(p0: RefreshLayout) {
                // A refresh reruns the same query, and the listLiveData observer below ends the
                // refresh when the result arrives.
                mMapViewModel.queryMapListData()
            }
        })

        recyclerContent?.layoutManager =GridLayoutManager(this,2)
        mContentAdapter = ContentAdapter()
        recyclerContent?.adapter = mContentAdapter
        mContentAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = mContentAdapter?.getItem(position)
            // Flips the flag stored in the item itself, so a missing key counts as false and a
            // first tap sets "selected" to true.
            item?.put("selected",!item.with().getBoolean("selected",false))
            // Rebinds only this cell, so convert redraws its check icon and colours from the new
            // flag.
            mContentAdapter?.notifyItemChanged(position)
        }

        mEmptyView = RecyclerEmptyView.Builder(this,recyclerContent)
                .setEmptyIcon(R.drawable.icon_no_message)
                .setEmptyTip("暂无数据")
                .setFailureIcon(R.drawable.icon_no_message)
                .setFailureTip("获取数据异常,请稍后重试")
                .create()

        tvStart?.setOnClickListener {
            attentionCircle()
        }

        // A success replaces the adapter's data wholesale; a failure shows the failure view.
        mMapViewModel.listLiveData.observe(this, Observer<LiveResult<List<RSMap>>> {
            val isSuc = it.isSuc
            // Ends the refresh indicator in both outcomes and passes whether the load succeeded.
            refreshLayout?.finishRefresh(isSuc)
            if (isSuc){
                mEmptyView?.showNoData()
                mContentAdapter?.setNewData(it.data)
            } else {
                mEmptyView?.showFailure()
            }
        })

        // Only a successful follow navigates; on failure the user stays here with the selection
        // intact.
        mMapViewModel.attentionLiveData.observe(this, Observer<LiveResult<Boolean>> {
            if (it.isSuc){
                startActivity<HomeActivity>()
                finish()
            }
        })
    }

    /**
     * 关注多个圈子
     */
    private fun attentionCircle(){
        // Keeps items that are selected and carry a non-empty id, then maps them to ids. For
        // example, three items of which two are selected, one of those with an empty id, yield a
        // single id.
        val selectCircles = mContentAdapter?.data?.filter {
            it != null && it.with().getBoolean("selected",false) && !it.with().getString("id").isNullOrEmpty()
        }?.map {
            it.with().getString("id", "")
        }
        // With nothing selected, or no adapter, no request is made and the user goes straight to
        // HomeActivity.
        if (selectCircles.isNullOrEmpty()){
            startActivity<HomeActivity>()
            finish()
        }else{
            // The outcome comes back through the attentionLiveData observer set up in initView.
            mMapViewModel.mutateAttentionData(true,selectCircles)
        }
    }


    override fun initData() {
        mMapViewModel.queryMapListData()
    }

    override fun setLayoutID(): Int =R.layout.activity_choose_interested

    /**
     * Nested rather than inner, so it reaches resources through the adapter's mContext instead of
     * the activity.
     */
    private class ContentAdapter: BaseQuickAdapter<RSMap,BaseViewHolder>(R.layout.item_home_map_content, mutableListOf()){
        override fun convert(helper: BaseViewHolder?, item: RSMap?) {
            val strContent = item?.with()?.getString("circleName")

            // The check icon is visible only while the item's "selected" flag is true.
            helper?.setText(R.id.tv_content,strContent)?.setGone(R.id.iv_check,item != null && item.with().getBoolean("selected",false))

            // Selected tiles get a lighter background and a stroke of 1; others get a darker
            // background with no stroke.
            if (item !=null && item.with().getBoolean("selected",false)){
                helper?.getView<RoundTextView>(R.id.tv_content)?.delegate?.backgroundColor = mContext.resources.getColor(R.color.color_white_50)
                helper?.getView<RoundTextView>(R.id.tv_content)?.delegate?.strokeWidth = 1
            }else{
                helper?.getView<RoundTextView>(R.id.tv_content)?.delegate?.backgroundColor = mContext.resources.getColor(R.color.color_black_40)
                helper?.getView<RoundTextView>(R.id.tv_content)?.delegate?.strokeWidth = 0
            }

            helper?.getView<ImageView>(R.id.iv_icon)?.apply {
                // Loads the "circleIcon" URL with the component-wide context and shows a flat
                // placeholder colour until the image arrives.
                Glide.with(Component.getContext()).load(item?.with()?.getString("circleIcon"))
                        .placeholder(ColorDrawable(mContext.resources.getColor(R.color.placeholder)))
                        .apply(
                                RequestOptions.bitmapTransform(object : BitmapTransformation(){
                                    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
                                        // Crops to the target size first, so the rounded rectangle
                                        // drawn below covers the whole output.
                                        val centerCrop = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
                                        if (centerCrop != null){
                                            // Reuses a pooled bitmap of the cropped size where the
                                            // pool supplies one.
                                            val result = pool[centerCrop.width,centerCrop.height, Bitmap.Config.ARGB_8888]?: Bitmap.createBitmap(
                                                    centerCrop.width,
                                                    centerCrop.height,
                                                    Bitmap.Config.ARGB_8888
                                            )
                                            val canvas = Canvas(result)
                                            val paint = Paint()
                                            // The clamped shader paints the cropped image through
                                            // whatever shape is drawn, so drawing one rounded
                                            // rectangle clips the corners.
                                            paint.shader = BitmapShader(
                                                    centerCrop,
                                                    Shader.TileMode.CLAMP,
                                                    Shader.TileMode.CLAMP
                                            )
                                            paint.isAntiAlias = true
                                            val rectF = RectF(0f, 0f, centerCrop.width.toFloat(), centerCrop.height.toFloat())
                                            // The corner radius is 10f passed through
                                            // UiUtils.dip2px, applied equally on both axes.
                                            val r = UiUtils.dip2px(mContext, 10f).toFloat()
                                            canvas.drawRoundRect(rectF, r, r, paint)
                                            return result
                                        }
                                        return null
                                    }

                                    override fun updateDiskCacheKey(messageDigest: MessageDigest) {

                                    }
                                })
                        ).into(this)
            }
        }

    }
}
