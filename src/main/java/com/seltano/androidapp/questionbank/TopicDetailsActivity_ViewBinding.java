/*
 * Binds the views of the topic details screen into fields of a TopicDetailsActivity and wires
 * three of them (the back icon, tvOne and tvTwo) to its onBindClick handler through debouncing
 * listeners. The one-argument constructor uses the activity window's decor view as the search
 * root, while the two-argument one looks up each id under the given root and fails if a required
 * view is missing or has the wrong type. unbind reverses this: it clears every bound field,
 * detaches the three click listeners, and may succeed only once.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.zjjy.comment.widget.MarqueeTextView;
import com.zjjy.comment.widget.TextViewZj;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private TopicDetailsActivity target;

  /**
   * Views are kept only so unbind can remove the click listeners set on them; just these three
   * views get listeners.
   */
  private View ttBackView;

  private View tvOneView;

  private View tvTwoView;

  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    // Searches the whole window, so this must run after the activity's content view is set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the view is absent or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onBindClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before a previous one has been handled,
    // so a fast double tap calls onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Plain field bindings keep no view reference, because unbind has no listener to remove from
    // them.
    target.fTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_tv, "field 'fTitleTv'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onBindClick'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextViewZj.class);
    tvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onBindClick'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextViewZj.class);
    tvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'oneTv'", TextView.class);
    target.twoTv = Utils.findRequiredViewAsType(source, R.id.two_tv, "field 'twoTv'", TextView.class);
    target.threeTv = Utils.findRequiredViewAsType(source, R.id.three_tv, "field 'threeTv'", TextView.class);
    target.fourTv = Utils.findRequiredViewAsType(source, R.id.four_tv, "field 'fourTv'", TextView.class);
    target.fiveTv = Utils.findRequiredViewAsType(source, R.id.five_tv, "field 'fiveTv'", TextView.class);
    target.sixTv = Utils.findRequiredViewAsType(source, R.id.six_tv, "field 'sixTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sevenTv = Utils.findRequiredViewAsType(source, R.id.seven_tv, "field 'sevenTv'", TextView.class);
    target.rlSeven = Utils.findRequiredViewAsType(source, R.id.rl_seven, "field 'rlSeven'", RelativeLayout.class);
    // tvThree is bound as a field but, unlike tvOne and tvTwo, gets no click listener here.
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextViewZj.class);
  }

  @Override
  public void unbind() {
    TopicDetailsActivity target = this.target;
    // Guards against a second call, which would otherwise dereference the view fields already
    // nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.fTitleTv = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.titleRl = null;
    target.oneTv = null;
    target.twoTv = null;
    target.threeTv = null;
    target.fourTv = null;
    target.fiveTv = null;
    target.sixTv = null;
    target.rv = null;
    target.sevenTv = null;
    target.rlSeven = null;
    target.tvThree = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference to it.
    ttBackView.setOnClickListener(null);
    ttBackView = null;
    tvOneView.setOnClickListener(null);
    tvOneView = null;
    tvTwoView.setOnClickListener(null);
    tvTwoView = null;
  }
}
