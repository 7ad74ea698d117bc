// Stand-in for TUIKit MessageInfoUtil: turns IM messages into MessageInfo rows and builds text messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * Fills MessageInfo field by field, reading only an IM message's first element.
 */
public class MessageInfoUtil {
    /** The first element decides the kind: text shows its text, anything else a label. */
    public static MessageInfo TIMMessage2MessageInfo(TIMMessage msg, boolean isGroup) {
        if (msg == null) return null;
        MessageInfo info = new MessageInfo();
        TIMElem first = msg.getElement(0);
        if (first != null && first.getType() == TIMElemType.Text) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(((TIMTextElem) first).getText());
        } else {
            // TUIKit types images, sounds and files apart; here all non-text kinds share this
            // label.
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            info.setExtra("[自定义消息]");
        }
        info.setId(msg.getMsgId());
        info.setFromUser(msg.getSender());
        info.setSelf(msg.isSelf());
        info.setRead(msg.isRead());
        info.setGroup(isGroup);
        info.setMsgTime(msg.timestamp());
        info.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
        info.setTIMMessage(msg);
        return info;
    }

    public static MessageInfo buildTextMessage(String text) {
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        MessageInfo info = new MessageInfo();
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        info.setSelf(true);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setTIMMessage(msg);
        return info;
    }
}
