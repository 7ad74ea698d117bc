/*
 * Zoomable photo that animates between a thumbnail's screen rectangle and its own laid-out
 * position. Entry first uses applyTransform to move and scale the view onto the thumbnail rect,
 * then animates translation back to zero and scale back to one. Exit animates from the current
 * transform onto the target rect while fading an optional background. Both scale from the top-left
 * corner (pivot 0,0), and both report completion through a listener, which is also called at once
 * when there is nothing to animate.
 */
package com.evverio.component.view.photo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.luck.picture.lib.photoview.PhotoView;

/**
 * 可缩放的大图，带从缩略图位置进入/回到缩略图位置退出的动画。
 * The rects are screen coordinates, as getGlobalVisibleRect gives them.
 */
public class GalleryPhotoView extends PhotoView {
    /**
     * Duration in milliseconds, shared by the enter, exit and background fade animations.
     */
    private static final long ANIMA_DURATION = 300;

    public GalleryPhotoView(Context context) {
        super(context);
    }

    public GalleryPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 从from（缩略图区域）放大到本view的位置
     */
    public void playEnterAnima(Rect from, OnEnterAnimaEndListener listener) {
        if (from == null) {
            // With no source rect there is nothing to animate from, so the listener runs at once.
            if (listener != null) listener.onEnterAnimaEnd();
            return;
        }
        // Not laid out yet: wait for the first layout, which gives the target rect.
        if (getWidth() == 0 || getHeight() == 0) {
            // Retrying after a post lets the first layout give this view a size and a screen rect,
            // which applyTransform divides by and subtracts from.
            post(() -> playEnterAnima(from, listener));
            return;
        }
        applyTransform(from);
        animate().translationX(0).translationY(0).scaleX(1).scaleY(1)
                .setDuration(ANIMA_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // animate() returns the same ViewPropertyAnimator on every call, so the
                        // listener is cleared; otherwise it would fire again at the end of a later
                        // animation.
                        animate().setListener(null);
                        if (listener != null) listener.onEnterAnimaEnd();
                    }
                }).start();
    }

    /**
     * 缩小回到to（缩略图区域），background同时淡出
     */
    public void playExitAnima(Rect to, View background, OnExitAnimaEndListener listener) {
        // Unlike entry, exit does not wait for layout: with no target or an unmeasured view, the
        // listener is called at once.
        if (to == null || getWidth() == 0 || getHeight() == 0) {
            if (listener != null) listener.onExitAnimaEnd();
            return;
        }
        if (background != null) {
            background.animate().alpha(0).setDuration(ANIMA_DURATION).start();
        }
        Rect self = new Rect();
        getGlobalVisibleRect(self);
        setPivotX(0);
        setPivotY(0);
        // Translation targets are absolute, so the current translation is added to the screen
        // offset between to and this view's visible top-left. Scale is target size over unscaled
        // size: a 1080px-wide view shrinking to a 270px thumbnail gets 0.25.
        animate().translationX(getTranslationX() + to.left - self.left)
                .translationY(getTranslationY() + to.top - self.top)
                .scaleX(to.width() / (float) getWidth())
                .scaleY(to.height() / (float) getHeight())
                .setDuration(ANIMA_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        if (listener != null) listener.onExitAnimaEnd();
                    }
                }).start();
    }

    /**
     * Puts this view over the rect, scaling from the top-left corner.
     */
    private void applyTransform(Rect rect) {
        Rect self = new Rect();
        getGlobalVisibleRect(self);
        setPivotX(0);
        setPivotY(0);
        // The offsets are screen differences. A thumbnail at left 40 with this view at left 0
        // gives translationX 40. With pivot 0,0, the scaled top-left stays at that point, so the
        // view covers the thumbnail exactly.
        setTranslationX(rect.left - self.left);
        setTranslationY(rect.top - self.top);
        setScaleX(rect.width() / (float) getWidth());
        setScaleY(rect.height() / (float) getHeight());
    }

    public interface OnEnterAnimaEndListener {
        void onEnterAnimaEnd();
    }

    public interface OnExitAnimaEndListener {
        void onExitAnimaEnd();
    }
}
