// Stand-in for Tencent IM SDK TIMFriendshipManager: profiles and the blacklist, kept by the in-memory ImService.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TIMFriendshipManager {
    static final String PROFILE_NICK = "Tag_Profile_IM_Nick";
    static final String PROFILE_FACE_URL = "Tag_Profile_IM_Image";
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The profile of any user id (an unknown id gets an empty one); null for an empty id. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return identifier == null || identifier.isEmpty() ? null : ImService.get().profile(identifier);
    }

    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> out = new ArrayList<>();
        if (identifiers != null) for (String id : identifiers) {
            TIMUserProfile p = queryUserProfile(id);
            if (p != null) out.add(p);
        }
        ImService.ok(cb, out);
    }

    /** Keys "Tag_Profile_IM_Nick" and "Tag_Profile_IM_Image" set the logged-in user's nick and face url. */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack cb) {
        ImService.get().modifyProfile(profile, cb);
    }

    /** Blocks C2C messages from these users to the logged-in user; the callback gets the ids newly added. */
    public void addBlackList(List<String> identifiers, TIMValueCallBack<List<String>> cb) {
        ImService.get().blackList(identifiers, true, cb);
    }

    public void deleteBlackList(List<String> identifiers, TIMValueCallBack<List<String>> cb) {
        ImService.get().blackList(identifiers, false, cb);
    }
}
