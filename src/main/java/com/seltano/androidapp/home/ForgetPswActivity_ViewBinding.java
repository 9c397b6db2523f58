/*
 * Wires ForgetPswActivity's annotated fields and clicks. The constructor finds each view by id,
 * casts it, stores it on the target and routes clicks on the back, get-code and confirm views to
 * target.onClick. unbind() reverses this once, nulling fields and listeners.
 */
package com.seltano.androidapp.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.zjjy.comment.widget.TextViewZj;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  private ForgetPswActivity target;

  /**
   * Kept so unbind() can remove the click listeners set on these views.
   */
  private View ttBackIvView;

  private View getCodeTvView;

  private View sureTvView;

  public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
    // Uses the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field name if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // Debounced, so a quick double tap calls onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only found and cast.
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onClick'");
    target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextViewZj.class);
    getCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.psw_et, "field 'pswEt'", EditText.class);
    target.confirmPswEt = Utils.findRequiredViewAsType(source, R.id.confirm_psw_et, "field 'confirmPswEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPswActivity target = this.target;
    // A second unbind() throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeTv = null;
    target.pswEt = null;
    target.confirmPswEt = null;
    target.sureTv = null;

    // Listeners are removed so the views no longer reference the activity through these callbacks.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
  }
}
