/*
 * Binds the course-watching screen's views into WatchCourseActivity fields and sends clicks from
 * four views (back, share, score and ask) to its single onClick. The constructor finds each view
 * by id under a root view and throws if one is absent or has another type. The clickable views are
 * also kept in this object so that unbind can remove their listeners after it nulls the activity
 * fields. unbind can run once; a second call throws.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.view.BKVideoView;
import com.zjjy.comment.widget.MarqueeTextView;

public class WatchCourseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; null after unbind, which makes a repeated unbind throw.
   */
  private WatchCourseActivity target;

  /**
   * This and the three View fields below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View fBackIvView;

  private View fShareIvView;

  private View fScoreIvView;

  private View toAskTvView;

  public WatchCourseActivity_ViewBinding(WatchCourseActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WatchCourseActivity_ViewBinding(final WatchCourseActivity target, View source) {
    this.target = target;

    // The video field is bound from the top_cl id, so the element with that id must be a
    // BKVideoView or the cast throws.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'videoView'", BKVideoView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawLayout'", DrawerLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    View view;
    // Found once, then cast, so the same instance goes into the activity field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.f_back_iv, "field 'fBackIv' and method 'onClick'");
    target.fBackIv = Utils.castView(view, R.id.f_back_iv, "field 'fBackIv'", ImageView.class);
    fBackIvView = view;
    // The debouncing listener drops repeat clicks until it is re-enabled, so a quick double tap on
    // back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", MarqueeTextView.class);
    // All four clickable views share onClick, so the activity must branch on the view passed in.
    view = Utils.findRequiredView(source, R.id.f_share_iv, "field 'fShareIv' and method 'onClick'");
    target.fShareIv = Utils.castView(view, R.id.f_share_iv, "field 'fShareIv'", ImageView.class);
    fShareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_score_iv, "field 'fScoreIv' and method 'onClick'");
    target.fScoreIv = Utils.castView(view, R.id.f_score_iv, "field 'fScoreIv'", ImageView.class);
    fScoreIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.collbar = Utils.findRequiredViewAsType(source, R.id.collbar, "field 'collbar'", CollapsingToolbarLayout.class);
    target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.to_ask_tv, "field 'toAskTv' and method 'onClick'");
    target.toAskTv = Utils.castView(view, R.id.to_ask_tv, "field 'toAskTv'", TextView.class);
    toAskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both ids below are required, so a layout lacking either one fails binding here.
    target.teacherRv = Utils.findRequiredViewAsType(source, R.id.left_teacher_rv, "field 'teacherRv'", RecyclerView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the activity's fields can still be cleared after the field holding it
    // is nulled.
    WatchCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.drawLayout = null;
    target.appBar = null;
    target.toolBar = null;
    target.fBackIv = null;
    target.fTitleTv = null;
    target.fShareIv = null;
    target.fScoreIv = null;
    target.collbar = null;
    target.mainRl = null;
    target.toAskTv = null;
    target.teacherRv = null;
    target.leftLl = null;

    // Uses the views kept here, since the activity fields were nulled above; removing each
    // listener drops the callback's reference to the activity.
    fBackIvView.setOnClickListener(null);
    fBackIvView = null;
    fShareIvView.setOnClickListener(null);
    fShareIvView = null;
    fScoreIvView.setOnClickListener(null);
    fScoreIvView = null;
    toAskTvView.setOnClickListener(null);
    toAskTvView = null;
  }
}
