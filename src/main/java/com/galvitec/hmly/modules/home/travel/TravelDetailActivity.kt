/*
 * Shows one post in detail: a header with author, time, circle tag, text, media, like count and
 * liker avatars, above a paged comment list and an input box for commenting or replying. All
 * wiring happens in initView, which reads id and type from the Intent, obtains TravelModel,
 * CommentModel and LikeModel, registers LiveData observers and then starts the detail, comment and
 * like queries. Like and comment results change the cached bean inside singleQueryLiveData and are
 * broadcast through the app-wide DataNotifyModel, whose id-filtered observers here redraw the
 * counters. commentModel.replyUserLiveData holds the current reply target, which decides whether
 * submit sends a reply or a top-level comment.
 */
package com.galvitec.hmly.modules.home.travel

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galvitec.hmly.R
import com.galvitec.hmly.bean.CommentBean
import com.galvitec.hmly.bean.LikeNotifyBean
import com.galvitec.hmly.helper.JGHelper
import com.galvitec.hmly.helper.LoginHelper
import com.galvitec.hmly.http.HttpConstant
import com.galvitec.hmly.modules.home.travel.adapter.CommentAdapter
import com.galvitec.hmly.modules.home.travel.adapter.ReplyAdapter
import com.galvitec.hmly.modules.photo.PhotoPreviewer
import com.galvitec.hmly.modules.setting.ReportActivity
import com.galvitec.hmly.modules.user.UserDetailActivity
import com.galvitec.hmly.modules.video.VideoBrowseActivity
import com.galvitec.hmly.type.CommentType
import com.galvitec.hmly.type.MomentTrendsType
import com.galvitec.hmly.viewModel.CommentModel
import com.galvitec.hmly.viewModel.DataNotifyModel
import com.galvitec.hmly.viewModel.LikeModel
import com.galvitec.hmly.viewModel.TravelModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.comm.NotifyResult
import com.evverio.component.comm.RefreshHelper
import com.evverio.component.utils.DateUtils
import com.evverio.component.utils.ToolUtils
import com.evverio.component.utils.UiUtils
import com.evverio.component.view.dialog.BaseDialog
import com.evverio.component.view.dialog.CommonBottomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlinx.android.synthetic.main.actvity_travel_detail.*
import kotlinx.android.synthetic.main.header_travel_detail.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class TravelDetailActivity : BaseActivity() {
    lateinit var travelViewModel: TravelModel
    lateinit var commentModel: CommentModel
    lateinit var likeModel: LikeModel
    /**
     * Both are set from the launching Intent in initView and key every detail, like, comment,
     * share, report and delete request on this screen.
     */
    private lateinit var type: MomentTrendsType
    private lateinit var id: String
    private lateinit var refreshHelper: RefreshHelper<CommentBean>

    override fun useButterKnife(): Boolean = false

    override fun setLayoutID(): Int = R.layout.actvity_travel_detail

    /**
     * Cap on liker avatars in the header row: the like-list observer trims to it, and the like
     * broadcast observer reloads the row only while the count is at or below it.
     */
    private val maxShowLikeNum = 7

    override fun initView(savedInstanceState: Bundle?) {
        // A missing "id" extra falls back to an empty string, which is then sent as the id in
        // every query.
        id = intent.getStringExtra("id") ?: ""
        // The launcher must put a MomentTrendsType under "type"; the non-null cast fails when the
        // extra is absent.
        type = intent.getSerializableExtra("type") as MomentTrendsType
        travelViewModel = getViewModel(TravelModel::class.java)
        commentModel = getViewModel(CommentModel::class.java)
        likeModel = getViewModel(LikeModel::class.java)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = CommentAdapter()
        recyclerView.adapter = adapter
        // The post is rendered as a header of the comment list so it scrolls with the comments;
        // setHeaderAndEmpty(true) keeps that header shown next to the empty view when there are no
        // comments.
        val headerView = View.inflate(this, R.layout.header_travel_detail, null)
        adapter.addHeaderView(headerView)
        adapter.setHeaderAndEmpty(true)
        adapter.setOnItemChildClickListener { _, view, i ->
            val item = adapter.getItem(i)
            if (item != null) {
                when (view.id) {
                    R.id.tvReply -> {
                        // Makes this comment the reply target: the NotifyResult carries the
                        // comment id and its author, which submit and the input hint read back,
                        // and its observer focuses the input.
                        commentModel.replyUserLiveData.postValue(NotifyResult(item.id, item.user))
                    }
                    R.id.rflMore -> {
                        showReplyListDialog(item)
                    }
                    R.id.cvPortrait -> {
                        startActivity(
                            Intent(this, UserDetailActivity::class.java)
                                .putExtra("userId", item.user.userId)
                        )
                    }
                }
            }
        }

        val rvAvatarLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        headerView.findViewById<RecyclerView>(R.id.rvAvatar).layoutManager = rvAvatarLayoutManager
        val avatarAdapter = TravelAvatarAdapter(R.layout.item_travel_avatar)
        avatarAdapter.bindToRecyclerView(headerView.findViewById(R.id.rvAvatar))

        // RefreshHelper drives pull-to-refresh and paging of the comment list; its empty view is
        // set not full-screen, with a no-comment tip and drawable.
        refreshHelper = RefreshHelper(refreshLayout, recyclerView, adapter)
        refreshHelper.emptyView.builder.setFullScreen(false).setEmptyTip("暂无评论~~~").setEmptyIcon(0)
            .setBackgroundColorRes(R.color.color_f5f5f5).setDrawableStart(R.drawable.ic_no_comment)

        // Fills the header when the detail query answers; a failed query, or one with no data,
        // only shows the error message.
        travelViewModel.singleQueryLiveData.observe(this, Observer {
            if (it.isSuc && it.data != null) {
                val bean = it.data!!
                // TOURISM posts show the app logo and a fixed name in place of the author and get
                // no portrait click; other types show the author and open their profile on tap.
                when (type) {
                    MomentTrendsType.TOURISM -> {
                        Glide.with(this).load(R.drawable.ic_logo).into(civPortrait)
                        tvUserName.text = "青柚旅行"
                    }
                    else -> {
                        Glide.with(this).load(bean.avatar).into(civPortrait)
                        tvUserName.text = bean.username
                        civPortrait.onClick {
                            startActivity(
                                Intent(this@TravelDetailActivity, UserDetailActivity::class.java)
                                    .putExtra("userId", bean.userId)
                            )
                        }
                    }
                }
                tvTime.text = DateUtils.getTime(bean.timeMillisecond, "yyyy-MM-dd HH:mm")
                // TextUtils.isEmpty treats null like an empty string, so a post without a circle
                // name hides the tag.
                rtvType.visibility = if (TextUtils.isEmpty(bean.circleName)) View.GONE else View.VISIBLE
                rtvType.text = bean.circleName
                tvContent.text = bean.content
                tvCommentCount.text = "评论 (${bean.commentCount})"
                // Label and divider are hidden at zero comments; the commentChanged observer below
                // applies the same rule when the count later changes.
                findViewById<TextView>(R.id.tvCommentCount)?.visibility = if (bean.commentCount > 0) View.VISIBLE else View.GONE
                findViewById<View>(R.id.divider)?.visibility = if (bean.commentCount > 0) View.VISIBLE else View.GONE
                tvStar.text = "${bean.starCount}人点赞"
                tvStar.isSelected = bean.like
                // circleType picks the media block: 1 hides all media, 2 shows the image grid from
                // urls, 3 shows the first url as a video cover with a play icon; any other value
                // leaves the layout's default visibility.
                when (it.data!!.circleType) {
                    1 -> {
                        PcContainer.visibility = View.GONE
                        imgVideo.visibility = View.GONE
                        imgVideoPlay.visibility = View.GONE
                    }
                    2 -> {
                        PcContainer.visibility = View.VISIBLE
                        imgVideo.visibility = View.GONE
                        imgVideoPlay.visibility = View.GONE
                        PhotoPreviewer.create(this, PcContainer, it.data!!.urls, 9)
                    }
                    3 -> {
                        PcContainer.visibility = View.GONE
                        imgVideo.visibility = View.VISIBLE
                        imgVideoPlay.visibility = View.VISIBLE
                        if (it.data!!.urls.isNotEmpty())
                            Glide.with(this).load(it.data!!.urls[0]).into(imgVideo)
                        imgVideo.onClick { v ->
                            if (it.data!!.urls.isNotEmpty())
                                VideoBrowseActivity.startActivity(ToolUtils.getActivity(this@TravelDetailActivity), v!!, it.data!!.urls[0])
                        }
                    }
                }

                // The server toggles the like: on success flip the cached state and count and broadcast it app-wide; this
                // screen's own likeTravelChanged observer then redraws the star label.
                likeModel.insertLikeLiveData.observe(this, Observer { result ->
                    when {
                        result.isSuc -> {
                            travelViewModel.singleQueryLiveData.value?.data?.run {
                                // The count moves before like is flipped, so it uses the old
                                // state: liked with 5 stars gives 4 and not liked; not liked with
                                // 5 gives 6 and liked.
                                starCount = starCount.plus(if (like) -1 else 1)
                                like = !like
                                // Posting under this activity's id lets the id filter in the
                                // likeTravelChanged observer below accept the event.
                                Component.getAppViewModel(DataNotifyModel::class.java).likeTravelChanged.postValue(NotifyResult(this@TravelDetailActivity.id, LikeNotifyBean(starCount, like)))
                            }
                        }
                    }
                    Toast.makeText(this, if (result.isSuc) "点赞成功" else "点赞失败", Toast.LENGTH_SHORT).show()
                })
                tvStar.onClick {
                    likeModel.like(id)
                }
            } else {
                Toast.makeText(this, it.errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
        travelViewModel.queryTravelDetail(id, type)

        commentModel.queryCommentLiveData.observe(this, Observer {
            if (it.isSuc)
                refreshHelper.setData(it.isRefresh, it.data, it.isEnd)
            else
                refreshHelper.onFail(it.isRefresh, it.errorMessage)
        })
        // load hands the refresh flag to the lambda: true reloads the first page of top-level
        // comments on this post, false fetches the next page; results come back through
        // queryCommentLiveData.
        refreshHelper.load {
            commentModel.queryCommentList(it, CommentType.TRENDSCOMMET, id)
        }

        likeModel.queryLikeLiveData.observe(this, Observer {
            it.data?.let { list ->
                if (list.isNotEmpty()) {
                    if (list.size > maxShowLikeNum)
                        avatarAdapter.setNewData(list.take(maxShowLikeNum))
                    else
                        avatarAdapter.setNewData(it.data)
                }
            }
        })
        likeModel.queryLikeList(true, id)

        commentModel.addCommentLiveData.observe(this, Observer {
            Toast.makeText(this, if (it.isSuc) "评论成功" else "评论失败", Toast.LENGTH_SHORT).show()
            // A new comment resets the input, reloads the first comment page and bumps the cached
            // count before broadcasting it, so the label updates through the commentChanged
            // observer; going from 0 to 1 makes label and divider appear.
            if (it.isSuc) {
                etInput.setText("")
                showKeyboard(false)
                commentModel.queryCommentList(true, CommentType.TRENDSCOMMET, id)
                travelViewModel.singleQueryLiveData.value?.data?.let { traveBean ->
                    traveBean.commentCount++
                    Component.getAppViewModel(DataNotifyModel::class.java).commentChanged.postValue(NotifyResult(traveBean.id, traveBean.commentCount))
                }
            }
        })
        commentModel.addReplyLiveData.observe(this, Observer {
            Toast.makeText(this, if (it.isSuc) "回复成功" else "回复失败", Toast.LENGTH_SHORT).show()
            if (it.isSuc) {
                // Setting the target to null synchronously fires the replyUserLiveData observer,
                // which focuses the input and opens the keyboard, so showKeyboard(false) must run
                // after it to leave the keyboard closed.
                commentModel.replyUserLiveData.value = null
                etInput.setText("")
                showKeyboard(false)
                commentModel.queryCommentList(true, CommentType.TRENDSCOMMET, id)
            }
        })
        Component.getAppViewModel(DataNotifyModel::class.java).likeTravelChanged.observe(this, Observer {
            // DataNotifyModel is shared app-wide, so events for other posts are dropped by
            // comparing ids.
            if (it.id != id) return@Observer
            findViewById<TextView>(R.id.tvStar)?.text = "${it.value.num}人点赞"
            findViewById<TextView>(R.id.tvStar)?.isSelected = it.value.star
            // Only the first few likers are shown, so the avatar row is reloaded while the count is small
            if (it.value.num <= maxShowLikeNum)
                likeModel.queryLikeList(true, id)
        })

        Component.getAppViewModel(DataNotifyModel::class.java).commentChanged.observe(this, Observer {
            if (it.id != id) return@Observer
            findViewById<TextView>(R.id.tvCommentCount)?.text = "评论 (${it.value})"
            findViewById<TextView>(R.id.tvCommentCount)?.visibility = if (it.value > 0) View.VISIBLE else View.GONE
            findViewById<View>(R.id.divider)?.visibility = if (it.value > 0) View.VISIBLE else View.GONE
        })

        rtvSubmit.onClick {
            val content = etInput.text
            // Only an empty field is rejected; text made only of spaces passes this check.
            if (content == null || content.isEmpty()) {
                Toast.makeText(this@TravelDetailActivity, "评论内容不能为空", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            val replyTarget = commentModel.replyUserLiveData.value
            // A pending reply target turns the submission into a reply to that comment id
            // addressed to its author; without one it becomes a top-level comment on the post.
            if (replyTarget != null) {
                commentModel.reply(etInput.text.toString(), id, replyTarget.id, replyTarget.value.userId)
            } else {
                commentModel.comment(etInput.text.toString(), id)
            }
        }
        // Fires on every target change, including the reset to null, and each time pulls focus to
        // the input and raises the keyboard.
        commentModel.replyUserLiveData.observe(this, Observer {
            etInput.isFocusableInTouchMode = true
            etInput.requestFocus()
            showKeyboard(true)
        })

        // Focus only restyles the input: focused, text aligns to the start and the hint names the
        // reply target's user if one is set; unfocused, it recenters with the generic hint.
        etInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                etInput.gravity = Gravity.START.or(Gravity.CENTER_VERTICAL)
                val replyTarget = commentModel.replyUserLiveData.value
                if (replyTarget != null) {
                    etInput.hint = "回复${replyTarget.value.userName}"
                } else {
                    etInput.hint = "感兴趣就回应Ta吧！"
                }
            } else {
                etInput.gravity = Gravity.CENTER
                etInput.hint = "感兴趣就回应Ta吧！"
            }
        }

        travelViewModel.deleteLiveData.observe(this, Observer {
            // Deletion counts only when the result echoes this post's id; then the screen closes,
            // otherwise the error message is shown.
            if (it.isSuc && it.data == id) {
                Toast.makeText(this, "删除动态成功", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this, it.errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
        titleBar.setTitleBarRightListener {
            val bean = travelViewModel.singleQueryLiveData.value?.data
            val userId = LoginHelper.getUserId()
            // The delete entry is appended only when the logged-in user wrote the post, so
            // position 3 can be picked only by the author.
            val itemNames = if (bean != null && bean.userId == userId) listOf("分享朋友圈", "分享微信", "举报", "删除") else listOf("分享朋友圈", "分享微信", "举报")
            CommonBottomDialog.Builder(this, itemNames)
                .setOnItemClickListener { _, _, p ->
                    when (p) {
                        // Both share entries send the same momentShare link built from SHARE_IP
                        // and the post id, differing only in the first argument to JGHelper.share.
                        0 -> {
                            JGHelper.share(3, null, null, null, HttpConstant.SHARE_IP + "app/marriage/momentShare/?id=" + id)
                        }
                        1 -> {
                            JGHelper.share(2, null, null, null, HttpConstant.SHARE_IP + "app/marriage/momentShare/?id=" + id)
                        }
                        2 -> {
                            startActivity<ReportActivity>("mtId" to id)
                        }
                        3 -> {
                            travelViewModel.deleteTravel(id)
                        }
                    }
                }
                .build().show()
        }
    }

    /**
     * Builds a bottom sheet half the screen tall, e.g. 960 px on a 1920 px screen, listing one
     * comment's replies in pages keyed by the comment id under a header that redraws that comment.
     */
    private fun showReplyListDialog(commentBean: CommentBean) {
        val dialog = BaseDialog.Builder(this)
            .noMargin()
            .setGravity(Gravity.BOTTOM)
            .setFillWidth(true)
            .setHeight(UiUtils.getScreen(this).y / 2)
            .setContentViewID(R.layout.dialog_travel_reply)
            .create()
        val refreshLayout: SmartRefreshLayout = dialog.helper.getView(R.id.refreshLayout)
        val recyclerView: RecyclerView = dialog.helper.getView(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = ReplyAdapter(this)
        val headView = View.inflate(this, R.layout.item_travel_comment, null)
        adapter.addHeaderView(headView)
        recyclerView.adapter = adapter
        val helper: RefreshHelper<CommentBean> = RefreshHelper(refreshLayout, recyclerView, adapter)
        adapter.covertComment(headView, commentBean)

        // The observer is owned by the activity rather than the dialog, so it stays attached after
        // the dialog closes unless removed.
        commentModel.queryReplyLiveData.observe(this, Observer {
            if (it.isSuc) {
                helper.setData(it.isRefresh, it.data, it.isEnd)
            } else {
                helper.onFail(it.isRefresh, it.errorMessage)
            }
        })
        helper.load { refresh ->
            commentModel.queryCommentList(refresh, CommentType.REPLYCOMMET, commentBean.id)
        }
        // removeObservers clears every observer this activity holds on queryReplyLiveData, so
        // reopening the dialog does not leave earlier dialogs' helpers receiving reply pages.
        dialog.setOnDismissListener {
            commentModel.queryReplyLiveData.removeObservers(this)
        }
        dialog.show()
    }
}
