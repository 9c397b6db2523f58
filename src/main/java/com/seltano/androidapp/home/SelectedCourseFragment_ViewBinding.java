/*
 * Binds the fragment's rv and refresh fields from the given root view and clears them in unbind();
 * no clicks are wired.
 */
package com.seltano.androidapp.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class SelectedCourseFragment_ViewBinding implements Unbinder {
  private SelectedCourseFragment target;

  /**
   * Only a two-argument form exists, so the fragment must pass its inflated root as source.
   */
  public SelectedCourseFragment_ViewBinding(SelectedCourseFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectedCourseFragment target = this.target;
    // Throws if unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
  }
}
