// Stand-in for Tencent IM SDK TIMElemType: kinds of message elements.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Custom, GroupTips, GroupSystem
}
