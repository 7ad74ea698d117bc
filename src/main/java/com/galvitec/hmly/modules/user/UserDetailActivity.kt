/*
 * Shows a user's profile page, either the signed-in user's own page or another user's page.
 * initView resolves the user id, sets up the collapsing-header listener and registers observers on
 * UserViewModel's LiveData. initData then sends the queries whose results those observers render.
 * The own page loads its details directly. Another user's page loads follow and block status
 * first, and the follow observer then requests the details, so counts also refresh after each
 * follow toggle. The offset listener is kept in a field so onDestroy can detach the same instance.
 */
package com.galvitec.hmly.modules.user

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.galvitec.hmly.R
import com.galvitec.hmly.helper.IMHelper
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.type.MrUserSex
import com.galvitec.hmly.viewModel.UserViewModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.base.BaseFragmentPagerAdapter
import com.evverio.component.http.RSMap
import com.evverio.component.result.RS
import com.evverio.component.utils.DateUtils
import com.evverio.component.utils.StatusUtils
import com.evverio.component.utils.ToastUtils
import com.evverio.component.view.dialog.CommonBottomDialog
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMFriendshipManager
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlinx.android.synthetic.main.activity_user_detail.*
import org.jetbrains.anko.startActivity

class UserDetailActivity : BaseActivity() {

    /**
     * Id of the profile being shown. It is set once in initView, and every later query, click
     * handler and tab fragment reads it.
     */
    private var mUserId: String? = null
    private lateinit var mUserViewModel: UserViewModel

    override fun isFullScreen(): Boolean = true

    override fun setLayoutID(): Int = R.layout.activity_user_detail

    override fun initView(savedInstanceState: Bundle?) {
        // A missing or empty "userId" extra falls back to the signed-in user's id, so starting the
        // activity without an extra opens the user's own page.
        mUserId = intent.getStringExtra("userId")
        if (mUserId.isNullOrEmpty()) {
            mUserId = LoginHelper.getUserId()
        }

        // verticalOffset is zero when the header is expanded and negative while collapsing, hence
        // abs. With a 600 px scroll range, an offset of -180 reaches the 0.3 threshold: the title
        // becomes visible, the icons turn black and the status bar turns white. Above that point
        // the title is transparent and the icons are white over a full-screen header.
        mOnOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) >= appBarLayout.totalScrollRange * 0.3) {
                tvTitle?.setTextColor(this.resources.getColor(R.color.title))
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
        appbarLayout?.addOnOffsetChangedListener(mOnOffsetChangedListener)

        mUserViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        // Only successful results update the header; a failed result leaves whatever was shown
        // before.
        mUserViewModel.detailLiveData.observe(this, Observer {
            if (it.isSuc) {
                tvName?.text = it.data?.with()?.getString("name")

                Glide.with(Component.getContext())
                        .load(it.data?.with()?.getString("avatar"))
                        .placeholder(R.drawable.ic_face_default)
                        .error(R.drawable.ic_face_default)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(ivIcon)

                // The prefix "关注 " is three characters long, so spans starting at index 3 style
                // only the count (or the "--" default passed to getString), enlarging it to 17 dp
                // and applying the title colour.
                val attentionStr = "关注 ${it.data?.with()?.getString("attentions", "--")}"
                val spannableString = SpannableString(attentionStr).apply {
                    setSpan(
                        AbsoluteSizeSpan(
                            17, true
                        ),
                        3,
                        attentionStr.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(
                            this@UserDetailActivity.resources.getColor(R.color.title)
                        ),
                        3,
                        attentionStr.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                tvAttention?.text = spannableString

                // The prefix "被关注 " is four characters long, so these spans start at index 4 and
                // cover only the follower count.
                val followStr = "被关注 ${it.data?.with()?.getString("followers", "--")}"
                val followstring = SpannableString(followStr).apply {
                    setSpan(
                        AbsoluteSizeSpan(
                            17, true
                        ),
                        4,
                        followStr.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(
                            this@UserDetailActivity.resources.getColor(R.color.title)
                        ),
                        4,
                        followStr.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                tvFollowed?.text = followstring

                // Age stays "--" unless a non-empty birthday exists. The birthday must be in
                // yyyy-MM-dd form, for example "1990-05-01", because it is parsed with that
                // pattern before DateUtils computes the age.
                var age = "--"
                if (it.data?.with()?.getString("birthday")?.isNotEmpty() == true) {
                    val systemStringFormat = "yyyy-MM-dd"
                    val sdf = SimpleDateFormat(systemStringFormat, Locale.getDefault())
                    age =
                            DateUtils.getAgeFromBirthTime(sdf.parse(it.data?.with()?.getString("birthday")!!))
                                    .toString()
                }
                rtvSexAge?.text = age

                // Only an exact match with the female raw value selects the badge with the pink
                // background. Any other value, including a missing sex, gets the unselected state
                // and blue background.
                if (MrUserSex.FEMALE.rawValue() == it.data?.with()?.getString("sex")) {
                    rtvSexAge?.isSelected = true
                    rtvSexAge?.delegate?.setBackgroundColor(
                            this.resources.getColor(R.color.color_ed7fa1)
                    )
                } else {
                    rtvSexAge?.isSelected = false
                    rtvSexAge?.delegate?.setBackgroundColor(
                            this.resources.getColor(R.color.color_63bbfb)
                    )
                }
            }
        })

        // Relabels the follow button from the latest state, then re-queries details so the
        // follower counts match after a follow or unfollow.
        mUserViewModel.attentionLiveData.observe(this, Observer {
            if (it.isSuc) {
                rtvAdd?.text =
                        if (it.data?.with()?.getBoolean("attention") == true) "已关注"
                        else "+ 关注"

                if (!mUserId.isNullOrEmpty()) {
                    mUserViewModel.queryDetailData(mUserId!!)
                }
            }
        })

        // Each emission rebuilds the tab list, starting with a synthetic "全部" entry that has no
        // "id". If the request fails, only that first tab is shown.
        mUserViewModel.pubCircleListLiveData.observe(this, Observer {
            val circleList = ArrayList<RSMap>()
            val item = RSMap()
            item.put("circleName", "全部")
            circleList.add(item)
            if (it.isSuc) {
                if (!it.data.isNullOrEmpty()) {
                    circleList.addAll(it.data!!)
                }
            }

            // A new adapter is created for each emission. Titles are taken from circleList in
            // order, so a tab's position indexes the same entry in getItem.
            viewpager.adapter = object : BaseFragmentPagerAdapter(
                    supportFragmentManager,
                    *circleList.map { it.with().getString("circleName") }.toTypedArray()
            ) {
                override fun getItem(position: Int): Fragment {
                    //领域id
                    val circleId = circleList[position].with().getString("id")
                    return UserCircleTabFragment(circleId, mUserId!!)
                }
            }

            // Setting the limit to the tab count keeps every tab's fragment alive while paging.
            viewpager.offscreenPageLimit = circleList.size
            slidingTabLayout.setViewPager(viewpager)
        })

        // A blocked result shows a toast and closes the page.
        mUserViewModel.blockLiveData.observe(this, Observer {
            if (it.isSuc) {
                if (it.data?.with()?.getBoolean("block") == true) {
                    ToastUtils.showLongToast(this, "您已拉黑Ta")
                    finish()
                }
            }
        })

        rtvAdd?.setOnClickListener {
            if (!mUserId.isNullOrEmpty()) {
                // Sends the opposite of the current state. The result is true only when
                // "attention" is explicitly false; if nothing has loaded yet, the comparison
                // yields false, which requests unfollow.
                val value = mUserViewModel.attentionLiveData.value?.data?.with()
                    ?.getBoolean("attention") == false
                mUserViewModel.mutateAttentionData(value, mUserId!!)
            }
        }

        // Opens a one-to-one IM conversation titled with the name currently shown in tvName.
        rtvChat?.setOnClickListener {
            if (!mUserId.isNullOrEmpty()) {
                IMHelper.chatDetail(
                    mUserId!!,
                    tvName?.text.toString(),
                    TIMConversationType.C2C
                )
            }
        }

        ivBack?.setOnClickListener {
            finish()
        }

        // Menu item 0 only shows a toast. Item 1 records the block through the view model and also
        // adds the id to the IM SDK blacklist, passing no callback.
        ivMore?.setOnClickListener {
            CommonBottomDialog.Builder(
                this,
                listOf("举报", "拉黑Ta")
            ).setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
                when (position) {
                    0 -> ToastUtils.showLongToast(this, "举报成功")
                    1 -> {
                        mUserViewModel.mutateBlockData(true, mUserId!!)
                        TIMFriendshipManager.getInstance()
                            .addBlackList(listOf(mUserId), null)
                    }
                }
            }).build().show()
        }

        // Type 1 opens the follow list of this profile's user; the followers button below passes
        // type 2 for the same screen.
        tvAttention?.setOnClickListener {
            if (mUserId != null) {
                startActivity<UserWatchlistActivity>("type" to 1, "userId" to mUserId)
            }
        }

        tvFollowed?.setOnClickListener {
            if (mUserId != null) {
                startActivity<UserWatchlistActivity>("type" to 2, "userId" to mUserId)
            }
        }

        // The edit screen's result is delivered through RS. On RESULT_OK the details are
        // re-queried so the edits appear.
        ivEdit?.setOnClickListener {
            val intent = Intent(this, UserInformationEditActivity::class.java)
            RS.stickActivityResult(this, intent) { resultCode, data ->
                if (resultCode == RESULT_OK) {
                    mUserViewModel.queryDetailData(mUserId!!)
                }
            }
        }
    }

    /**
     * Requires initView to have set mUserId and mUserViewModel; with an empty id, no query is sent
     * and the views keep their layout defaults.
     */
    override fun initData() {
        if (!mUserId.isNullOrEmpty()) {

            mUserViewModel.queryPubCircleListData(mUserId!!)
            // Compares by content against the signed-in id. The own page hides follow, chat and
            // the more menu and shows edit instead.
            if (mUserId.equals(LoginHelper.getUserId())) {
                rtvAdd?.visibility = View.GONE
                rtvChat?.visibility = View.GONE
                ivEdit?.visibility = View.VISIBLE
                ivMore?.visibility = View.GONE
                tvTitle?.text = "我的主页"

                mUserViewModel.queryDetailData(mUserId!!)
            } else {
                rtvAdd?.visibility = View.VISIBLE
                rtvChat?.visibility = View.VISIBLE
                ivEdit?.visibility = View.GONE
                ivMore?.visibility = View.VISIBLE
                tvTitle?.text = "Ta的主页"

                // Details for another user are not queried here; they arrive after the attention
                // observer runs.
                mUserViewModel.queryAttentionData(mUserId!!)
                mUserViewModel.queryBlockData(mUserId!!)
            }
        }
    }

    /**
     * Assigned in initView before registration; onDestroy reads it, so it must be initialized by
     * then.
     */
    private lateinit var mOnOffsetChangedListener: AppBarLayout.OnOffsetChangedListener

    override fun onDestroy() {
        appbarLayout.removeOnOffsetChangedListener(mOnOffsetChangedListener)
        super.onDestroy()
    }
}
