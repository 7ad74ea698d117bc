/*
 * Callback receiving the tapped ImageView and the x, y values of the tap.
 */
package com.galvitec.hmly.view.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

  // 基于图片的点击
  void onPhotoTap(ImageView view, float x, float y);

}
