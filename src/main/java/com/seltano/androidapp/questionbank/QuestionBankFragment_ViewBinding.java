/*
 * Binds QuestionBankFragment's views from a root view and sends their clicks to the fragment's
 * onBindClick, then undoes both in unbind. The constructor finds each required id under source and
 * casts it into the matching fragment field. For each clickable id it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener that forwards to onBindClick. unbind must
 * run once, after construction: it nulls the fragment fields, detaches every listener and drops
 * the stored views, and a second call throws IllegalStateException.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class QuestionBankFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here is what marks the bindings as already
   * cleared.
   */
  private QuestionBankFragment target;
  /**
   * Clickable views are kept here as well as on the fragment, so unbind can remove their
   * listeners. rl_eight, rl_nine, rl_ten and go_count_rl have no fragment field, so this is the
   * only place they are held.
   */
  private View selectTvView;
  private View tv23View;
  private View tv21View;
  private View tv22View;
  private View rlOneView;
  private View rlTwoView;
  private View rlThreeView;
  private View rlFourView;
  private View rlFiveView;
  private View rlSixView;
  private View rlSevenView;
  private View rlEightView;
  private View rlNineView;
  private View rlTenView;
  private View goCountRlView;

  /**
   * source must contain every id looked up below with the expected type. Otherwise Utils throws,
   * and the quoted description names the field or method that could not be bound.
   */
  public QuestionBankFragment_ViewBinding(final QuestionBankFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so the same found view can be cast into a
    // field, stored for unbind and given a listener.
    View view;
    target.topHideLl = Utils.findRequiredViewAsType(source, R.id.top_hide_ll, "field 'topHideLl'", LinearLayout.class);
    target.topHideRv = Utils.findRequiredViewAsType(source, R.id.top_hide_rv, "field 'topHideRv'", RelativeLayout.class);
    // The lookup and the cast are split here because the same view also needs a listener. A wrong
    // widget type is reported against the field named in the cast's description.
    view = Utils.findRequiredView(source, R.id.rl_one, "field 'rlOne' and method 'onBindClick'");
    target.rlOne = Utils.castView(view, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    rlOneView = view;
    // A debounced listener collapses rapid repeated taps into a single onBindClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class calls the same onBindClick with the tapped view, so
        // the fragment has to tell them apart by its id.
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "field 'rlTwo' and method 'onBindClick'");
    target.rlTwo = Utils.castView(view, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "field 'rlThree' and method 'onBindClick'");
    target.rlThree = Utils.castView(view, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_four, "field 'rlFour' and method 'onBindClick'");
    target.rlFour = Utils.castView(view, R.id.rl_four, "field 'rlFour'", RelativeLayout.class);
    rlFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_five, "field 'rlFive' and method 'onBindClick'");
    target.rlFive = Utils.castView(view, R.id.rl_five, "field 'rlFive'", RelativeLayout.class);
    rlFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_six, "field 'rlSix' and method 'onBindClick'");
    target.rlSix = Utils.castView(view, R.id.rl_six, "field 'rlSix'", RelativeLayout.class);
    rlSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_seven, "field 'rlSeven' and method 'onBindClick'");
    target.rlSeven = Utils.castView(view, R.id.rl_seven, "field 'rlSeven'", RelativeLayout.class);
    rlSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // These text views and tvRl2 are bound as fields only; they get no click listener.
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_1_1, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_1_2, "field 'tv12'", TextView.class);
    target.tv12State = Utils.findRequiredViewAsType(source, R.id.tv_1_2_state, "field 'tv12State'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_1_3, "field 'tv13'", TextView.class);
    target.tvRl2 = Utils.findRequiredViewAsType(source, R.id.tv_rl_2, "field 'tvRl2'", TextView.class);
    // tv_2_1, tv_2_2 and tv_2_3 are both fields and click sources, unlike the tv_1_x views above.
    view = Utils.findRequiredView(source, R.id.tv_2_1, "field 'tv21' and method 'onBindClick'");
    target.tv21 = Utils.castView(view, R.id.tv_2_1, "field 'tv21'", TextView.class);
    tv21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2_2, "field 'tv22' and method 'onBindClick'");
    target.tv22 = Utils.castView(view, R.id.tv_2_2, "field 'tv22'", TextView.class);
    tv22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2_3, "field 'tv23' and method 'onBindClick'");
    target.tv23 = Utils.castView(view, R.id.tv_2_3, "field 'tv23'", TextView.class);
    tv23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_tv, "field 'selectTv' and method 'onBindClick'");
    target.selectTv = Utils.castView(view, R.id.select_tv, "field 'selectTv'", TextView.class);
    selectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The lookup fails if the view with id refresh is not a SwipeRefreshLayout.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.tvRl4 = Utils.findRequiredViewAsType(source, R.id.tv_rl_4, "field 'tvRl4'", TextView.class);
    target.tvRl3 = Utils.findRequiredViewAsType(source, R.id.tv_rl_3, "field 'tvRl3'", TextView.class);
    // From here on the ids are bound only to onBindClick. Their description omits a field, and the
    // view is reachable only through the private field set next.
    view = Utils.findRequiredView(source, R.id.rl_eight, "method 'onBindClick'");
    rlEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nine, "method 'onBindClick'");
    rlNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ten, "method 'onBindClick'");
    rlTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_count_rl, "method 'onBindClick'");
    goCountRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor so that neither the fragment nor the view tree keeps references to
   * the other.
   */
  @Override
  public void unbind() {
    QuestionBankFragment target = this.target;
    // Guards against a second call, which would otherwise dereference the stored views after they
    // were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field the constructor set, so the fragment no longer holds the
    // detached view tree. The fragment must not touch these fields after unbind.
    target.topHideLl = null;
    target.topHideRv = null;
    target.rlOne = null;
    target.rlTwo = null;
    target.rlThree = null;
    target.rlFour = null;
    target.rlFive = null;
    target.rlSix = null;
    target.rlSeven = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv12State = null;
    target.tv13 = null;
    target.tvRl2 = null;
    target.tv21 = null;
    target.tv22 = null;
    target.tv23 = null;
    target.selectTv = null;
    target.refresh = null;
    target.tvRl4 = null;
    target.tvRl3 = null;

    // Each listener is an anonymous class holding target, so it is removed before the view
    // reference is dropped. After this, no view points back to the fragment.
    selectTvView.setOnClickListener(null);
    selectTvView = null;
    tv23View.setOnClickListener(null);
    tv23View = null;
    tv21View.setOnClickListener(null);
    tv21View = null;
    tv22View.setOnClickListener(null);
    tv22View = null;
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;
    rlFourView.setOnClickListener(null);
    rlFourView = null;
    rlFiveView.setOnClickListener(null);
    rlFiveView = null;
    rlSixView.setOnClickListener(null);
    rlSixView = null;
    rlSevenView.setOnClickListener(null);
    rlSevenView = null;
    rlEightView.setOnClickListener(null);
    rlEightView = null;
    rlNineView.setOnClickListener(null);
    rlNineView = null;
    rlTenView.setOnClickListener(null);
    rlTenView = null;
    goCountRlView.setOnClickListener(null);
    goCountRlView = null;
  }
}
