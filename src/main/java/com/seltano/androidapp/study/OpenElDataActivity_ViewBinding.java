/*
 * Binds views from a layout into fields of OpenElDataActivity and sends clicks on the back icon
 * and two row layouts to its onBindClick method. The one-argument constructor searches the
 * window's decor view, and the two-argument constructor searches a given root. Each lookup throws
 * if its id is absent or of the wrong type. The three clickable views are also kept in fields of
 * this class so that unbind can detach their listeners. unbind must run at most once, because it
 * clears the target first and a second call throws.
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

public class OpenElDataActivity_ViewBinding implements Unbinder {
  private OpenElDataActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; oneRlView and twoRlView serve the
   * same purpose.
   */
  private View ttBackIvView;

  private View oneRlView;

  private View twoRlView;

  public OpenElDataActivity_ViewBinding(OpenElDataActivity target) {
    // The decor view is the search root, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public OpenElDataActivity_ViewBinding(final OpenElDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and the method in that error message.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap on back reaches
    // onBindClick once.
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
    OpenElDataActivity target = this.target;
    // The target is nulled before the views are cleared, so this check turns a repeated unbind
    // into an immediate exception.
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

    // Removing the listeners drops the anonymous listeners' reference to the activity, so the
    // views no longer keep it reachable.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    oneRlView.setOnClickListener(null);
    oneRlView = null;
    twoRlView.setOnClickListener(null);
    twoRlView = null;
  }
}
