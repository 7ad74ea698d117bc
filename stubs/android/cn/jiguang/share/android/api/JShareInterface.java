// Stand-in for the JShare SDK JShareInterface (vendor share SDK, needs the WeChat client and the
// vendor's servers): share() sends nothing and reports onComplete on the main thread.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class JShareInterface {
    private static final int ACTION_SHARE = 9;

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Log.i("JShare", "share to " + platformName + " (type " + params.getShareType() + "): " + params.getTitle()
                + " / " + params.getText() + " / " + params.getUrl() + " / " + params.getImageUrl());
        if (listener == null) return;
        Platform platform = new Platform(platformName);
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_SHARE, new HashMap<>()));
    }
}
