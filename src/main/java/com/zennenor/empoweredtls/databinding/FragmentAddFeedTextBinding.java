/*
 * Declares the binding for a screen that composes a text feed post with optional image, video and
 * document attachments. It exposes the header, the caption field, the media list, the user
 * details, the progress bar and the buttons as final fields. It also keeps two variables, the
 * caption text and an uploading flag. The inflate methods build the binding from the
 * fragment_add_feed_text layout, and the shorter one uses the default binding component.
 * setUploading is left to the subclass, and the caption is read through getCaptionValue.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentAddFeedTextBinding extends ViewDataBinding {
    public final AppCompatTextView addDocument;
    public final AppCompatTextView addImage;
    public final AppCompatTextView addVideo;
    public final AppCompatImageView btnClose;
    public final AppCompatTextView btnEnter;
    public final AppCompatEditText editCaption;
    public final RelativeLayout headerLayout;
    public final Barrier nameBarrier;
    public final ProgressBar progress;
    public final RecyclerView selectedMediaList;
    public final AppCompatTextView time;
    public final AppCompatTextView title;
    public final AppCompatTextView userName;
    public final CircleImageView userProfileImage;
    /**
     * Holds the caption text. The subclass updates it from its setter and also each time the user
     * edits the caption field.
     */
    protected String mCaptionValue;
    /**
     * A null value counts as not uploading when the bindings run.
     */
    protected Boolean mUploading;

    protected FragmentAddFeedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView addDocument,
        AppCompatTextView addImage,
        AppCompatTextView addVideo,
        AppCompatImageView btnClose,
        AppCompatTextView btnEnter,
        AppCompatEditText editCaption,
        RelativeLayout headerLayout,
        Barrier nameBarrier,
        ProgressBar progress,
        RecyclerView selectedMediaList,
        AppCompatTextView time,
        AppCompatTextView title,
        AppCompatTextView userName,
        CircleImageView userProfileImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDocument = addDocument;
        this.addImage = addImage;
        this.addVideo = addVideo;
        this.btnClose = btnClose;
        this.btnEnter = btnEnter;
        this.editCaption = editCaption;
        this.headerLayout = headerLayout;
        this.nameBarrier = nameBarrier;
        this.progress = progress;
        this.selectedMediaList = selectedMediaList;
        this.time = time;
        this.title = title;
        this.userName = userName;
        this.userProfileImage = userProfileImage;
    }
    public abstract void setUploading(Boolean UPLOADING);

    public static FragmentAddFeedTextBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, which is null if none has been set.
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }
    public static FragmentAddFeedTextBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns its binding cast to this type, and
        // attachToRoot decides whether the new view is added to root.
        return ViewDataBinding.<FragmentAddFeedTextBinding>inflateInternal(inflater, R.layout.fragment_add_feed_text, root, attachToRoot, component);
    }

    public String getCaptionValue() {
        return mCaptionValue;
    }
}
