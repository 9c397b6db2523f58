/*
 * Binds CourseCurrentQaFragment's list, ask button and top layout from its inflated view, and
 * sends the ask button's clicks to the fragment's onClick through a debounced listener. unbind
 * nulls those fields and removes the listener, and it may run only once.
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

public class CourseCurrentQaFragment_ViewBinding implements Unbinder {
  private CourseCurrentQaFragment target;

  private View toAskTvView;

  public CourseCurrentQaFragment_ViewBinding(final CourseCurrentQaFragment target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The view is kept in toAskTvView so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.to_ask_tv, "field 'toAskTv' and method 'onClick'");
    target.toAskTv = Utils.castView(view, R.id.to_ask_tv, "field 'toAskTv'", TextView.class);
    toAskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.top_rl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'top_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CourseCurrentQaFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.toAskTv = null;
    target.top_rl = null;

    toAskTvView.setOnClickListener(null);
    toAskTvView = null;
  }
}
