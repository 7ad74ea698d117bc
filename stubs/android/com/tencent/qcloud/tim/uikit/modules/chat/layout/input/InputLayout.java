// Stand-in for TUIKit InputLayout: a text field and a send button built in code. Only text is offered, so the
// audio / file / video switches have nothing to turn off.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    private final EditText inputText;
    private final Button sendButton;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputText = new EditText(context);
        addView(inputText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton.setOnClickListener(v -> {
            String text = inputText.getText().toString();
            if (text.trim().isEmpty() || messageHandler == null) return;
            inputText.setText("");
            messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
        });
    }

    public EditText getInputText() {
        return inputText;
    }

    public Button getSendButton() {
        return sendButton;
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /**
     * Ignores its argument and does nothing, unlike TUIKit, where it hides the voice input switch.
     */
    public void disableAudioInput(boolean disable) {
    }

    /**
     * Ignores its argument and does nothing, unlike TUIKit, where it drops the send-file action
     * from the input panel.
     */
    public void disableSendFileAction(boolean disable) {
    }

    /**
     * Ignores its argument and does nothing, unlike TUIKit, where it drops the video recording
     * action from the input panel.
     */
    public void disableVideoRecordAction(boolean disable) {
    }
}
