// Stand-in for Tencent IM SDK TIMConnListener: connection state of the IM service.
package com.tencent.imsdk;

public interface TIMConnListener {
    void onConnected();

    void onDisconnected(int code, String desc);

    void onWifiNeedAuth(String name);
}
