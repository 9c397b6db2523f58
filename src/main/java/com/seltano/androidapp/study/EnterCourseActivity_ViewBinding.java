/*
 * Connects EnterCourseActivity's fields to the views of its layout and sends clicks on five of
 * those views to the activity's onClick. The constructor finds each view by id, casts it to the
 * field's type and sets any click listener. unbind reverses this: it clears the activity's fields
 * and removes the listeners. It must be called once only, and a second call throws.
 */
package com.seltano.androidapp.study;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

public class EnterCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EnterCourseActivity target;

  /**
   * The views that have click listeners are kept so unbind can remove those listeners after the
   * activity's fields are cleared.
   */
  private View ttBackIvView;

  private View ttRightTvView;

  private View drRvView;

  private View drResetBtView;

  private View drSureBtView;

  @UiThread
  public EnterCourseActivity_ViewBinding(EnterCourseActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterCourseActivity_ViewBinding(final EnterCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling the activity's
    // onClick with the clicked view.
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
    // The subject grid also gets a click listener that leads to onClick.
    view = Utils.findRequiredView(source, R.id.dr_rv, "field 'drRv' and method 'onClick'");
    target.drRv = Utils.castView(view, R.id.dr_rv, "field 'drRv'", RecyclerView.class);
    drRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drDateRv = Utils.findRequiredViewAsType(source, R.id.dr_date_rv, "field 'drDateRv'", RecyclerView.class);
    target.drStateRv = Utils.findRequiredViewAsType(source, R.id.dr_state_rv, "field 'drStateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dr_reset_bt, "field 'drResetBt' and method 'onClick'");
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
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.liveTypeLl = Utils.findRequiredViewAsType(source, R.id.live_type_ll, "field 'liveTypeLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterCourseActivity target = this.target;
    // Bindings can be cleared only once; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.ttRightTv = null;
    target.titleView = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.drRv = null;
    target.drDateRv = null;
    target.drStateRv = null;
    target.drResetBt = null;
    target.drSureBt = null;
    target.drawLayout = null;
    target.bottomLl = null;
    target.liveTypeLl = null;

    // Removing the listeners means the views no longer reference the activity through these
    // anonymous classes.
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
