/*
 * Connects a DiscussionActivity's view fields to views in its layout and releases them again. The
 * constructor looks up each field's view by resource id in source and casts it to the field's
 * type, while unbind sets the same fields back to null. Construction must happen after the layout
 * is inflated, and unbind may run once; a second call throws.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscussionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here marks the bindings as released.
     */
    private DiscussionActivity target;

    public DiscussionActivity_ViewBinding(DiscussionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting the field description
        // string, when the id is absent from source or the view is of another type, so every view
        // below must exist in the layout.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // mProgressBar is bound from R.id.progressBar; the description string names the field, not
        // the id, so a rename must keep both in step.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mThreadCreateLayout = Utils.findRequiredViewAsType(source, R.id.threadCreateLayout, "field 'mThreadCreateLayout'", LinearLayout.class);
        target.mTopicLayout = Utils.findRequiredViewAsType(source, R.id.topicLayout, "field 'mTopicLayout'", RelativeLayout.class);
        target.mListComments = Utils.findRequiredViewAsType(source, R.id.listComments, "field 'mListComments'", ListView.class);
        target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.sendLayout, "field 'mSendLayout'", RelativeLayout.class);
        target.mDiscussionForumWarning = Utils.findRequiredViewAsType(source, R.id.discussionForumWarning, "field 'mDiscussionForumWarning'", AppCompatTextView.class);
        target.mDiscussionForumWarningnew = Utils.findRequiredViewAsType(source, R.id.discussionForumWarningnew, "field 'mDiscussionForumWarningnew'", AppCompatTextView.class);
        target.mCreateNewThreadText = Utils.findRequiredViewAsType(source, R.id.createNewThreadText, "field 'mCreateNewThreadText'", AppCompatTextView.class);
        target.mTopicEditText = Utils.findRequiredViewAsType(source, R.id.topicEditText, "field 'mTopicEditText'", AppCompatEditText.class);
        target.mBtnCreateThread = Utils.findRequiredViewAsType(source, R.id.btnCreateThread, "field 'mBtnCreateThread'", AppCompatButton.class);
        // CircleImageView comes from a separate library; the layout must use that class or a
        // subclass for the cast to succeed.
        target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'mProfileImage'", CircleImageView.class);
        target.mFullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'mFullName'", AppCompatTextView.class);
        target.mFullNameTopicAdmin = Utils.findRequiredViewAsType(source, R.id.fullNameTopicAdmin, "field 'mFullNameTopicAdmin'", AppCompatTextView.class);
        target.mDiscussionTopic = Utils.findRequiredViewAsType(source, R.id.discussionTopic, "field 'mDiscussionTopic'", AppCompatTextView.class);
        target.mDateTopicAdmin = Utils.findRequiredViewAsType(source, R.id.dateTopicAdmin, "field 'mDateTopicAdmin'", AppCompatTextView.class);
        target.mImageProfileTopicAdmin = Utils.findRequiredViewAsType(source, R.id.imageProfileTopicAdmin, "field 'mImageProfileTopicAdmin'", CircleImageView.class);
        target.mCommentBox = Utils.findRequiredViewAsType(source, R.id.commentBox, "field 'mCommentBox'", AppCompatEditText.class);
        // mBtnSend is bound as an image view, not a button, so the btnSend entry in the layout
        // must be an AppCompatImageView or a subclass.
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'mBtnSend'", AppCompatImageView.class);
        // The upload, clear and file-name views come in pairs, one plain and one suffixed Reply;
        // ids uploadDiscussionFile and clearfilename map to the differently named fields
        // btnUploadDiscussionFile and btnClr.
        target.btnUploadDiscussionFile = Utils.findRequiredViewAsType(source, R.id.uploadDiscussionFile, "field 'btnUploadDiscussionFile'", AppCompatImageButton.class);
        target.btnUploadDiscussionFileReply = Utils.findRequiredViewAsType(source, R.id.uploadDiscussionFileReply, "field 'btnUploadDiscussionFileReply'", AppCompatImageButton.class);
        target.btnClr = Utils.findRequiredViewAsType(source, R.id.clearfilename, "field 'btnClr'", AppCompatImageButton.class);
        target.btnClrReply = Utils.findRequiredViewAsType(source, R.id.clearfilenamereply, "field 'btnClrReply'", AppCompatImageButton.class);
        target.mFileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'mFileName'", AppCompatTextView.class);
        target.mFileNameReply = Utils.findRequiredViewAsType(source, R.id.fileNameReply, "field 'mFileNameReply'", AppCompatTextView.class);
        target.viewFileName = Utils.findRequiredViewAsType(source, R.id.viewFileName, "field 'viewFileName'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        DiscussionActivity target = this.target;
        // Guards against a second unbind; target is cleared on the next line so a repeat call hits
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity drop its view references; after this, none
        // of these fields may be used.
        target.toolbar = null;
        target.mProgressBar = null;
        target.mThreadCreateLayout = null;
        target.mTopicLayout = null;
        target.mListComments = null;
        target.mSendLayout = null;
        target.mDiscussionForumWarning = null;
        target.mDiscussionForumWarningnew = null;
        target.mCreateNewThreadText = null;
        target.mTopicEditText = null;
        target.mBtnCreateThread = null;
        target.mProfileImage = null;
        target.mFullName = null;
        target.mFullNameTopicAdmin = null;
        target.mDiscussionTopic = null;
        target.mDateTopicAdmin = null;
        target.mImageProfileTopicAdmin = null;
        target.mCommentBox = null;
        target.mBtnSend = null;
        target.btnUploadDiscussionFile = null;
        target.btnUploadDiscussionFileReply = null;
        target.btnClr = null;
        target.btnClrReply = null;
        target.mFileName = null;
        target.mFileNameReply = null;
        target.viewFileName = null;
    }
}
