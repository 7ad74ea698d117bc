/*
 * Handles touches on TextView links so that a ClickableSpan fires only on a quick tap, and a press
 * held long enough to be a long click does not also open the link. ACTION_DOWN over a span selects
 * the span and records the time. ACTION_UP over a span calls its onClick only if it comes within
 * CLICK_DELAY of that recorded time. Touches off any span clear the selection and go to
 * LinkMovementMethod. getInstance hands out one shared instance, so every TextView using it shares
 * the recorded press time.
 */
package com.evverio.component.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 解决textview 里面的click 和 longclick的冲突
 */
public class LinkMovementClickMethod extends LinkMovementMethod {
    private static final long CLICK_DELAY = 500;
    private static LinkMovementClickMethod sInstance;
    private long lastClickTime;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Subtracting padding and adding scroll turns view coordinates into layout
            // coordinates, so the character offset below matches the text actually under the
            // finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            // Both DOWN and UP over a span are consumed here, so the superclass never sees them.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long currentTime = System.currentTimeMillis();
                    long interval = currentTime - lastClickTime;
                    // A release 500 ms or more after the press is treated as a long press and
                    // skips the click.
                    if (interval < CLICK_DELAY) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    public static LinkMovementClickMethod getInstance() {
        // Created lazily on the first call, without locking.
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }

}
