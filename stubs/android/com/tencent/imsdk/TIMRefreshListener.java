// Stand-in for Tencent IM SDK TIMRefreshListener: called after login once the conversations are synced.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
