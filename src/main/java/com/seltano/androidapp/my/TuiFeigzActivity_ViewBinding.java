/*
 * Ties TuiFeigzActivity's bound views to a root view. Only the back icon gets a debouncing
 * listener that forwards to target.onClick. The title, button, title bar and path views are bound
 * as plain fields. unbind clears the fields and that listener, and may run only once.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class TuiFeigzActivity_ViewBinding implements Unbinder {
  private TuiFeigzActivity target;

  private View ttBackIvView;

  public TuiFeigzActivity_ViewBinding(TuiFeigzActivity target) {
    // The window's decor view is the root that ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public TuiFeigzActivity_ViewBinding(final TuiFeigzActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    // btn is bound as a TextView and gets no listener here.
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.path = Utils.findRequiredViewAsType(source, R.id.path, "field 'path'", TextView.class);
  }

  @Override
  public void unbind() {
    TuiFeigzActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.btn = null;
    target.titleView = null;
    target.path = null;

    // Only the back icon had a listener, so it is the only one removed.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
  }
}
