/*
 * Connects CourseHistoryActivity to its layout with ButterKnife. The constructor looks up each
 * view by id, casts it and stores it in the activity's fields. The back icon, right text, right
 * icon and delete button also get debounced click listeners that all call the activity's onClick.
 * References to those four clickable views are kept here so that unbind can detach their
 * listeners; unbind then clears every bound field and may run only once.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class CourseHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private CourseHistoryActivity target;

  /**
   * The four View fields hold the clickable views only so that unbind can still reach them to
   * remove their listeners after the activity's fields are cleared.
   */
  private View ttBackIvView;

  private View ttRightTvView;

  private View deleteBtnView;

  private View ttRightIvView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * activity window.
   */
  public CourseHistoryActivity_ViewBinding(CourseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseHistoryActivity_ViewBinding(final CourseHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception whose message includes this description, instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // Each listener passes on the clicked view, so the activity's single onClick has to branch on
    // the view id to tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tt_right_tv, "field 'ttRightTv' and method 'onClick'");
    target.ttRightTv = Utils.castView(view, R.id.tt_right_tv, "field 'ttRightTv'", TextView.class);
    ttRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.allCb = Utils.findRequiredViewAsType(source, R.id.all_cb, "field 'allCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onClick'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", Button.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tt_right_iv, "field 'ttRightIv' and method 'onClick'");
    target.ttRightIv = Utils.castView(view, R.id.tt_right_iv, "field 'ttRightIv'", ImageView.class);
    ttRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseHistoryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.ttRightTv = null;
    target.titleView = null;
    target.rv = null;
    target.allCb = null;
    target.deleteBtn = null;
    target.bottomRl = null;
    target.ttRightIv = null;

    // Removing the listeners drops the anonymous classes that still reference the activity, so
    // views that outlive the binding no longer keep it reachable.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    ttRightTvView.setOnClickListener(null);
    ttRightTvView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    ttRightIvView.setOnClickListener(null);
    ttRightIvView = null;
  }
}
