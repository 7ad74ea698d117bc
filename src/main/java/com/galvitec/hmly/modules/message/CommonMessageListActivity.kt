/*
 * Shows one of three notice lists (likes, follows or comments), picked by an int intent extra, in
 * a paged RecyclerView with pull-to-refresh. The refresh and load-more gestures call requestData,
 * which asks NoticeModel for the matching kind of notice page. The result comes back through
 * queryNoticeListLiveData, which either replaces or extends the adapter's list and turns load-more
 * on or off from isEnd. Row taps open a user or travel detail screen, mark the row read, remove
 * it, or send a follow or unfollow through UserViewModel, whose attentionLiveData result rewrites
 * that row's attentionType. Rows are RSMap objects changed in place, so each change is followed by
 * an adapter notify to redraw.
 */
package com.galvitec.hmly.modules.message

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.galvitec.hmly.modules.home.travel.TravelDetailActivity
import com.galvitec.hmly.modules.user.UserDetailActivity
import com.galvitec.hmly.type.UserAttentionType
import com.galvitec.hmly.viewModel.NoticeModel
import com.galvitec.hmly.viewModel.UserViewModel
import com.evverio.component.Component
import com.evverio.component.base.BaseActivity
import com.evverio.component.http.RSMap
import com.evverio.component.utils.DateUtils
import com.evverio.component.view.dialog.TextDialogLoading
import com.evverio.component.view.recycler.RecyclerEmptyView
import com.evverio.component.view.round.RoundTextView
import com.evverio.component.view.titleBar.CommTitleBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil

import org.jetbrains.anko.startActivity

class CommonMessageListActivity :BaseActivity(){

    private var mEmptyView:RecyclerEmptyView? = null
    private var textDialogLoading:TextDialogLoading? = null
    /**
     * Holds one of the companion type constants, read once from the intent. It decides the title,
     * which query requestData runs and what a row tap opens.
     */
    private var mType : Int = 0
    private var mCommonListAdapter:CommonListAdapter? = null
    private lateinit var mNoticeModel:NoticeModel
    private lateinit var mUserViewModel:UserViewModel

    /**
     * These values are compared both with mType and with each row's own "type" field inside the
     * adapter.
     */
    companion object {
        const val LIKE_TYPE = 1
        const val ATTENTION_TYPE = 2
        const val COMMENT_TYPE = 3
        const val TYPE = "type"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra defaults to 0, which matches no constant, so the screen is closed.
        mType = intent.getIntExtra(TYPE,0)
        if (mType == 0){
            finish()
        }
        textDialogLoading = TextDialogLoading(this)
        mNoticeModel = ViewModelProvider(this).get(NoticeModel::class.java)
        mUserViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // The title reads like, follow or comment. Any value other than 1 or 2 falls to the
        // comment title.
        findViewById<CommTitleBar>(R.id.titleBar)?.setTitle(when(mType){
            LIKE_TYPE -> "点赞"
            ATTENTION_TYPE -> "关注"
            else -> "评论"
        })
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(this)
        mCommonListAdapter = CommonListAdapter()
        // Every child click resolves the row first. A position with no item does nothing.
        mCommonListAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                mCommonListAdapter?.getItem(position)?.also {
                    when(view?.id){
                        R.id.tv_menu_delete ->{
                            // Removes the row from the local list only. No request is made here.
                            mCommonListAdapter?.remove(position)
                        }
                        R.id.iv_icon ->{
                            startActivity<UserDetailActivity>("userId" to it.with().getString("refUserId"))
                        }
                        R.id.rtv_action -> {
                            // The follow button's action depends on the current state.
                            // NOTATTENTION or ATTENTIONME sends a follow (true), and MEATTENTION
                            // or ATTENTIONEACHOTHER sends an unfollow (false). The row itself
                            // changes only when attentionLiveData reports success.
                            if (it["attentionType"] == UserAttentionType.NOTATTENTION
                                    || it["attentionType"] == UserAttentionType.ATTENTIONME){
                                textDialogLoading?.setLoadingTip("正在关注")
                                textDialogLoading?.startLoading()
                                mUserViewModel.mutateAttentionData(true,it.with().getString("refUserId"))
                            }else if (it["attentionType"] == UserAttentionType.ATTENTIONEACHOTHER
                                    || it["attentionType"] == UserAttentionType.MEATTENTION){
                                textDialogLoading?.setLoadingTip("正在取消关注")
                                textDialogLoading?.startLoading()
                                mUserViewModel.mutateAttentionData(false,it.with().getString("refUserId"))
                            }
                        }
                        R.id.item_left ->{
                            // Marks the row read locally. notifyItemChanged rebinds it, which
                            // hides the red dot and sets the white background.
                            it["isRead"] = true
                            mCommonListAdapter?.notifyItemChanged(position)
                            when(mType){
                                LIKE_TYPE ->{
                                    // Like and comment notices both open the travel detail with
                                    // the row's mtId and mtType. Follow notices open the user
                                    // detail instead.
                                    startActivity<TravelDetailActivity>("id" to it.with().getString("mtId"),"type" to it["mtType"])
                                }
                                ATTENTION_TYPE ->{
                                    startActivity<UserDetailActivity>("userId" to it.with().getString("refUserId"))
                                }
                                COMMENT_TYPE ->{
                                    startActivity<TravelDetailActivity>("id" to it.with().getString("mtId"),"type" to it["mtType"])
                                }
                            }
                        }
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = mCommonListAdapter
        // Wraps the RecyclerView so it can show a loading, empty or failure state, each with its
        // own tip and icon.
        mEmptyView = RecyclerEmptyView.Builder(this, findViewById<RecyclerView>(R.id.recyclerView))
                .setEmptyIcon(R.drawable.icon_no_message)
                .setEmptyTip("暂无数据")
                .setFailureIcon(R.drawable.icon_no_message)
                .setFailureTip("获取数据异常,请稍后重试")
                .create()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener {
            requestData(isRefresh = true)
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener {
            requestData(isRefresh = false)
        }
        // Both refresh and load-more results arrive here. Finishing both spinners covers whichever
        // gesture started the request.
        mNoticeModel.queryNoticeListLiveData.observe(this, Observer {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
            // The empty view is told success or failure before the list changes.
            if (it.isSuc) mEmptyView?.showNoData() else mEmptyView?.showFailure()
            if (it.isSuc){
                if (it.isRefresh){
                    if(!it.data.isNullOrEmpty()){
                        // The page is copied into a new ArrayList so the adapter owns the list
                        // that remove and addData later change. An empty refresh clears the list
                        // through setNewData(null).
                        mCommonListAdapter?.setNewData(ArrayList(it.data))
                    }else{
                        mCommonListAdapter?.setNewData(null)
                    }
                }else{
                    // An empty load-more page leaves the list as it is.
                    if (!it.data.isNullOrEmpty()){
                        mCommonListAdapter?.addData(it.data)
                    }
                }
                // Load-more stays on only while the server reports more pages. requestData turns
                // it back on for each refresh.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(!it.isEnd)
            }
        })
        // Update the follow state of the first item whose user was (un)followed
        mUserViewModel.attentionLiveData.observe(this, Observer {
            // The loading dialog was started by the follow button, so it is stopped on success and
            // on failure alike.
            textDialogLoading?.stopLoading()
            if (it.isSuc){
                // With no adapter the loop runs over an empty list and nothing changes.
                val dataList = mCommonListAdapter?.data ?: ArrayList()
                for(item in dataList){
                    // The response's userId is matched against each row's refUserId.
                    if (it.data?.with()?.getString("userId") == item.with().getString("refUserId")){
                        // Follow: NOTATTENTION becomes MEATTENTION and ATTENTIONME becomes
                        // ATTENTIONEACHOTHER. Unfollow reverses this: MEATTENTION becomes
                        // NOTATTENTION and ATTENTIONEACHOTHER becomes ATTENTIONME. Any other state
                        // is left unchanged.
                        if (it.data?.with()?.getBoolean("attention") == true){
                            if (item["attentionType"] == UserAttentionType.NOTATTENTION){
                                item["attentionType"] = UserAttentionType.MEATTENTION
                            }else if (item["attentionType"] == UserAttentionType.ATTENTIONME){
                                item["attentionType"] = UserAttentionType.ATTENTIONEACHOTHER
                            }
                        }else{
                            if (item["attentionType"] == UserAttentionType.MEATTENTION){
                                item["attentionType"] = UserAttentionType.NOTATTENTION
                            }else if (item["attentionType"] == UserAttentionType.ATTENTIONEACHOTHER){
                                item["attentionType"] = UserAttentionType.ATTENTIONME
                            }
                        }
                        mCommonListAdapter?.notifyDataSetChanged()
                        break
                    }
                }
            }
        })
    }

    override fun initData() {
        requestData(isRefresh = true)
    }

    /**
     * Shows the loading state, then sends the query for mType. The page index is presumably kept
     * in NoticeModel, keyed by isRefresh. An mType outside 1–3 sends nothing, so the loading state
     * stays shown.
     */
    private fun requestData(isRefresh:Boolean){
        mEmptyView?.startLoading()
        if (isRefresh){
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(true)
        }
        when(mType){
            LIKE_TYPE ->{
                mNoticeModel.queryTrendsLikeNotice(isRefresh)
            }
            ATTENTION_TYPE ->{
                mNoticeModel.queryAttentionNotice(isRefresh)
            }
            COMMENT_TYPE ->{
                mNoticeModel.queryCommentNotice(isRefresh)
            }
        }
    }

    override fun setLayoutID(): Int {
        return R.layout.activity_common_message_list
    }

    /**
     * Binds each RSMap row to item_common_message. The row's own "type" field, not the activity's
     * mType, decides the layout variant.
     */
    private class CommonListAdapter : BaseQuickAdapter<RSMap,BaseViewHolder>(R.layout.item_common_message,ArrayList()){

        /**
         * One flag shared by all rows. It is passed to setGone for tv_menu_delete.
         */
        var showDelete = false

        /**
         * For rows whose "type" is ATTENTION_TYPE, the follow button is shown and tv_time is
         * hidden, so the formatted creatAt time is appended to the content text instead. Other
         * rows show tv_time and hide the button. An unread row (isRead false) shows the red dot
         * and a grey background. The button text, text colour and background colour follow
         * attentionType: mutual or following gives the muted colours, anything else gives the main
         * colour with white text. The four addOnClickListener calls send taps on these views to
         * the activity's child-click listener.
         */
        override fun convert(helper: BaseViewHolder?, item: RSMap?) {
            helper?.setGone(R.id.tv_menu_delete,showDelete)
                    ?.setGone(R.id.rtv_action,item?.with()?.getInt("type") == ATTENTION_TYPE)
                    ?.setGone(R.id.tv_time,item?.with()?.getInt("type") != ATTENTION_TYPE)
                    ?.setGone(R.id.vw_message_red_point,item?.with()?.getBoolean("isRead") == false)
                    ?.setBackgroundColor(R.id.item_left,if (item?.with()?.getBoolean("isRead") == false)mContext.resources.getColor(R.color.color_f2f2f2) else   mContext.resources.getColor(R.color.white))
                    ?.setText(R.id.tv_title,item?.with()?.getString("refUserName"))
                    ?.setText(R.id.tv_content,item?.with()?.getString("content") + if (item?.with()?.getInt("type")  == ATTENTION_TYPE) " "+DateUtils.getShowTimeString(DateTimeUtil.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS",item.with()?.getString("creatAt")),true, false)else "")
                    ?.setText(R.id.rtv_action,
                            when(item?.get("attentionType")){
                                // The labels read "mutual follow", "following" and "follow back".
                                // Any other state, including a missing one, shows "follow".
                                UserAttentionType.ATTENTIONEACHOTHER -> "互相关注"
                                UserAttentionType.MEATTENTION -> "已关注"
                                UserAttentionType.ATTENTIONME -> "回关"
                                else -> "关注"
                            })
                    ?.setTextColor(R.id.rtv_action,if (item?.get("attentionType") == UserAttentionType.ATTENTIONEACHOTHER || item?.get("attentionType") == UserAttentionType.MEATTENTION) mContext.resources.getColor(R.color.text_color) else mContext.resources.getColor(R.color.white))
                    ?.setText(R.id.tv_time,DateUtils.getShowTimeString(DateTimeUtil.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS",item?.with()?.getString("creatAt")),true, false))
                    ?.addOnClickListener(R.id.tv_menu_delete)
                    ?.addOnClickListener(R.id.iv_icon)
                    ?.addOnClickListener(R.id.rtv_action)
                    ?.addOnClickListener(R.id.item_left)
                    ?.getView<RoundTextView>(R.id.rtv_action)?.delegate?.setBackgroundColor(
                            if (item?.get("attentionType") == UserAttentionType.ATTENTIONEACHOTHER || item?.get("attentionType") == UserAttentionType.MEATTENTION) mContext.resources.getColor(R.color.color_efefef) else   mContext.resources.getColor(R.color.main_color)
                            )
            // The avatar is loaded with the application-level context from Component and cropped
            // to a circle. A missing or failed image shows the default face.
            Glide.with(Component.getContext())
                    .load(item?.with()?.getString("refUserAvatar"))
                    .placeholder(R.drawable.ic_face_default)
                    .error(R.drawable.ic_face_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(helper?.getView<View>(R.id.iv_icon) as ImageView)
        }

    }
}
