/*
 * Binds the single RecyclerView of ActivityWallFeedImages and clears it on unbind, following the
 * ButterKnife Unbinder contract.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class ActivityWallFeedImages_ViewBinding implements Unbinder {
  private ActivityWallFeedImages target;

  public ActivityWallFeedImages_ViewBinding(ActivityWallFeedImages target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view is not a RecyclerView.
    target.recyclerViewImages = Utils.findRequiredViewAsType(source, R.id.recycler_feed_images_list, "field 'recyclerViewImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityWallFeedImages target = this.target;
    // A second unbind call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewImages = null;
  }
}
