/*
 * Connects ChooseProjectActivity's view fields to views found under a root view and routes clicks
 * on close_iv and edit_tv to its onClick. The constructor looks up each id and fails if a view is
 * missing or of the wrong type. unbind reverses this by nulling the fields and removing both click
 * listeners, and it may be called only once.
 */
package com.seltano.androidapp.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class ChooseProjectActivity_ViewBinding implements Unbinder {
  private ChooseProjectActivity target;

  private View closeIvView;

  private View editTvView;

  public ChooseProjectActivity_ViewBinding(ChooseProjectActivity target) {
    // Uses the window's decor view as the root so that any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseProjectActivity_ViewBinding(final ChooseProjectActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    // The clicked views are kept so that unbind can still remove their listeners after the target
    // fields are cleared.
    closeIvView = view;
    // Ignores clicks that come in quick succession, then forwards the view to target.onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'editTv' and method 'onClick'");
    target.editTv = Utils.castView(view, R.id.edit_tv, "field 'editTv'", TextView.class);
    editTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectedNumTv = Utils.findRequiredViewAsType(source, R.id.selected_num_tv, "field 'selectedNumTv'", TextView.class);
    target.selectedRv = Utils.findRequiredViewAsType(source, R.id.selected_rv, "field 'selectedRv'", RecyclerView.class);
    target.optionRv = Utils.findRequiredViewAsType(source, R.id.option_rv, "field 'optionRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseProjectActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // touching views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.closeIv = null;
    target.topRl = null;
    target.editTv = null;
    target.selectedNumTv = null;
    target.selectedRv = null;
    target.optionRv = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
  }
}
