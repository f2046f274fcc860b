/*
 * Looks up the four annotated views of FragmentMyTeam in the inflated root by id and assigns them
 * to its fields. A missing or wrongly typed view makes binding fail. unbind clears the fields
 * again and may be called only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentMyTeam_ViewBinding implements Unbinder {
  private FragmentMyTeam target;

  public FragmentMyTeam_ViewBinding(FragmentMyTeam target, View source) {
    this.target = target;

    target.recyclerMyTeam = Utils.findRequiredViewAsType(source, R.id.recyclerMyTeam, "field 'recyclerMyTeam'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noTeam = Utils.findRequiredViewAsType(source, R.id.noTeam, "field 'noTeam'", AppCompatTextView.class);
    // The field named showDetails takes the view with id actionToLeaderboard.
    target.showDetails = Utils.findRequiredViewAsType(source, R.id.actionToLeaderboard, "field 'showDetails'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentMyTeam target = this.target;
    // A repeated unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMyTeam = null;
    target.progressBar = null;
    target.noTeam = null;
    target.showDetails = null;
  }
}
