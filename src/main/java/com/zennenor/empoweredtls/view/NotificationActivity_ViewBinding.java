/*
 * Wires the notification screen's list, empty-state text, progress bar, toolbar, per-category
 * filter layouts and their labels to the matching fields of a NotificationActivity, and clears
 * those fields again on unbind. The constructor must run after the activity's content view exists,
 * since each lookup searches the given source view. unbind may be called only once, and after it
 * the activity holds no references to these views.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null marks the bindings as already
   * cleared.
   */
  private NotificationActivity target;

  /**
   * Each lookup finds the view by id under source and casts it to the listed class. A missing id,
   * or a view of another class, fails at once with an exception whose message carries the quoted
   * field description, so a layout change shows up here and not as a later null field.
   */
  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.mListNotifications = Utils.findRequiredViewAsType(source, R.id.listNotifications, "field 'mListNotifications'", ListView.class);
    target.mNoNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'mNoNotification'", AppCompatTextView.class);
    target.progressBarNotification = Utils.findRequiredViewAsType(source, R.id.progressNotification, "field 'progressBarNotification'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.allNotificationLayout = Utils.findRequiredViewAsType(source, R.id.allNotificationLayout, "field 'allNotificationLayout'", RelativeLayout.class);
    target.learnTypeLayout = Utils.findRequiredViewAsType(source, R.id.learnTypeLayout, "field 'learnTypeLayout'", RelativeLayout.class);
    target.surveyTypeLayout = Utils.findRequiredViewAsType(source, R.id.surveyTypeLayout, "field 'surveyTypeLayout'", RelativeLayout.class);
    target.quizTypeLayout = Utils.findRequiredViewAsType(source, R.id.quizTypeLayout, "field 'quizTypeLayout'", RelativeLayout.class);
    target.iltTypeLayout = Utils.findRequiredViewAsType(source, R.id.iltTypeLayout, "field 'iltTypeLayout'", RelativeLayout.class);
    target.allTypeText = Utils.findRequiredViewAsType(source, R.id.allTypeText, "field 'allTypeText'", AppCompatTextView.class);
    target.textLearn = Utils.findRequiredViewAsType(source, R.id.textLearn, "field 'textLearn'", AppCompatTextView.class);
    target.textSurvey = Utils.findRequiredViewAsType(source, R.id.textSurvey, "field 'textSurvey'", AppCompatTextView.class);
    target.textQuiz = Utils.findRequiredViewAsType(source, R.id.textQuiz, "field 'textQuiz'", AppCompatTextView.class);
    target.textIlt = Utils.findRequiredViewAsType(source, R.id.textILT, "field 'textIlt'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListNotifications = null;
    target.mNoNotification = null;
    target.progressBarNotification = null;
    target.toolbar = null;
    target.allNotificationLayout = null;
    target.learnTypeLayout = null;
    target.surveyTypeLayout = null;
    target.quizTypeLayout = null;
    target.iltTypeLayout = null;
    target.allTypeText = null;
    target.textLearn = null;
    target.textSurvey = null;
    target.textQuiz = null;
    target.textIlt = null;
  }
}
