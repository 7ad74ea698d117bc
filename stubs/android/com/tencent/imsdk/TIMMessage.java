// Stand-in for Tencent IM SDK TIMMessage: a message with its elements; once sent it belongs to one user's conversation.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMMessagePriority priority = TIMMessagePriority.Normal;
    String msgId = "";
    long seq;
    String sender = "";
    long timestamp;
    boolean self;
    boolean read;
    TIMConversation conversation;

    /** Returns 0 when added, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    public void setPriority(TIMMessagePriority priority) {
        this.priority = priority;
    }

    public TIMMessagePriority getPriority() {
        return priority;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    /** Send time in seconds. */
    public long timestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    /** Deletes the message from its conversation on this device. */
    public boolean remove() {
        return conversation != null && ImService.get().remove(this);
    }

    /** The receiver's copy, stored in the receiver's conversation. */
    TIMMessage copyFor(TIMConversation c) {
        TIMMessage m = new TIMMessage();
        m.elements.addAll(elements);
        m.priority = priority;
        m.msgId = msgId;
        m.seq = seq;
        m.sender = sender;
        m.timestamp = timestamp;
        m.conversation = c;
        return m;
    }
}
