/*
 * Connects the sixteen views behind ActivitySocial's annotated fields and later releases them. The
 * constructor finds each view by id under the supplied root, checks its type and stores it on the
 * activity. This is what makes those fields non-null by the time onCreate uses them after binding.
 * unbind may run once, after which all of the activity's fields are null again.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tatamotors.learningbud.R;

public class ActivitySocial_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a second unbind sees null and throws.
   */
  private ActivitySocial target;

  public ActivitySocial_ViewBinding(ActivitySocial target, View source) {
    this.target = target;

    // A missing id here stops binding with an exception naming the field. Any layout used with
    // ActivitySocial must therefore contain all sixteen ids, including those the activity later
    // hides for some organisations.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.cardNewsUpdate = Utils.findRequiredViewAsType(source, R.id.cardNewsUpdate, "field 'cardNewsUpdate'", CardView.class);
    target.cardMediaLibrary = Utils.findRequiredViewAsType(source, R.id.cardMediaLibrary, "field 'cardMediaLibrary'", CardView.class);
    target.cardInterestingArticle = Utils.findRequiredViewAsType(source, R.id.cardInterestingArticle, "field 'cardInterestingArticle'", CardView.class);
    target.cardQuizCorner = Utils.findRequiredViewAsType(source, R.id.cardQuizCorner, "field 'cardQuizCorner'", CardView.class);
    target.cardSurveySection = Utils.findRequiredViewAsType(source, R.id.cardSurveySection, "field 'cardSurveySection'", CardView.class);
    target.cardOpinionPoll = Utils.findRequiredViewAsType(source, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
    target.cardPublication = Utils.findRequiredViewAsType(source, R.id.cardPublication, "field 'cardPublication'", CardView.class);
    target.cardCentralLibrary = Utils.findRequiredViewAsType(source, R.id.cardCentralLibrary, "field 'cardCentralLibrary'", CardView.class);
    target.cardPolicyDocuments = Utils.findRequiredViewAsType(source, R.id.cardPolicyDocuments, "field 'cardPolicyDocuments'", CardView.class);
    target.meLearningDevLabel = Utils.findRequiredViewAsType(source, R.id.meLearningDevLabel, "field 'meLearningDevLabel'", AppCompatTextView.class);
    target.cardcardSurveySectionImageTitle = Utils.findRequiredViewAsType(source, R.id.cardcardSurveySectionImageTitle, "field 'cardcardSurveySectionImageTitle'", AppCompatTextView.class);
    target.myActivity = Utils.findRequiredViewAsType(source, R.id.myActivity, "field 'myActivity'", AppCompatTextView.class);
    // cardPolicyDocumentTitle is the label whose text the activity swaps for one organisation,
    // while the card itself is bound separately as cardPolicyDocuments.
    target.cardPolicyDocumentTitle = Utils.findRequiredViewAsType(source, R.id.cardPolicyDocumentTitle, "field 'cardPolicyDocumentTitle'", AppCompatTextView.class);
    target.activity_layout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activity_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivitySocial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, ActivitySocial code reading any of these fields gets null, so view access
    // must end before unbind is called.
    target.toolbar = null;
    target.appBarLayout = null;
    target.cardNewsUpdate = null;
    target.cardMediaLibrary = null;
    target.cardInterestingArticle = null;
    target.cardQuizCorner = null;
    target.cardSurveySection = null;
    target.cardOpinionPoll = null;
    target.cardPublication = null;
    target.cardCentralLibrary = null;
    target.cardPolicyDocuments = null;
    target.meLearningDevLabel = null;
    target.cardcardSurveySectionImageTitle = null;
    target.myActivity = null;
    target.cardPolicyDocumentTitle = null;
    target.activity_layout = null;
  }
}
