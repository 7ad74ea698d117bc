// Stand-in for Tencent IM SDK TIMUserStatusListener: the session was ended by the IM service.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
