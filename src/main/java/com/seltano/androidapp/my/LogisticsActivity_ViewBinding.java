/*
 * Assigns LogisticsActivity's view fields from a root view and sends clicks on the back icon and
 * the package-count text to its onClick(View). Every lookup is required, so a missing id or a
 * wrong type fails during construction. unbind() nulls the fields, detaches both listeners and may
 * run only once.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View ttBackIvView;

  private View nameTvView;

  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // The decor view root lets the lookups reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    // nameTv is first fetched as a plain view, so that one reference can take the click listener
    // and be stored for unbind().
    view = Utils.findRequiredView(source, R.id.name_tv, "field 'nameTv' and method 'onClick'");
    target.nameTv = Utils.castView(view, R.id.name_tv, "field 'nameTv'", TextView.class);
    nameTvView = view;
    // Debounced: a click that arrives before an earlier one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.noMsgTipsTv = Utils.findRequiredViewAsType(source, R.id.no_msg_tips_tv, "field 'noMsgTipsTv'", TextView.class);
    target.rvLl = Utils.findRequiredViewAsType(source, R.id.rv_ll, "field 'rvLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LogisticsActivity target = this.target;
    // A repeated unbind() throws here instead of failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.nameTv = null;
    target.rv = null;
    target.noMsgTipsTv = null;
    target.rvLl = null;

    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    nameTvView.setOnClickListener(null);
    nameTvView = null;
  }
}
