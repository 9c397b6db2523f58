/*
 * Connects a LocalNewElDataActivity instance to the views of its layout and later detaches them.
 * The constructor finds each required view by id, casts it to the field's type and stores it in
 * the activity. It also attaches debounced click listeners to the back icon and the three selector
 * rows, and each one forwards to onBindClick. The clickable views are also kept here, because
 * unbind must clear their listeners after the activity fields are nulled. unbind may run only once
 * per instance.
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

public class LocalNewElDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second call to unbind is
   * detected.
   */
  private LocalNewElDataActivity target;

  /**
   * Held only so unbind can remove the back icon's click listener. The three fields below do the
   * same for the selector rows.
   */
  private View ttBackView;

  private View oneRlView;

  private View twoRlView;

  private View threeRlView;

  public LocalNewElDataActivity_ViewBinding(LocalNewElDataActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LocalNewElDataActivity_ViewBinding(final LocalNewElDataActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, Butter Knife raises an error that includes this description string.
    // Binding then stops at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackView = view;
    // Each debounced listener passes the clicked view to onBindClick, which tells the back icon
    // and the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Views that have no click handler are found and cast in one step, and no reference to them is
    // kept here.
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.selectLl = Utils.findRequiredViewAsType(source, R.id.select_ll, "field 'selectLl'", LinearLayout.class);
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'oneTv'", TextView.class);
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
    target.threeTv = Utils.findRequiredViewAsType(source, R.id.three_tv, "field 'threeTv'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.three_rl, "field 'threeRl' and method 'onBindClick'");
    target.threeRl = Utils.castView(view, R.id.three_rl, "field 'threeRl'", RelativeLayout.class);
    threeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the activity's fields can still be
    // nulled below.
    LocalNewElDataActivity target = this.target;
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
    target.threeTv = null;
    target.iv3 = null;
    target.threeRl = null;

    // Removing the listeners means these views no longer reach the activity through onBindClick.
    ttBackView.setOnClickListener(null);
    ttBackView = null;
    oneRlView.setOnClickListener(null);
    oneRlView = null;
    twoRlView.setOnClickListener(null);
    twoRlView = null;
    threeRlView.setOnClickListener(null);
    threeRlView = null;
  }
}
