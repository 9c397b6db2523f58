/*
 * Wires the image-viewer screen's views with Butter Knife. The constructor finds each required
 * view by id, casts it into the activity's field, and attaches click forwarding to onClick for the
 * back and save views only. unbind releases every field and listener, and rejects a second call.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class SeeImageActivity_ViewBinding implements Unbinder {
  private SeeImageActivity target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View view7f080544;

  /**
   * Held so unbind can detach the save button's listener.
   */
  private View view7f080441;

  public SeeImageActivity_ViewBinding(SeeImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeeImageActivity_ViewBinding(final SeeImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    view7f080544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Must be a TextView; castView and findRequiredViewAsType throw if the view's real type does
    // not match.
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    // Typed here as ConstraintLayout, matching the activity's field for this layout.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    view7f080441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image has no click handler and is bound only for loading.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeeImageActivity target = this.target;
    // Guards against a double unbind, which would otherwise pass already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.saveTv = null;
    target.image = null;

    view7f080544.setOnClickListener(null);
    view7f080544 = null;
    view7f080441.setOnClickListener(null);
    view7f080441 = null;
  }
}
