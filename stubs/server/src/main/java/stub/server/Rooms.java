// Part of the stand-in for the app's backend: the room WebSocket bg/roomserver/{roomId}. It keeps each
// room's member states, raised hands and stage list, applies the commands the app sends (USERSET,
// HANDSUP, SCREENSET, CLOSE, HEARTBEAT) and pushes the whole room state to every socket of the room
// after each change, in the shape of the app's RoomInfoBean.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.websocket.api.Session;
import org.eclipse.jetty.websocket.server.ServerUpgradeRequest;
import org.eclipse.jetty.websocket.server.ServerUpgradeResponse;

public class Rooms {
    /** Live state of one room. */
    static class Live {
        final Map<String, Map<String, Object>> statuses = new LinkedHashMap<>();
        final List<Map<String, Object>> hands = new ArrayList<>();
        final List<String> showUserIds = new ArrayList<>();
        final Map<Session, Long> sockets = new LinkedHashMap<>();
    }

    private final Store store;
    private final Map<String, Live> live = new HashMap<>();

    Rooms(Store store) {
        this.store = store;
    }

    /** Upgrade callback: checks the token and the room, then returns the socket listener. */
    Object create(ServerUpgradeRequest request, ServerUpgradeResponse response, Callback callback) {
        String path = Request.getPathInContext(request);
        String roomId = path.substring(path.lastIndexOf('/') + 1);
        synchronized (store) {
            Store.User user = store.userOfToken(Main.token(request));
            Store.Room room = store.rooms.get(roomId);
            int status = user == null ? 401 : room == null ? 404 : room.status.equals("FINISHED") ? 403 : 0;
            if (status != 0) {
                Response.writeError(request, response, callback, status, status == 401 ? "Invalid access token" : "Room not available");
                return null;
            }
            return new Socket(roomId, user.id);
        }
    }

    private Map<String, Object> state(String roomId) {
        Store.Room room = store.rooms.get(roomId);
        Live l = live.computeIfAbsent(roomId, k -> new Live());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("roomId", roomId);
        r.put("roomState", room.status);
        r.put("operateUserId", String.valueOf(room.hostUserId));
        r.put("screenType", "STAGE");
        r.put("electronSession", null);
        r.put("onLineCount", l.statuses.size());
        r.put("showUserIds", l.showUserIds);
        r.put("handsUpInfos", l.hands);
        r.put("userStatuses", new ArrayList<>(l.statuses.values()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", true);
        m.put("msg", null);
        m.put("info", null);
        m.put("result", r);
        return m;
    }

    /** Pushes the room state to all its sockets; called with the store locked. */
    void changed(String roomId) {
        Live l = live.get(roomId);
        if (l == null || store.rooms.get(roomId) == null) return;
        String text = Main.GSON.toJson(state(roomId));
        for (Session s : l.sockets.keySet()) if (s.isOpen()) s.sendText(text, org.eclipse.jetty.websocket.api.Callback.NOOP);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private void command(String roomId, long userId, String text) {
        JsonObject o;
        try {
            o = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        Store.Room room = store.rooms.get(roomId);
        Live l = live.get(roomId);
        boolean host = room.hostUserId == userId;
        String me = String.valueOf(userId);
        switch (String.valueOf(str(o, "type"))) {
            case "USERSET":
                if (o.get("userSet") == null || !o.get("userSet").isJsonArray()) return;
                for (JsonElement e : o.getAsJsonArray("userSet")) {
                    JsonObject set = e.getAsJsonObject();
                    String target = str(set, "userId");
                    Map<String, Object> st = l.statuses.get(target);
                    if (st == null || (!host && !me.equals(target))) continue;
                    for (String k : new String[]{"audioState", "videoState", "onLineState", "kickState", "mark"})
                        if (str(set, k) != null && (host || !k.equals("kickState"))) st.put(k, str(set, k));
                }
                break;
            case "HANDSUP": {
                Map<String, Object> st = l.statuses.get(me);
                Map<String, Object> hand = new LinkedHashMap<>();
                hand.put("userId", me);
                hand.put("name", st == null ? null : st.get("name"));
                hand.put("mark", st == null ? null : st.get("mark"));
                hand.put("time", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")));
                l.hands.add(hand);
                break;
            }
            case "SCREENSET":
                if (!host || o.get("screenSet") == null || !o.get("screenSet").isJsonObject()) return;
                JsonElement ids = o.getAsJsonObject("screenSet").get("showUserIds");
                l.showUserIds.clear();
                if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) l.showUserIds.add(id.getAsString());
                break;
            case "CLOSE":
                if (!host) return;
                room.status = "FINISHED";
                room.present.clear();
                break;
            default:
                return;
        }
        changed(roomId);
    }

    /** One member's socket (public: Jetty calls its methods through method handles). */
    public class Socket implements Session.Listener.AutoDemanding {
        final String roomId;
        final long userId;
        Session session;

        Socket(String roomId, long userId) {
            this.roomId = roomId;
            this.userId = userId;
        }

        @Override
        public void onWebSocketOpen(Session session) {
            this.session = session;
            synchronized (store) {
                Live l = live.computeIfAbsent(roomId, k -> new Live());
                l.sockets.put(session, userId);
                Store.User u = store.users.get(userId);
                Map<String, Object> st = l.statuses.get(String.valueOf(userId));
                if (st == null) {
                    st = new LinkedHashMap<>();
                    st.put("userId", String.valueOf(userId));
                    st.put("name", u.name);
                    Store.SysFile avatar = u.avatarFileId == null ? null : store.files.get(u.avatarFileId);
                    st.put("url", avatar == null ? null : avatar.url);
                    st.put("mark", "");
                    st.put("audioState", "CLOSE");
                    st.put("videoState", "CLOSE");
                    st.put("kickState", "NO");
                    st.put("session", null);
                    l.statuses.put(String.valueOf(userId), st);
                }
                st.put("onLineState", "YES");
                store.rooms.get(roomId).present.add(userId);
                changed(roomId);
            }
        }

        @Override
        public void onWebSocketText(String text) {
            synchronized (store) {
                command(roomId, userId, text);
            }
        }

        @Override
        public void onWebSocketClose(int statusCode, String reason) {
            synchronized (store) {
                Live l = live.get(roomId);
                if (l == null || session == null) return;
                l.sockets.remove(session);
                if (!l.sockets.containsValue(userId)) {
                    l.statuses.remove(String.valueOf(userId));
                    l.showUserIds.remove(String.valueOf(userId));
                    store.rooms.get(roomId).present.remove(userId);
                }
                changed(roomId);
            }
        }
    }
}
