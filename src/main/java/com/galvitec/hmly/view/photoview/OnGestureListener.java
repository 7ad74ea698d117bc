/*
 * Package-private receiver for drag deltas, fling velocities and pinch scale around a focus.
 */
package com.galvitec.hmly.view.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
