/*
 * Shows the user's block list a page of 20 at a time through UserViewModel, with pull-to-refresh
 * and load-more driving requestData. Tapping a row's block button unblocks the user both through
 * the view model and in the Tencent IM blacklist. The row leaves the list only later, when
 * blockLiveData reports success. The page counter is shared by requestData and the list observer,
 * which rolls it back when a load-more fails.
 */
package com.galvitec.hmly.modules.user

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.viewModel.UserViewModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.http.RSMap
import com.evverio.component.utils.ToastUtils
import com.evverio.component.view.recycler.RecyclerEmptyView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.imsdk.TIMFriendshipManager
import kotlinx.android.synthetic.main.activity_user_block_list.*

/**
 * 屏蔽列表
 */
class UserBlockListActivity : BaseActivity() {
    private lateinit var mUserViewModel: UserViewModel

    // One-based page last requested: reset to 1 on refresh, raised before each load-more and
    // lowered again if that load-more fails.
    private var page = 1

    private var mUserBlockListAdapter: UserBlockListAdapter? = null

    private var mEmptyView: RecyclerEmptyView? = null

    override fun setLayoutID(): Int {
        return R.layout.activity_user_block_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        mUserViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        recyclerView?.layoutManager = LinearLayoutManager(this)

        mUserBlockListAdapter = UserBlockListAdapter()
        // A plain row tap only shows a toast; unblocking goes through the child click below.
        mUserBlockListAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mUserBlockListAdapter?.getItem(position) != null) {
                ToastUtils.showLongToast(this, "您已拉黑Ta")
            }
        }
        // Fires for tv_block, which convert registers as a child click target.
        mUserBlockListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = mUserBlockListAdapter?.getItem(position)
            if (data != null) {
                // The row stays until blockLiveData confirms; the IM blacklist removal is sent at
                // once with no callback.
                mUserViewModel.mutateBlockData(false, data.with().getString("id"))
                TIMFriendshipManager.getInstance().deleteBlackList(listOf(data.with().getString("id")), null)
            }
        }

        recyclerView?.adapter = mUserBlockListAdapter

        mEmptyView = RecyclerEmptyView.Builder(this, recyclerView)
                .setEmptyIcon(R.drawable.ic_empty_default)
                .setEmptyTip("暂无数据")
                .setFailureIcon(R.drawable.ic_empty_default)
                .setFailureTip("获取数据异常,请稍后重试")
                .create()

        refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData(true)
            }
        })
        refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestData(false)
            }
        })

        // Finds the row whose "id" equals the result's "userId" (an empty string if that is
        // missing); with duplicates the last match wins, and nothing is removed when no row
        // matches.
        mUserViewModel.blockLiveData.observe(this, Observer { result ->
            if (result.isSuc) {
                var targetData: RSMap? = null
                val list = mUserBlockListAdapter?.data ?: arrayListOf()
                for (data in list) {
                    if (data.with().getString("id") == result.data?.with()?.getString("userId") ?: "") {
                        targetData = data
                    }
                }

                if (targetData != null) {
                    mUserBlockListAdapter?.remove(mUserBlockListAdapter?.data?.indexOf(targetData) ?: -1)
                }
            }
        })

        mUserViewModel.blockListLiveData.observe(this, Observer { result ->
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            if (result.isSuc) mEmptyView?.showNoData() else mEmptyView?.showFailure()
            if (result.isSuc) {
                if (result.isRefresh) {
                    // An empty refresh clears the list instead of keeping stale rows.
                    if (result.data?.isNotEmpty() == true) {
                        mUserBlockListAdapter?.setNewData(ArrayList(result.data!!))
                    } else {
                        mUserBlockListAdapter?.setNewData(null)
                    }
                } else {
                    if (result.data?.isNotEmpty() == true) {
                        mUserBlockListAdapter?.addData(result.data!!)
                    }
                }
                // Load-more is disabled once the server reports the end; requestData(true) turns
                // it back on.
                refreshLayout?.setEnableLoadMore(!result.isEnd)
            } else if (!result.isRefresh && page > 1) {
                page--
            }
        })
    }

    override fun initData() {
        requestData(true)
    }

    private fun requestData(isRefresh: Boolean) {
        mEmptyView?.startLoading()
        if (isRefresh) refreshLayout?.setEnableLoadMore(true)
        // A refresh always asks for page 1; a load-more from page 2 asks for page 3.
        page = if (isRefresh) 1 else page + 1
        mUserViewModel.queryBlockListData(page, 20)
    }

    // Binds each user's name and circle-cropped avatar, with a default face shown while loading
    // and on error.
    private class UserBlockListAdapter : BaseQuickAdapter<RSMap, BaseViewHolder>(R.layout.item_user_block, ArrayList()) {
        override fun convert(helper: BaseViewHolder?, item: RSMap?) {
            helper?.setText(R.id.tv_title, item?.with()?.getString("name"))?.addOnClickListener(R.id.tv_block)
            Glide.with(Component.getContext())
                    .load(item?.with()?.getString("avatar"))
                    .placeholder(R.drawable.ic_face_default)
                    .error(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(helper?.getView(R.id.iv_icon) as ImageView)
        }
    }
}
