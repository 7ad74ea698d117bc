package com.galvitec.hmly.modules.meet;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galvitec.hmly.StubServer;
import com.galvitec.hmly.helper.IMHelper;
import com.galvitec.hmly.helper.LoginHelper;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.trtc.TRTCCloud;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The second member of a room, played by the test: a seed account logged in through the app first
 * (so it gets its token and IM login), whose client then joins the room as the app does: the
 * room's IM group, the room socket (a plain OkHttp WebSocket keeping the last state pushed) and
 * the TRTC room.
 */
final class OtherMember extends WebSocketListener {
    /** The members of the running test, for MeetLogin.fresh to close. */
    static final List<OtherMember> ALL = new ArrayList<>();
    final String id, token;
    volatile String state = "";
    private WebSocket socket;

    OtherMember(String phone) {
        MeetLogin.as(phone);
        id = LoginHelper.Companion.getUserId();
        token = LoginHelper.Companion.getAccessToken();
    }

    OtherMember enter(int room) {
        // Its IM nick is set as HomeActivity does, then it joins the room's group.
        Boolean[] done = new Boolean[2];
        IMHelper.INSTANCE.setNick(LoginHelper.Companion.getNickName(), new IMHelper.Callback() {
            public void onSuccess() {
                done[0] = true;
            }

            public void onError(int code, String errString) {
            }
        });
        TIMGroupManager.getInstance().applyJoinGroup("BROADCAST_ROOM" + room, "", new TIMCallBack() {
            public void onSuccess() {
                done[1] = true;
            }

            public void onError(int code, String desc) {
            }
        });
        StubServer.waitFor(() -> done[0] != null && done[1] != null);
        socket = new OkHttpClient().newWebSocket(new Request.Builder().url(StubServer.start().replace("http", "ws")
                + "bg/roomserver/" + room + "?access_token=" + token).build(), this);
        StubServer.waitFor(() -> state.contains("\"" + id + "\""));
        TRTCCloud.remoteEnterRoom(room, id);
        ALL.add(this);
        return this;
    }

    /** The value of key in the last pushed state of the member userId, or null. */
    String status(String userId, String key) {
        JsonObject result = JsonParser.parseString(state).getAsJsonObject().getAsJsonObject("result");
        for (JsonElement e : result.getAsJsonArray("userStatuses")) {
            JsonObject member = e.getAsJsonObject();
            if (member.get("userId").getAsString().equals(userId)) return member.get(key).getAsString();
        }
        return null;
    }

    void send(String command) {
        socket.send(command);
    }

    void leave() {
        socket.close(1000, null);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        state = text;
    }
}
