/*
 * Binds H5NoticyActivity's title bar, WebView and notice text views by id, and routes clicks on
 * the back and more icons to its onClick. The constructor fills all eight fields and two
 * listeners. unbind nulls them and removes the listeners, throwing if it is called a second time.
 */
package com.seltano.androidapp.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class H5NoticyActivity_ViewBinding implements Unbinder {
  private H5NoticyActivity target;

  private View ttBackIvView;
  private View ttRightIvView;

  @UiThread
  public H5NoticyActivity_ViewBinding(H5NoticyActivity target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5NoticyActivity_ViewBinding(final H5NoticyActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, with the quoted field and method names in the message.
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
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    // ttRightIv gets a click listener even though the activity sets it GONE, and a hidden view
    // receives no taps.
    view = Utils.findRequiredView(source, R.id.tt_right_iv, "field 'ttRightIv' and method 'onClick'");
    target.ttRightIv = Utils.castView(view, R.id.tt_right_iv, "field 'ttRightIv'", ImageView.class);
    ttRightIvView = view;
    // Debouncing drops a second click that comes right after the first, so a double tap opens one
    // share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.comNameTv = Utils.findRequiredViewAsType(source, R.id.com_name_tv, "field 'comNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5NoticyActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.wv = null;
    target.ttRightIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.comNameTv = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // at this point.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    ttRightIvView.setOnClickListener(null);
    ttRightIvView = null;
  }
}
