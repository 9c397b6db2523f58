/*
 * Connects the views of ResultsPageActivity's layout to its annotated fields, and sends taps on
 * the back icon and the three action buttons to onBindClick. The constructor finds each view by id
 * under the given root, casts it to the field's type and stores it on the activity. The four
 * clickable views are also kept here so unbind can detach their listeners. unbind clears every
 * field and listener, and it can run only once.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.zjjy.comment.widget.CircleProgress;
import com.zjjy.comment.widget.TextViewZj;

/**
 * Holds the activity until unbind, so the click listeners can call back into it.
 */
public class ResultsPageActivity_ViewBinding implements Unbinder {
  private ResultsPageActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View ttBackIvView;

  private View tvOneView;

  private View tvTwoView;

  private View tvThreeView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public ResultsPageActivity_ViewBinding(ResultsPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResultsPageActivity_ViewBinding(final ResultsPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and this text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // The debounced listener drops a repeat tap that arrives before the first one has been
    // handled, so a double tap does not run onBindClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgress.class);
    target.sumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'sumTv'", TextView.class);
    target.rightNumTv = Utils.findRequiredViewAsType(source, R.id.right_num_tv, "field 'rightNumTv'", TextView.class);
    target.wrongNumTv = Utils.findRequiredViewAsType(source, R.id.wrong_num_tv, "field 'wrongNumTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onBindClick'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onBindClick'");
    // tvTwo and tvThree are cast to TextViewZj, so the layout must use that type for these ids or
    // the cast fails.
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextViewZj.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onBindClick'");
    target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextViewZj.class);
    tvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tvTypeThree = Utils.findRequiredViewAsType(source, R.id.tv_type_three, "field 'tvTypeThree'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvSheet = Utils.findRequiredViewAsType(source, R.id.rv_sheet, "field 'rvSheet'", RecyclerView.class);
    target.sheetLl = Utils.findRequiredViewAsType(source, R.id.sheet_ll, "field 'sheetLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResultsPageActivity target = this.target;
    // A second call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleRl = null;
    target.circleProgress = null;
    target.sumTv = null;
    target.rightNumTv = null;
    target.wrongNumTv = null;
    target.tipsTv = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvTypeThree = null;
    target.rv = null;
    target.rvSheet = null;
    target.sheetLl = null;

    // Detaching the listeners drops their references to the activity.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
    tvThreeView.setOnClickListener(null);
    tvThreeView = null;
  }
}
