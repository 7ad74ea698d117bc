// Part of the stand-in for the app's backend: the in-memory state (users, tokens, circles, moments,
// actions, comments, notices, rooms, areas, objects) with its seed data. Callers lock on the store.
package stub.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import javax.imageio.ImageIO;

public class Store {
    public static final String BUCKET = "stub-bucket";
    public static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    public static class User {
        public long id;
        public String mobile, username, password, name, sign, sex = "UNKNOWN", activated = "NON_ACTIVATED";
        public String birthday, addressId, imToken;
        public Long avatarFileId;
        public LocalDateTime createAt, modifyAt;
    }

    public static class SysFile {
        public long id;
        public String key, name, type, url;
        public double size;
        public LocalDateTime createAt;
    }

    public static class Circle {
        public long id;
        public String name, desc, iconKey, bgKey;
        public double rank;
        public boolean hide;
        public LocalDateTime createAt;
    }

    public static class MtFile {
        public long fileId;
        public String fileType, key, url, thumbUrl;
        public LocalDateTime createAt;
    }

    public static class Moment {
        public long id, userId, circleId;
        public String content, contentType, trendsType;
        public List<MtFile> files = new ArrayList<>();
        public boolean deleted;
        public LocalDateTime createAt, modifyAt;
    }

    /** A follow of a circle or user, a block or a like; status holds the last action type. */
    public static class Action {
        public long id, userId, refId;
        public String actionType, status;
        public LocalDateTime createAt, modifyAt;
    }

    public static class Comment {
        public long id, mtId, userId;
        public Long parentId, replyUserId;
        public String content, commentType;
        public boolean deleted;
        public LocalDateTime createAt, modifyAt;
    }

    /** Interaction notice: kind is LIKE, ATTENTION or COMMENT; refUserId is the acting user. */
    public static class Notice {
        public long id, userId, refUserId;
        public String kind, title, content, commentType;
        public Long mtId, commentId, parentCommentId;
        public boolean read;
        public LocalDateTime createAt, modifyAt;
    }

    public static class SysNotice {
        public long id, userId;
        public String noticeType, content;
        public boolean read, deleted;
        public LocalDateTime createAt;
    }

    public static class Report {
        public long id, mtId, reportUserId;
        public String reportType, remark;
        public LocalDateTime createAt;
    }

    public static class Feedback {
        public long id, userId;
        public String content;
        public List<Long> fileIds = new ArrayList<>();
        public LocalDateTime createAt;
    }

    public static class Area {
        public long id, fatherId;
        public int level;
        public String name, detail;
        public double lat, lng;
    }

    public static class Room {
        public String id, name, bgKey;
        public int number;
        public long hostUserId;
        public String status;
        public LocalDateTime startTime;
        public Set<Long> present = new LinkedHashSet<>();
    }

    public static class Token {
        public String value;
        public long userId;
        public long expiresAt;
    }

    public static class Code {
        public String code;
        public long expiresAt;
    }

    public static class OssObject {
        public byte[] data;
        public String contentType, etag;
        public long lastModified;
    }

    public static class OssCred {
        public String keyId, secret, token;
        public long userId, expiresAt;
    }

    public final int port;
    public final long tokenSeconds = Long.getLong("stub.tokenSeconds", 43200);
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, SysFile> files = new LinkedHashMap<>();
    public final Map<Long, Circle> circles = new LinkedHashMap<>();
    public final Map<Long, Moment> moments = new LinkedHashMap<>();
    public final List<Action> actions = new ArrayList<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<SysNotice> sysNotices = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final Map<Long, Area> areas = new LinkedHashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Token> accessTokens = new HashMap<>();
    public final Map<String, Token> refreshTokens = new HashMap<>();
    /** Key: type + ":" + mobile. */
    public final Map<String, Code> smsCodes = new HashMap<>();
    /** Key: code token, value: mobile. */
    public final Map<String, Code> codeTokens = new HashMap<>();
    public final Set<String> inviteCodes = new LinkedHashSet<>();
    public final Map<String, OssObject> objects = new HashMap<>();
    public final Map<String, OssCred> ossCreds = new HashMap<>();
    public final Map<String, Object> latestVersion = new LinkedHashMap<>();

    public Store(int port) {
        this.port = port;
        seed();
    }

    public long nextId() {
        return ++seq;
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public String objectUrl(String key) {
        return "http://127.0.0.1:" + port + "/" + BUCKET + "/" + key;
    }

    public static LocalDateTime now() {
        LocalDateTime t = LocalDateTime.now();
        return t.withNano(t.getNano() / 1_000_000 * 1_000_000);
    }

    // ---- users and tokens ----

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile != null && (mobile.equals(u.mobile) || mobile.equals(u.username))) return u;
        return null;
    }

    public User newUser(String mobile, String password, String name) {
        User u = new User();
        u.id = nextId();
        u.mobile = mobile;
        u.username = mobile;
        u.password = password;
        u.name = name;
        u.imToken = randomHex(16);
        u.createAt = u.modifyAt = now();
        users.put(u.id, u);
        return u;
    }

    /** Issues a new token pair; older tokens of the same user stop working unless keepRefresh. */
    public Map<String, Object> issueTokens(User u, String keepRefresh) {
        accessTokens.values().removeIf(t -> t.userId == u.id);
        if (keepRefresh == null) refreshTokens.values().removeIf(t -> t.userId == u.id);
        Token a = new Token();
        a.value = UUID.randomUUID().toString();
        a.userId = u.id;
        a.expiresAt = System.currentTimeMillis() + tokenSeconds * 1000;
        accessTokens.put(a.value, a);
        String refresh = keepRefresh;
        if (refresh == null) {
            Token r = new Token();
            r.value = UUID.randomUUID().toString();
            r.userId = u.id;
            r.expiresAt = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
            refreshTokens.put(r.value, r);
            refresh = r.value;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", a.value);
        m.put("token_type", "bearer");
        m.put("refresh_token", refresh);
        m.put("expires_in", tokenSeconds);
        m.put("scope", "all");
        m.put("userId", String.valueOf(u.id));
        return m;
    }

    /** Null when valid, else the OAuth2 error description for the token. */
    public String tokenError(String token) {
        Token t = token == null ? null : accessTokens.get(token);
        if (t == null) return "Invalid access token: " + token;
        if (t.expiresAt < System.currentTimeMillis()) return "Access token expired: " + token;
        return null;
    }

    public User userOfToken(String token) {
        return tokenError(token) == null ? users.get(accessTokens.get(token).userId) : null;
    }

    public String sendCode(String type, String mobile) {
        Code c = new Code();
        c.code = randomDigits(6);
        c.expiresAt = System.currentTimeMillis() + 5 * 60 * 1000;
        smsCodes.put(type + ":" + mobile, c);
        return c.code;
    }

    /** Checks and uses up a code. */
    public boolean takeCode(String type, String mobile, String code) {
        Code c = smsCodes.get(type + ":" + mobile);
        if (c == null || c.expiresAt < System.currentTimeMillis() || !c.code.equals(code)) return false;
        smsCodes.remove(type + ":" + mobile);
        return true;
    }

    // ---- files ----

    public SysFile newFile(String key, String name, String type, double size) {
        SysFile f = new SysFile();
        f.id = nextId();
        f.key = key;
        f.name = name == null ? key : name;
        f.type = type == null ? "IMAGE" : type;
        f.size = size;
        f.url = objectUrl(key);
        f.createAt = now();
        files.put(f.id, f);
        return f;
    }

    public void putObject(String key, byte[] data, String contentType) {
        OssObject o = new OssObject();
        o.data = data;
        o.contentType = contentType == null ? "application/octet-stream" : contentType;
        o.etag = Oss.md5Hex(data).toUpperCase();
        o.lastModified = System.currentTimeMillis();
        objects.put(BUCKET + "/" + key, o);
    }

    // ---- actions ----

    public static final Map<String, String[]> ACTION_STATUS = Map.of(
            "ATTENTIONCIRCLE", new String[]{"SUBSCRIBECIRCLE", "UNSUBSCRIBECIRCLE"},
            "ATTENTIONUSER", new String[]{"SUBSCRIBEUSER", "UNSUBSCRIBEUSER"},
            "BLOCKUSER", new String[]{"BLOCKUSER", "UNBLOCKUSER"},
            "LIKETRENDS", new String[]{"LIKETRENDS", "UNLIKETRENDS"});

    public Action action(long userId, String type, long refId) {
        for (Action a : actions) if (a.userId == userId && a.refId == refId && a.actionType.equals(type)) return a;
        return null;
    }

    public boolean active(long userId, String type, long refId) {
        Action a = action(userId, type, refId);
        return a != null && a.status.equals(ACTION_STATUS.get(type)[0]);
    }

    /** Sets an action on or off and returns it. */
    public Action setAction(long userId, String type, long refId, boolean on) {
        Action a = action(userId, type, refId);
        if (a == null) {
            a = new Action();
            a.id = nextId();
            a.userId = userId;
            a.refId = refId;
            a.actionType = type;
            a.createAt = now();
            actions.add(a);
        }
        a.status = ACTION_STATUS.get(type)[on ? 0 : 1];
        a.modifyAt = now();
        return a;
    }

    public List<Action> activeActions(String type, Long userId, Long refId) {
        List<Action> out = new ArrayList<>();
        for (int i = actions.size() - 1; i >= 0; i--) {
            Action a = actions.get(i);
            if (a.actionType.equals(type) && a.status.equals(ACTION_STATUS.get(type)[0])
                    && (userId == null || a.userId == userId) && (refId == null || a.refId == refId)) out.add(a);
        }
        return out;
    }

    public Notice addNotice(String kind, long userId, long refUserId, String title, String content) {
        Notice n = new Notice();
        n.id = nextId();
        n.kind = kind;
        n.userId = userId;
        n.refUserId = refUserId;
        n.title = title;
        n.content = content;
        n.createAt = n.modifyAt = now();
        notices.add(n);
        return n;
    }

    public int commentCount(long mtId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.mtId == mtId && !c.deleted) n++;
        return n;
    }

    // ---- seed ----

    private byte[] png(Color color, int w, int h) {
        try {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, w, h);
            g.setColor(color.darker());
            g.fillOval(w / 4, h / 4, w / 2, h / 2);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String seedImage(String key, Color color) {
        putObject(key, png(color, 160, 120), "image/png");
        return key;
    }

    private Area area(long id, long fatherId, int level, String name) {
        Area a = new Area();
        a.id = id;
        a.fatherId = fatherId;
        a.level = level;
        a.name = name;
        Area father = areas.get(fatherId);
        a.detail = father == null ? name : father.detail + " " + name;
        a.lat = 30 + id % 1000 / 100.0;
        a.lng = 110 + id % 1000 / 100.0;
        areas.put(id, a);
        return a;
    }

    private Circle circle(String name, String desc, Color color, double rank) {
        Circle c = new Circle();
        c.id = nextId();
        c.name = name;
        c.desc = desc;
        c.iconKey = seedImage("circle/icon-" + c.id + ".png", color);
        c.bgKey = seedImage("circle/bg-" + c.id + ".png", color.brighter());
        c.rank = rank;
        c.createAt = now().minusDays(30);
        circles.put(c.id, c);
        return c;
    }

    public Moment newMoment(long userId, long circleId, String content, String trendsType, LocalDateTime at) {
        Moment m = new Moment();
        m.id = nextId();
        m.userId = userId;
        m.circleId = circleId;
        m.content = content;
        m.contentType = "TEXT";
        m.trendsType = trendsType;
        m.createAt = m.modifyAt = at;
        moments.put(m.id, m);
        return m;
    }

    public MtFile addMomentFile(Moment m, String key, String fileType) {
        MtFile f = new MtFile();
        f.fileId = newFile(key, key.substring(key.lastIndexOf('/') + 1), "VIDEO".equals(fileType) ? "VIDEO" : "IMAGE", 0).id;
        f.fileType = fileType;
        f.key = key;
        f.url = objectUrl(key);
        f.thumbUrl = objectUrl(key);
        f.createAt = m.createAt;
        m.files.add(f);
        boolean text = m.content != null && !m.content.isEmpty();
        m.contentType = "VIDEO".equals(fileType) ? (text ? "TEXTAVIDEO" : "VIDEO") : (text ? "TEXTAPIC" : "PICTURE");
        return f;
    }

    public Comment newComment(long mtId, long userId, Long parentId, Long replyUserId, String content) {
        Comment c = new Comment();
        c.id = nextId();
        c.mtId = mtId;
        c.userId = userId;
        c.parentId = parentId;
        c.replyUserId = replyUserId;
        c.content = content;
        c.commentType = parentId == null ? "TRENDSCOMMET" : "REPLYCOMMET";
        c.createAt = c.modifyAt = now();
        comments.put(c.id, c);
        return c;
    }

    public void sysNotice(long userId, String type, String content, int daysAgo) {
        SysNotice n = new SysNotice();
        n.id = nextId();
        n.userId = userId;
        n.noticeType = type;
        n.content = content;
        n.createAt = now().minusDays(daysAgo);
        sysNotices.add(n);
    }

    private void seed() {
        Area p1 = area(110000, 0, 1, "Beijing");
        Area c1 = area(110100, p1.id, 2, "Beijing City");
        area(110101, c1.id, 3, "Dongcheng");
        area(110102, c1.id, 3, "Xicheng");
        Area p2 = area(440000, 0, 1, "Guangdong");
        Area c2 = area(440100, p2.id, 2, "Guangzhou");
        area(440103, c2.id, 3, "Liwan");
        area(440104, c2.id, 3, "Yuexiu");
        Area c3 = area(440300, p2.id, 2, "Shenzhen");
        area(440303, c3.id, 3, "Luohu");
        area(440304, c3.id, 3, "Futian");

        String[][] people = {
                {"13800000001", "Alice", "FEMALE", "ACTIVATED", "1995-03-12"},
                {"13800000002", "Bob", "MALE", "ACTIVATED", "1992-07-01"},
                {"13800000003", "Carol", "FEMALE", "ACTIVATED", "1998-11-23"},
                {"13800000004", "Dave", "UNKNOWN", "NON_ACTIVATED", null}};
        Color[] colors = {new Color(0xE57373), new Color(0x64B5F6), new Color(0x81C784), new Color(0xFFB74D)};
        List<User> us = new ArrayList<>();
        for (int i = 0; i < people.length; i++) {
            User u = newUser(people[i][0], "test1234", people[i][1]);
            u.sex = people[i][2];
            u.activated = people[i][3];
            u.birthday = people[i][4];
            u.sign = "Hello, I am " + people[i][1];
            if (i < 3) {
                u.addressId = i == 0 ? "110101" : "440104";
                String key = seedImage("avatar/user-" + u.id + ".png", colors[i]);
                u.avatarFileId = newFile(key, "avatar.png", "IMAGE", 0).id;
            }
            u.createAt = u.modifyAt = now().minusDays(60 - i);
            us.add(u);
        }
        User alice = us.get(0), bob = us.get(1), carol = us.get(2);

        Circle hike = circle("Hiking", "Trails and mountain walks", new Color(0x4DB6AC), 3);
        Circle food = circle("Food", "Local dishes on the road", new Color(0xFF8A65), 2);
        Circle sea = circle("Seaside", "Beaches and islands", new Color(0x4FC3F7), 1);
        Circle old = circle("Old Towns", "Streets with history", new Color(0xA1887F), 0);

        Object[][] ms = {
                {alice, hike, "Morning walk on the ridge", "TRAVEL", 2},
                {bob, food, "Noodles at the night market", "TRAVEL", 1},
                {carol, sea, "Blue water all day", "TOURISM", 2},
                {bob, hike, "Trail map for the weekend", "TOURISM", 0},
                {carol, old, "Stone bridge at dusk", "TRAVEL", 0}};
        List<Moment> moms = new ArrayList<>();
        for (int i = 0; i < ms.length; i++) {
            Moment m = newMoment(((User) ms[i][0]).id, ((Circle) ms[i][1]).id, (String) ms[i][2], (String) ms[i][3],
                    now().minusHours(48 - i * 6L));
            for (int j = 0; j < (int) ms[i][4]; j++)
                addMomentFile(m, seedImage("moment/" + m.id + "-" + j + ".png", colors[(i + j) % 4]), "PICTURE");
            moms.add(m);
        }

        setAction(alice.id, "ATTENTIONCIRCLE", hike.id, true);
        setAction(alice.id, "ATTENTIONCIRCLE", food.id, true);
        setAction(bob.id, "ATTENTIONCIRCLE", hike.id, true);
        setAction(carol.id, "ATTENTIONCIRCLE", sea.id, true);
        setAction(alice.id, "ATTENTIONUSER", bob.id, true);
        setAction(bob.id, "ATTENTIONUSER", alice.id, true);
        setAction(carol.id, "ATTENTIONUSER", alice.id, true);
        setAction(bob.id, "LIKETRENDS", moms.get(0).id, true);
        setAction(carol.id, "LIKETRENDS", moms.get(0).id, true);
        setAction(alice.id, "LIKETRENDS", moms.get(1).id, true);

        Comment c = newComment(moms.get(0).id, bob.id, null, null, "Great view!");
        newComment(moms.get(0).id, alice.id, c.id, bob.id, "Thanks, it was windy");
        newComment(moms.get(1).id, carol.id, null, null, "Looks tasty");

        Notice n = addNotice("LIKE", alice.id, bob.id, "Like", "liked your moment");
        n.mtId = moms.get(0).id;
        addNotice("ATTENTION", alice.id, carol.id, "Follow", "started following you");
        n = addNotice("COMMENT", alice.id, bob.id, "Comment", "Great view!");
        n.mtId = moms.get(0).id;
        n.commentId = c.id;
        n.commentType = "TRENDSCOMMET";

        for (User u : us) {
            sysNotice(u.id, "INFORMATION", "Your profile has been reviewed", 3);
            sysNotice(u.id, "CERTIFICATION", "Welcome! Your account is ready", 5);
        }
        // A longer history for Carol: more than one page (20) of system notices.
        for (int i = 6; i < 27; i++) sysNotice(carol.id, i % 3 == 0 ? "NOTPASSAUDIT" : "INFORMATION", "Review result #" + (i - 5), i);

        String[][] rs = {{"Evening travel talk", "INPROGRESS"}, {"Photo walk Q&A", "NOTSTARTED"}, {"Past trip review", "FINISHED"}};
        for (int i = 0; i < rs.length; i++) {
            Room r = new Room();
            r.number = 8001 + i;
            // The id equals the number, so a shared room link (?id=) also names the room number.
            r.id = String.valueOf(r.number);
            r.name = rs[i][0];
            r.status = rs[i][1];
            r.hostUserId = i == 1 ? bob.id : alice.id;
            r.startTime = now().plusDays(i == 1 ? 1 : i == 2 ? -3 : 0).minusHours(1);
            r.bgKey = seedImage("room/bg-" + r.number + ".png", colors[i]);
            rooms.put(r.id, r);
        }
        seedImage("banner/room.png", new Color(0x9575CD));

        inviteCodes.add("INVIT1");
        inviteCodes.add("INVIT2");
        inviteCodes.add("INVIT3");
        inviteCodes.add("INVIT4");
        inviteCodes.add("INVIT5");

        String apkKey = "apk/app-1.0.1.apk";
        putObject(apkKey, ("stand-in package " + apkKey).getBytes(), "application/vnd.android.package-archive");
        latestVersion.put("versionCode", 2);
        latestVersion.put("versionName", "1.0.1");
        latestVersion.put("updateContent", "Fixes and small improvements");
        latestVersion.put("needForceUpdate", false);
        latestVersion.put("downloadUrl", objectUrl(apkKey));
    }
}
