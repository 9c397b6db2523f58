/*
 * Links LatelyLiveActivity to the views in its layout. It looks each one up by id, casts it to the
 * field's type and stores it on the activity. Four of the views (back, filter, reset and confirm)
 * also get a debounced click listener that forwards to the activity's onClick. unbind undoes all
 * of this.
 */
package com.seltano.androidapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.zjjy.comment.widget.ButtonZj;

public class LatelyLiveActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which is also how a second unbind is
   * detected.
   */
  private LatelyLiveActivity target;

  /**
   * These clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View ttBackIvView;

  private View ttRightTvView;

  private View drResetBtView;

  private View drSureBtView;

  @UiThread
  public LatelyLiveActivity_ViewBinding(LatelyLiveActivity target) {
    // Searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LatelyLiveActivity_ViewBinding(final LatelyLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is absent,
    // so a layout without one of these views cannot bind.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Each click that gets through is sent to
    // the activity's onClick with the clicked view.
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
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.drRv = Utils.findRequiredViewAsType(source, R.id.dr_rv, "field 'drRv'", RecyclerView.class);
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
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatelyLiveActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.ttRightTv = null;
    target.titleView = null;
    target.rv = null;
    target.drRv = null;
    target.drDateRv = null;
    target.drStateRv = null;
    target.drResetBt = null;
    target.drSureBt = null;
    target.drawLayout = null;
    target.refresh = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    ttRightTvView.setOnClickListener(null);
    ttRightTvView = null;
    drResetBtView.setOnClickListener(null);
    drResetBtView = null;
    drSureBtView.setOnClickListener(null);
    drSureBtView = null;
  }
}
