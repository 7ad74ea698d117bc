package com.app.react.view.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvitec.hmly.adapter.RSConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * The conversation list of IMMessageView: TUIKit's list (its OnItemClickListener included) plus the
 * row menu listener (tv_menu_delete / tv_menu_top) and the long-click listener of
 * RSConversationListAdapter.
 */
public class ConversationListLayout extends com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout {

    public interface OnItemChildClickLister {
        void onItemChildClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    public ConversationListLayout(Context context) {
        super(context);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Goes to the adapter, so it must be called after setAdapter(RSConversationListAdapter).
     */
    public void setOnItemChildClickListener(OnItemChildClickLister listener) {
        if (getAdapter() instanceof RSConversationListAdapter) {
            ((RSConversationListAdapter) getAdapter()).setOnItemChildClickListener(listener);
        }
    }
}
