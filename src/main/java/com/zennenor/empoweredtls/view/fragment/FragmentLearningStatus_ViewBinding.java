/*
 * Attaches and releases the twelve view fields of FragmentLearningStatus, and ButterKnife.bind
 * locates this class by the fragment's name. The constructor looks up each view by its ID in the
 * inflated root and stores it, cast to the field's type, in the fragment; unbind clears the same
 * fields. Every lookup happens in the constructor, so the fields are set before onCreateView
 * returns.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.tatamotors.learningbud.R;

public class FragmentLearningStatus_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private FragmentLearningStatus target;

    @UiThread
    public FragmentLearningStatus_ViewBinding(FragmentLearningStatus target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is absent or the view has another type, naming
        // the field from the description string in the message.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
        target.rankvalText = Utils.findRequiredViewAsType(source, R.id.rankVal, "field 'rankvalText'", AppCompatTextView.class);
        target.pointsText = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsText'", AppCompatTextView.class);
        target.mUserProgressChart = Utils.findRequiredViewAsType(source, R.id.userProgressChart, "field 'mUserProgressChart'", PieChart.class);
        target.mShowDetails = Utils.findRequiredViewAsType(source, R.id.showDetails, "field 'mShowDetails'", RelativeLayout.class);
        target.myRankLayout = Utils.findRequiredViewAsType(source, R.id.myRankLayout, "field 'myRankLayout'", LinearLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlay, "field 'linearLayout'", LinearLayout.class);
        target.textNotStartedPercent = Utils.findRequiredViewAsType(source, R.id.text_not_started_percent, "field 'textNotStartedPercent'", AppCompatTextView.class);
        target.textInProgressPercent = Utils.findRequiredViewAsType(source, R.id.text_inprogress_percent, "field 'textInProgressPercent'", AppCompatTextView.class);
        target.textCompletedPercent = Utils.findRequiredViewAsType(source, R.id.text_completed_percent, "field 'textCompletedPercent'", AppCompatTextView.class);
        target.statTitle = Utils.findRequiredViewAsType(source, R.id.stat_title, "field 'statTitle'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentLearningStatus target = this.target;
        // A second unbind throws, so it may be called only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a later call hits the guard above.
        this.target = null;

        // Dropping the references lets the destroyed view hierarchy be collected while the
        // fragment instance lives on.
        target.mProgressBar = null;
        target.mNoData = null;
        target.rankvalText = null;
        target.pointsText = null;
        target.mUserProgressChart = null;
        target.mShowDetails = null;
        target.myRankLayout = null;
        target.linearLayout = null;
        target.textNotStartedPercent = null;
        target.textInProgressPercent = null;
        target.textCompletedPercent = null;
        target.statTitle = null;

    }
}
