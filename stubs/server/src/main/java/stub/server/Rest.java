// Part of the stand-in for the app's backend: the REST paths (OAuth2 token, SMS codes, password,
// areas, OSS token, latest version, rooms, system notices) and the plain HTML share pages; for tests,
// /stub/expireToken ends the caller's access token now (tokens otherwise last stub.tokenSeconds).
package stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.util.Callback;
import org.eclipse.jetty.util.Fields;

public class Rest {
    private static final String PHONE = "^1\\d{10}$";
    private static final String PASSWORD = "^[0-9A-Za-z]{6,24}$";

    private final Store store;
    private final Rooms rooms;

    Rest(Store store, Rooms rooms) {
        this.store = store;
        this.rooms = rooms;
    }

    static Map<String, Object> env(boolean status, String msg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("info", status ? 0 : 400);
        m.put("msg", msg);
        m.put("result", result);
        return m;
    }

    static Map<String, Object> page(List<?> all, int page, int size) {
        page = Math.max(page, 1);
        size = size <= 0 ? 10 : size;
        int from = Math.min((page - 1) * size, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        m.put("total", all.size());
        m.put("size", size);
        m.put("current", page);
        m.put("pages", (all.size() + size - 1) / size);
        return m;
    }

    private static JsonObject body(Request request) throws Exception {
        String s = new String(Request.asInputStream(request).readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject o;
        try {
            o = s.startsWith("{") ? JsonParser.parseString(s).getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            o = new JsonObject();
        }
        JsonObject in = o;
        Request.extractQueryParameters(request).forEach(f -> {
            if (!in.has(f.getName())) in.addProperty(f.getName(), f.getValue());
        });
        return in;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            String s = str(o, key);
            return s == null ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    boolean handle(String path, Request request, Response response, Callback callback) throws Exception {
        if (path.startsWith("/app/marriage/")) {
            synchronized (store) {
                String html = page(path, request);
                Main.send(response, callback, html.contains("<h1>Not found</h1>") ? 404 : 200, "text/html;charset=UTF-8",
                        html.getBytes(StandardCharsets.UTF_8));
            }
            return true;
        }
        if (path.equals("/stub/expireToken")) {
            synchronized (store) {
                Store.Token t = store.accessTokens.get(Main.token(request));
                if (t != null) t.expiresAt = 0;
                Main.json(response, callback, t == null ? 404 : 200, env(t != null, null, null));
            }
            return true;
        }
        if (path.equals("/oauth/token")) {
            Fields params = Request.getParameters(request);
            synchronized (store) {
                token(params, response, callback);
            }
            return true;
        }
        if (!path.startsWith("/basic/") && !path.startsWith("/openApi/") && !path.startsWith("/base/")
                && !path.startsWith("/broadcast/") && !path.startsWith("/user/notice/")) return false;
        JsonObject in = body(request);
        synchronized (store) {
            Object out = open(path, in);
            if (out == null) {
                Store.User user = Main.requireUser(store, request, response, callback);
                if (user == null) return true;
                out = user(path, in, user);
            }
            if (out == null) Main.json(response, callback, 404, env(false, "Not found: " + path, null));
            else Main.json(response, callback, 200, out);
        }
        return true;
    }

    /**
     * This stub reads no client credentials, whereas an RFC 6749 token endpoint authenticates the
     * client, for instance by HTTP Basic, before it accepts any grant. The success reply also goes
     * out without the Cache-Control: no-store header that the RFC asks for on token responses.
     */
    private void token(Fields p, Response response, Callback callback) {
        String grant = p.getValue("grant_type");
        String username = p.getValue("username");
        Store.User user;
        String keep = null;
        String error;
        if ("password".equals(grant)) {
            user = store.userByMobile(username);
            String password = p.getValue("password");
            error = user == null || user.password == null || !user.password.equals(password) ? "Bad credentials" : null;
        } else if ("sms_code".equals(grant)) {
            error = store.takeCode("VF_CODE_LOGIN_REGISTER", username, p.getValue("smscode")) ? null : "Invalid SMS code";
            user = store.userByMobile(username);
            if (error == null && user == null) {
                user = store.newUser(username, null, "user" + username.substring(Math.max(0, username.length() - 4)));
                store.sysNotice(user.id, "INFORMATION", "Welcome! Your account has been created", 0);
            }
        } else if ("refresh_token".equals(grant)) {
            keep = p.getValue("refresh_token");
            Store.Token t = keep == null ? null : store.refreshTokens.get(keep);
            user = t == null || t.expiresAt < System.currentTimeMillis() ? null : store.users.get(t.userId);
            error = user == null ? "Invalid refresh token: " + keep : null;
        } else {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("error", "unsupported_grant_type");
            body.put("error_description", "Unsupported grant type: " + grant);
            Main.json(response, callback, 400, body);
            return;
        }
        if (error != null) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("error", "invalid_grant");
            body.put("error_description", error);
            Main.json(response, callback, 400, body);
            return;
        }
        Main.json(response, callback, 200, store.issueTokens(user, keep));
    }

    /** Paths that need no user; null when the path is not one of them. */
    private Object open(String path, JsonObject in) {
        switch (path) {
            case "/basic/vfCode/send": {
                String mobile = str(in, "mobile"), type = str(in, "type");
                if (mobile == null || !mobile.matches(PHONE)) return env(false, "Invalid phone number", null);
                if (type == null || type.isEmpty()) return env(false, "Missing code type", null);
                if (type.equals("VF_CODE_RESET") && store.userByMobile(mobile) == null)
                    return env(false, "This phone number is not registered", null);
                String code = store.sendCode(type, mobile);
                // The code is only printed to standard output, and no message is sent to the
                // phone, so a test reads it from the server log.
                System.out.println("SMS code for " + mobile + ": " + code);
                return env(true, "Code sent", null);
            }
            case "/basic/vfCode/check": {
                String mobile = str(in, "mobile"), type = str(in, "type");
                if (!store.takeCode(type, mobile, str(in, "code"))) return env(false, "Wrong or expired code", null);
                Store.Code token = new Store.Code();
                token.code = mobile;
                token.expiresAt = System.currentTimeMillis() + 10 * 60 * 1000;
                String value = store.randomHex(16);
                store.codeTokens.put(value, token);
                return env(true, value, null);
            }
            case "/basic/mrUser/changePassword": {
                String mobile = str(in, "mobile"), pwd = str(in, "newPassword"), codeToken = str(in, "codeToken");
                Store.Code token = codeToken == null ? null : store.codeTokens.get(codeToken);
                Store.User user = store.userByMobile(mobile);
                if (token == null || token.expiresAt < System.currentTimeMillis() || !token.code.equals(mobile) || user == null)
                    return env(false, "Verification expired, please get a new code", null);
                if (pwd == null || !pwd.matches(PASSWORD)) return env(false, "Password must be 6 to 24 letters or digits", null);
                if (str(in, "password") != null && !pwd.equals(str(in, "password"))) return env(false, "Passwords differ", null);
                store.codeTokens.remove(codeToken);
                user.password = pwd;
                user.modifyAt = Store.now();
                return env(true, "Password changed", null);
            }
            case "/openApi/area/list": {
                String father = str(in, "fatherId");
                long fatherId = father == null || father.isEmpty() ? 0 : Long.parseLong(father);
                List<Object> list = new ArrayList<>();
                for (Store.Area a : store.areas.values()) if (a.fatherId == fatherId) list.add(area(a));
                return env(true, null, list);
            }
            case "/base/about/version/latest":
                return env(true, null, store.latestVersion);
            case "/broadcast/image": {
                String url = store.objectUrl("banner/room.png");
                Object number = null;
                for (Store.Room r : store.rooms.values())
                    if (r.status.equals("INPROGRESS")) {
                        url = store.objectUrl(r.bgKey);
                        number = r.number;
                        break;
                    }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("url", url);
                m.put("roomNumber", number);
                return env(true, null, m);
            }
            default:
                return null;
        }
    }

    static Map<String, Object> area(Store.Area a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(a.id));
        m.put("fatherId", String.valueOf(a.fatherId));
        m.put("name", a.name);
        m.put("level", a.level);
        m.put("detail", a.detail);
        m.put("latitude", a.lat);
        m.put("longitude", a.lng);
        return m;
    }

    Map<String, Object> room(Store.Room r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", r.id);
        m.put("number", r.number);
        m.put("name", r.name);
        m.put("startTime", r.startTime.format(Store.PLAIN));
        m.put("roomStatus", r.status);
        m.put("onLineCount", r.present.size());
        Map<String, Object> bg = new LinkedHashMap<>();
        bg.put("key", r.bgKey);
        bg.put("url", store.objectUrl(r.bgKey));
        m.put("background", bg);
        Store.User host = store.users.get(r.hostUserId);
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("hostMrUserId", String.valueOf(r.hostUserId));
        h.put("name", host == null ? null : host.name);
        m.put("hostInfo", h);
        return m;
    }

    private Store.Room roomByNumber(JsonObject in) {
        int number = num(in, "roomNumber", -1);
        for (Store.Room r : store.rooms.values()) if (r.number == number) return r;
        return null;
    }

    /** Paths that need a logged-in user. */
    private Object user(String path, JsonObject in, Store.User user) {
        switch (path) {
            case "/openApi/aliOss/getToken": {
                Store.OssCred c = new Store.OssCred();
                c.keyId = "STS." + store.randomHex(8);
                c.secret = store.randomHex(16);
                c.token = store.randomHex(32);
                c.userId = user.id;
                c.expiresAt = System.currentTimeMillis() + 3600 * 1000;
                store.ossCreds.put(c.keyId, c);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("status", "200");
                m.put("AccessKeyId", c.keyId);
                m.put("AccessKeySecret", c.secret);
                m.put("SecurityToken", c.token);
                m.put("Expiration", java.time.Instant.ofEpochMilli(c.expiresAt).toString());
                m.put("endpoint", "http://127.0.0.1:" + store.port);
                m.put("bucketName", Store.BUCKET);
                return env(true, null, m);
            }
            case "/broadcast/room/list": {
                List<Object> list = new ArrayList<>();
                for (Store.Room r : store.rooms.values()) list.add(room(r));
                return env(true, null, page(list, num(in, "page", 1), num(in, "pageSize", 10)));
            }
            case "/broadcast/room/enter":
            case "/broadcast/room/out":
            case "/broadcast/room/finish": {
                Store.Room r = roomByNumber(in);
                if (r == null) return env(false, "No such room", null);
                if (path.endsWith("enter")) {
                    if (r.status.equals("INPROGRESS")) r.present.add(user.id);
                } else if (path.endsWith("out")) {
                    r.present.remove(user.id);
                } else {
                    if (r.hostUserId != user.id) return env(false, "Only the host can finish the room", null);
                    r.status = "FINISHED";
                    r.present.clear();
                    rooms.changed(r.id);
                }
                return env(true, null, room(r));
            }
            case "/user/notice/stat": {
                // The interaction notices (likes, follows, comments), which their GraphQL lists mark
                // read. System notices are left out: the messages tab lists them for its helper row,
                // and that listing marks them read before the user opens them.
                int total = 0, unread = 0;
                for (Store.Notice n : store.notices)
                    if (n.userId == user.id) {
                        total++;
                        if (!n.read) unread++;
                    }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("total", total);
                m.put("unreadCount", unread);
                return env(true, null, m);
            }
            case "/user/notice/page": {
                String type = str(in, "noticeType"), from = str(in, "formAt"), to = str(in, "toAt");
                int id = num(in, "noticeId", 0);
                List<Store.SysNotice> hits = new ArrayList<>();
                for (Store.SysNotice n : store.sysNotices) {
                    String at = n.createAt.format(Store.PLAIN);
                    if (n.userId != user.id || n.deleted || (type != null && !type.equals(n.noticeType))
                            || (id != 0 && n.id != id) || (from != null && at.compareTo(from) < 0)
                            || (to != null && at.compareTo(to) > 0)) continue;
                    hits.add(n);
                }
                hits.sort((x, y) -> y.createAt.compareTo(x.createAt));
                Map<String, Object> p = page(hits, num(in, "page", 1), num(in, "pageSize", 20));
                List<Object> records = new ArrayList<>();
                for (Object o : (List<?>) p.get("records")) {
                    Store.SysNotice n = (Store.SysNotice) o;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", String.valueOf(n.id));
                    m.put("noticeType", n.noticeType);
                    m.put("content", n.content);
                    m.put("creatAt", n.createAt.format(Store.PLAIN));
                    m.put("isRead", n.read);
                    records.add(m);
                    n.read = true;
                }
                p.put("records", records);
                return env(true, null, p);
            }
            default:
                return null;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private String page(String path, Request request) {
        String id = Request.extractQueryParameters(request).getValue("id");
        String title, body;
        if (path.startsWith("/app/marriage/userAgreement")) {
            title = "User Agreement";
            body = "<p>This agreement covers the use of the app and its services.</p>";
        } else if (path.startsWith("/app/marriage/privacyPolicy")) {
            title = "Privacy Policy";
            body = "<p>This policy explains which data the app keeps and why.</p>";
        } else if (path.startsWith("/app/marriage/momentShare")) {
            Store.Moment m = id == null || !id.matches("\\d+") ? null : store.moments.get(Long.parseLong(id));
            if (m == null || m.deleted) {
                title = "Moment";
                body = "<p>This moment does not exist or was deleted.</p>";
            } else {
                Store.User u = store.users.get(m.userId);
                title = "Moment by " + esc(u.name);
                StringBuilder sb = new StringBuilder("<p>" + esc(m.content) + "</p>");
                for (Store.MtFile f : m.files) sb.append("<img src=\"").append(esc(f.url)).append("\">");
                body = sb.toString();
            }
        } else if (path.startsWith("/app/marriage/liveShare")) {
            Store.Room r = id == null ? null : store.rooms.get(id);
            title = r == null ? "Live room" : esc(r.name);
            body = r == null ? "<p>This room does not exist.</p>"
                    : "<p>Room " + r.number + " (" + r.status + "), starts " + r.startTime.format(Store.PLAIN) + "</p>";
        } else {
            title = "Not found";
            body = "<p>No such page.</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
