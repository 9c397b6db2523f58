/*
 * Wires the login screen's views with Butter Knife. The constructor looks up each required view in
 * the source view, casts it into the activity's field, and forwards clicks on back, confirm and
 * cancel to the activity's onClick. It keeps those three clickable views so unbind can detach
 * their listeners. unbind nulls every bound field and listener, and throws if it is called a
 * second time.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same goes for the two fields
   * below.
   */
  private View view7f080544;

  private View view7f0804ab;

  private View view7f0800ec;

  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    // The one-argument form binds against the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException that includes this description if the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    view7f080544 = view;
    // The debouncing listener swallows a rapid second tap, so a double tap on confirm does not
    // send request 22 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for padding only, so it gets no click listener.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    view7f0804ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanLoginActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of running into null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.titleView = null;
    target.sureTv = null;
    target.cancelTv = null;

    view7f080544.setOnClickListener(null);
    view7f080544 = null;
    view7f0804ab.setOnClickListener(null);
    view7f0804ab = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
  }
}
