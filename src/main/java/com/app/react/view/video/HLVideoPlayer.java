/*
 * Extends the base Jzvd player so that JavaScript can drive it through a url and a numeric status.
 * It forwards state changes to two optional listeners. Status 1 means play, and any other value
 * releases playback. setUrl and setStatus each check the other's stored value, so playback starts
 * whichever prop arrives last.
 */
package com.app.react.view.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.galvitec.hmly.event.NativeRequestLayoutEvent;

public class HLVideoPlayer extends JzvdStd {

    private String url;
    /**
     * 1 requests playback. Any other value stops it once a url is set.
     */
    private int status;

    private OnVideoPlayerListener listener;
    private OnPlayListener playListener;

    public HLVideoPlayer(Context context) {
        super(context);
    }

    public HLVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    /**
     * The listener is told before the base class begins starting the video.
     */
    @Override
    public void startVideo() {
        if (listener != null) {
            listener.startVideo();
        }
        super.startVideo();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();

    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();

    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // The name matches RSVideoPlayerManager.NAME and is passed with each change to the playing
        // state.
        NativeRequestLayoutEvent.requestLayout("RSVideoPlayerView");
        if (playListener != null) {
            playListener.startVideoPlay();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();

        if (listener != null) {
            listener.stopVideo();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();

    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();


        if (listener != null) {
            listener.stopVideo();
        }

        if (playListener != null) {
            playListener.completeVideoPlay();
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);

    }

    public OnVideoPlayerListener getListener() {
        return listener;
    }

    public void setListener(OnVideoPlayerListener mlistener) {
        this.listener = mlistener;
    }

    public void setPlayerListener(OnPlayListener mPlayListener) {
        this.playListener = mPlayListener;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Prepares the player with an empty title. If status 1 arrived earlier, it starts at once.
     */
    public void setUrl(String url) {
        this.url = url;
        setUp(url, "", 0);
        if (status == 1 && !TextUtils.isEmpty(url)) {
            startVideo();
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;

        // With no url only the status is stored; a later setUrl starts playback if it is 1.
        if (!TextUtils.isEmpty(url)) {
            if (status == 1) {
                startVideo();
            } else {
                // releaseAllVideos is a static Jzvd call, so its effect is not tied to this
                // instance.
                Jzvd.releaseAllVideos(); //结束播放判断
            }
        }
    }

    /**
     * Gets start and stop callbacks. A pause and a completion both count as a stop.
     */
    public interface OnVideoPlayerListener {
        void startVideo();

        void stopVideo();
    }

    /**
     * Gets a callback when playback reaches the playing state and when it completes.
     */
    public interface OnPlayListener {
        void startVideoPlay();

        void completeVideoPlay();
    }
}
