/*
 * Assigns the nine @BindView fields of CalenderEventDialog by looking each id up in the source
 * view and casting it to the field's type, and sets them back to null in unbind.
 * ButterKnife.bind(dialog) calls the constructor with the window's decor view, after onCreate has
 * run setContentView. A missing id or a wrong view type makes the lookup throw, with the quoted
 * field named in the message.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class CalenderEventDialog_ViewBinding implements Unbinder {
  private CalenderEventDialog target;

  public CalenderEventDialog_ViewBinding(CalenderEventDialog target, View source) {
    this.target = target;

    target.textCourseName = Utils.findRequiredViewAsType(source, R.id.textCourseName, "field 'textCourseName'", AppCompatTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", AppCompatTextView.class);
    target.textModuleName = Utils.findRequiredViewAsType(source, R.id.textModuleName, "field 'textModuleName'", AppCompatTextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.textDate, "field 'textDate'", AppCompatTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", AppCompatTextView.class);
    target.textVenue = Utils.findRequiredViewAsType(source, R.id.textVenue, "field 'textVenue'", AppCompatTextView.class);
    target.gotocourse = Utils.findRequiredViewAsType(source, R.id.gotocourse, "field 'gotocourse'", AppCompatTextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", AppCompatTextView.class);
    target.btnCloseReview = Utils.findRequiredViewAsType(source, R.id.btnCloseReview, "field 'btnCloseReview'", LinearLayout.class);
  }

  /**
   * Works only once: target is cleared first, so a second call finds it null and throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    CalenderEventDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCourseName = null;
    target.textTitle = null;
    target.textModuleName = null;
    target.textDate = null;
    target.textTime = null;
    target.textVenue = null;
    target.gotocourse = null;
    target.ok = null;
    target.btnCloseReview = null;
  }
}
