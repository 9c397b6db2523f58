/*
 * Wires LoginActivity's view fields and click handling to a view tree. The constructor finds each
 * required view by id, casts it to the field's type and stores it in the activity. It gives eight
 * of these views a debounced click listener that forwards to the activity's onClick. Those eight
 * views are also kept in this object's own fields, so unbind can still remove their listeners
 * after it has cleared the activity's fields. Binding must happen after the layout is in place,
 * and unbind may run only once.
 */
package com.seltano.androidapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Holds the back image view so unbind can remove its listener. The other seven View fields below
   * do the same for their ids.
   */
  private View ttBackIvView;

  private View oneIvView;

  private View getCodeTvView;

  private View confirmBtnView;

  private View switchTypeTvView;

  private View forgetPswTvView;

  private View wechatIvView;

  private View agreementTvView;

  /**
   * Searches from the window's decor view, so every id must already be somewhere in the activity's
   * content, meaning setContentView has run. Calling this earlier makes the lookups throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that quotes this field-and-method
    // description if the id is not under source. A missing view therefore fails here instead of as
    // a later null pointer.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // the layout uses another type.
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // The debounced listener drops a second tap that arrives before the first tap's handling is
    // released on the main thread, so a quick double tap calls onClick once. All eight clickable
    // views share that one onClick, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step. They are not kept in this
    // object, because unbind only has to clear the activity field for them.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    target.oneEt = Utils.findRequiredViewAsType(source, R.id.one_et, "field 'oneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.one_iv, "field 'oneIv' and method 'onClick'");
    target.oneIv = Utils.castView(view, R.id.one_iv, "field 'oneIv'", ImageView.class);
    oneIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.twoEt = Utils.findRequiredViewAsType(source, R.id.two_et, "field 'twoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    getCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_type_tv, "field 'switchTypeTv' and method 'onClick'");
    target.switchTypeTv = Utils.castView(view, R.id.switch_type_tv, "field 'switchTypeTv'", TextView.class);
    switchTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_psw_tv, "field 'forgetPswTv' and method 'onClick'");
    target.forgetPswTv = Utils.castView(view, R.id.forget_psw_tv, "field 'forgetPswTv'", TextView.class);
    forgetPswTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.otherLl = Utils.findRequiredViewAsType(source, R.id.other_ll, "field 'otherLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wechat_iv, "field 'wechatIv' and method 'onClick'");
    target.wechatIv = Utils.castView(view, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    wechatIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onClick'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    agreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_cb, "field 'agreeCb'", CheckBox.class);
    target.oneCb = Utils.findRequiredViewAsType(source, R.id.one_cb, "field 'oneCb'", CheckBox.class);
    target.registerTipsLl = Utils.findRequiredViewAsType(source, R.id.register_tips_ll, "field 'registerTipsLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before any field, so a second unbind reaches this check and throws instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected while the activity object is
    // still referenced.
    target.ttBackIv = null;
    target.titleView = null;
    target.titleTv = null;
    target.tipsTv = null;
    target.oneEt = null;
    target.oneIv = null;
    target.twoEt = null;
    target.getCodeTv = null;
    target.confirmBtn = null;
    target.switchTypeTv = null;
    target.forgetPswTv = null;
    target.otherLl = null;
    target.wechatIv = null;
    target.agreementTv = null;
    target.bottomLl = null;
    target.agreeCb = null;
    target.oneCb = null;
    target.registerTipsLl = null;

    // Listeners are removed through the stored views because the activity fields were just nulled.
    // Removing them also drops each anonymous listener's reference to the activity.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    oneIvView.setOnClickListener(null);
    oneIvView = null;
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    switchTypeTvView.setOnClickListener(null);
    switchTypeTvView = null;
    forgetPswTvView.setOnClickListener(null);
    forgetPswTvView = null;
    wechatIvView.setOnClickListener(null);
    wechatIvView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
  }
}
