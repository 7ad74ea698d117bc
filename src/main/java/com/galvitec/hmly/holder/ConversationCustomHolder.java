/*
 * Binds a custom conversation row by passing its four views to ConversationCommonHolder.bind with
 * the adapter's sizes and avatar radius. It therefore matches normal rows in text, time and
 * avatar, but has no badge or menu to update.
 */
package com.galvitec.hmly.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitec.hmly.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;

/**
 * Row of a custom conversation (type 2, conversation_custom_adapter): avatar, title, last message
 * and time, without unread badge or menu.
 */
public class ConversationCustomHolder extends ConversationBaseHolder {

    private ImageView iconView;
    private TextView titleText;
    private TextView messageText;
    private TextView timeText;

    public ConversationCustomHolder(View itemView) {
        super(itemView);
        // The ids are the same ones the common row uses, which lets both layouts share bind.
        iconView = rootView.findViewById(R.id.conversation_icon);
        titleText = rootView.findViewById(R.id.conversation_title);
        messageText = rootView.findViewById(R.id.conversation_last_msg);
        timeText = rootView.findViewById(R.id.conversation_time);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        // position is not used, so the row looks the same wherever it sits.
        ConversationCommonHolder.bind(mAdapter.getItemTopTextSize(), mAdapter.getItemBottomTextSize(),
                mAdapter.getItemDateTextSize(), mAdapter.getItemAvatarRadius(), conversation, iconView,
                titleText, messageText, timeText);
    }
}
