/*
 * Wires the course detail screen's views into OpenDetailsActivity fields and routes taps on five
 * of them to the activity's single onClick, which tells them apart by view id. The constructor
 * looks up each id under the root view and throws if one is missing or of the wrong type. Unbind
 * nulls every field and detaches the five click listeners. The listener views are held in this
 * class as well as in the activity, so unbind can still reach them after the activity's fields are
 * cleared.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.zjjy.comment.widget.MarqueeTextView;
import com.zjjy.comment.widget.TextViewZj;

public class OpenDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; the first unbind sets it to null.
   */
  private OpenDetailsActivity target;
  /**
   * These five references exist only so unbind can remove the click listener set on each view.
   */
  private View fBackIvView;
  private View fShareIvView;
  private View kefuTvView;
  private View studyBtnView;
  private View toAskTvView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole content the
   * activity has set; call it after setContentView or the required lookups throw.
   */
  public OpenDetailsActivity_ViewBinding(OpenDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpenDetailsActivity_ViewBinding(final OpenDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // The BKVideoView field is taken from the view with id top_cl; the cast throws at bind time if
    // that view is not a BKVideoView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'videoView'", BKVideoView.class);
    // Clickable views are fetched untyped first, so the same reference can both be cast into the
    // field and receive the listener.
    view = Utils.findRequiredView(source, R.id.f_back_iv, "field 'fBackIv' and method 'onClick'");
    target.fBackIv = Utils.castView(view, R.id.f_back_iv, "field 'fBackIv'", ImageView.class);
    fBackIvView = view;
    // The debouncing base class drops further taps, on this or any other debounced view, until the
    // main thread has handled the current one, so a quick double tap reaches onClick once.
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
    target.bkNameTv = Utils.findRequiredViewAsType(source, R.id.bk_name_tv, "field 'bkNameTv'", TextView.class);
    target.teacher_name_tv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacher_name_tv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.kefu_tv, "field 'kefuTv' and method 'onClick'");
    target.kefuTv = Utils.castView(view, R.id.kefu_tv, "field 'kefuTv'", TextView.class);
    kefuTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_btn, "field 'studyBtn' and method 'onClick'");
    target.studyBtn = Utils.castView(view, R.id.study_btn, "field 'studyBtn'", Button.class);
    studyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_ask_tv, "field 'toAskTv' and method 'onClick'");
    target.toAskTv = Utils.castView(view, R.id.to_ask_tv, "field 'toAskTv'", TextViewZj.class);
    toAskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and nulling target before touching the fields makes a second unbind throw instead of
    // working on a released activity.
    OpenDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.videoView = null;
    target.fBackIv = null;
    target.fTitleTv = null;
    target.fShareIv = null;
    target.toolBar = null;
    target.collbar = null;
    target.appBar = null;
    target.bkNameTv = null;
    target.teacher_name_tv = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.bottomRl = null;
    target.kefuTv = null;
    target.studyBtn = null;
    target.toAskTv = null;

    // The listener views are kept separately from the activity fields, so they can still be
    // detached after those fields are nulled; each reference is then dropped.
    fBackIvView.setOnClickListener(null);
    fBackIvView = null;
    fShareIvView.setOnClickListener(null);
    fShareIvView = null;
    kefuTvView.setOnClickListener(null);
    kefuTvView = null;
    studyBtnView.setOnClickListener(null);
    studyBtnView = null;
    toAskTvView.setOnClickListener(null);
    toAskTvView = null;
  }
}
