/*
 * Connects HomeQaFragment's annotated view fields to views in its layout and routes clicks on
 * three of them to onBindClick. The constructor resolves each id with required-lookup helpers and
 * keeps the three clickable views so unbind can remove their listeners. unbind then nulls every
 * field on the fragment, and a second call throws.
 */
package com.seltano.androidapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.zjjy.comment.widget.ButtonZj;

public class HomeQaFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a null value marks the bindings as already cleared.
   */
  private HomeQaFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View selectTvView;

  private View toAskTvView;

  private View sxTvView;

  public HomeQaFragment_ViewBinding(final HomeQaFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails at once, with the description naming both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.select_tv, "field 'selectTv' and method 'onBindClick'");
    target.selectTv = Utils.castView(view, R.id.select_tv, "field 'selectTv'", TextView.class);
    selectTvView = view;
    // A debouncing listener forwards to onBindClick, which picks its action by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_ask_tv, "field 'toAskTv' and method 'onBindClick'");
    target.toAskTv = Utils.castView(view, R.id.to_ask_tv, "field 'toAskTv'", TextView.class);
    toAskTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sx_tv, "field 'sxTv' and method 'onBindClick'");
    target.sxTv = Utils.castView(view, R.id.sx_tv, "field 'sxTv'", TextView.class);
    sxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The remaining views are bound without click handling.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.drTopTv = Utils.findRequiredViewAsType(source, R.id.dr_top_tv, "field 'drTopTv'", TextView.class);
    target.drRv = Utils.findRequiredViewAsType(source, R.id.dr_rv, "field 'drRv'", RecyclerView.class);
    target.drResetBt = Utils.findRequiredViewAsType(source, R.id.dr_reset_bt, "field 'drResetBt'", ButtonZj.class);
    target.drSureBt = Utils.findRequiredViewAsType(source, R.id.dr_sure_bt, "field 'drSureBt'", Button.class);
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawLayout'", DrawerLayout.class);
    target.topHideRv = Utils.findRequiredViewAsType(source, R.id.top_hide_rv, "field 'topHideRv'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeQaFragment target = this.target;
    // A repeated unbind throws instead of clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTv = null;
    target.toAskTv = null;
    target.sxTv = null;
    target.tabLayout = null;
    target.vp2 = null;
    target.refresh = null;
    target.drTopTv = null;
    target.drRv = null;
    target.drResetBt = null;
    target.drSureBt = null;
    target.drawLayout = null;
    target.topHideRv = null;

    // Removing the listeners drops their captured reference to the fragment.
    selectTvView.setOnClickListener(null);
    selectTvView = null;
    toAskTvView.setOnClickListener(null);
    toAskTvView = null;
    sxTvView.setOnClickListener(null);
    sxTvView = null;
  }
}
