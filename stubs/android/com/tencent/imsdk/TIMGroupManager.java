// Stand-in for Tencent IM SDK TIMGroupManager: group membership of the logged-in user, kept by the in-memory ImService.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Error 10013 when already a member. */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack cb) {
        ImService.get().joinGroup(groupId, cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        ImService.get().quitGroup(groupId, cb);
    }

    public void deleteGroup(String groupId, TIMCallBack cb) {
        ImService.get().deleteGroup(groupId, cb);
    }
}
