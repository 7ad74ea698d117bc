/*
 * Shows the signed-in user's name and avatar, a horizontal strip of the user's followed circles
 * and a two-column grid of circles, all filled from MapModel and UserViewModel. initView wires the
 * adapters and the LiveData observers, then initData sends the first queries; their results come
 * back through those observers and go into the adapters. Tapping an item in either list opens
 * MapDynamicsActivity with that item's "id" as circleId. Pull-to-refresh reloads only the grid,
 * and EventBus events reload the header or the followed-circle strip.
 */
package com.galvitec.hmly.modules.home

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.event.AttentionCircleEvent
import com.galvitec.hmly.event.UserInfoChangeEvent
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.modules.map.MapDynamicsActivity
import com.galvitec.hmly.modules.setting.SettingActivity
import com.galvitec.hmly.modules.user.UserDetailActivity
import com.galvitec.hmly.viewModel.MapModel
import com.galvitec.hmly.viewModel.UserViewModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.base.BaseFragment
import com.evverio.component.http.RSMap
import com.evverio.component.mvp.BasePresenter
import com.evverio.component.utils.UiUtils
import com.evverio.component.view.recycler.RecyclerEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.security.MessageDigest

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class HomeMapFragment : BaseFragment() {
    private var mContentAdapter: ContentAdapter? = null
    private var mTabAdapter: TabAdapter? = null
    private var mEmptyView: RecyclerEmptyView? = null
    private lateinit var mMapViewModel: MapModel
    private lateinit var mUserViewModel: UserViewModel
    private lateinit var basePresenter: BasePresenter

    override fun setLayoutID(): Int {
        return R.layout.fragment_home_map
    }

    /**
     * Registers every observer before initData sends any query, so the first results already have
     * a receiver; it calls requireView throughout, so it must run after the layout is inflated.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        basePresenter = BasePresenter(activity as BaseActivity)
        mMapViewModel = ViewModelProvider(this)[MapModel::class.java]
        mUserViewModel = ViewModelProvider(this)[UserViewModel::class.java]

        // Only a successful reply is handled: name and avatar are saved to LoginHelper first and
        // the header is then drawn from LoginHelper, so the screen always shows the stored values,
        // falling back to the user name when the nickname is null or empty.
        mUserViewModel.detailLiveData.observe(this, Observer {
            if (it.isSuc) {
                LoginHelper.saveLoginData(nickName = it.data?.with()?.getString("name"), avatar = it.data?.with()?.getString("avatar"))
                requireView().findViewById<TextView>(R.id.tvName)?.text = if (LoginHelper.getNickName().isNullOrEmpty()) LoginHelper.getUserName() else LoginHelper.getNickName()
                Glide.with(Component.getContext())
                    .load(LoginHelper.getAvatar())
                    .placeholder(R.drawable.ic_face_default)
                    .error(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(requireView().findViewById<ImageView>(R.id.ivIcon))
            }
        })


        // Tabs scroll horizontally in a single row, in contrast to the grid below.
        requireView().findViewById<RecyclerView>(R.id.recyclerTab)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mTabAdapter = TabAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val rsMap = getItem(position)
                // If the item has no "id", the extra is null.
                startActivity<MapDynamicsActivity>("circleId" to rsMap?.with()?.getString("id"))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerTab)?.adapter = mTabAdapter
        // The empty tab reuses the normal tab layout; llTab is passed only to resolve layout
        // params and the view is not attached (false), then given RecyclerView params so it fills
        // the strip's height.
        val emptyView = layoutInflater.inflate(R.layout.item_home_map_tab, requireView().findViewById(R.id.llTab), false)
        emptyView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT)
        emptyView.findViewById<TextView>(R.id.tv_content)?.text = "您还没留下足迹哦~"
        mTabAdapter?.emptyView = emptyView


        // Load-more is disabled, so the grid holds only what one queryMapListData call returns;
        // refreshing does not reload the tabs or the user header.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            mMapViewModel.queryMapListData()
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerContent)?.layoutManager = GridLayoutManager(context, 2)
        mContentAdapter = ContentAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val rsMap = getItem(position)
                startActivity<MapDynamicsActivity>("circleId" to rsMap?.with()?.getString("id"))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerContent)?.adapter = mContentAdapter

        // The same icon is used for the empty and the failure states; only the tip text differs.
        mEmptyView =
            RecyclerEmptyView.Builder(activity, requireView().findViewById(R.id.recyclerContent)).setEmptyIcon(R.drawable.icon_no_message).setEmptyTip("暂无数据")
                .setFailureIcon(R.drawable.icon_no_message).setFailureTip("获取数据异常,请稍后重试").create()

        mMapViewModel.listLiveData.observe(
            this,
            Observer {
                // Ends the pull-to-refresh animation whether or not the load succeeds.
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(it.isSuc)
                }
                // On failure setNewData is skipped, so the grid keeps whatever items it showed
                // before.
                if (it.isSuc) {
                    mEmptyView?.showNoData()
                    mContentAdapter?.setNewData(it.data)
                } else {
                    mEmptyView?.showFailure()
                }
            }
        )

        // A failed reply is ignored here: the strip keeps its earlier tabs and shows no failure
        // state.
        mMapViewModel.myAttentionLiveData.observe(this,
            Observer {
                if (it.isSuc) {
                    mTabAdapter?.setNewData(it.data)
                }
            })

        requireView().findViewById<ImageView>(R.id.ivSetting).onClick {
            startActivity<SettingActivity>()
        }

        requireView().findViewById<TextView>(R.id.tvName)?.setOnClickListener {
            startActivity<UserDetailActivity>()
        }
        requireView().findViewById<ImageView>(R.id.ivIcon)?.setOnClickListener {
            startActivity<UserDetailActivity>()
        }
    }

    /**
     * The header draws first, from cached login data when present; the two list queries then run,
     * and their results arrive later through the observers set up in initView.
     */
    override fun initData() {
        showUserDetail()
        // The same arguments are sent again in onAttentionCircleEvent, so a reload matches the
        // first load.
        mMapViewModel.queryMyAttentionData(1, 100)
        mMapViewModel.queryMapListData()
    }

    /**
     * An empty avatar in LoginHelper is treated as "profile not cached yet" and triggers a network
     * fetch whose result goes to the detailLiveData observer; if the server also returns no
     * avatar, every later call fetches again.
     */
    private fun showUserDetail() {
        if (LoginHelper.getAvatar().isNullOrEmpty()) {
            mUserViewModel.queryDetailData(LoginHelper.getUserId())
        } else {
            requireView().findViewById<TextView>(R.id.tvName)?.text = if (LoginHelper.getNickName().isNullOrEmpty()) LoginHelper.getUserName() else LoginHelper.getNickName()
            Glide.with(Component.getContext())
                .load(LoginHelper.getAvatar())
                .placeholder(R.drawable.ic_face_default)
                .error(R.drawable.ic_face_default)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(requireView().findViewById<ImageView>(R.id.ivIcon))
        }
    }

    /**
     * Turns on EventBus delivery for this fragment; both handlers below run on the main thread
     * because they touch views or post queries that update views.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChangeEvent(event: UserInfoChangeEvent) {
        showUserDetail()
    }

    /**
     * Following or unfollowing a circle elsewhere reloads only the tab strip, not the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionCircleEvent(event: AttentionCircleEvent) {
        mMapViewModel.queryMyAttentionData(1, 100)
    }


    /**
     * Grid cells show the circle name and an icon that is center-cropped and given rounded
     * corners.
     */
    private class ContentAdapter : BaseQuickAdapter<RSMap, BaseViewHolder>(R.layout.item_home_map_content, ArrayList()) {
        override fun convert(helper: BaseViewHolder?, item: RSMap?) {
            helper?.setText(R.id.tv_content, item?.with()?.getString("circleName"))
            helper?.getView<ImageView>(R.id.iv_icon)?.let {
                Glide.with(Component.getContext())
                    .load(item?.with()?.getString("circleIcon"))
                    .placeholder(ColorDrawable(this.mContext.resources.getColor(R.color.placeholder)))
                    // center-crops the icon and rounds its corners
                    .apply(RequestOptions.bitmapTransform(object : BitmapTransformation() {
                        // First center-crops the source to the requested size, then paints it
                        // through a clamped BitmapShader into a round rect that covers the whole
                        // bitmap, so only the corners become transparent.
                        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
                            val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
                                ?: return null
                            // ARGB_8888 is needed because the cut-away corners must hold
                            // transparency; if the pool has no bitmap, a new one is created.
                            var result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
                            if (result == null) {
                                result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
                            }

                            val canvas = Canvas(result!!)
                            val paint = Paint()
                            paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                            paint.isAntiAlias = true
                            val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
                            // Both corner radii are 10dp converted to pixels with UiUtils.dip2px,
                            // so the rounding looks the same across screen densities.
                            canvas.drawRoundRect(rectF, UiUtils.dip2px(mContext, 10f).toFloat(), UiUtils.dip2px(mContext, 10f).toFloat(), paint);
                            return result
                        }

                        // The disk cache key contains the pixel radius, so results cut at a
                        // different radius are not mixed up in the cache; it must change whenever
                        // the drawing in transform changes.
                        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                            messageDigest.update("com.galvitec.hmly.modules.home.HomeMapFragment.RoundedCenterCrop.${UiUtils.dip2px(mContext, 10f)}".toByteArray(Charsets.UTF_8))
                        }
                    }))
                    .into(it)
            }
        }
    }

    /**
     * Tabs show only the circle name, with no icon.
     */
    private class TabAdapter : BaseQuickAdapter<RSMap, BaseViewHolder>(R.layout.item_home_map_tab, ArrayList()) {
        override fun convert(helper: BaseViewHolder?, item: RSMap?) {
            helper?.setText(R.id.tv_content, item?.with()?.getString("circleName"))
        }
    }
}
