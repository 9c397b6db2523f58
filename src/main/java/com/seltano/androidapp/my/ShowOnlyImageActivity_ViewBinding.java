/*
 * Links ShowOnlyImageActivity's annotated fields and its back-icon click to views looked up by id,
 * and undoes that link in unbind. The two-argument constructor does every lookup. The one-argument
 * form passes the activity's decor view as the root to search. The binding keeps the target and
 * the back view so that unbind can clear each field and detach the listener once.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class ShowOnlyImageActivity_ViewBinding implements Unbinder {
  private ShowOnlyImageActivity target;

  private View ttBackIvView;

  @UiThread
  public ShowOnlyImageActivity_ViewBinding(ShowOnlyImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowOnlyImageActivity_ViewBinding(final ShowOnlyImageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id makes ButterKnife's Utils throw, with the quoted field
    // name in its message, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    // Kept so unbind can remove the click listener after the target reference has been dropped.
    ttBackIvView = view;
    // The debouncing listener filters rapid repeat taps and forwards each accepted one to
    // onBindClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowOnlyImageActivity target = this.target;
    // A second call throws, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.image = null;

    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
  }
}
