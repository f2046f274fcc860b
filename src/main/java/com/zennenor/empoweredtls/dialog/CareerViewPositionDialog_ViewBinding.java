/*
 * Assigns the three @BindView fields of CareerViewPositionDialog from the view that
 * ButterKnife.bind passes in, and clears them on unbind. Each lookup throws, naming the quoted
 * field, if the id is missing or the view has another type. unbind clears target first, so a
 * second call throws IllegalStateException.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class CareerViewPositionDialog_ViewBinding implements Unbinder {
  private CareerViewPositionDialog target;

  public CareerViewPositionDialog_ViewBinding(CareerViewPositionDialog target, View source) {
    this.target = target;

    target.usersPositionList = Utils.findRequiredViewAsType(source, R.id.view_position_list, "field 'usersPositionList'", RecyclerView.class);
    target.layoutCloseDialog = Utils.findRequiredViewAsType(source, R.id.btnClosePositionDialog, "field 'layoutCloseDialog'", LinearLayout.class);
    target.txtnoposition = Utils.findRequiredViewAsType(source, R.id.txtnoposition, "field 'txtnoposition'", TextView.class);
  }

  @Override
  public void unbind() {
    CareerViewPositionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usersPositionList = null;
    target.layoutCloseDialog = null;
    target.txtnoposition = null;
  }
}
