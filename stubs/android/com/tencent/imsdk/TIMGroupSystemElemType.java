// Stand-in for Tencent IM SDK TIMGroupSystemElemType: kinds of group system notices.
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    INVALID, TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
