/*
 * ButterKnife view binding for ApplyInvoiceActivity. The constructor looks up each view by id
 * under a source view, writes it into the activity's fields, and wires six of them to the
 * activity's onClick through debouncing listeners. unbind reverses this: it clears the fields and
 * detaches those listeners, and it may run once per binding. Every lookup is required, so the
 * layout must already be set and must contain each id with the expected view class.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltano.androidapp.R;

public class ApplyInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as cleared.
   */
  private ApplyInvoiceActivity target;

  /**
   * The six clickable views are kept here as well as in the activity, because unbind nulls the
   * activity's fields first and still needs these views to remove the listeners.
   */
  private View ttBackIvView;

  private View addressLlView;

  private View submitTvView;

  private View proveInnerRlView;

  private View removeIvView;

  private View smallIvView;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's content are found.
   * Call it after the content view is set.
   */
  public ApplyInvoiceActivity_ViewBinding(ApplyInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. target is final so the anonymous listeners can reach
   * it.
   */
  public ApplyInvoiceActivity_ViewBinding(final ApplyInvoiceActivity target, View source) {
    this.target = target;

    // Reused for each clickable view across lookup, cast and listener setup.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class. The quoted text names the field in that message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    target.ttLl = Utils.findRequiredViewAsType(source, R.id.tt_ll, "field 'ttLl'", LinearLayout.class);
    target.ttLeftIv = Utils.findRequiredViewAsType(source, R.id.tt_left_iv, "field 'ttLeftIv'", ImageView.class);
    // Clickable views are found and cast in two steps, so the same View is stored in the field and
    // also gets the listener. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which must tell the views apart by the View
        // passed in.
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.ttRightTv = Utils.findRequiredViewAsType(source, R.id.tt_right_tv, "field 'ttRightTv'", TextView.class);
    target.ttRightIv = Utils.findRequiredViewAsType(source, R.id.tt_right_iv, "field 'ttRightIv'", ImageView.class);
    // Five radio buttons are bound one by one, apart from the groups rg1 and rg2 bound just after.
    target.rb11 = Utils.findRequiredViewAsType(source, R.id.rb1_1, "field 'rb11'", RadioButton.class);
    target.rb12 = Utils.findRequiredViewAsType(source, R.id.rb1_2, "field 'rb12'", RadioButton.class);
    target.rb13 = Utils.findRequiredViewAsType(source, R.id.rb1_3, "field 'rb13'", RadioButton.class);
    target.rb21 = Utils.findRequiredViewAsType(source, R.id.rb2_1, "field 'rb21'", RadioButton.class);
    target.rb22 = Utils.findRequiredViewAsType(source, R.id.rb2_2, "field 'rb22'", RadioButton.class);
    target.rg1 = Utils.findRequiredViewAsType(source, R.id.rg1, "field 'rg1'", RadioGroup.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.emallLl = Utils.findRequiredViewAsType(source, R.id.emall_ll, "field 'emallLl'", LinearLayout.class);
    target.emallEt = Utils.findRequiredViewAsType(source, R.id.emall_et, "field 'emallEt'", EditText.class);
    target.qyNameEt = Utils.findRequiredViewAsType(source, R.id.qy_name_et, "field 'qyNameEt'", EditText.class);
    target.qyCodeEt = Utils.findRequiredViewAsType(source, R.id.qy_code_et, "field 'qyCodeEt'", EditText.class);
    target.geNameEt = Utils.findRequiredViewAsType(source, R.id.ge_name_et, "field 'geNameEt'", EditText.class);
    target.zcPhoneEt = Utils.findRequiredViewAsType(source, R.id.zc_phone_et, "field 'zcPhoneEt'", EditText.class);
    target.gePhoneEt = Utils.findRequiredViewAsType(source, R.id.ge_phone_et, "field 'gePhoneEt'", TextView.class);
    target.proveRl = Utils.findRequiredViewAsType(source, R.id.prove_rl, "field 'proveRl'", RelativeLayout.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.zcAddEt = Utils.findRequiredViewAsType(source, R.id.zc_add_et, "field 'zcAddEt'", EditText.class);
    target.zcBankEt = Utils.findRequiredViewAsType(source, R.id.zc_bank_et, "field 'zcBankEt'", EditText.class);
    target.zcAccountEt = Utils.findRequiredViewAsType(source, R.id.zc_account_et, "field 'zcAccountEt'", EditText.class);
    // The view with this id must be a ShapeableImageView, not a plain ImageView, or castView
    // throws.
    view = Utils.findRequiredView(source, R.id.small_iv, "field 'smallIv' and method 'onClick'");
    target.smallIv = Utils.castView(view, R.id.small_iv, "field 'smallIv'", ShapeableImageView.class);
    smallIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remove button follows the same find, cast, store and listen steps as the picture above
    // it.
    view = Utils.findRequiredView(source, R.id.remove_iv, "field 'removeIv' and method 'onClick'");
    target.removeIv = Utils.castView(view, R.id.remove_iv, "field 'removeIv'", ImageView.class);
    removeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.grNameLl = Utils.findRequiredViewAsType(source, R.id.gr_name_ll, "field 'grNameLl'", LinearLayout.class);
    target.grPhoneLl = Utils.findRequiredViewAsType(source, R.id.gr_phone_ll, "field 'grPhoneLl'", LinearLayout.class);
    target.qyMsgVsView = Utils.findRequiredViewAsType(source, R.id.qy_msg_vs, "field 'qyMsgVsView'", LinearLayout.class);
    target.qyMsgFlagTv1 = Utils.findRequiredViewAsType(source, R.id.qy_msg_1_flag_tv, "field 'qyMsgFlagTv1'", TextView.class);
    target.qyMsgFlagTv2 = Utils.findRequiredViewAsType(source, R.id.qy_msg_2_flag_tv, "field 'qyMsgFlagTv2'", TextView.class);
    target.qyMsgFlagTv3 = Utils.findRequiredViewAsType(source, R.id.qy_msg_3_flag_tv, "field 'qyMsgFlagTv3'", TextView.class);
    target.qyMsgFlagTv4 = Utils.findRequiredViewAsType(source, R.id.qy_msg_4_flag_tv, "field 'qyMsgFlagTv4'", TextView.class);
    // The inner area is clickable, while proveRl, its outer layout, is bound without a listener.
    view = Utils.findRequiredView(source, R.id.prove_inner_rl, "field 'proveInnerRl' and method 'onClick'");
    target.proveInnerRl = Utils.castView(view, R.id.prove_inner_rl, "field 'proveInnerRl'", RelativeLayout.class);
    proveInnerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qyVsView = Utils.findRequiredViewAsType(source, R.id.qy_vs, "field 'qyVsView'", LinearLayout.class);
    target.qySendNameEt = Utils.findRequiredViewAsType(source, R.id.qy_send_name_et, "field 'qySendNameEt'", EditText.class);
    target.qySendPhoneEt = Utils.findRequiredViewAsType(source, R.id.qy_send_phone_et, "field 'qySendPhoneEt'", EditText.class);
    target.qySendAddEt = Utils.findRequiredViewAsType(source, R.id.qy_send_add_et, "field 'qySendAddEt'", EditText.class);
    target.addPeopleTv = Utils.findRequiredViewAsType(source, R.id.add_people_tv, "field 'addPeopleTv'", TextView.class);
    target.addDetailsTv = Utils.findRequiredViewAsType(source, R.id.add_details_tv, "field 'addDetailsTv'", TextView.class);
    target.bigPriceTipsTv = Utils.findRequiredViewAsType(source, R.id.big_price_tips_tv, "field 'bigPriceTipsTv'", TextView.class);
    target.qySend = Utils.findRequiredViewAsType(source, R.id.qy_send, "field 'qySend'", LinearLayout.class);
    // Bound as a RelativeLayout, so the layout's view with this id must be one.
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'onClick'");
    target.addressLl = Utils.castView(view, R.id.address_ll, "field 'addressLl'", RelativeLayout.class);
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // submitTv is the last clickable view. Once the constructor returns, taps on any of the six
    // can reach onClick.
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
    // Copied to a local so the field can be cleared first while the activity's views are still
    // reachable.
    ApplyInvoiceActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so they are not kept alive through the
    // activity.
    target.titleView = null;
    target.ttLl = null;
    target.ttLeftIv = null;
    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.ttRightTv = null;
    target.ttRightIv = null;
    target.rb11 = null;
    target.rb12 = null;
    target.rb13 = null;
    target.rb21 = null;
    target.rb22 = null;
    target.rg1 = null;
    target.rg2 = null;
    target.priceTv = null;
    target.emallLl = null;
    target.emallEt = null;
    target.qyNameEt = null;
    target.qyCodeEt = null;
    target.geNameEt = null;
    target.zcPhoneEt = null;
    target.gePhoneEt = null;
    target.proveRl = null;
    target.remarkEt = null;
    target.zcAddEt = null;
    target.zcBankEt = null;
    target.zcAccountEt = null;
    target.smallIv = null;
    target.removeIv = null;
    target.grNameLl = null;
    target.grPhoneLl = null;
    target.qyMsgVsView = null;
    target.qyMsgFlagTv1 = null;
    target.qyMsgFlagTv2 = null;
    target.qyMsgFlagTv3 = null;
    target.qyMsgFlagTv4 = null;
    target.proveInnerRl = null;
    target.qyVsView = null;
    target.qySendNameEt = null;
    target.qySendPhoneEt = null;
    target.qySendAddEt = null;
    target.addPeopleTv = null;
    target.addDetailsTv = null;
    target.bigPriceTipsTv = null;
    target.qySend = null;
    target.addressLl = null;
    target.submitTv = null;

    // Listeners are removed through the saved views, since target.ttBackIv and the others are
    // already null here. Each saved view is nulled after use.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    proveInnerRlView.setOnClickListener(null);
    proveInnerRlView = null;
    removeIvView.setOnClickListener(null);
    removeIvView = null;
    smallIvView.setOnClickListener(null);
    smallIvView = null;
  }
}
