/*
 * Binds CourseQaFragment's list, search layout and question text, and sends clicks on the last two
 * to the fragment's onClick(View) through debounced listeners. Both clickable views are kept so
 * that unbind can remove their listeners after nulling the fields. A second unbind throws.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class CourseQaFragment_ViewBinding implements Unbinder {
  private CourseQaFragment target;

  private View searchRlView;

  private View tvWenView;

  public CourseQaFragment_ViewBinding(final CourseQaFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_rl, "field 'search_rl' and method 'onClick'");
    target.search_rl = Utils.castView(view, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
    searchRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick can tell the search layout from the question
        // text by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wen, "field 'tv_wen' and method 'onClick'");
    target.tv_wen = Utils.castView(view, R.id.tv_wen, "field 'tv_wen'", TextView.class);
    tvWenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseQaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.search_rl = null;
    target.tv_wen = null;

    // Removing the listeners drops their reference to the fragment, which the views would
    // otherwise still hold after unbinding.
    searchRlView.setOnClickListener(null);
    searchRlView = null;
    tvWenView.setOnClickListener(null);
    tvWenView = null;
  }
}
