/*
 * Connects the dashboard fragment's view fields to views looked up by id under a root view, and
 * clears them again. The constructor fills all nine fields, and unbind sets them back to null and
 * may be called only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class FragmentHDFCDashboard_ViewBinding implements Unbinder {
  private FragmentHDFCDashboard target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
   * name is used in that error.
   */
  public FragmentHDFCDashboard_ViewBinding(FragmentHDFCDashboard target, View source) {
    this.target = target;

    target.textDayWishing = Utils.findRequiredViewAsType(source, R.id.textDayWishes, "field 'textDayWishing'", AppCompatTextView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserNAme, "field 'textUserName'", AppCompatTextView.class);
    target.recyclerLeaderboard = Utils.findRequiredViewAsType(source, R.id.recyclerHDFCLeaderboard, "field 'recyclerLeaderboard'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbarLeaderboard, "field 'progressBar'", ProgressBar.class);
    target.textNoLeaderboardData = Utils.findRequiredViewAsType(source, R.id.textNoLeaderboardData, "field 'textNoLeaderboardData'", AppCompatTextView.class);
    target.cardLearningPath = Utils.findRequiredViewAsType(source, R.id.cardLearningPath, "field 'cardLearningPath'", CardView.class);
    target.cardAlternativeLearning = Utils.findRequiredViewAsType(source, R.id.cardAlternativeLearning, "field 'cardAlternativeLearning'", CardView.class);
    target.cardOpinionPoll = Utils.findRequiredViewAsType(source, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
    target.cardCatalogue = Utils.findRequiredViewAsType(source, R.id.cardCatelogue, "field 'cardCatalogue'", CardView.class);
  }

  @Override
  public void unbind() {
    FragmentHDFCDashboard target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call fails even though the fields are
    // reset afterwards.
    this.target = null;

    target.textDayWishing = null;
    target.textUserName = null;
    target.recyclerLeaderboard = null;
    target.progressBar = null;
    target.textNoLeaderboardData = null;
    target.cardLearningPath = null;
    target.cardAlternativeLearning = null;
    target.cardOpinionPoll = null;
    target.cardCatalogue = null;
  }
}
