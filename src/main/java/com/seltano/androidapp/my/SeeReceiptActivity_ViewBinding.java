/*
 * Wires the receipt viewer's views with Butter Knife. The constructor binds the back, title, top
 * bar, banner, save and counter views by id, casting each to its declared type. Only back and save
 * get debounced click listeners that forward to the activity's onClick. unbind nulls all six
 * fields, detaches both listeners, and throws on a second call.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.seltano.androidapp.R;
import com.zjjy.comment.widget.TextViewZj;

public class SeeReceiptActivity_ViewBinding implements Unbinder {
  private SeeReceiptActivity target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View view7f080544;

  /**
   * Held so unbind can detach the save button's listener.
   */
  private View view7f080441;

  public SeeReceiptActivity_ViewBinding(SeeReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SeeReceiptActivity_ViewBinding(final SeeReceiptActivity target, View source) {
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
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    // The banner's own page clicks are set by the activity through the banner's listener, not
    // bound here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    view7f080441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The counter must be a TextViewZj, or the typed lookup throws.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextViewZj.class);
  }

  @Override
  public void unbind() {
    SeeReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.banner = null;
    target.saveTv = null;
    target.countTv = null;

    view7f080544.setOnClickListener(null);
    view7f080544 = null;
    view7f080441.setOnClickListener(null);
    view7f080441 = null;
  }
}
