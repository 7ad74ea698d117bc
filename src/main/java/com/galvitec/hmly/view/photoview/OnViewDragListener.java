/*
 * Callback receiving the drag distances dx and dy as floats.
 */
package com.galvitec.hmly.view.photoview;

public interface OnViewDragListener {

  void onDrag(float dx, float dy);

}
