// Stand-in for Tencent IM SDK TIMUserProfile: a user's nick and face url, kept by the in-memory IM service.
package com.tencent.imsdk;

public class TIMUserProfile {
    private final String identifier;
    private String nickName = "";
    private String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    void set(String nick, String face) {
        if (nick != null) nickName = nick;
        if (face != null) faceUrl = face;
    }
}
