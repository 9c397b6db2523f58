/*
 * Binds the feedback screen's views into TopicFeedbackActivity fields and routes clicks on the
 * back icon and on the submit button to onBindClick, which the activity handles by id. The
 * one-argument constructor searches the window's decor view. unbind clears each field, removes
 * both click listeners and throws if it is called a second time.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TopicFeedbackActivity_ViewBinding implements Unbinder {
  private TopicFeedbackActivity target;

  private View ttBackView;

  /**
   * Kept only so unbind can detach the listener set on the submit view.
   */
  private View tvSubmitView;

  public TopicFeedbackActivity_ViewBinding(TopicFeedbackActivity target) {
    // Must run after the content view is set, since every lookup here is required.
    this(target, target.getWindow().getDecorView());
  }

  public TopicFeedbackActivity_ViewBinding(final TopicFeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onBindClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Debounced like the back icon, so taps that arrive before the first click is handled are
    // dropped, and a fast double tap does not call onBindClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    // This TagFlowLayout is the one whose selection checkType reads when building the submission.
    target.topFt = Utils.findRequiredViewAsType(source, R.id.one_ft, "field 'topFt'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    TopicFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.et = null;
    target.tvSubmit = null;
    target.countTv = null;
    target.topFt = null;

    // The anonymous listeners capture the activity, so removing them drops the views' reference to
    // it.
    ttBackView.setOnClickListener(null);
    ttBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
