// Stand-in for TUIKit ConversationManagerKit: loads the logged-in user's C2C and group conversations from the IM
// stand-in into a ConversationProvider, keeps it and the total unread count current and tells the unread watchers.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.ImService;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each refresh rebuilds every row from the IM conversation list. It runs on load, on every IM
 * change notice, when a watcher is added and when a pin is toggled. During a refresh, watchers are
 * told only when the summed unread count changes.
 */
public class ConversationManagerKit {
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static ConversationManagerKit instance;
    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private final Set<String> topIds = new HashSet<>();
    private ConversationProvider provider;
    private int unreadTotal;

    private ConversationManagerKit() {
        ImService.get().addObserver(() -> refresh());
    }

    public static synchronized ConversationManagerKit getInstance() {
        if (instance == null) instance = new ConversationManagerKit();
        return instance;
    }

    /** Calls back on the main thread with the ConversationProvider. */
    public void loadConversation(final IUIKitCallBack callBack) {
        // Always posts to the main thread and reports success; onError is never called here,
        // whereas the TUIKit call can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (provider == null) provider = new ConversationProvider();
            refresh();
            if (callBack != null) callBack.onSuccess(provider);
        });
    }

    private void refresh() {
        List<ConversationInfo> rows = new ArrayList<>();
        int total = 0;
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            // Only C2C and group conversations become rows and count toward the unread total.
            if (c.getType() != TIMConversationType.C2C && c.getType() != TIMConversationType.Group) continue;
            rows.add(toInfo(c));
            total += (int) c.getUnreadMessageNum();
        }
        if (provider != null) provider.update(rows);
        if (total != unreadTotal) {
            unreadTotal = total;
            for (MessageUnreadWatcher w : new ArrayList<>(watchers)) w.updateUnread(total);
        }
    }

    private ConversationInfo toInfo(TIMConversation c) {
        boolean group = c.getType() == TIMConversationType.Group;
        ConversationInfo info = new ConversationInfo();
        info.setConversationId((group ? "group_" : "c2c_") + c.getPeer());
        info.setId(c.getPeer());
        info.setGroup(group);
        info.setTitle(c.getPeer());
        if (!group) {
            TIMUserProfile p = TIMFriendshipManager.getInstance().queryUserProfile(c.getPeer());
            if (p != null && !p.getNickName().isEmpty()) info.setTitle(p.getNickName());
            if (p != null && !p.getFaceUrl().isEmpty()) info.getIconUrlList().add(p.getFaceUrl());
        }
        info.setUnRead((int) c.getUnreadMessageNum());
        info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(c.getLastMsg(), group));
        info.setLastMessageTime(c.getLastMsg() == null ? 0 : c.getLastMsg().timestamp());
        info.setTop(topIds.contains(info.getConversationId()));
        return info;
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }

    /** The watcher is told the current total at once and after every change. */
    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null || watchers.contains(watcher)) return;
        watchers.add(watcher);
        refresh();
        watcher.updateUnread(unreadTotal);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    /** Deletes the IM conversation (with its messages) and its row. */
    public void deleteConversation(int position, ConversationInfo info) {
        if (info == null) return;
        if (info.getConversationId() != null)
            TIMManager.getInstance().deleteConversation(info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, info.getId());
        if (provider != null) provider.remove(info);
    }

    /** Toggles whether the conversation is pinned to the top of the list. */
    public void setConversationTop(int position, ConversationInfo info) {
        if (info == null || info.getConversationId() == null) return;
        // Pins live only in this in-memory set, keyed by conversation id, so they are lost when
        // the process ends.
        if (!topIds.remove(info.getConversationId())) topIds.add(info.getConversationId());
        refresh();
    }

    /** Forgets the provider and the watchers (the IM data stays). */
    public void destroyConversation() {
        provider = null;
        watchers.clear();
        unreadTotal = 0;
    }
}
