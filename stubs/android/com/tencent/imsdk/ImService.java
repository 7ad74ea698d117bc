// Stand-in for the Tencent IM service behind the IM SDK (no vendor class of this name): one in-memory service for
// the whole process holding the login, user profiles, blacklists, groups and every user's conversations.
// Results and listener calls are posted to the main Looper, as the SDK does. Tests may call send(), forceOffline()
// and reset() directly; addObserver() is how the TUIKit stand-in follows changes.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the IM server inside the process: each user's profile, blacklist, group membership and
 * conversations live in maps read and written under this object's lock, and the TIM* classes
 * forward their calls here. Unlike the real service, nothing goes over a network or is kept after
 * the process ends. Sending only stores the message in the sender's conversation and a copy in
 * each receiver's. One counter gives every message its id and its place in the conversation list.
 */
public final class ImService {
    public static final int ERR_NOT_LOGGED_IN = 6014, ERR_INVALID_PARAMS = 6017, ERR_NOT_GROUP_MEMBER = 10007,
            ERR_GROUP_NOT_FOUND = 10010, ERR_ALREADY_GROUP_MEMBER = 10013, ERR_IN_BLACKLIST = 20007;
    static final String SYSTEM_PEER = "@TIM#SYSTEM";
    private static final ImService INSTANCE = new ImService();

    String loginUser;
    private boolean logining;
    TIMUserConfig userConfig;
    final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> observers = new CopyOnWriteArrayList<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, Map<String, TIMConversation>> conversations = new HashMap<>();
    private long seq;

    public static ImService get() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Forgets every user, group, message and the login (for tests). */
    public synchronized void reset() {
        loginUser = null;
        logining = false;
        userConfig = null;
        listeners.clear();
        profiles.clear();
        blackLists.clear();
        groups.clear();
        conversations.clear();
        changed();
    }

    /** Runs r on the main Looper after each change to the logged-in user's data (login and logout included). */
    public void addObserver(Runnable r) {
        if (!observers.contains(r)) observers.add(r);
    }

    public void removeObserver(Runnable r) {
        observers.remove(r);
    }

    private void changed() {
        post(() -> {
            for (Runnable r : observers) r.run();
        });
    }

    private void changedFor(String user) {
        if (user != null && user.equals(loginUser)) changed();
    }

    static void fail(final TIMCallBack cb, final int code, final String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void ok(final TIMCallBack cb) {
        if (cb != null) post(() -> cb.onSuccess());
    }

    static <T> void fail(final TIMValueCallBack<T> cb, final int code, final String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static <T> void ok(final TIMValueCallBack<T> cb, final T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    synchronized TIMUserProfile profile(String id) {
        TIMUserProfile p = profiles.get(id);
        if (p == null) profiles.put(id, p = new TIMUserProfile(id));
        return p;
    }

    synchronized TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> m = conversations.get(owner);
        if (m == null) conversations.put(owner, m = new LinkedHashMap<>());
        String key = type + "/" + peer;
        TIMConversation c = m.get(key);
        if (c == null) m.put(key, c = new TIMConversation(owner, type, peer));
        return c;
    }

    /** The user's conversations that hold at least one message, latest message first. */
    synchronized List<TIMConversation> conversations(String owner) {
        List<TIMConversation> out = new ArrayList<>();
        Map<String, TIMConversation> m = owner == null ? null : conversations.get(owner);
        if (m != null) for (TIMConversation c : m.values()) if (!c.messages.isEmpty()) out.add(c);
        Collections.sort(out, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                return Long.compare(b.messages.get(b.messages.size() - 1).seq, a.messages.get(a.messages.size() - 1).seq);
            }
        });
        return out;
    }

    synchronized boolean deleteConversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> m = conversations.get(owner);
        boolean done = m != null && m.remove(type + "/" + peer) != null;
        if (done) changedFor(owner);
        return done;
    }

    synchronized int loginStatus() {
        return loginUser != null ? TIMManager.TIM_STATUS_LOGINED : logining ? TIMManager.TIM_STATUS_LOGINING : TIMManager.TIM_STATUS_LOGOUT;
    }

    /** Any non-empty user id and signature is accepted; logging in as another user replaces the current login. */
    synchronized void login(final String userId, String userSig, final TIMCallBack cb) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            fail(cb, ERR_INVALID_PARAMS, "invalid userId or userSig");
            return;
        }
        // Login completes on a later turn of the main Looper rather than after a network round
        // trip, so until then loginStatus() reports LOGINING and loginUser is still the previous
        // value.
        logining = true;
        post(() -> {
            TIMUserConfig config;
            synchronized (ImService.this) {
                logining = false;
                loginUser = userId;
                profile(userId);
                config = userConfig;
            }
            if (cb != null) cb.onSuccess();
            if (config != null && config.connListener != null) config.connListener.onConnected();
            if (config != null && config.refreshListener != null) {
                config.refreshListener.onRefresh();
                config.refreshListener.onRefreshConversation(conversations(userId));
            }
            changed();
        });
    }

    synchronized void logout(TIMCallBack cb) {
        loginUser = null;
        ok(cb);
        changed();
    }

    /** Ends the current login as if the user had logged in on another device. */
    public synchronized void forceOffline() {
        if (loginUser == null) return;
        loginUser = null;
        final TIMUserStatusListener l = userConfig == null ? null : userConfig.userStatusListener;
        if (l != null) post(l::onForceOffline);
        changed();
    }

    /**
     * Sends msg from sender to a C2C peer or to a group: it is stored in the sender's conversation and a copy in
     * each receiver's (unread), and the message listeners get the copy when the receiver is logged in.
     */
    public void send(final String sender, TIMConversationType type, String peer, final TIMMessage msg,
                     final TIMValueCallBack<TIMMessage> cb) {
        final List<TIMMessage> incoming = new ArrayList<>();
        synchronized (this) {
            if (TextUtils.isEmpty(sender)) {
                fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(peer) || msg == null || msg.getElementCount() == 0
                    || (type != TIMConversationType.C2C && type != TIMConversationType.Group)) {
                fail(cb, ERR_INVALID_PARAMS, "invalid message or receiver");
                return;
            }
            List<String> receivers = new ArrayList<>();
            if (type == TIMConversationType.C2C) {
                Set<String> black = blackLists.get(peer);
                if (black != null && black.contains(sender)) {
                    fail(cb, ERR_IN_BLACKLIST, "sender is in the receiver's blacklist");
                    return;
                }
                receivers.add(peer);
            } else {
                Set<String> members = groups.get(peer);
                if (members == null) {
                    fail(cb, ERR_GROUP_NOT_FOUND, "group not found");
                    return;
                }
                if (!members.contains(sender)) {
                    fail(cb, ERR_NOT_GROUP_MEMBER, "not a group member");
                    return;
                }
                receivers.addAll(members);
                receivers.remove(sender);
            }
            profile(sender);
            // The counter runs across all users. The conversation list sorts by it rather than by
            // timestamp, so two messages sent in the same second still keep their order.
            msg.seq = ++seq;
            msg.msgId = "m" + seq;
            msg.sender = sender;
            msg.timestamp = System.currentTimeMillis() / 1000;
            msg.self = true;
            msg.read = true;
            msg.conversation = conversation(sender, type, peer);
            msg.conversation.messages.add(msg);
            for (String r : receivers) {
                TIMConversation c = conversation(r, type, type == TIMConversationType.C2C ? sender : peer);
                TIMMessage copy = msg.copyFor(c);
                c.messages.add(copy);
                c.unread++;
                if (r.equals(loginUser)) incoming.add(copy);
            }
            if (sender.equals(loginUser) || !incoming.isEmpty()) changed();
        }
        ok(cb, msg);
        deliver(incoming);
    }

    private void deliver(final List<TIMMessage> msgs) {
        if (!msgs.isEmpty()) post(() -> {
            List<TIMMessage> list = Collections.unmodifiableList(msgs);
            for (TIMMessageListener l : listeners) if (l.onNewMessages(list)) break;
        });
    }

    synchronized boolean remove(TIMMessage m) {
        boolean done = m.conversation.messages.remove(m);
        if (done) changedFor(m.conversation.owner);
        return done;
    }

    synchronized void setRead(TIMConversation c, TIMCallBack cb) {
        c.unread = 0;
        for (TIMMessage m : c.messages) m.read = true;
        ok(cb);
        changedFor(c.owner);
    }

    synchronized void modifyProfile(Map<String, Object> values, TIMCallBack cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Object nick = values == null ? null : values.get(TIMFriendshipManager.PROFILE_NICK);
        Object face = values == null ? null : values.get(TIMFriendshipManager.PROFILE_FACE_URL);
        profile(loginUser).set(nick == null ? null : nick.toString(), face == null ? null : face.toString());
        ok(cb);
        changed();
    }

    synchronized void blackList(List<String> ids, boolean add, TIMValueCallBack<List<String>> cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Set<String> set = blackLists.get(loginUser);
        if (set == null) blackLists.put(loginUser, set = new LinkedHashSet<>());
        List<String> done = new ArrayList<>();
        if (ids != null) for (String id : ids) if (!TextUtils.isEmpty(id) && (add ? set.add(id) : set.remove(id))) done.add(id);
        ok(cb, done);
    }

    /** Joining a group id that does not exist yet creates it (the vendor's server-side group setup is not here). */
    synchronized void joinGroup(String groupId, TIMCallBack cb) {
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (TextUtils.isEmpty(groupId)) {
            fail(cb, ERR_INVALID_PARAMS, "invalid group id");
        } else {
            Set<String> members = groups.get(groupId);
            if (members == null) groups.put(groupId, members = new LinkedHashSet<>());
            if (members.add(loginUser)) ok(cb);
            else fail(cb, ERR_ALREADY_GROUP_MEMBER, "already a group member");
        }
    }

    synchronized void quitGroup(String groupId, TIMCallBack cb) {
        Set<String> members = groupId == null ? null : groups.get(groupId);
        if (loginUser == null) fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
        else if (members == null) fail(cb, ERR_GROUP_NOT_FOUND, "group not found");
        else if (!members.remove(loginUser)) fail(cb, ERR_NOT_GROUP_MEMBER, "not a group member");
        else ok(cb);
    }

    /** Deletes the group; every member gets a group-deleted notice in the System conversation. */
    synchronized void deleteGroup(String groupId, TIMCallBack cb) {
        Set<String> members = groupId == null ? null : groups.get(groupId);
        if (loginUser == null) {
            fail(cb, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (members == null) {
            fail(cb, ERR_GROUP_NOT_FOUND, "group not found");
            return;
        }
        if (!members.contains(loginUser)) {
            fail(cb, ERR_NOT_GROUP_MEMBER, "not a group member");
            return;
        }
        groups.remove(groupId);
        List<TIMMessage> incoming = new ArrayList<>();
        for (String member : members) {
            TIMConversation c = conversation(member, TIMConversationType.System, SYSTEM_PEER);
            TIMMessage m = new TIMMessage();
            m.addElement(new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, groupId));
            m.seq = ++seq;
            m.msgId = "m" + seq;
            m.sender = SYSTEM_PEER;
            m.timestamp = System.currentTimeMillis() / 1000;
            m.conversation = c;
            c.messages.add(m);
            if (member.equals(loginUser)) incoming.add(m);
        }
        ok(cb);
        deliver(incoming);
    }
}
