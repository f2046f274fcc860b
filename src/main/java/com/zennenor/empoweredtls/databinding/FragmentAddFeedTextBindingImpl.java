/*
 * Binds the add-feed-text layout to two variables, the caption and the uploading flag, and keeps
 * the caption in step with the edit field in both directions. Each setter stores its value, sets a
 * dirty bit and requests a rebind. executeBindings then takes the bits under the lock and updates
 * only the views that depend on them. While uploading, the close button stops responding, the
 * caption field is disabled, the enter button hides, and the progress bar and a LinearLayout
 * appear. Text the user types flows back through an InverseBindingListener into setCaptionValue.
 */
package com.zennenor.empoweredtls.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentAddFeedTextBindingImpl extends FragmentAddFeedTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 6 to 15. Slots 0 to 5 hold the root, the LinearLayout, the
        // close button, the enter button, the caption field and the progress bar, and the
        // constructor clears their tags, so mapBindings gets 16 as the total.
        sViewsWithIds.put(R.id.headerLayout, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.userProfileImage, 8);
        sViewsWithIds.put(R.id.userName, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.nameBarrier, 11);
        sViewsWithIds.put(R.id.selectedMediaList, 12);
        sViewsWithIds.put(R.id.addImage, 13);
        sViewsWithIds.put(R.id.addVideo, 14);
        sViewsWithIds.put(R.id.addDocument, 15);
    }
    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView1;
    // two-way binding: text typed into editCaption is written back to captionValue
    private InverseBindingListener editCaptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reading the text and calling setCaptionValue sets bit 0x1, so the next rebind writes
            // the same text back to editCaption; TextViewBindingAdapter.setText skips text equal
            // to what is already shown, which stops this from looping.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editCaption);
            setCaptionValue(callbackArg_0);
        }
    };

    public FragmentAddFeedTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentAddFeedTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the order of the parent constructor's parameters, not the slot
        // numbers; for example, slot 15 is addDocument, 13 is addImage and 14 is addVideo.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatEditText) bindings[4]
            , (RelativeLayout) bindings[6]
            , (Barrier) bindings[11]
            , (ProgressBar) bindings[5]
            , (RecyclerView) bindings[12]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (CircleImageView) bindings[8]
            );
        this.btnClose.setTag(null);
        this.btnEnter.setTag(null);
        this.editCaption.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind. It alone makes executeBindings attach the text
                // watcher, and it also matches the masks 0x5 and 0x6, so the caption and uploading
                // views are set as well.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setCaptionValue(String CaptionValue) {
        this.mCaptionValue = CaptionValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of captionValue
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setUploading(Boolean Uploading) {
        this.mUploading = Uploading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // property id of uploading
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 1 is the id of captionValue and 14 the id of uploading.
        if (1 == variableId) {
            setCaptionValue((String) variable);
        } else if (14 == variableId) {
            setUploading((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets setters that are called during binding, such as the
            // inverse listener, queue a fresh rebind.
            mDirtyFlags = 0;
        }
        String mCaptionValue = this.mCaptionValue;
        Boolean mUploading = this.mUploading;
        // Stays false when neither 0x2 nor 0x4 is set, and the views it feeds are then left
        // untouched.
        boolean uploadingValue = false;
        boolean notUploading = false;
        int mboundView1AndroidVisibilityVisibleGone = 0;
        int progressAndroidVisibilityVisibleGone = 0;
        int btnEnterAndroidVisibilityGoneVisible = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(mUploading)
                uploadingValue = ViewDataBinding.safeUnbox(mUploading);
            if((dirtyFlags & 0x6L) != 0) {
                if(uploadingValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(mUploading) ? View.VISIBLE : View.GONE
            mboundView1AndroidVisibilityVisibleGone = ((uploadingValue) ? (View.VISIBLE) : (View.GONE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(mUploading) ? View.VISIBLE : View.GONE
            progressAndroidVisibilityVisibleGone = ((uploadingValue) ? (View.VISIBLE) : (View.GONE));

            // notUploading sets both the close button's clickability and the caption field's
            // enabled state; for example, uploading set to true gives false to both.
            notUploading = !uploadingValue;
            // read androidx.databinding.ViewDataBinding.safeUnbox(mUploading) ? View.GONE : View.VISIBLE
            btnEnterAndroidVisibilityGoneVisible = ((uploadingValue) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnClose.setClickable(notUploading);
            this.btnEnter.setVisibility(btnEnterAndroidVisibilityGoneVisible);
            this.editCaption.setEnabled(notUploading);
            this.mboundView1.setVisibility(mboundView1AndroidVisibilityVisibleGone);
            this.progress.setVisibility(progressAndroidVisibilityVisibleGone);
        }
        // Runs on a caption change (0x1) or a full rebind (0x4), but not on an uploading change
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.editCaption, mCaptionValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attaching the watcher only on a full rebind registers it once for each invalidateAll
            // rather than on every caption change, and the null callbacks leave only the inverse
            // listener active.
            TextViewBindingAdapter.setTextWatcher(this.editCaption, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editCaptionandroidTextAttrChanged);
        }
    }
    // bit 0x1: captionValue, bit 0x2: uploading, bit 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
