// Stand-in for TUIKit ConversationProvider: the conversation rows ConversationManagerKit keeps up to date; rows the
// app added itself (no conversation id) stay first, the IM rows follow (top ones first, then newest first).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConversationProvider implements IConversationProvider {
    private List<ConversationInfo> mDataSource = new ArrayList<>();
    private ConversationListAdapter mAdapter;

    @Override
    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    public void setDataSource(List<ConversationInfo> dataSource) {
        mDataSource = dataSource;
    }

    public void attachAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    /** Replaces the IM rows in place (the attached adapter holds this same list) and refreshes the adapter. */
    void update(List<ConversationInfo> imRows) {
        List<ConversationInfo> rows = new ArrayList<>();
        for (ConversationInfo info : mDataSource) if (info.getConversationId() == null) rows.add(info);
        List<ConversationInfo> sorted = new ArrayList<>(imRows);
        Collections.sort(sorted, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
                return Long.compare(b.getLastMessageTime(), a.getLastMessageTime());
            }
        });
        rows.addAll(sorted);
        mDataSource.clear();
        mDataSource.addAll(rows);
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    void remove(ConversationInfo info) {
        if (mDataSource.remove(info) && mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}
