/*
 * Butter Knife view binding for ChangePswActivity. The constructor finds each view by id under the
 * source view, casts it into the activity's field, and attaches debouncing click listeners to the
 * back, get-code and submit views, all routed to the activity's onClick. unbind undoes this by
 * nulling the fields and detaching those listeners, and it can succeed only once per binding.
 */
package com.seltano.androidapp.my;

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

public class ChangePswActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear it; null means the bindings were already cleared.
   */
  private ChangePswActivity target;

  /**
   * The clickable views are held separately so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View backIvView;

  private View getCodeTvView;

  private View sureTvView;

  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    // Uses the activity window's decor view as the search root, which contains the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.phoneTt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneTt'", TextView.class);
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
    ChangePswActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.phoneTt = null;
    target.codeEt = null;
    target.getCodeTv = null;
    target.pswEt = null;
    target.confirmPswEt = null;
    target.sureTv = null;

    // Detaching the listeners stops the views from keeping references to the released target.
    backIvView.setOnClickListener(null);
    backIvView = null;
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
  }
}
