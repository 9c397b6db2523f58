/*
 * Connects ElDataActivity's view fields and click handler to the inflated layout, and later
 * releases them. The constructor looks up each id under the source view and stores it in the
 * matching activity field. It also routes clicks on the back icon and the two filter bars to
 * onBindClick. unbind clears all of it and can run only once.
 */
package com.seltano.androidapp.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class ElDataActivity_ViewBinding implements Unbinder {
  private ElDataActivity target;

  /**
   * The three clickable views are kept so that unbind can remove the listeners set on them.
   */
  private View ttBackIvView;

  private View oneRlView;

  private View twoRlView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public ElDataActivity_ViewBinding(ElDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElDataActivity_ViewBinding(final ElDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run onBindClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.selectLl = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'selectLl'", LinearLayout.class);
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'oneTv'", TextView.class);
    // The same local view is reused for each clickable id, because the field needs a cast view
    // while the listener and unbind need the plain View.
    view = Utils.findRequiredView(source, R.id.one_rl, "field 'oneRl' and method 'onBindClick'");
    target.oneRl = Utils.castView(view, R.id.one_rl, "field 'oneRl'", RelativeLayout.class);
    oneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.two_tv, "field 'twoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two_rl, "field 'twoRl' and method 'onBindClick'");
    target.twoRl = Utils.castView(view, R.id.two_rl, "field 'twoRl'", RelativeLayout.class);
    twoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.fileAddTv = Utils.findRequiredViewAsType(source, R.id.file_add_tv, "field 'fileAddTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ElDataActivity target = this.target;
    // target doubles as the bound flag: the first call clears it, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.rv = null;
    target.iv1 = null;
    target.iv2 = null;
    target.selectLl = null;
    target.oneTv = null;
    target.oneRl = null;
    target.twoTv = null;
    target.twoRl = null;
    target.fileAddTv = null;
    // Removing the listeners stops the views from keeping a reference to the activity.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    oneRlView.setOnClickListener(null);
    oneRlView = null;
    twoRlView.setOnClickListener(null);
    twoRlView = null;
  }
}
