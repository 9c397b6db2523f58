/*
 * Binds H5KeFuActivity's fields to views found by id and routes clicks on the back and phone icons
 * to its onClick. The constructor fills the fields and installs the listeners. unbind reverses
 * both and may run only once; it throws if the bindings are already cleared.
 */
package com.seltano.androidapp.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class H5KeFuActivity_ViewBinding implements Unbinder {
  private H5KeFuActivity target;

  private View ttBackIvView;
  private View callIvView;

  @UiThread
  public H5KeFuActivity_ViewBinding(H5KeFuActivity target) {
    // Without an explicit root, views are looked up in the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5KeFuActivity_ViewBinding(final H5KeFuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // missing view shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a fast double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_iv, "field 'call_iv' and method 'onClick'");
    target.call_iv = Utils.castView(view, R.id.call_iv, "field 'call_iv'", ImageView.class);
    callIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5KeFuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.call_iv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.wv = null;

    // The kept view references let the listeners be removed after the target's fields are nulled.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    callIvView.setOnClickListener(null);
    callIvView = null;
  }
}
