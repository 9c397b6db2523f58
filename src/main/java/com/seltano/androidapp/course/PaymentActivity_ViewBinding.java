/*
 * Looks up each bound view by id under a root view, stores it in PaymentActivity's fields, and
 * routes clicks on the back icon, the right icon and the submit button to PaymentActivity.onClick.
 * The three clickable views are also kept here so that unbind can detach their listeners after
 * clearing every field it set.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View ttBackIvView;

  private View ttRightIvView;

  private View submitTvView;

  /**
   * Uses the window's decor view as the root, so every id must exist in the activity's content.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes right after another, then
    // passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast to their declared types.
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tt_right_iv, "field 'ttRightIv' and method 'onClick'");
    target.ttRightIv = Utils.castView(view, R.id.tt_right_iv, "field 'ttRightIv'", ImageView.class);
    ttRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.order_code_tv, "field 'orderCodeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.wechatCb = Utils.findRequiredViewAsType(source, R.id.wechat_cb, "field 'wechatCb'", CheckBox.class);
    target.alipayCb = Utils.findRequiredViewAsType(source, R.id.alipay_cb, "field 'alipayCb'", CheckBox.class);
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
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind fails here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.ttRightIv = null;
    target.titleView = null;
    target.phoneTv = null;
    target.orderCodeTv = null;
    target.nameTv = null;
    target.wechatCb = null;
    target.alipayCb = null;
    target.realPriceTv = null;
    target.submitTv = null;

    // Listeners are removed before the view references are dropped, so these views stop calling
    // into the activity.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    ttRightIvView.setOnClickListener(null);
    ttRightIvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
