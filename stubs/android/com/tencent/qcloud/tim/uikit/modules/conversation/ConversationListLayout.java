// Stand-in for TUIKit ConversationListLayout: a RecyclerView with a ConversationListAdapter (a default one until
// the app sets its own); the item style setters go to the adapter.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * Sets its layout manager and a default adapter in code. The style setters write only to the
 * adapter current at the time of the call, so an adapter set later starts with its own defaults.
 * The click listener is re-applied to each new adapter.
 */
public class ConversationListLayout extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    private ConversationListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ConversationListAdapter());
    }

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
        adapter.setOnItemClickListener(mOnItemClickListener);
        super.setAdapter(adapter);
    }

    @Override
    public ConversationListAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        mAdapter.setOnItemClickListener(listener);
    }

    public void setItemTopTextSize(int size) {
        mAdapter.setItemTopTextSize(size);
    }

    public void setItemBottomTextSize(int size) {
        mAdapter.setItemBottomTextSize(size);
    }

    public void setItemDateTextSize(int size) {
        mAdapter.setItemDateTextSize(size);
    }

    public void setItemAvatarRadius(int radius) {
        mAdapter.setItemAvatarRadius(radius);
    }

    public void disableItemUnreadDot(boolean flag) {
        mAdapter.disableItemUnreadDot(flag);
    }
}
