// Stand-in for Tencent IM SDK TIMElem: one element of a message.
package com.tencent.imsdk;

public class TIMElem {
    public TIMElemType getType() {
        return TIMElemType.Invalid;
    }
}
