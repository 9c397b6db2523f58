/*
 * Binds ShowBigImageQbActivity's image view, back button and title bar from a view tree, and
 * forwards back-button taps to onBindClick. The one-argument constructor uses the activity's
 * window decor view as the root, so the content view must already be set. unbind clears the three
 * fields, removes the listener and throws IllegalStateException if called again.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class ShowBigImageQbActivity_ViewBinding implements Unbinder {
  private ShowBigImageQbActivity target;

  private View bigImgBackIvView;

  public ShowBigImageQbActivity_ViewBinding(ShowBigImageQbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowBigImageQbActivity_ViewBinding(final ShowBigImageQbActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.big_img_back_iv, "field 'bigImgBackIv' and method 'onBindClick'");
    target.bigImgBackIv = Utils.castView(view, R.id.big_img_back_iv, "field 'bigImgBackIv'", ImageView.class);
    bigImgBackIvView = view;
    // A debounced listener turns a burst of taps on the back button into one onBindClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShowBigImageQbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.bigImgBackIv = null;
    target.titleRl = null;

    bigImgBackIvView.setOnClickListener(null);
    bigImgBackIvView = null;
  }
}
