/*
 * Binds CourseHandoutFragment's RecyclerView field from the view and clears it again on unbind.
 */
package com.seltano.androidapp.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class CourseHandoutFragment_ViewBinding implements Unbinder {
  private CourseHandoutFragment target;

  public CourseHandoutFragment_ViewBinding(CourseHandoutFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.rv or if that view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseHandoutFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
