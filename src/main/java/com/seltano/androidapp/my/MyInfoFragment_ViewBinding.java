/*
 * Connects the fragment's views to its fields and sends clicks from eleven of them to the
 * fragment's one onClick method. The constructor looks up each id under the given root view, casts
 * the view to the field's type and stores it on the fragment. For every clickable view it also
 * keeps the raw view in a private field, so unbind can detach the listener later. Construction
 * must happen before the fragment touches any bound field. unbind nulls every bound field and
 * removes every listener, and it may run only once.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; unbind sets it to null, and that null
   * is how a second unbind is detected.
   */
  private MyInfoFragment target;

  /**
   * Each *View field keeps a clickable view of its own, so unbind can still reach the view and
   * remove its listener after the fragment's field has been nulled.
   */
  private View headIvView;

  private View scanIvView;

  private View msgIvView;

  private View oneTvView;

  private View twoTvView;

  private View threeTvView;

  private View fourTvView;

  private View tsPhoneTvView;

  private View moreRlView;

  private View settingIvView;

  private View fabView;

  /**
   * source is the fragment's inflated root. Every id is required, and the description string
   * appears in the error Utils raises when an id is missing or the view is not the expected type.
   */
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is fetched untyped first, so the same
    // reference can be cast for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.head_iv, "field 'headIv' and method 'onClick'");
    target.headIv = Utils.castView(view, R.id.head_iv, "field 'headIv'", ShapeableImageView.class);
    headIvView = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first tap's
    // handling is posted back, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler with itself as the argument, so the fragment
        // has to tell the sources apart from that view.
        target.onClick(p0);
      }
    });
    // Views with no click handler are bound in one typed lookup, and nothing is kept for them
    // here.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
    target.scanIv = Utils.castView(view, R.id.scan_iv, "field 'scanIv'", ImageView.class);
    scanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_iv, "field 'msgIv' and method 'onClick'");
    target.msgIv = Utils.castView(view, R.id.msg_iv, "field 'msgIv'", ImageView.class);
    msgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oneIv = Utils.findRequiredViewAsType(source, R.id.one_iv, "field 'oneIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.one_tv, "field 'oneTv' and method 'onClick'");
    target.oneTv = Utils.castView(view, R.id.one_tv, "field 'oneTv'", TextView.class);
    oneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.twoIv = Utils.findRequiredViewAsType(source, R.id.two_iv, "field 'twoIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.two_tv, "field 'twoTv' and method 'onClick'");
    target.twoTv = Utils.castView(view, R.id.two_tv, "field 'twoTv'", TextView.class);
    twoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.threeIv = Utils.findRequiredViewAsType(source, R.id.three_iv, "field 'threeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.three_tv, "field 'threeTv' and method 'onClick'");
    target.threeTv = Utils.castView(view, R.id.three_tv, "field 'threeTv'", TextView.class);
    threeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fourIv = Utils.findRequiredViewAsType(source, R.id.four_iv, "field 'fourIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.four_tv, "field 'fourTv' and method 'onClick'");
    target.fourTv = Utils.castView(view, R.id.four_tv, "field 'fourTv'", TextView.class);
    fourTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ts_phone_tv, "field 'tsPhoneTv' and method 'onClick'");
    target.tsPhoneTv = Utils.castView(view, R.id.ts_phone_tv, "field 'tsPhoneTv'", TextView.class);
    tsPhoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name tv_badge_num is used as written; the lookup is the same required, typed one
    // as the others.
    target.tv_badge_num = Utils.findRequiredViewAsType(source, R.id.tv_badge_num, "field 'tv_badge_num'", TextView.class);
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", CardView.class);
    view = Utils.findRequiredView(source, R.id.more_rl, "field 'moreRl' and method 'onClick'");
    target.moreRl = Utils.castView(view, R.id.more_rl, "field 'moreRl'", RelativeLayout.class);
    moreRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_iv, "field 'settingIv' and method 'onClick'");
    target.settingIv = Utils.castView(view, R.id.setting_iv, "field 'settingIv'", ImageView.class);
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The floating action button is the last of the eleven clickable views, and unbind handles it
    // last.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Steps run in this order: take and clear target, null the fragment's fields, then strip
   * listeners from the kept views.
   */
  @Override
  public void unbind() {
    MyInfoFragment target = this.target;
    // A second call finds target already null and throws, because the kept views were nulled by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment holds no reference into a view hierarchy that has been
    // torn down.
    target.headIv = null;
    target.nameTv = null;
    target.accountTv = null;
    target.scanIv = null;
    target.msgIv = null;
    target.oneIv = null;
    target.oneTv = null;
    target.twoIv = null;
    target.twoTv = null;
    target.threeIv = null;
    target.threeTv = null;
    target.fourIv = null;
    target.fourTv = null;
    target.rv = null;
    target.tsPhoneTv = null;
    target.tv_badge_num = null;
    target.one = null;
    target.moreRl = null;
    target.topRl = null;
    target.settingIv = null;
    target.fab = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the fragment,
    // from the view.
    headIvView.setOnClickListener(null);
    headIvView = null;
    scanIvView.setOnClickListener(null);
    scanIvView = null;
    msgIvView.setOnClickListener(null);
    msgIvView = null;
    oneTvView.setOnClickListener(null);
    oneTvView = null;
    twoTvView.setOnClickListener(null);
    twoTvView = null;
    threeTvView.setOnClickListener(null);
    threeTvView = null;
    fourTvView.setOnClickListener(null);
    fourTvView = null;
    tsPhoneTvView.setOnClickListener(null);
    tsPhoneTvView = null;
    moreRlView.setOnClickListener(null);
    moreRlView = null;
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
