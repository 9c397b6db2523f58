/*
 * Binds StudyDayActivity's annotated view fields to the views found by id under a source view, and
 * routes clicks on the back icon and the right title text to onBindClick. The one-argument
 * constructor uses the activity window's decor view as that source. unbind clears every bound
 * field and both click listeners, and works only once.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;

public class StudyDayActivity_ViewBinding implements Unbinder {
  private StudyDayActivity target;

  /**
   * Kept so unbind can remove this view's click listener.
   */
  private View ttBackIvView;

  private View ttRightTvView;

  public StudyDayActivity_ViewBinding(StudyDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyDayActivity_ViewBinding(final StudyDayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. DebouncingOnClickListener
    // drops clicks that follow one another too quickly.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tt_right_tv, "field 'ttRightTv' and method 'onBindClick'");
    target.ttRightTv = Utils.castView(view, R.id.tt_right_tv, "field 'ttRightTv'", TextView.class);
    ttRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.drRv = Utils.findRequiredViewAsType(source, R.id.dr_rv, "field 'drRv'", RecyclerView.class);
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawLayout'", DrawerLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    StudyDayActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.ttBackIv = null;
    target.ttRightTv = null;
    target.titleRl = null;
    target.rv = null;
    target.drRv = null;
    target.drawLayout = null;
    target.tabLayout = null;

    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    ttRightTvView.setOnClickListener(null);
    ttRightTvView = null;
  }
}
