/*
 * Shows a paged list of people linked to one user by following: either those the user follows or
 * those who follow the user. Tapping a row opens that person's detail screen. initView reads the
 * list kind and user id from the intent, falling back to the logged-in user. It then builds the
 * adapter and empty view and observes two view-model live streams, and initData triggers the first
 * refresh. requestData sets the page and asks the view model for 20 items. The matching observer
 * then replaces or extends the rows, steps the page back on a failed load-more, and turns
 * load-more off at the end.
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
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.viewModel.UserViewModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.comm.LiveRefreshResult
import com.evverio.component.http.RSMap
import com.evverio.component.utils.NoFastClickUtils
import com.evverio.component.view.recycler.RecyclerEmptyView
import kotlinx.android.synthetic.main.activity_user_watchlist.*
import org.jetbrains.anko.startActivity

class UserWatchlistActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra keys; a missing TYPE extra reads as 0, which initView treats as invalid and
         * closes the screen.
         */
        const val TYPE = "type"
        const val USER_ID = "userId"
        const val ATTENTION_TYPE = 1 // 关注的人
        const val FOLLOWED_TYPE = 2 // 关注ta的人
    }

    /**
     * 0 means unset; when requesting, any non-zero value other than ATTENTION_TYPE selects the
     * followed list.
     */
    private var mType = 0

    private var mUserId: String? = null
    /**
     * Last page asked for: reset to 1 on refresh, raised by one per load-more, and lowered again
     * when a load-more fails so a retry asks for the same page.
     */
    private var page = 1
    private var mEmptyView: RecyclerEmptyView? = null
    private lateinit var mUserViewModel: UserViewModel
    private var mUserWatchlistAdapter: UserWatchlistAdapter? = null

    override fun setLayoutID(): Int {
        return R.layout.activity_user_watchlist
    }

    override fun initView(savedInstanceState: Bundle?) {
        mType = intent.getIntExtra(TYPE, 0)
        mUserId = intent.getStringExtra(USER_ID)
        // An empty or missing id falls back to the logged-in user, so the screen defaults to the
        // current user's own lists.
        if (mUserId.isNullOrEmpty()) {
            mUserId = LoginHelper.getUserId()
        }
        if (mType == 0) {
            finish()
        } else if (mUserId.isNullOrEmpty()) {
            finish()
        }

        mUserViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        // The wording depends on whether the shown id equals the logged-in id, e.g. type 1 for
        // oneself gives "我关注的人", for someone else "Ta关注的人".
        val owner = if (mUserId == LoginHelper.getUserId()) "我" else "Ta"
        titleBar?.setTitle(if (mType == ATTENTION_TYPE) "${owner}关注的人" else "关注${owner}的人")

        recyclerView?.layoutManager = LinearLayoutManager(this)
        mUserWatchlistAdapter = UserWatchlistAdapter()
        // Taps inside the fast-click window are ignored, so a double tap does not open two detail
        // screens; the row's "id" field becomes the userId extra.
        mUserWatchlistAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = mUserWatchlistAdapter?.getItem(position)
            if (data != null && !NoFastClickUtils.isFastClick()) {
                startActivity<UserDetailActivity>("userId" to data.with().getString("id"))
            }
        }
        recyclerView?.adapter = mUserWatchlistAdapter

        mEmptyView = RecyclerEmptyView.Builder(this, recyclerView)
            .setEmptyIcon(R.drawable.ic_empty_default)
            .setEmptyTip("暂无${if (mType == ATTENTION_TYPE) "${owner}关注的人" else "关注${owner}的人"}")
            .setFailureIcon(R.drawable.ic_empty_default)
            .setFailureTip("获取数据异常,请稍后重试")
            .create()

        refreshLayout?.setOnRefreshListener {
            requestData(true)
        }
        refreshLayout?.setOnLoadMoreListener {
            requestData(false)
        }
        // Both streams are observed, but requestData only issues the query that matches mType.
        mUserViewModel.attentionListLiveData.observe(this, Observer<LiveRefreshResult<RSMap>> { result ->
            if (!result.isSuc && !result.isRefresh && page > 1) page--
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            // Every result, success or not, moves the empty view out of the loading state started
            // in requestData.
            if (result.isSuc) mEmptyView?.showNoData() else mEmptyView?.showFailure()
            if (result.isSuc) {
                // A refresh replaces all rows with a copy of the returned list, and an empty
                // refresh clears them. A load-more appends, and an empty page adds nothing.
                if (result.isRefresh) {
                    val list = result.data
                    if (!list.isNullOrEmpty()) {
                        mUserWatchlistAdapter?.setNewData(ArrayList(list))
                    } else {
                        mUserWatchlistAdapter?.setNewData(null)
                    }
                } else {
                    if (!result.data.isNullOrEmpty()) {
                        mUserWatchlistAdapter?.addData(result.data!!)
                    }
                }
                // Load-more stays off once isEnd is set, until the next refresh turns it back on
                // in requestData.
                refreshLayout?.setEnableLoadMore(!result.isEnd)
            }
        })
        // Handled exactly like the attention stream, for the list of followers.
        mUserViewModel.followedListLiveData.observe(this, Observer<LiveRefreshResult<RSMap>> { result ->
            if (!result.isSuc && !result.isRefresh && page > 1) page--
            refreshLayout?.finishRefresh()
            refreshLayout?.finishLoadMore()
            if (result.isSuc) mEmptyView?.showNoData() else mEmptyView?.showFailure()
            if (result.isSuc) {
                if (result.isRefresh) {
                    val list = result.data
                    if (!list.isNullOrEmpty()) {
                        mUserWatchlistAdapter?.setNewData(ArrayList(list))
                    } else {
                        mUserWatchlistAdapter?.setNewData(null)
                    }
                } else {
                    if (!result.data.isNullOrEmpty()) {
                        mUserWatchlistAdapter?.addData(result.data!!)
                    }
                }
                refreshLayout?.setEnableLoadMore(!result.isEnd)
            }
        })
    }

    override fun initData() {
        requestData(true)
    }

    private fun requestData(isRefresh: Boolean) {
        mEmptyView?.startLoading()
        if (isRefresh) {
            refreshLayout?.setEnableLoadMore(true)
        }
        // Example: after two load-mores page is 3, and a pull-down resets it to 1.
        page = if (isRefresh) 1 else page + 1
        // With an empty id nothing is requested, so the empty view stays in its loading state.
        if (!mUserId.isNullOrEmpty()) {
            if (mType == ATTENTION_TYPE) {
                mUserViewModel.queryAttentionListData(mUserId!!, page, 20)
            } else {
                mUserViewModel.queryFollowedListData(mUserId!!, page, 20)
            }
        }
    }

    /**
     * Binds each row's "name" to the title and its "avatar" to a circle-cropped image, with a
     * default face while loading or on error; Glide is given the global component context, not the
     * activity.
     */
    private class UserWatchlistAdapter :
        BaseQuickAdapter<RSMap, BaseViewHolder>(R.layout.item_user_watch, ArrayList<RSMap>()) {
        override fun convert(helper: BaseViewHolder?, item: RSMap?) {
            helper?.setText(R.id.tv_title, item?.with()?.getString("name"))
            Glide.with(Component.getContext())
                .load(item?.with()?.getString("avatar"))
                .placeholder(R.drawable.ic_face_default)
                .error(R.drawable.ic_face_default)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(helper?.getView(R.id.iv_icon) as ImageView)
        }
    }

}
