/*
 * Connects the fragment's view fields to views in its inflated layout and disconnects them again.
 * The constructor looks up each id under the given root, checks the view against the field's
 * declared type, and stores it directly in the fragment's field. If a view is missing or has the
 * wrong type, the lookup throws an error that names the field. unbind drops the stored fragment
 * reference first and then sets every view field back to null.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.tatamotors.learningbud.R;

public class FragmentDashboardDesign2_ViewBinding implements Unbinder {
  /**
   * Held until unbind and then set to null. A null value marks the bindings as already cleared.
   */
  private FragmentDashboardDesign2 target;

  /**
   * ButterKnife.bind(this, rootView) in onCreateView reaches this constructor, so every field
   * below is filled before that call returns.
   */
  public FragmentDashboardDesign2_ViewBinding(FragmentDashboardDesign2 target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when the id is not found or the
    // view has another type.
    target.mProgressBarUserProgress = Utils.findRequiredViewAsType(source, R.id.progressBarUserProgress, "field 'mProgressBarUserProgress'", ProgressBar.class);
    target.mUserProgressPieChart = Utils.findRequiredViewAsType(source, R.id.userProgressPieChart, "field 'mUserProgressPieChart'", PieChart.class);
    target.mProgressLeaderBoard = Utils.findRequiredViewAsType(source, R.id.progressLeaderBoard, "field 'mProgressLeaderBoard'", ProgressBar.class);
    target.mRecyclerLeaderBoard = Utils.findRequiredViewAsType(source, R.id.recyclerLeaderBoard, "field 'mRecyclerLeaderBoard'", RecyclerView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", LinearLayout.class);
    target.mNoUser = Utils.findRequiredViewAsType(source, R.id.noUser, "field 'mNoUser'", AppCompatTextView.class);
    target.cardMyTeam = Utils.findRequiredViewAsType(source, R.id.cardMyTeam, "field 'cardMyTeam'", CardView.class);
    target.cardCategorization = Utils.findRequiredViewAsType(source, R.id.cardCategorization, "field 'cardCategorization'", CardView.class);
    target.cardMyCourses = Utils.findRequiredViewAsType(source, R.id.cardMyCourses, "field 'cardMyCourses'", CardView.class);
    target.cardOpinionPoll = Utils.findRequiredViewAsType(source, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
    target.cardAttendance = Utils.findRequiredViewAsType(source, R.id.cardAttendance, "field 'cardAttendance'", CardView.class);
    target.cardSurvey = Utils.findRequiredViewAsType(source, R.id.cardSurvey, "field 'cardSurvey'", CardView.class);
    target.cardSocial = Utils.findRequiredViewAsType(source, R.id.cardSocial, "field 'cardSocial'", CardView.class);
    target.cardLeaderBoard = Utils.findRequiredViewAsType(source, R.id.cardLeaderBoard, "field 'cardLeaderBoard'", CardView.class);
    target.cardCatelogue = Utils.findRequiredViewAsType(source, R.id.cardCatelogue, "field 'cardCatelogue'", CardView.class);
    target.cardToDoList = Utils.findRequiredViewAsType(source, R.id.cardToDoList, "field 'cardToDoList'", CardView.class);
    target.viewall = Utils.findRequiredViewAsType(source, R.id.viewAllid, "field 'viewall'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDashboardDesign2 target = this.target;
    // Calling unbind a second time fails at this point instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so the guard above catches any later
    // call.
    this.target = null;

    // With every view field set back to null, the fragment keeps no references to the old view
    // hierarchy. Any view access after unbind then fails with a null pointer.
    target.mProgressBarUserProgress = null;
    target.mUserProgressPieChart = null;
    target.mProgressLeaderBoard = null;
    target.mRecyclerLeaderBoard = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mNoUser = null;
    target.cardMyTeam = null;
    target.cardCategorization = null;
    target.cardMyCourses = null;
    target.cardOpinionPoll = null;
    target.cardAttendance = null;
    target.cardSurvey = null;
    target.cardSocial = null;
    target.cardLeaderBoard = null;
    target.cardCatelogue = null;
    target.cardToDoList = null;
    target.viewall = null;
  }
}
