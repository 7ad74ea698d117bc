/*
 * Fling callback given both motion events; the boolean result reports handling.
 */
package com.galvitec.hmly.view.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

  boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
