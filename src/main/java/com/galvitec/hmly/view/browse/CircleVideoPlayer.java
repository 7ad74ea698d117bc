/*
 * Video player built on JzvdStd that, by default, starts playback again whenever it completes. A
 * thumbnail click or a UI toggle finishes the hosting activity. Each UI-state method is replaced
 * by a fixed set of control visibilities, and these are the same in normal and fullscreen mode.
 * dispatchTouchEvent adds its own long-press detection: touch-down posts a delayed
 * performLongClick on a Handler, and moving away or lifting the finger removes it.
 */
package com.galvitec.hmly.view.browse;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.galvitec.hmly.R;
import com.evverio.component.utils.ToolUtils;

/**
 * Module:   CircleVideoPlayer
 * <p>
 * Function: 播放朋友圈小视频
 *
 */
public class CircleVideoPlayer extends JzvdStd {

    public CircleVideoPlayer(Context context) {
        super(context);
    }

    public CircleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to true; only onStateAutoComplete reads it, and setLoop switches looping off or on
     * for later completions.
     */
    private boolean isLoop = true;

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Runs after the base completion handling, so a looping player calls startVideo again
        // instead of staying completed.
        if (isLoop) {
            startVideo();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        // Any UI toggle ends the whole screen that hosts the player, not just the controls.
        ToolUtils.getActivity(getContext()).finish();

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tapping the thumbnail goes through onClickUiToggle and so closes the activity; every
        // other view id gets the base click handling.
        if (i == R.id.thumb) {
            onClickUiToggle();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void changeUiToNormal() {
        // The seven flags follow the parameter order of the base setAllControlsVisiblity; both
        // screen modes get identical values, and any other screen value leaves the controls
        // untouched.
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPreparing() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        switch (screen) {
            case SCREEN_NORMAL:
                // All seven controls are hidden here, so the start image is not refreshed, unlike
                // the "show" states.
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
    }

    @Override
    public void changeUiToPauseShow() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPauseClear() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
    }

    @Override
    public void changeUiToComplete() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToError() {
        switch (screen) {
            case SCREEN_NORMAL:
                // Identical to the pause-show layout except that the seventh control is made
                // visible.
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
        }
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    /**
     * Touch-down coordinates; ACTION_MOVE measures its distance from these to decide whether the
     * long press still counts.
     */
    private int mLastMotionX = 0;
    private int mLastMotionY = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so the
     * long-click runnable runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * performLongClick hands the event to any long-click listener registered on this view.
     */
    private Runnable longClickRunnable = () -> performLongClick();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing an earlier pending runnable first keeps at most one long click queued
                // per touch sequence.
                handler.removeCallbacks(longClickRunnable);
                mLastMotionX = x;
                mLastMotionY = y;
                // The long click fires if the finger stays down for 500 ms without moving more
                // than 50 px on either axis.
                handler.postDelayed(longClickRunnable, 500);
                break;
            // Example: down at (100,100), move to (140,130) gives offsets 40 and 30 and keeps the
            // long click pending; a move to (160,100) gives 60 and cancels it.
            case MotionEvent.ACTION_MOVE:
                // moving too far from the touch-down point cancels the pending long click
                if (Math.abs(mLastMotionX - x) > 50 || Math.abs(mLastMotionY - y) > 50) {
                    handler.removeCallbacks(longClickRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling within 500 ms removes the runnable, so a short tap never
                // becomes a long click.
                handler.removeCallbacks(longClickRunnable);
                break;
            default:
                break;
        }
        // The event is always passed on to the base class, so this tracking only watches touches
        // and never consumes them.
        return super.dispatchTouchEvent(event);
    }
}
