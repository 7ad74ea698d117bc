/*
 * Applies fixed item text sizes, a larger avatar corner radius and the unread dot setting to a
 * TUIKit conversation list layout.
 */
package com.galvitec.hmly.chat;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

public class ConversationLayoutHelper {


    /**
     * 修改会话列表的默认样式
     */
    public static void customizeConversation(ConversationLayout layout) {
        // 会话列表面板的一些UI设置
        ConversationListLayout listLayout = layout.getConversationList();

        // 修改会话列表 item 字体
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(12);
        listLayout.setItemDateTextSize(10);
        // The 60dp radius is converted to pixels for the current screen density.
        listLayout.setItemAvatarRadius(ScreenUtil.getPxByDp(60));
        listLayout.disableItemUnreadDot(false);
    }
}
