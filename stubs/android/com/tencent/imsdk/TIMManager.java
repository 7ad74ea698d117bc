// Stand-in for Tencent IM SDK TIMManager: login state, message listeners and conversations of the logged-in user,
// all served by the in-memory ImService.
package com.tencent.imsdk;

import java.util.List;

public class TIMManager {
    public static final int TIM_STATUS_LOGINED = 1;
    public static final int TIM_STATUS_LOGINING = 2;
    public static final int TIM_STATUS_LOGOUT = 3;
    private static final TIMManager INSTANCE = new TIMManager();
    private final ImService service = ImService.get();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setUserConfig(TIMUserConfig config) {
        synchronized (service) {
            service.userConfig = config;
        }
    }

    public void login(String identifier, String userSig, TIMCallBack cb) {
        service.login(identifier, userSig, cb);
    }

    public void logout(TIMCallBack cb) {
        service.logout(cb);
    }

    /** The logged-in user id, "" when logged out. */
    public String getLoginUser() {
        String u = service.loginUser;
        return u == null ? "" : u;
    }

    public int getLoginStatus() {
        return service.loginStatus();
    }

    public void addMessageListener(TIMMessageListener l) {
        if (l != null && !service.listeners.contains(l)) service.listeners.add(l);
    }

    public void removeMessageListener(TIMMessageListener l) {
        service.listeners.remove(l);
    }

    /** The logged-in user's conversation; when logged out a detached one whose sends fail. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String u = service.loginUser;
        return u == null ? new TIMConversation(null, type, peer) : service.conversation(u, type, peer);
    }

    public List<TIMConversation> getConversationList() {
        return service.conversations(service.loginUser);
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        String u = service.loginUser;
        return u != null && service.deleteConversation(u, type, peer);
    }
}
