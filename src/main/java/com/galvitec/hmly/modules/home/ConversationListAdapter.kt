package com.galvitec.hmly.modules.home

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galvitec.hmly.R
import com.evverio.component.Component
import com.evverio.component.utils.DateUtils
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants
import java.util.Date

/**
 * Item clicks on the top, delete and left areas are delivered through the adapter's child-click
 * listener registered below.
 */
class ConversationListAdapter : BaseQuickAdapter<ConversationInfo, BaseViewHolder>(R.layout.item_home_conversation, ArrayList()) {
    private var mHasShowUnreadDot = true
    var isShowTop = false
    /**
     * Rows are recycled, so the last message and time are reset to empty first and filled in only
     * when the message provides them.
     */
    override fun convert(helper: BaseViewHolder?, item: ConversationInfo?) {
        helper
                ?.setGone(R.id.tv_menu_top, isShowTop)
                ?.setText(R.id.tv_menu_top,
                        if (item?.isTop == true) mContext.resources.getString(R.string.quit_chat_top)
                        else mContext.resources.getString(R.string.chat_top))
                ?.setText(R.id.conversation_title, item?.title)
                ?.setGone(R.id.conversation_unread, item != null && item.unRead > 0 && mHasShowUnreadDot)
                ?.setText(R.id.conversation_unread,
                        if (item != null && item.unRead > 99) "99+"
                        else item?.unRead.toString() + "")
                ?.setText(R.id.conversation_last_msg, "")
                ?.setText(R.id.conversation_time, "")
                ?.addOnClickListener(R.id.tv_menu_top)
                ?.addOnClickListener(R.id.tv_menu_delete)
                ?.addOnClickListener(R.id.item_left)
        val msg = item?.lastMessage
        // Status 275 is marked as revoke; the preview text is written into the message's own extra
        // field.
        if (msg != null && msg.status == 275) { //revoke
            if (msg.isSelf) {
                msg.extra = "您撤回了一条消息"
            } else {
                if (msg.isGroup) {
                    // The sender's group card is used, falling back to fromUser when empty. It is
                    // HTML-escaped because extra is rendered with Html.fromHtml.
                    msg.extra = TUIKitConstants.covert2HTMLString(if (TextUtils.isEmpty(msg.groupNameCard)) msg.fromUser else msg.groupNameCard) + "撤回了一条消息"
                } else {
                    msg.extra = "对方撤回了一条消息"
                }
            }
        }
        helper?.setText(R.id.conversation_last_msg, if (!TextUtils.isEmpty(msg?.extra.toString())) Html.fromHtml(msg?.extra.toString()) else "")
        if (msg != null && msg.msgTime != 0L) {
            // msgTime is in seconds; for example, 90 becomes 90000 ms. A zero time leaves the time
            // view blank.
            val date = Date(msg.msgTime.times(1000))
            helper?.setText(R.id.conversation_time, DateUtils.getTimeMillString(date.time))
        }
        var iconUrlList: List<Any?>? = item?.iconUrlList
        // Only the first icon URL is used. An empty list loads "" and falls back to the error
        // drawable.
        val avatar = if (iconUrlList == null || iconUrlList.isEmpty()) "" else iconUrlList[0].toString()
        if (helper != null && helper.getView<View?>(R.id.conversation_icon) != null) {
            // This fixed id always shows the bundled logo instead of a remote avatar.
            if ("红梅小助手" == item?.id) {
                Glide.with(Component.getContext())
                        .load(R.drawable.ic_logo)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(helper.getView<View?>(R.id.conversation_icon) as ImageView)
            } else {
                Glide.with(Component.getContext())
                        .load(avatar)
                        .placeholder(R.drawable.ic_face_default)
                        .error(R.drawable.ic_face_default)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(helper.getView<View?>(R.id.conversation_icon) as ImageView)
            }

        }
    }

    /**
     * The flag is inverted: passing true hides every unread badge on the next bind.
     */
    fun disableItemUnreadDot(flag: Boolean) {
        val hasUnreadDot = !flag
        mHasShowUnreadDot = hasUnreadDot
    }

    fun hasItemUnreadDot(): Boolean {
        return mHasShowUnreadDot
    }

}
