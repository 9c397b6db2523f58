/*
 * Binds the order detail screen's title bar, item list, price and time labels, product views and
 * three bottom action buttons to the activity's fields. The back icon and all three bottom buttons
 * send clicks to the activity's single onClick, which receives the tapped view. The
 * single-argument constructor binds against the window's decor view, so the layout must be set
 * first. unbind nulls every field and detaches the four listeners, and a second call throws
 * IllegalStateException.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zjjy.comment.widget.TextViewZj;
import com.seltano.androidapp.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; the null is what makes a repeated unbind throw.
   */
  private OrderDetailsActivity target;

  /**
   * These four views are kept so unbind can remove their click listeners after the activity's
   * fields are nulled.
   */
  private View ttBackIvView;

  private View bottomOneTvView;

  private View bottomTwoTvView;

  private View bottomThreeTvView;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Binds against the window's decor view, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is searched for each id. A missing id, or a view of the wrong type, raises an error
   * whose text is the description string given.
   */
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is fetched untyped first, so the same view can be cast for the field and kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back icon and the bottom buttons all route to this one handler, which tells them
        // apart by the view it is passed.
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    // The titleView field is found under the id top_cl, not title_view, so it follows whatever
    // view carries top_cl in the layout.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'titleView'", ConstraintLayout.class);
    // The list, order number, time, totals, discount, price, name, old price, state and image are
    // display-only and need no click handling.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.btTotalTv = Utils.findRequiredViewAsType(source, R.id.bt_total_tv, "field 'btTotalTv'", TextView.class);
    target.btDiscountTv = Utils.findRequiredViewAsType(source, R.id.bt_discount_tv, "field 'btDiscountTv'", TextView.class);
    target.realPriceTv = Utils.findRequiredViewAsType(source, R.id.real_price_tv, "field 'realPriceTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.skuIv = Utils.findRequiredViewAsType(source, R.id.sku_iv, "field 'skuIv'", ImageView.class);
    // The three bottom buttons are cast to TextViewZj, so the layout must declare that type for
    // each of these ids or the cast fails.
    view = Utils.findRequiredView(source, R.id.bottom_one_tv, "field 'bottomOneTv' and method 'onClick'");
    target.bottomOneTv = Utils.castView(view, R.id.bottom_one_tv, "field 'bottomOneTv'", TextViewZj.class);
    bottomOneTvView = view;
    // The debouncing listener drops a second tap that arrives before the first tap's handling
    // runs, so one press of a bottom button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_two_tv, "field 'bottomTwoTv' and method 'onClick'");
    target.bottomTwoTv = Utils.castView(view, R.id.bottom_two_tv, "field 'bottomTwoTv'", TextViewZj.class);
    bottomTwoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_three_tv, "field 'bottomThreeTv' and method 'onClick'");
    target.bottomThreeTv = Utils.castView(view, R.id.bottom_three_tv, "field 'bottomThreeTv'", TextViewZj.class);
    bottomThreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two bottom-bar text views are bound last; their order here matches the order they are
    // cleared in unbind.
    target.btRealTv = Utils.findRequiredViewAsType(source, R.id.bt_real_tv, "field 'btRealTv'", TextView.class);
    target.btTimeTv = Utils.findRequiredViewAsType(source, R.id.bt_time_tv, "field 'btTimeTv'", TextView.class);
  }

  /**
   * Takes and clears target first, nulls every bound field, then strips listeners from the four
   * kept views.
   */
  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Reached only on a second call, after the kept views were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no reference to views of a destroyed hierarchy.
    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.rv = null;
    target.orderNumTv = null;
    target.orderTimeTv = null;
    target.btTotalTv = null;
    target.btDiscountTv = null;
    target.realPriceTv = null;
    target.nameTv = null;
    target.oldPriceTv = null;
    target.stateTv = null;
    target.skuIv = null;
    target.bottomOneTv = null;
    target.bottomTwoTv = null;
    target.bottomThreeTv = null;
    target.btRealTv = null;
    target.btTimeTv = null;

    // Clearing each listener removes the anonymous listener that holds the activity, and the kept
    // view is then dropped as well.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    bottomOneTvView.setOnClickListener(null);
    bottomOneTvView = null;
    bottomTwoTvView.setOnClickListener(null);
    bottomTwoTvView = null;
    bottomThreeTvView.setOnClickListener(null);
    bottomThreeTvView = null;
  }
}
