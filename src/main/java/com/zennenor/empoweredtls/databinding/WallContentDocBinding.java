/*
 * Holds the two views of the document content layout, an AppCompatTextView and a plain View, as
 * public final fields. The subclass supplies them through the protected constructor and binds no
 * data.
 */
package com.zennenor.empoweredtls.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WallContentDocBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView openContent;

  @NonNull
  public final android.view.View view;

  protected WallContentDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView openContent, android.view.View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openContent = openContent;
    this.view = view;
  }
}
