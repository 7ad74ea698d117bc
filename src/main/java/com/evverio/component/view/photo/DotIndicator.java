/*
 * Draws a row of count dots, centred horizontally and vertically, and colours the dot at current
 * white. Both setters store their values and request a redraw.
 */
package com.evverio.component.view.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per photo in the photo browser; the current one is drawn white, the others grey.
 */
public class DotIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public DotIndicator(Context context) {
        super(context);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParams(int count, int current) {
        this.count = count;
        setCurrentPosition(current);
    }

    public void setCurrentPosition(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getResources().getDisplayMetrics().density * 3;
        float gap = radius * 4;
        // Works out the x of the first dot's centre so the row is centred. At density 2, radius is
        // 6px and gap 24px; 5 dots in width 300 give start = (300 - 96) / 2 = 102. A current
        // outside 0..count-1 leaves every dot grey.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, paint);
        }
    }
}
