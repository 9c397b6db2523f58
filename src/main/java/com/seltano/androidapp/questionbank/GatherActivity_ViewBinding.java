/*
 * Connects GatherActivity's annotated fields and onBindClick to views by id, and releases them on
 * unbind. The constructor looks up each required view under source, casts it to the field's type
 * and stores it in target. The back and right title buttons also get a click listener that
 * forwards to onBindClick. unbind clears every field and both listeners and may run only once.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class GatherActivity_ViewBinding implements Unbinder {
  private GatherActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View ttBackIvView;

  private View ttRightTvView;

  public GatherActivity_ViewBinding(GatherActivity target) {
    // Given only the activity, lookups search its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GatherActivity_ViewBinding(final GatherActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap calls onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tt_right_tv, "field 'ttRightTv' and method 'onBindClick'");
    target.ttRightTv = Utils.castView(view, R.id.tt_right_tv, "field 'ttRightTv'", TextView.class);
    ttRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.ttRightIv = Utils.findRequiredViewAsType(source, R.id.tt_right_iv, "field 'ttRightIv'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.drTopTv = Utils.findRequiredViewAsType(source, R.id.dr_top_tv, "field 'drTopTv'", TextView.class);
    target.drRv = Utils.findRequiredViewAsType(source, R.id.dr_rv, "field 'drRv'", RecyclerView.class);
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    GatherActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.ttRightTv = null;
    target.ttRightIv = null;
    target.titleView = null;
    target.drTopTv = null;
    target.drRv = null;
    target.drawLayout = null;

    // Removing the listeners stops these views from keeping the activity reachable.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    ttRightTvView.setOnClickListener(null);
    ttRightTvView = null;
  }
}
