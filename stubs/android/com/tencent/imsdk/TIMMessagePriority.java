// Stand-in for Tencent IM SDK TIMMessagePriority (kept on the message; the in-memory service delivers all alike).
package com.tencent.imsdk;

public enum TIMMessagePriority {
    High, Normal, Low, Lowest
}
