/*
 * Supplies the rows of a RecyclerView conversation list, using whatever list the conversation
 * provider returns as its data. The provider gets a reference to this adapter, and every data
 * change triggers a full refresh plus a layout request event. Rows of view type 2 use a custom
 * holder and get no click wiring. Other rows get click, long-click and menu handlers, built from
 * the listener fields as they stand when the row is bound. Holders receive the adapter itself,
 * whose text size, avatar radius and unread dot settings are exposed through getters.
 */
package com.galvitec.hmly.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.react.view.message.ConversationListLayout;
import com.galvitec.hmly.R;
import com.galvitec.hmly.event.NativeRequestLayoutEvent;
import com.galvitec.hmly.holder.ConversationCommonHolder;
import com.galvitec.hmly.holder.ConversationCustomHolder;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class RSConversationListAdapter extends ConversationListAdapter {

    /**
     * Starts empty, so getItemCount is 0 until setDataProvider swaps in the provider's list.
     */
    private List<ConversationInfo> mDataSource = new ArrayList<>();

    private int mTopTextSize;
    private int mBottomTextSize;
    private int mDateTextSize;
    /**
     * Rows show the unread dot by default; disableItemUnreadDot(true) turns it off.
     */
    private boolean mHasShowUnreadDot = true;
    private boolean showTop = false;
    /**
     * The default corner radius is 5dp, converted to pixels for the current screen.
     */
    private int mItemAvatarRadius = ScreenUtil.getPxByDp(5);

    /**
     * Listeners are read when a row is bound, not when it is clicked, so they must be set before
     * binding to reach rows already on screen.
     */
    private ConversationListLayout.OnItemClickListener mOnItemClickListener;
    private ConversationListLayout.OnItemChildClickLister mOnItemChildClickListener;

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private ConversationListLayout.OnItemLongClickListener mOnItemLongClickListener;

    public void setOnItemChildClickListener(
            ConversationListLayout.OnItemChildClickLister listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @Override
    public void setDataProvider(IConversationProvider provider) {
        mDataSource = provider.getDataSource();
        // Only a ConversationProvider can be given a reference back to this adapter; other
        // IConversationProvider types just supply the list.
        if (provider instanceof ConversationProvider) {
            ((ConversationProvider) provider).attachAdapter(this);
        }
        // The whole list is rebound because the data source was replaced outright.
        notifyDataSetChangedRequestLayout();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the TUIKit application context rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
        ConversationBaseHolder viewHolder;
        // view type 2 is a custom conversation
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.conversation_custom_adapter, parent, false);
            viewHolder = new ConversationCustomHolder(view);
        } else {
            View view = inflater.inflate(R.layout.conversation_normal_adapter, parent, false);
            viewHolder = new ConversationCommonHolder(view);
        }
        // Gives the holder a reference back to this adapter, which exposes the style getters.
        viewHolder.setAdapter(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ConversationInfo conversationInfo = getItem(position);
        ConversationBaseHolder baseHolder = (ConversationBaseHolder) holder;
        // Custom rows (type 2) skip all listener wiring and are only laid out.
        if (getItemViewType(position)
                != 2) {
            View item = holder.itemView.findViewById(R.id.item_left);
            // Only the item_left area reacts to taps, not the whole row. The position is captured
            // at bind time, which stays correct because every insert or removal triggers a full
            // rebind.
            item.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position, conversationInfo);
                }
            });

            // Checked at bind time: a long-click listener set after a row is bound has no effect
            // on that row until it is rebound.
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        mOnItemLongClickListener.OnItemLongClick(view, position, conversationInfo);
                        // Returning true consumes the long press, so no click also fires for it.
                        return true;
                    }
                });
            }

            // The delete and pin menu views forward to the same listener, which tells them apart
            // by the view it receives.
            if (mOnItemChildClickListener != null) {
                holder.itemView.findViewById(R.id.tv_menu_delete)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemChildClickListener.onItemChildClick(v, position,
                                        conversationInfo);
                            }
                        });
                holder.itemView.findViewById(R.id.tv_menu_top).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemChildClickListener.onItemChildClick(v, position,
                                        conversationInfo);
                            }
                        });
            }
        }
        baseHolder.layoutViews(conversationInfo, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clears the icon background so a reused row does not keep the previous conversation's
        // background.
        if (holder instanceof ConversationCommonHolder) {
            ((ConversationCommonHolder) holder).conversationIconView.setBackground(null);
        }
    }

    @Override
    public ConversationInfo getItem(int position) {
        // An empty list yields null instead of an IndexOutOfBoundsException.
        if (mDataSource.size() == 0) {
            return null;
        }
        return mDataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the conversation itself; a value of 2 selects the custom layout
        // in onCreateViewHolder.
        if (mDataSource != null) {
            return mDataSource.get(position).getType();
        }
        return 1;
    }

    @Override
    public void addItem(int position, ConversationInfo info) {
        mDataSource.add(position, info);
        // The insert notification is followed by a full refresh, so every bound row gets its
        // captured position updated.
        notifyItemInserted(position);
        notifyDataSetChangedRequestLayout();
    }

    @Override
    public void removeItem(int position) {
        mDataSource.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChangedRequestLayout();
    }

    public void notifyDataSetChangedRequestLayout() {
        notifyDataSetChanged();
        // After each data change, a layout request is posted for the view named IMMessageView.
        NativeRequestLayoutEvent.requestLayout("IMMessageView");
    }

    @Override
    public void setItemTopTextSize(int size) {
        mTopTextSize = size;
    }

    @Override
    public int getItemTopTextSize() {
        return mTopTextSize;
    }

    @Override
    public void setItemBottomTextSize(int size) {
        mBottomTextSize = size;
    }

    @Override
    public int getItemBottomTextSize() {
        return mBottomTextSize;
    }

    @Override
    public void setItemDateTextSize(int size) {
        mDateTextSize = size;
    }

    @Override
    public int getItemDateTextSize() {
        return mDateTextSize;
    }

    @Override
    public void setItemAvatarRadius(int radius) {
        mItemAvatarRadius = radius;
    }

    @Override
    public int getItemAvatarRadius() {
        return mItemAvatarRadius;
    }

    @Override
    public void disableItemUnreadDot(boolean flag) {
        // The stored flag is the inverse of the argument: passing false keeps the dot shown.
        mHasShowUnreadDot = !flag;
    }

    @Override
    public boolean hasItemUnreadDot() {
        return mHasShowUnreadDot;
    }

    /**
     * The flag is only stored and returned by this class.
     */
    public boolean isShowTop() {
        return showTop;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }
}
