/*
 * Wires QuestionAnswerActivity's views to its fields and sends clicks on six of them to its
 * onBindClick, then undoes that wiring in unbind. The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the target. For each clickable view it
 * also keeps its own reference, so unbind can detach the listener after the target's fields are
 * cleared. Every lookup is required, so the layout must already be set, and unbind may run only
 * once.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class QuestionAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private QuestionAnswerActivity target;

  /**
   * Own references to the six clickable views, kept so unbind can still remove their listeners
   * after the target's fields are nulled.
   */
  private View viewTtBackIv;

  private View viewTtRightIv;

  private View viewTvOneBottom;

  private View viewTvFourBottom;

  private View viewTvThreeBottom;

  private View viewTvTwoBottom;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public QuestionAnswerActivity_ViewBinding(QuestionAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAnswerActivity_ViewBinding(final QuestionAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names this description when the id is missing,
    // rather than returning null; the same holds for each lookup below.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    viewTtBackIv = view;
    // The debouncing listener delivers a rapid double tap only once; all six clickable views share
    // onBindClick, which tells them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tt_right_iv, "field 'ttRightIv' and method 'onBindClick'");
    target.ttRightIv = Utils.castView(view, R.id.tt_right_iv, "field 'ttRightIv'", ImageView.class);
    viewTtRightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Views that need no click handling are found and cast in one step by findRequiredViewAsType.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_cl, "field 'titleView'", ConstraintLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_one_bottom, "field 'tvOneBottom' and method 'onBindClick'");
    target.tvOneBottom = Utils.castView(view, R.id.tv_one_bottom, "field 'tvOneBottom'", TextView.class);
    viewTvOneBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_bottom, "field 'tvTwoBottom' and method 'onBindClick'");
    target.tvTwoBottom = Utils.castView(view, R.id.tv_two_bottom, "field 'tvTwoBottom'", TextView.class);
    viewTvTwoBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_bottom, "field 'tvThreeBottom' and method 'onBindClick'");
    target.tvThreeBottom = Utils.castView(view, R.id.tv_three_bottom, "field 'tvThreeBottom'", TextView.class);
    viewTvThreeBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four_bottom, "field 'tvFourBottom' and method 'onBindClick'");
    target.tvFourBottom = Utils.castView(view, R.id.tv_four_bottom, "field 'tvFourBottom'", TextView.class);
    viewTvFourBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerActivity target = this.target;
    // A second call fails here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later unbind call reaches the check above and
    // throws.
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.ttRightIv = null;
    target.titleView = null;
    target.progress = null;
    target.numTv = null;
    target.tvOneBottom = null;
    target.tvTwoBottom = null;
    target.tvThreeBottom = null;
    target.tvFourBottom = null;
    target.vp2 = null;
    target.loadView = null;

    // Removing each listener lets go of the anonymous listener object, which holds the target
    // activity.
    viewTtBackIv.setOnClickListener(null);
    viewTtBackIv = null;
    viewTtRightIv.setOnClickListener(null);
    viewTtRightIv = null;
    viewTvOneBottom.setOnClickListener(null);
    viewTvOneBottom = null;
    viewTvTwoBottom.setOnClickListener(null);
    viewTvTwoBottom = null;
    viewTvThreeBottom.setOnClickListener(null);
    viewTvThreeBottom = null;
    viewTvFourBottom.setOnClickListener(null);
    viewTvFourBottom = null;
  }
}
