/*
 * Binds QaDetailsActivity's annotated fields to views in its layout and sends clicks on the back
 * button, the submit button and the follow-question row to the activity's onClick. Construction
 * looks up each id under the given root and fails if a view is missing or has the wrong type. The
 * one-argument constructor uses the decor view, so the content view must already be set. unbind
 * clears the fields and the three listeners and may be called only once.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class QaDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is how a repeated unbind is recognised.
   */
  private QaDetailsActivity target;

  private View backView;

  private View submitView;

  /**
   * The follow-question row has no field on the activity, so this is the only reference through
   * which unbind can detach its listener.
   */
  private View followQView;

  public QaDetailsActivity_ViewBinding(QaDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QaDetailsActivity_ViewBinding(final QaDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap on back or submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    target.zw_ll = Utils.findRequiredViewAsType(source, R.id.zw_ll, "field 'zw_ll'", LinearLayout.class);
    target.qTv = Utils.findRequiredViewAsType(source, R.id.q_tv, "field 'qTv'", TextView.class);
    target.qRv = Utils.findRequiredViewAsType(source, R.id.q_rv, "field 'qRv'", RecyclerView.class);
    target.qNameTv = Utils.findRequiredViewAsType(source, R.id.q_name_tv, "field 'qNameTv'", TextView.class);
    target.qTimeTv = Utils.findRequiredViewAsType(source, R.id.q_time_tv, "field 'qTimeTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.check_rv = Utils.findRequiredViewAsType(source, R.id.check_rv, "field 'check_rv'", RecyclerView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    // This view is bound only for its click and not to a field, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.follow_q_ll, "method 'onClick'");
    followQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QaDetailsActivity target = this.target;
    // Throwing here keeps a second unbind from dereferencing the listener fields that the first
    // call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.zw_ll = null;
    target.qTv = null;
    target.qRv = null;
    target.qNameTv = null;
    target.qTimeTv = null;
    target.rv = null;
    target.check_rv = null;
    target.et = null;
    target.submit_btn = null;
    target.countTv = null;

    // Detaching the listeners removes the views' references back to the activity through the
    // anonymous listener classes.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    followQView.setOnClickListener(null);
    followQView = null;
  }
}
