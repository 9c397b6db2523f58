/*
 * Binds the help-center screen's views into the activity's fields and routes taps on the back icon
 * to the activity's onClick(), using ButterKnife helpers that throw if a required view id is
 * missing from the layout. The one-argument constructor binds against the window's decor view, so
 * the activity's content view must already be set when it runs. unbind() nulls every bound field
 * and detaches the click listener, and it may run only once per binding.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  /**
   * Kept so unbind() can still reach the back icon and remove its listener after the activity
   * field has been cleared.
   */
  private View ttBackIvView;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the back icon
    // calls onClick() once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.itemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLl'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.tabLayout = null;
    target.rv = null;
    target.itemLl = null;
    target.emptyView = null;
    target.webview = null;

    // The listener is cleared through the saved view, because target.ttBackIv was nulled above.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
  }
}
