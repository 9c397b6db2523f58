/*
 * Connects PaymentResultActivity's fields to views in its layout and sends clicks on five of them
 * to the activity's onClick. The two-argument constructor looks up each view by id under the given
 * root, casts it to the field's type and assigns it. It also keeps the clickable views in this
 * object's own fields. The one-argument form uses the window's decor view as the root. unbind must
 * come after construction and may run only once: it clears every assigned field, detaches the
 * listeners and marks the binding as spent.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltano.androidapp.R;
import com.zjjy.comment.widget.TextViewZj;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private PaymentResultActivity target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View backView;

  private View xyView;

  private View oneView;

  private View twoView;

  private View threeView;

  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    // Works only once the activity's content view is set, since every lookup is required and fails
    // if an id is not found under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not an ImageView, so a layout mismatch fails at bind time rather than as a later
    // null.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ShapeableImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.yxqTv = Utils.findRequiredViewAsType(source, R.id.yxq_tv, "field 'yxqTv'", TextView.class);
    target.teacherTv = Utils.findRequiredViewAsType(source, R.id.teacher_tv, "field 'teacherTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    // xy_tv, one_tv, two_tv and three_tv follow the same pattern as the back button and share the
    // single onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.xy_tv, "field 'xyTv' and method 'onClick'");
    target.xyTv = Utils.castView(view, R.id.xy_tv, "field 'xyTv'", TextView.class);
    xyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are cast to TextViewZj, so the layout must use that class for them or binding
    // fails.
    view = Utils.findRequiredView(source, R.id.one_tv, "field 'oneTv' and method 'onClick'");
    target.oneTv = Utils.castView(view, R.id.one_tv, "field 'oneTv'", TextViewZj.class);
    oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_tv, "field 'twoTv' and method 'onClick'");
    target.twoTv = Utils.castView(view, R.id.two_tv, "field 'twoTv'", TextViewZj.class);
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_tv, "field 'threeTv' and method 'onClick'");
    target.threeTv = Utils.castView(view, R.id.three_tv, "field 'threeTv'", TextViewZj.class);
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bkRl = Utils.findRequiredViewAsType(source, R.id.bk_rl, "field 'bkRl'", RelativeLayout.class);
    target.goLl = Utils.findRequiredViewAsType(source, R.id.go_ll, "field 'goLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentResultActivity target = this.target;
    // Stops a second unbind before it reaches the listener fields below, which the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.codeTv = null;
    target.timeTv = null;
    target.iv = null;
    target.nameTv = null;
    target.yxqTv = null;
    target.teacherTv = null;
    target.classTv = null;
    target.xyTv = null;
    target.oneTv = null;
    target.twoTv = null;
    target.threeTv = null;
    target.bkRl = null;
    target.goLl = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    xyView.setOnClickListener(null);
    xyView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
  }
}
