/*
 * Contract for an indicator drawn by the tab layout. The indicator is given start and end x
 * positions for a tab change, then moved to a play time between zero and its duration, and then
 * asked to draw.
 */
package com.evverio.component.view.tableLayout.indicators;

import android.graphics.Canvas;

/**
 * DachshundTabLayout的指示器：由ViewPager的滑动进度驱动(setCurrentPlayTime)
 */
public interface AnimatedIndicatorInterface {
    /**
     * Milliseconds; progress through a tab change is expressed as a play time within this span.
     */
    long DEFAULT_DURATION = 500;

    /**
     * 起止tab的左、中、右x坐标
     */
    void setIntValues(int startXLeft, int endXLeft,
                      int startXCenter, int endXCenter,
                      int startXRight, int endXRight);

    void setCurrentPlayTime(long currentPlayTime);

    void draw(Canvas canvas);

    long getDuration();

    void setSelectedTabIndicatorColor(int color);

    void setSelectedTabIndicatorHeight(int height);
}
