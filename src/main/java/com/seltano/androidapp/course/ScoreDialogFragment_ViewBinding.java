/*
 * Binds the views of ScoreDialogFragment's layout to its fields by id, and routes clicks on the
 * back icon, ok button and close icon to onBindClick. Each lookup throws when a required view is
 * missing or has the wrong type. The three clickable views are kept so that unbind can detach
 * their listeners. unbind nulls every bound field and the target, and a second call throws
 * IllegalStateException.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjjy.comment.widget.ButtonZj;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ScoreDialogFragment_ViewBinding implements Unbinder {
  private ScoreDialogFragment target;

  private View ttBackIvView;
  private View okBtnView;
  private View closeRightIvView;

  /**
   * All binding happens here at once; source is the root view searched for each id.
   */
  public ScoreDialogFragment_ViewBinding(final ScoreDialogFragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    View view;
    // Clickable views are found untyped first, so the same reference can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, and onBindClick switches on its id.
        target.onBindClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onBindClick'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", ButtonZj.class);
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.rbar1 = Utils.findRequiredViewAsType(source, R.id.rbar_1, "field 'rbar1'", MaterialRatingBar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.oneFt = Utils.findRequiredViewAsType(source, R.id.one_ft, "field 'oneFt'", TagFlowLayout.class);
    target.rbar2 = Utils.findRequiredViewAsType(source, R.id.rbar_2, "field 'rbar2'", MaterialRatingBar.class);
    target.rbar3 = Utils.findRequiredViewAsType(source, R.id.rbar_3, "field 'rbar3'", MaterialRatingBar.class);
    target.rbar4 = Utils.findRequiredViewAsType(source, R.id.rbar_4, "field 'rbar4'", MaterialRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_right_iv, "field 'closeRightIv' and method 'onBindClick'");
    target.closeRightIv = Utils.castView(view, R.id.close_right_iv, "field 'closeRightIv'", ImageView.class);
    closeRightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreDialogFragment target = this.target;
    // The cleared target makes a repeated unbind fail here rather than reach views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.okBtn = null;
    target.rbar1 = null;
    target.et = null;
    target.countTv = null;
    target.rv = null;
    target.oneFt = null;
    target.rbar2 = null;
    target.rbar3 = null;
    target.rbar4 = null;
    target.tvScore = null;
    target.closeRightIv = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // click listeners.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    closeRightIvView.setOnClickListener(null);
    closeRightIvView = null;
  }
}
