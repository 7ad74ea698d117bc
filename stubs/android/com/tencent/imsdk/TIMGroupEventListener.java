// Stand-in for Tencent IM SDK TIMGroupEventListener: group tips events (the in-memory service raises none).
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
