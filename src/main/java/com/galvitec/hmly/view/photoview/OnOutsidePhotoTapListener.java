package com.galvitec.hmly.view.photoview;

import android.widget.ImageView;

/**
 * Tap listener for taps on the ImageView that miss the photo.
 */
public interface OnOutsidePhotoTapListener {

  /**
   * A callback to receive when the user taps outside a photo
   *
   * @param imageView - ImageView the user tapped.
   */
  void onOutsidePhotoTap(ImageView imageView);

}
