/*
 * Connects AssignmentActivity's view fields to the widgets of its inflated layout, and releases
 * them again. The constructor looks up seventeen ids under the source view, including a WebView
 * for the description, edit and text fields, layouts and buttons. It casts each to the field's
 * declared type and stores it on the target. unbind drops the target reference and then nulls
 * every field it set. It can run only once per binding, because a second call throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class AssignmentActivity_ViewBinding implements Unbinder {
  private AssignmentActivity target;

  /**
   * Every view is required: a missing id or a view of another type throws an exception naming the
   * field. Changing a widget's type in the layout means changing the field's type and the class
   * argument here together.
   */
  public AssignmentActivity_ViewBinding(AssignmentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'mNameText'", AppCompatTextView.class);
    // The description field is a WebView, not a text view, so a layout change to a plain text
    // widget would fail this lookup.
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", WebView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", AppCompatTextView.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'mReplyLayout'", RelativeLayout.class);
    target.mReplyText = Utils.findRequiredViewAsType(source, R.id.replyText, "field 'mReplyText'", AppCompatEditText.class);
    target.mAnsweredLayout = Utils.findRequiredViewAsType(source, R.id.answeredLayout, "field 'mAnsweredLayout'", RelativeLayout.class);
    target.mTextAnswer = Utils.findRequiredViewAsType(source, R.id.textAnswer, "field 'mTextAnswer'", AppCompatTextView.class);
    target.mAnsweredFileLayout = Utils.findRequiredViewAsType(source, R.id.answeredFileLayout, "field 'mAnsweredFileLayout'", RelativeLayout.class);
    target.mViewFile = Utils.findRequiredViewAsType(source, R.id.viewFile, "field 'mViewFile'", AppCompatButton.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'mStatusLayout'", LinearLayout.class);
    target.mUploadFile = Utils.findRequiredViewAsType(source, R.id.uploadFile, "field 'mUploadFile'", AppCompatImageButton.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", AppCompatButton.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'", AppCompatTextView.class);
    // The field and id spelling remarkLeyout must match the layout id exactly, because lookup is
    // by id and not by name.
    target.mRemarkLeyout = Utils.findRequiredViewAsType(source, R.id.remarkLeyout, "field 'mRemarkLeyout'", RelativeLayout.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared before the fields are nulled. A repeated unbind
    // therefore finds null and throws.
    AssignmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the old view tree, so it does not
    // keep detached views alive.
    target.toolbar = null;
    target.mProgressBar = null;
    target.mNameText = null;
    target.mDescription = null;
    target.mStatus = null;
    target.mReplyLayout = null;
    target.mReplyText = null;
    target.mAnsweredLayout = null;
    target.mTextAnswer = null;
    target.mAnsweredFileLayout = null;
    target.mViewFile = null;
    target.mStatusLayout = null;
    target.mUploadFile = null;
    target.mSubmit = null;
    target.mFileName = null;
    target.mRemarkLeyout = null;
    target.mRemark = null;
  }
}
