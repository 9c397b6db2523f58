/*
 * Wires the views of a teacher-score screen into TeacherScoreActivity fields and sends clicks from
 * the back icon and the OK button to its onBindClick. The constructor looks up each view by id
 * under a root view and throws if one is missing or has another type. The two clickable views are
 * also kept here so that unbind can detach their listeners after clearing the activity fields.
 * unbind works once; a second call throws because target is already null.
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

public class TeacherScoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private TeacherScoreActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back icon.
   */
  private View ttBackIvView;

  private View okBtnView;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set or the required lookups throw.
   */
  public TeacherScoreActivity_ViewBinding(TeacherScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherScoreActivity_ViewBinding(final TeacherScoreActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    View view;
    // Looked up once and then cast, so the same instance is stored in the field and gets the
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // The debouncing listener ignores further clicks until it is re-enabled, so a fast double tap
    // reaches onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    // Both clickable views call the same onBindClick, so the activity has to tell them apart by
    // the view it receives.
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
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // below.
    TeacherScoreActivity target = this.target;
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

    // Uses the views kept here, because the activity fields were nulled just above.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
