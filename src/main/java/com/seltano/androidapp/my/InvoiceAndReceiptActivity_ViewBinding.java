/*
 * Wires the invoice-and-receipt screen's views into InvoiceAndReceiptActivity's fields. Clicks
 * from four of those views all go to the activity's single onClick(View), which tells them apart
 * by view id. The constructor looks up each view under a root and throws if one is missing or of
 * the wrong type. unbind() reverses the work, nulling the activity's fields and detaching every
 * listener it set. Each clickable view is also held here, because the activity's field is cleared
 * before its listener is removed.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class InvoiceAndReceiptActivity_ViewBinding implements Unbinder {
  private InvoiceAndReceiptActivity target;

  private View ttBackIvView;

  private View titleViewView;

  private View receiptLlView;

  private View invoiceLlView;

  public InvoiceAndReceiptActivity_ViewBinding(InvoiceAndReceiptActivity target) {
    // Searches from the window's decor view, so the lookups cover the whole window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceAndReceiptActivity_ViewBinding(final InvoiceAndReceiptActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id raises an error whose message names both the field and the
    // onClick method that rely on it.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // Debounced: a click that arrives before an earlier one has been processed is dropped, so a
    // double tap cannot open MyInvoiceActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    // The title view receives a click listener too, even though onClick has no case for its id.
    view = Utils.findRequiredView(source, R.id.title_view, "field 'titleView' and method 'onClick'");
    target.titleView = Utils.castView(view, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    titleViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.receiptTv = Utils.findRequiredViewAsType(source, R.id.receipt_tv, "field 'receiptTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receipt_ll, "field 'receiptLl' and method 'onClick'");
    target.receiptLl = Utils.castView(view, R.id.receipt_ll, "field 'receiptLl'", LinearLayout.class);
    receiptLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invoiceTv = Utils.findRequiredViewAsType(source, R.id.invoice_tv, "field 'invoiceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invoice_ll, "field 'invoiceLl' and method 'onClick'");
    target.invoiceLl = Utils.castView(view, R.id.invoice_ll, "field 'invoiceLl'", LinearLayout.class);
    invoiceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceAndReceiptActivity target = this.target;
    // Calling unbind() twice fails here rather than on the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.receiptTv = null;
    target.receiptLl = null;
    target.invoiceTv = null;
    target.invoiceLl = null;

    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    titleViewView.setOnClickListener(null);
    titleViewView = null;
    receiptLlView.setOnClickListener(null);
    receiptLlView = null;
    invoiceLlView.setOnClickListener(null);
    invoiceLlView = null;
  }
}
