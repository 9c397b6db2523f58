/*
 * Connects CourseMenuFragment to its inflated layout with ButterKnife. The teacher name and
 * download text views get debounced click listeners that call the fragment's onClick, and the list
 * and teacher container are stored in the fragment's fields. unbind clears those fields, detaches
 * both listeners and may be called only once.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.zjjy.comment.widget.TextViewZj;

public class CourseMenuFragment_ViewBinding implements Unbinder {
  private CourseMenuFragment target;

  private View teacherNameTvView;

  private View downTvView;

  /**
   * The source is the fragment's root view, so each required id must be present in that layout or
   * construction fails.
   */
  public CourseMenuFragment_ViewBinding(final CourseMenuFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.teacher_name_tv, "field 'teacherNameTv' and method 'onClick'");
    target.teacherNameTv = Utils.castView(view, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    teacherNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_tv, "field 'downTv' and method 'onClick'");
    target.downTv = Utils.castView(view, R.id.down_tv, "field 'downTv'", TextViewZj.class);
    downTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.teacherRl = Utils.findRequiredViewAsType(source, R.id.teacher_rl, "field 'teacherRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CourseMenuFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherNameTv = null;
    target.downTv = null;
    target.rv = null;
    target.teacherRl = null;

    // Detaching the listeners keeps these views from holding the fragment through the anonymous
    // classes.
    teacherNameTvView.setOnClickListener(null);
    teacherNameTvView = null;
    downTvView.setOnClickListener(null);
    downTvView = null;
  }
}
