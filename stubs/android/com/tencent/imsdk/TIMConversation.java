// Stand-in for Tencent IM SDK TIMConversation: one user's conversation (C2C peer, group or system) with its
// messages and unread count, held by the in-memory IM service.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    int unread;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        ImService s = ImService.get();
        s.send(owner != null && owner.equals(s.loginUser) ? owner : null, type, peer, msg, cb);
    }

    public long getUnreadMessageNum() {
        synchronized (ImService.get()) {
            return unread;
        }
    }

    public TIMMessage getLastMsg() {
        synchronized (ImService.get()) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /** Marks every message of the conversation read (the message argument is not needed here). */
    public void setReadMessage(TIMMessage lastRead, TIMCallBack cb) {
        ImService.get().setRead(this, cb);
    }

    /** Up to count messages older than lastMsg (null: the newest), newest first. */
    public void getLocalMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> out = new ArrayList<>();
        synchronized (ImService.get()) {
            int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
            for (int i = end - 1; i >= 0 && out.size() < count; i--) out.add(messages.get(i));
        }
        if (cb != null) ImService.post(() -> cb.onSuccess(out));
    }
}
