/*
 * Binds one IM conversation row: layoutViews fills the shared parts through the static bind, then
 * sets the unread badge and the top menu item from the adapter's settings.
 * ConversationCustomHolder also calls bind, so both row types share text sizing, last-message
 * text, time and avatar loading. The helper row built by HomeMessageFragment is recognized here by
 * its title and gets the app logo instead of a URL avatar.
 */
package com.galvitec.hmly.holder;

import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evverio.component.utils.DateUtils;
import com.galvitec.hmly.R;
import com.galvitec.hmly.adapter.RSConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Row of an IM conversation (conversation_normal_adapter): avatar, title, last message, time,
 * unread badge and the top / delete menu.
 */
public class ConversationCommonHolder extends ConversationBaseHolder {

    public ImageView conversationIconView;
    private TextView titleText;
    private TextView messageText;
    private TextView timeText;
    private TextView unreadText;
    private TextView menuTop;

    public ConversationCommonHolder(View itemView) {
        super(itemView);
        // rootView comes from ConversationBaseHolder; each id must exist in the row layout, or the
        // field stays null and layoutViews throws when it sets text.
        conversationIconView = rootView.findViewById(R.id.conversation_icon);
        titleText = rootView.findViewById(R.id.conversation_title);
        messageText = rootView.findViewById(R.id.conversation_last_msg);
        timeText = rootView.findViewById(R.id.conversation_time);
        unreadText = rootView.findViewById(R.id.conversation_unread);
        menuTop = rootView.findViewById(R.id.tv_menu_top);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        // The sizes and radius come from the adapter, so all rows of one list share text sizes and
        // avatar shape.
        bind(mAdapter.getItemTopTextSize(), mAdapter.getItemBottomTextSize(), mAdapter.getItemDateTextSize(),
                mAdapter.getItemAvatarRadius(), conversation, conversationIconView, titleText, messageText, timeText);
        int unread = conversation.getUnRead();
        // The badge needs both a positive count and the adapter's unread-dot setting; if either is
        // missing it is GONE and takes no space.
        unreadText.setVisibility(unread > 0 && mAdapter.hasItemUnreadDot() ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped in the text, so 120 shows as "99+" and 7 as "7"; the text is
        // set even while the badge is hidden.
        unreadText.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // The top item appears only under an RSConversationListAdapter whose isShowTop is true;
        // any other adapter type hides it.
        menuTop.setVisibility(mAdapter instanceof RSConversationListAdapter && ((RSConversationListAdapter) mAdapter).isShowTop() ? View.VISIBLE : View.GONE);
        // The label toggles, so a pinned conversation offers the quit-top string and an unpinned
        // one the top string.
        menuTop.setText(conversation.isTop() ? R.string.quit_chat_top : R.string.chat_top);
    }

    /**
     * Fills the parts both row layouts share. Sizes of 0 keep the layout's text size; the helper row
     * ("红梅小助手") shows the app logo, other rows their first icon URL.
     */
    static void bind(int topSize, int bottomSize, int dateSize, int radius, ConversationInfo conversation,
                     ImageView icon, TextView title, TextView message, TextView time) {
        // A size is applied only when positive, in sp, so 14 gives 14sp scaled by the user's font
        // setting.
        if (topSize > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, topSize);
        if (bottomSize > 0) message.setTextSize(TypedValue.COMPLEX_UNIT_SP, bottomSize);
        if (dateSize > 0) time.setTextSize(TypedValue.COMPLEX_UNIT_SP, dateSize);
        title.setText(conversation.getTitle());
        MessageInfo msg = conversation.getLastMessage();
        // The extra field is parsed as HTML before display, and no last message or no extra sets
        // an empty text, so a reused row shows no earlier text.
        message.setText(msg != null && msg.getExtra() != null ? Html.fromHtml(msg.getExtra().toString()) : "");
        // msgTime is in seconds
        time.setText(msg != null && msg.getMsgTime() != 0 ? DateUtils.getTimeMillString(msg.getMsgTime() * 1000) : "");
        // A positive radius rounds the corners by that many pixels; 0 or less crops the avatar to
        // a circle.
        RequestOptions options = radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius))
                : RequestOptions.bitmapTransform(new CircleCrop());
        // Matches the title HomeMessageFragment gives its helper row (HELPER_ID); that row has no
        // icon URL, so the bundled logo is shown.
        if ("红梅小助手".equals(conversation.getTitle())) {
            Glide.with(icon.getContext()).load(R.drawable.ic_logo).apply(options).into(icon);
        } else {
            // Only the first icon URL is used; a null or empty list loads an empty string instead
            // of a URL.
            Object url = conversation.getIconUrlList() == null || conversation.getIconUrlList().isEmpty()
                    ? "" : conversation.getIconUrlList().get(0);
            // The default face shows while loading and whenever the load fails.
            Glide.with(icon.getContext()).load(url).placeholder(R.drawable.ic_face_default)
                    .error(R.drawable.ic_face_default).apply(options).into(icon);
        }
    }
}
