/*
 * Connects CourseQaActivity's view fields and its back-button click handler to views found under a
 * source view, and undoes that in unbind. Every lookup is required, so a layout missing one of
 * these ids fails at binding time, and the given field description appears in the error message.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;

public class CourseQaActivity_ViewBinding implements Unbinder {
  private CourseQaActivity target;

  /**
   * Kept only so that unbind can remove the click listener after the target's own field is
   * cleared.
   */
  private View ttBackIvView;

  @UiThread
  public CourseQaActivity_ViewBinding(CourseQaActivity target) {
    // With no source given, the activity's window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseQaActivity_ViewBinding(final CourseQaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.ttRightIv = Utils.findRequiredViewAsType(source, R.id.tt_right_iv, "field 'ttRightIv'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseQaActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.ttRightIv = null;
    target.titleView = null;
    target.tabLayout = null;
    target.vp2 = null;

    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
  }
}
