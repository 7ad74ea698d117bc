package com.galvitec.hmly.view.photoview;

/**
 * Notified on every scale change with the gesture's focal point.
 */
public interface OnScaleChangedListener {

  /**
   * Callback for when the scale changes
   *
   * @param scaleFactor the scale factor (less than 1 for zoom out, greater than 1 for zoom in)
   * @param focusX the focal point on the x-axis
   * @param focusY the focal point on the y-axis
   */
  void onScaleChange(float scaleFactor, float focusX, float focusY);

}
