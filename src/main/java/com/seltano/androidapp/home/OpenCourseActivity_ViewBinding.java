/*
 * Connects OpenCourseActivity's view fields and click handling to a view tree. Each required id is
 * found, cast to its field's type and stored in the activity. Five of these views get a debounced
 * listener that calls the activity's onClick, and they are also kept here so unbind can detach
 * those listeners after clearing the activity's fields. unbind clears everything once and throws
 * if called again.
 */
package com.seltano.androidapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.zjjy.comment.widget.ButtonZj;

public class OpenCourseActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is what marks the bindings as cleared.
   */
  private OpenCourseActivity target;

  private View ttBackIvView;

  private View ttRightTvView;

  private View drRvView;

  private View drResetBtView;

  private View drSureBtView;

  /**
   * Searches from the window's decor view, so the content layout must already be set.
   */
  public OpenCourseActivity_ViewBinding(OpenCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenCourseActivity_ViewBinding(final OpenCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from source.
    // castView throws if the view is not the field's type.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // Debounced: a tap that arrives before the previous one is released on the main thread is
    // dropped, so one onClick runs per quick burst.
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
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
    target.drTopTv = Utils.findRequiredViewAsType(source, R.id.dr_top_tv, "field 'drTopTv'", TextView.class);
    // The grid list itself is made clickable and routed to onClick, like the buttons.
    view = Utils.findRequiredView(source, R.id.dr_rv, "field 'drRv' and method 'onClick'");
    target.drRv = Utils.castView(view, R.id.dr_rv, "field 'drRv'", RecyclerView.class);
    drRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr_reset_bt, "field 'drResetBt' and method 'onClick'");
    // The reset view must be a ButtonZj in the layout, or castView throws.
    target.drResetBt = Utils.castView(view, R.id.dr_reset_bt, "field 'drResetBt'", ButtonZj.class);
    drResetBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dr_sure_bt, "field 'drSureBt' and method 'onClick'");
    target.drSureBt = Utils.castView(view, R.id.dr_sure_bt, "field 'drSureBt'", Button.class);
    drSureBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    OpenCourseActivity target = this.target;
    // Reached when unbind runs a second time, because the first run nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.ttRightTv = null;
    target.titleView = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.drTopTv = null;
    target.drRv = null;
    target.drResetBt = null;
    target.drSureBt = null;
    target.drawLayout = null;

    // Uses the stored views because the activity fields were nulled above. Detaching also drops
    // each listener's reference to the activity.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    ttRightTvView.setOnClickListener(null);
    ttRightTvView = null;
    drRvView.setOnClickListener(null);
    drRvView = null;
    drResetBtView.setOnClickListener(null);
    drResetBtView = null;
    drSureBtView.setOnClickListener(null);
    drSureBtView = null;
  }
}
