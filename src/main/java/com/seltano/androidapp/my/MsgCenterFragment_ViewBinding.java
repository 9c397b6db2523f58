/*
 * Binds the message-center fragment's list and swipe-refresh views from the given root view into
 * the fragment's fields, and unbind() clears both fields. A missing id throws during construction,
 * and a second unbind() throws because target is already null.
 */
package com.seltano.androidapp.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class MsgCenterFragment_ViewBinding implements Unbinder {
  private MsgCenterFragment target;

  public MsgCenterFragment_ViewBinding(MsgCenterFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshView = null;
  }
}
