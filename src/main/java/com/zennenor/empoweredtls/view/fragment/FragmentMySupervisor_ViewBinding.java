/*
 * Looks up each annotated view of FragmentMySupervisor in the inflated root by id and assigns it
 * to the matching field. Binding fails when a view is missing or has the wrong class.
 * ButterKnife.bind locates and constructs this class, and unbind clears the fields again, which
 * may happen only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMySupervisor_ViewBinding implements Unbinder {
  private FragmentMySupervisor target;

  /**
   * findRequiredViewAsType throws when the id is absent or the view is not the given class; the
   * quoted field name appears in that error message.
   */
  public FragmentMySupervisor_ViewBinding(FragmentMySupervisor target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutSupervisor = Utils.findRequiredViewAsType(source, R.id.layoutSupervisor, "field 'layoutSupervisor'", LinearLayout.class);
    target.noSupervisors = Utils.findRequiredViewAsType(source, R.id.noSupervisors, "field 'noSupervisors'", AppCompatTextView.class);
    target.imageProfileSupervisor = Utils.findRequiredViewAsType(source, R.id.imageProfileSupervisor, "field 'imageProfileSupervisor'", CircleImageView.class);
    target.userNameSupervisor = Utils.findRequiredViewAsType(source, R.id.userNameSupervisor, "field 'userNameSupervisor'", AppCompatTextView.class);
    target.userRoleSupervisor = Utils.findRequiredViewAsType(source, R.id.userRoleSupervisor, "field 'userRoleSupervisor'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FragmentMySupervisor target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even a failure below leaves this binder marked as
    // used.
    this.target = null;

    target.progressBar = null;
    target.layoutSupervisor = null;
    target.noSupervisors = null;
    target.imageProfileSupervisor = null;
    target.userNameSupervisor = null;
    target.userRoleSupervisor = null;
  }
}
