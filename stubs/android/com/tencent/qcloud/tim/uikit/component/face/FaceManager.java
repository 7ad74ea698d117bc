// Stand-in for TUIKit FaceManager: there is no emoji image set here, so emoji codes stay plain text.
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

public class FaceManager {
    public static void handlerEmojiText(TextView comment, String content, boolean typing) {
        if (comment != null) comment.setText(content);
    }
}
