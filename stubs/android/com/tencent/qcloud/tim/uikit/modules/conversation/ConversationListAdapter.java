// Stand-in for TUIKit ConversationListAdapter: RecyclerView adapter over a ConversationProvider's rows; its own rows
// are one TextView built in code (title, unread count, last message); the app subclasses it with its own rows.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are the provider's own list object, so they reflect the provider's later changes once it
 * notifies this adapter. This stub's default row reads only the top text size and the unread flag.
 * The bottom and date sizes and the avatar radius are only stored here for subclass rows to use.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ConversationInfo> mDataSource = new ArrayList<>();
    private ConversationListLayout.OnItemClickListener mOnItemClickListener;
    private int mTopTextSize = 16, mBottomTextSize = 12, mDateTextSize = 10, mAvatarRadius;
    private boolean mShowUnreadDot = true;

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setDataProvider(IConversationProvider provider) {
        mDataSource = provider.getDataSource();
        if (provider instanceof ConversationProvider) ((ConversationProvider) provider).attachAdapter(this);
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored here: every row gets the same single-TextView holder, whereas TUIKit
     * creates a different holder for custom item types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        int pad = ScreenUtil.getPxByDp(12);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ConversationBaseHolder holder = new ConversationBaseHolder(row) {
            @Override
            public void layoutViews(ConversationInfo info, int position) {
                TextView tv = (TextView) rootView;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mAdapter.getItemTopTextSize());
                String unread = info.getUnRead() > 0 && mAdapter.hasItemUnreadDot() ? " (" + info.getUnRead() + ")" : "";
                Object last = info.getLastMessage() == null ? null : info.getLastMessage().getExtra();
                tv.setText(info.getTitle() + unread + (last == null ? "" : "\n" + last));
            }
        };
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ConversationInfo info = getItem(position);
        ((ConversationBaseHolder) holder).layoutViews(info, position);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, position, info);
        });
    }

    public ConversationInfo getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    public void addItem(int position, ConversationInfo info) {
        mDataSource.add(position, info);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        mDataSource.remove(position);
        notifyItemRemoved(position);
    }

    public void setItemTopTextSize(int size) {
        mTopTextSize = size;
    }

    public int getItemTopTextSize() {
        return mTopTextSize;
    }

    public void setItemBottomTextSize(int size) {
        mBottomTextSize = size;
    }

    public int getItemBottomTextSize() {
        return mBottomTextSize;
    }

    public void setItemDateTextSize(int size) {
        mDateTextSize = size;
    }

    public int getItemDateTextSize() {
        return mDateTextSize;
    }

    public void setItemAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }

    public int getItemAvatarRadius() {
        return mAvatarRadius;
    }

    /** true hides the unread counts. */
    public void disableItemUnreadDot(boolean flag) {
        mShowUnreadDot = !flag;
    }

    public boolean hasItemUnreadDot() {
        return mShowUnreadDot;
    }
}
