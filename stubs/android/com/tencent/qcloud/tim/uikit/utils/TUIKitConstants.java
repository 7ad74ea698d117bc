// Stand-in for TUIKit TUIKitConstants: the HTML escaping helper.
package com.tencent.qcloud.tim.uikit.utils;

import android.text.TextUtils;

public class TUIKitConstants {
    /** Escapes text for Html.fromHtml. */
    public static String covert2HTMLString(String original) {
        return original == null ? "" : TextUtils.htmlEncode(original);
    }
}
