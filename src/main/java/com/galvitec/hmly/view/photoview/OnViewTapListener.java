package com.galvitec.hmly.view.photoview;

import android.view.View;

/**
 * Counterpart of OnPhotoTapListener for taps reported against the view itself.
 */
public interface OnViewTapListener {

  /**
   * A callback to receive where the user taps on a View.
   *
   * @param view - View the user tapped.
   * @param x - x position of the tap.
   * @param y - y position of the tap.
   */
  void onViewTap(View view, float x, float y);

}
