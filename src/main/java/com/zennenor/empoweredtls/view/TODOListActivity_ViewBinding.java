package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tatamotors.learningbud.R;

public class TODOListActivity_ViewBinding implements Unbinder {
  private TODOListActivity target;

  @UiThread
  public TODOListActivity_ViewBinding(TODOListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type,
    // so the layout must contain all six views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNoToDoList = Utils.findRequiredViewAsType(source, R.id.noToDoList, "field 'mNoToDoList'", AppCompatTextView.class);
    target.titleTodoList = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'titleTodoList'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecycleToDoList = Utils.findRequiredViewAsType(source, R.id.recycleToDoList, "field 'mRecycleToDoList'", RecyclerView.class);
    target.textSkipToDo = Utils.findRequiredViewAsType(source, R.id.tv_skip_todo, "field 'textSkipToDo'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TODOListActivity target = this.target;
    // A second call throws because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes the check above catch repeated calls.
    this.target = null;

    target.toolbar = null;
    target.mNoToDoList = null;
    target.titleTodoList = null;
    target.mProgressBar = null;
    target.mRecycleToDoList = null;
    target.textSkipToDo = null;
  }
}
