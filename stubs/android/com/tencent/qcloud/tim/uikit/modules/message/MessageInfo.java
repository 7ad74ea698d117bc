// Stand-in for TUIKit MessageInfo: a message as shown in chat and conversation rows.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

/**
 * Only stores fields through unchecked getters and setters; MessageInfoUtil fills them when
 * converting an IM message or building a text message.
 */
public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_REVOKE = 275;

    private String id;
    private String fromUser;
    private int msgType;
    private int status;
    private boolean self;
    private boolean read;
    private boolean group;
    private String groupNameCard;
    private Object extra;
    private long msgTime;
    private TIMMessage timMessage;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFromUser() { return fromUser; }
    public void setFromUser(String fromUser) { this.fromUser = fromUser; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public boolean isSelf() { return self; }
    public void setSelf(boolean self) { this.self = self; }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
    public boolean isGroup() { return group; }
    public void setGroup(boolean group) { this.group = group; }
    public String getGroupNameCard() { return groupNameCard; }
    public void setGroupNameCard(String groupNameCard) { this.groupNameCard = groupNameCard; }
    /** The text shown for the message (the text itself, or a label for other kinds). */
    public Object getExtra() { return extra; }
    public void setExtra(Object extra) { this.extra = extra; }
    /** Seconds. */
    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
    public TIMMessage getTIMMessage() { return timMessage; }
    public void setTIMMessage(TIMMessage timMessage) { this.timMessage = timMessage; }
}
