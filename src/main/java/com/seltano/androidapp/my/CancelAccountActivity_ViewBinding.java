/*
 * Wires CancelAccountActivity's layout to its fields. The constructor finds each view by id under
 * the decor view or a given root, checks its type, and sends clicks on the back view and the call
 * button through a debouncing listener to onClick. unbind clears all fields and both listeners,
 * and it throws if called again.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  private CancelAccountActivity target;

  private View ttBackIvView;

  /**
   * Kept with the back view so unbind can remove their click listeners.
   */
  private View callBtnView;

  public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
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
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'agreeCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.call_btn, "field 'callBtn' and method 'onClick'");
    target.callBtn = Utils.castView(view, R.id.call_btn, "field 'callBtn'", Button.class);
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAccountActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.agreeCb = null;
    target.callBtn = null;

    // Clearing the listeners drops their reference to the activity.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;
  }
}
