/*
 * Wraps one HLVideoPlayer in a FrameLayout, where it fills the whole parent. It forwards the url
 * and status props to that player unchanged.
 */
package com.app.react.view.video;

import android.content.Context;
import android.widget.FrameLayout;

public class HLVideoPlayerProxy extends FrameLayout {

    private HLVideoPlayer hlVideoPlayer;

    public HLVideoPlayerProxy(Context context) {
        super(context);
        hlVideoPlayer = new HLVideoPlayer(context);
        addView(hlVideoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        hlVideoPlayer.setUrl(url);
    }

    public void setStatus(int status) {
        hlVideoPlayer.setStatus(status);
    }
}
