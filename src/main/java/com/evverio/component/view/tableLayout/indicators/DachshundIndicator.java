/*
 * Indicator whose left and right edges are driven by two ValueAnimators that this class seeks
 * rather than starts. setIntValues sets each edge's start and end x and picks their interpolators.
 * setCurrentPlayTime moves both animators to the same time. Each update copies the animated values
 * into left and right and invalidates the tab layout, whose draw pass calls draw to paint a
 * rounded bar along its bottom edge.
 */
package com.evverio.component.view.tableLayout.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.evverio.component.view.tableLayout.DachshundTabLayout;

/**
 * 腊肠狗指示器：滑动时前沿先走、后沿后跟，指示器先拉长再缩回。
 * Full: spans the whole tab; otherwise a line of half the tab width centred under it.
 */
public class DachshundIndicator implements AnimatedIndicatorInterface, ValueAnimator.AnimatorUpdateListener {
    private final DachshundTabLayout tabLayout;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Both animators share one update listener, so an update from either one reads the current
     * values of both.
     */
    private final ValueAnimator leftAnimator = ValueAnimator.ofInt(0, 0);
    private final ValueAnimator rightAnimator = ValueAnimator.ofInt(0, 0);
    private final AccelerateInterpolator accelerate = new AccelerateInterpolator();
    private final DecelerateInterpolator decelerate = new DecelerateInterpolator();
    private int height;
    private int left, right;
    private boolean isFull;

    public DachshundIndicator(DachshundTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        // Duration and listener are fixed here; the linear interpolator is replaced on every
        // setIntValues call.
        for (ValueAnimator animator : new ValueAnimator[]{leftAnimator, rightAnimator}) {
            animator.setDuration(DEFAULT_DURATION);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(this);
        }
    }

    public void setFull(boolean full) {
        isFull = full;
    }

    @Override
    public void setIntValues(int startXLeft, int endXLeft, int startXCenter, int endXCenter, int startXRight, int endXRight) {
        int startLeft, endLeft, startRight, endRight;
        if (isFull) {
            startLeft = startXLeft;
            endLeft = endXLeft;
            startRight = startXRight;
            endRight = endXRight;
        } else {
            // A quarter of the tab width on each side of the centre gives a bar half as wide as
            // the tab: a tab from 100 to 300 centred at 200 gives 150 to 250.
            int startHalf = (startXRight - startXLeft) / 4;
            int endHalf = (endXRight - endXLeft) / 4;
            startLeft = startXCenter - startHalf;
            startRight = startXCenter + startHalf;
            endLeft = endXCenter - endHalf;
            endRight = endXCenter + endHalf;
        }
        leftAnimator.setIntValues(startLeft, endLeft);
        rightAnimator.setIntValues(startRight, endRight);
        // Moving right the right edge leads (decelerates) and the left one trails; and back.
        boolean toRight = endXCenter >= startXCenter;
        leftAnimator.setInterpolator(toRight ? accelerate : decelerate);
        rightAnimator.setInterpolator(toRight ? decelerate : accelerate);
    }

    @Override
    public void setCurrentPlayTime(long currentPlayTime) {
        leftAnimator.setCurrentPlayTime(currentPlayTime);
        rightAnimator.setCurrentPlayTime(currentPlayTime);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Values keep their last seek; before the first setIntValues both are 0, giving an empty
        // bar at x 0.
        left = (int) leftAnimator.getAnimatedValue();
        right = (int) rightAnimator.getAnimatedValue();
        tabLayout.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int bottom = tabLayout.getHeight();
        rect.set(left, bottom - height, right, bottom);
        // A corner radius of half the height rounds the ends fully. The height stays 0, and
        // nothing visible is drawn, until setSelectedTabIndicatorHeight is called.
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
    }

    @Override
    public long getDuration() {
        // Both animators share this duration, so the left one stands for the pair.
        return leftAnimator.getDuration();
    }

    @Override
    public void setSelectedTabIndicatorColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setSelectedTabIndicatorHeight(int height) {
        this.height = height;
    }
}
