/*
 * Binds the course-details activity's view fields to views found by id under one root view, and
 * sends clicks on six of those views to the activity's onClick. The constructor stores each found
 * view in its activity field. For the clickable views it also keeps the view in a private field
 * here. unbind later uses those fields to remove the listeners, and it nulls every binding.
 * Construction must come after the activity's layout is set, and unbind may run only once.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.view.BKVideoView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjjy.comment.widget.MarqueeTextView;
import com.zjjy.comment.widget.TextViewZj;

public class SystemCourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private SystemCourseDetailsActivity target;

  /**
   * The clickable views are kept apart from the activity fields so unbind can still reach them to
   * remove their listeners after those fields are nulled.
   */
  private View kefuTvView;

  private View bottomRightBtnView;

  private View promotionLlView;

  private View fBackIvView;

  private View fShareIvView;

  private View toAskTvView;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * activity window, which must already have its content set.
   */
  public SystemCourseDetailsActivity_ViewBinding(SystemCourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the quoted field when the id is
   * absent, and the AsType and castView forms also throw when the view is not of the given class,
   * so a mismatched layout fails here instead of later with a NullPointerException.
   */
  public SystemCourseDetailsActivity_ViewBinding(final SystemCourseDetailsActivity target,
      View source) {
    this.target = target;

    // Reused holder for each clickable view, which is found once, cast into the activity field and
    // then remembered in its private field.
    View view;
    // The view with id top_cl must be a BKVideoView, or this cast throws.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'videoView'", BKVideoView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.kefu_tv, "field 'kefuTv' and method 'onClick'");
    target.kefuTv = Utils.castView(view, R.id.kefu_tv, "field 'kefuTv'", TextView.class);
    kefuTvView = view;
    // DebouncingOnClickListener swallows further clicks until the main thread has handled the
    // current one, so a double tap reaches onClick once; all six listeners forward to the same
    // onClick, which must tell the sources apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_right_btn, "field 'bottomRightBtn' and method 'onClick'");
    target.bottomRightBtn = Utils.castView(view, R.id.bottom_right_btn, "field 'bottomRightBtn'", TextView.class);
    bottomRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.promotion_ll, "field 'promotionLl' and method 'onClick'");
    target.promotionLl = Utils.castView(view, R.id.promotion_ll, "field 'promotionLl'", LinearLayout.class);
    promotionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ptLl = Utils.findRequiredViewAsType(source, R.id.pt_ll, "field 'ptLl'", LinearLayout.class);
    target.fwLl = Utils.findRequiredViewAsType(source, R.id.fw_ll, "field 'fwLl'", LinearLayout.class);
    target.cenLl = Utils.findRequiredViewAsType(source, R.id.cen_ll, "field 'cenLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.f_back_iv, "field 'fBackIv' and method 'onClick'");
    target.fBackIv = Utils.castView(view, R.id.f_back_iv, "field 'fBackIv'", ImageView.class);
    fBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.f_share_iv, "field 'fShareIv' and method 'onClick'");
    target.fShareIv = Utils.castView(view, R.id.f_share_iv, "field 'fShareIv'", ImageView.class);
    fShareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.collbar = Utils.findRequiredViewAsType(source, R.id.collbar, "field 'collbar'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
    // Bound as a plain View, so no type check applies to it.
    target.promotionLine = Utils.findRequiredView(source, R.id.promotion_line, "field 'promotionLine'");
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
    target.fwFt = Utils.findRequiredViewAsType(source, R.id.fw_ft, "field 'fwFt'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.to_ask_tv, "field 'toAskTv' and method 'onClick'");
    target.toAskTv = Utils.castView(view, R.id.to_ask_tv, "field 'toAskTv'", TextViewZj.class);
    toAskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teacher_name_tv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacher_name_tv'", TextView.class);
    target.topFt = Utils.findRequiredViewAsType(source, R.id.one_ft, "field 'topFt'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind fail at the check
    // instead of clearing the activity again.
    SystemCourseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.priceTv = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.kefuTv = null;
    target.bottomRightBtn = null;
    target.nameTv = null;
    target.typeTv = null;
    target.promotionLl = null;
    target.ptLl = null;
    target.fwLl = null;
    target.cenLl = null;
    target.fBackIv = null;
    target.fTitleTv = null;
    target.fShareIv = null;
    target.toolBar = null;
    target.collbar = null;
    target.appBar = null;
    target.bottomRl = null;
    target.rootRl = null;
    target.promotionLine = null;
    target.couponTv = null;
    target.fwFt = null;
    target.toAskTv = null;
    target.teacher_name_tv = null;
    target.topFt = null;

    // The anonymous listeners reach the activity through target, so they are detached here to keep
    // the view tree from holding the activity.
    kefuTvView.setOnClickListener(null);
    kefuTvView = null;
    bottomRightBtnView.setOnClickListener(null);
    bottomRightBtnView = null;
    promotionLlView.setOnClickListener(null);
    promotionLlView = null;
    fBackIvView.setOnClickListener(null);
    fBackIvView = null;
    fShareIvView.setOnClickListener(null);
    fShareIvView = null;
    toAskTvView.setOnClickListener(null);
    toAskTvView = null;
  }
}
