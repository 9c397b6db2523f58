/*
 * Binds OrderConfirmActivity's views by id from a root view and sends taps on five views to its
 * onClick, which switches on the view id. The coupon_rl and tf_tv views get only a listener and no
 * field, because the activity declares no field for them. Unbind clears all sixteen fields and
 * removes the five listeners, and it can run only once.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltano.androidapp.R;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first.
   */
  private OrderConfirmActivity target;
  /**
   * These per-view references are kept only so unbind can detach the listeners, including those on
   * coupon_rl and tf_tv, which have no field in the activity.
   */
  private View ttBackIvView;
  private View addressRlView;
  private View submitTvView;
  private View couponRlView;
  private View tfTvView;

  /**
   * Uses the decor view, so it must run after the activity has set its content; a missing id
   * throws at bind time.
   */
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException when the id is absent, and the cast throws when
    // the view has another type; the given field name appears in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // Every listener forwards to the same onClick. The debouncing base class drops further taps on
    // any debounced view until the main thread has handled the current one, which also limits
    // quick repeated submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'addressRl' and method 'onClick'");
    target.addressRl = Utils.castView(view, R.id.address_rl, "field 'addressRl'", RelativeLayout.class);
    addressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addPeopleTv = Utils.findRequiredViewAsType(source, R.id.add_people_tv, "field 'addPeopleTv'", TextView.class);
    target.addDetailsTv = Utils.findRequiredViewAsType(source, R.id.add_details_tv, "field 'addDetailsTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ShapeableImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.worthTv = Utils.findRequiredViewAsType(source, R.id.worth_tv, "field 'worthTv'", TextView.class);
    target.yxqTv = Utils.findRequiredViewAsType(source, R.id.yxq_tv, "field 'yxqTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.peopleTv = Utils.findRequiredViewAsType(source, R.id.people_tv, "field 'peopleTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.realPriceTv = Utils.findRequiredViewAsType(source, R.id.real_price_tv, "field 'realPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.coupon_rl, "method 'onClick'");
    couponRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tf_tv, "method 'onClick'");
    tfTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.addressRl = null;
    target.addPeopleTv = null;
    target.addDetailsTv = null;
    target.iv = null;
    target.nameTv = null;
    target.worthTv = null;
    target.yxqTv = null;
    target.priceTv = null;
    target.peopleTv = null;
    target.couponTv = null;
    target.discountTv = null;
    target.realPriceTv = null;
    target.submitTv = null;

    // Detaching the listeners ends each view's reference to the activity through the target
    // captured by its listener.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    addressRlView.setOnClickListener(null);
    addressRlView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    couponRlView.setOnClickListener(null);
    couponRlView = null;
    tfTvView.setOnClickListener(null);
    tfTvView = null;
  }
}
