/*
 * Builds the Messages tab from two sources: IM conversations loaded through
 * ConversationManagerKit, and system notices fetched through SystemMessagePresenter, which become
 * one synthetic helper row. Each source keeps its latest result in a field (mImRows, mHelper) and
 * calls showList, which merges both, so either load redraws the list with the other's last value.
 * Unread totals arrive the same way: the IM count comes through the watcher callback and the
 * notice count through the presenter, and showBadge combines them for HomeActivity. Loads run from
 * initView, onResume, the watcher and EventBus MessageEvents, and the watcher added in initView is
 * removed in onDestroy.
 */
package com.galvitec.hmly.modules.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galvitec.hmly.R
import com.galvitec.hmly.event.MessageEvent
import com.galvitec.hmly.helper.IMHelper
import com.galvitec.hmly.modules.message.CommonMessageListActivity
import com.galvitec.hmly.modules.message.SystemMessageActivity
import com.galvitec.hmly.modules.message.SystemMessagePresenter
import com.evverio.component.base.BaseActivity
import com.evverio.component.base.BaseFragment
import com.evverio.component.http.RSMap
import com.evverio.component.utils.DateUtils
import com.evverio.component.view.recycler.RecyclerEmptyView
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import kotlinx.android.synthetic.main.fragment_home_message.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

/**
 * Messages tab: the notice entries (likes, followers, comments), then the IM conversations with the
 * system-message helper row first. The home tab's badge shows while IM messages or notices (likes,
 * followers, comments) are unread.
 */
class HomeMessageFragment : BaseFragment(), ConversationManagerKit.MessageUnreadWatcher {

    /**
     * Holds the merged list from showList, and the click handler reads items back from it by
     * adapter position.
     */
    private val mAdapter = ConversationListAdapter()
    private var mPresenter: SystemMessagePresenter? = null
    /**
     * The last IM conversations, copied from the provider; it starts empty so showList works
     * before the first load.
     */
    private var mImRows: List<ConversationInfo> = ArrayList()
    /**
     * The helper row, or null when there is no notice or the user deleted it; a deletion lasts
     * only until the next loadSystem rebuilds the row.
     */
    private var mHelper: ConversationInfo? = null
    /**
     * The two unread counts are kept apart because they arrive from different callbacks, and the
     * badge is on while either is positive.
     */
    private var mImUnread = 0
    private var mNoticeUnread = 0

    companion object {
        /**
         * Serves as both id and title of the helper row; ConversationCommonHolder checks the same
         * title to show the app logo.
         */
        const val HELPER_ID = "红梅小助手"
    }

    override fun setLayoutID(): Int = R.layout.fragment_home_message

    override fun useEventBus(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        RecyclerEmptyView.Builder(activity, recyclerView).setEmptyIcon(R.drawable.icon_no_message)
                .setEmptyTip("暂无消息").create().showNoData()
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val info = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                // The helper row opens the system messages; other rows open a chat, titled with
                // the id when the title is null, as a group or one-to-one conversation.
                R.id.item_left -> if (info.id == HELPER_ID) startActivity<SystemMessageActivity>()
                else IMHelper.chatDetail(info.id, info.title ?: info.id,
                        if (info.isGroup) TIMConversationType.Group else TIMConversationType.C2C)
                // The helper row is not an IM conversation, so deleting it only drops the local
                // row and redraws.
                R.id.tv_menu_delete -> if (info.id == HELPER_ID) {
                    mHelper = null
                    showList()
                } else {
                    // Deletion goes through the IM kit, and the reload then shows the remaining
                    // rows; pinning below is reloaded the same way to pick up the new order.
                    ConversationManagerKit.getInstance().deleteConversation(position, info)
                    loadConversation()
                }
                R.id.tv_menu_top -> {
                    ConversationManagerKit.getInstance().setConversationTop(position, info)
                    loadConversation()
                }
            }
        }
        tvLike.setOnClickListener { openNotices(CommonMessageListActivity.LIKE_TYPE) }
        tvAttention.setOnClickListener { openNotices(CommonMessageListActivity.ATTENTION_TYPE) }
        tvComment.setOnClickListener { openNotices(CommonMessageListActivity.COMMENT_TYPE) }
        // Created once; the cast needs the fragment to be hosted by a BaseActivity.
        if (mPresenter == null) mPresenter = SystemMessagePresenter(activity as BaseActivity)
        // Told the IM unread total at once and after every change; it also reloads the list.
        ConversationManagerKit.getInstance().addUnreadWatcher(this)
        loadSystem()
    }

    override fun onResume() {
        super.onResume()
        // Shown, or back from a chat or the system messages: the rows and counts may have changed.
        loadConversation()
        loadSystem()
    }

    override fun onDestroy() {
        // Unregistering before super stops the kit from calling back into a destroyed fragment.
        ConversationManagerKit.getInstance().removeUnreadWatcher(this)
        super.onDestroy()
    }

    private fun openNotices(type: Int) {
        startActivity<CommonMessageListActivity>(CommonMessageListActivity.TYPE to type)
    }

    /**
     * ConversationManagerKit calls this with the total IM unread count.
     */
    override fun updateUnread(count: Int) {
        mImUnread = count
        showBadge()
        loadConversation()
    }

    private fun loadConversation() {
        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack {
            override fun onSuccess(data: Any?) {
                // The provider's list is copied, so the shown rows change only when showList runs.
                mImRows = ArrayList((data as ConversationProvider).dataSource)
                showList()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
            }
        })
    }

    /**
     * The unread count of the notices first, then the newest system notice for the helper row (no
     * notice, no row).
     */
    private fun loadSystem() {
        mPresenter?.getUnread(object : SystemMessagePresenter.UnreadView {
            override fun getUnreadSuc(unreadBean: RSMap?) {
                // A null response or a missing key counts as 0 unread notices.
                mNoticeUnread = unreadBean?.with()?.getInt("unreadCount", 0) ?: 0
                showBadge()
                // Requested only after the count succeeds, so if the count call fails the helper
                // row keeps its old state.
                mPresenter?.getSystemMessage(true, "", "", "", "", 0, object : SystemMessagePresenter.View {
                    override fun getMessageSuc(isRefresh: Boolean, records: List<RSMap>?) {
                        // No records give null, which removes the helper row on this showList.
                        mHelper = records?.firstOrNull()?.let {
                            val info = ConversationInfo()
                            info.id = HELPER_ID
                            info.title = HELPER_ID
                            val msg = MessageInfo()
                            msg.msgType = MessageInfo.MSG_TYPE_TEXT
                            msg.extra = it.with().getString("content")
                            // The time string is parsed to milliseconds and divided by 1000,
                            // because bind treats msgTime as seconds and multiplies it back.
                            msg.msgTime = DateUtils.getTimeWithFormat(it.with().getString("creatAt"), "yyyy-MM-dd HH:mm:ss") / 1000
                            info.lastMessage = msg
                            info
                        }
                        showList()
                    }
                })
            }
        })
    }

    private fun showList() {
        val rows = ArrayList<ConversationInfo>()
        // The helper row, when present, comes first, ahead of the IM rows in the kit's order.
        mHelper?.let { rows.add(it) }
        rows.addAll(mImRows)
        mAdapter.setNewData(rows)
    }

    /**
     * Only a HomeActivity host gets the badge; for any other host the as? cast gives null and
     * nothing happens.
     */
    private fun showBadge() {
        (activity as? HomeActivity)?.showUnread(mImUnread > 0 || mNoticeUnread > 0)
    }

    /**
     * A system notice reloads the helper row and its count, any other the IM conversations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.isSys) loadSystem() else loadConversation()
    }
}
