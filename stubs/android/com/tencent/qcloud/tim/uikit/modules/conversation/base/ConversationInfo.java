// Stand-in for TUIKit ConversationInfo: one row of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Only stores fields: every getter returns its field and every setter assigns it unchecked; a new
 * row starts as TYPE_COMMON with an empty icon list.
 */
public class ConversationInfo {
    public static final int TYPE_COMMON = 1;
    public static final int TYPE_CUSTOM = 2;

    private int type = TYPE_COMMON;
    private int unRead;
    private String conversationId;
    private String id;
    private List<Object> iconUrlList = new ArrayList<>();
    private String title;
    private boolean group;
    private boolean top;
    private long lastMessageTime;
    private MessageInfo lastMessage;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getUnRead() { return unRead; }
    public void setUnRead(int unRead) { this.unRead = unRead; }
    /** Set for rows made from IM conversations; null for rows the app adds itself. */
    public String getConversationId() { return conversationId; }
    public void setConversationId(String conversationId) { this.conversationId = conversationId; }
    /** The peer user id or the group id. */
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public List<Object> getIconUrlList() { return iconUrlList; }
    public void setIconUrlList(List<Object> iconUrlList) { this.iconUrlList = iconUrlList; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isGroup() { return group; }
    public void setGroup(boolean group) { this.group = group; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    /** Seconds. */
    public long getLastMessageTime() { return lastMessageTime; }
    public void setLastMessageTime(long lastMessageTime) { this.lastMessageTime = lastMessageTime; }
    public MessageInfo getLastMessage() { return lastMessage; }
    public void setLastMessage(MessageInfo lastMessage) { this.lastMessage = lastMessage; }
}
