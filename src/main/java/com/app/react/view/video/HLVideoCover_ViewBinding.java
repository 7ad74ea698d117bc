/*
 * Fills the two image fields of an HLVideoCover from a source view, and clears them again in
 * unbind. It looks each view up by id and checks its type, then drops the target so that a second
 * unbind fails.
 */
package com.app.react.view.video;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvitec.hmly.R;

public class HLVideoCover_ViewBinding implements Unbinder {
  private HLVideoCover target;

  public HLVideoCover_ViewBinding(HLVideoCover target) {
    // Uses the cover itself as the view to search.
    this(target, target);
  }

  public HLVideoCover_ViewBinding(HLVideoCover target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or is not an ImageView.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgPause = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'imgPause'", ImageView.class);
  }

  @Override
  public void unbind() {
    HLVideoCover target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgPause = null;
  }
}
