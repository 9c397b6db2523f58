/*
 * Binds the feedback screen's views onto FeedbackActivity's fields by looking each one up under
 * its resource id in a source view, and later releases them. The constructor resolves every view
 * and fails if one is absent or of the wrong type. It also routes clicks on the back icon and the
 * submit button to the activity's onClick(View). unbind() may run only once; it clears the
 * activity's fields and detaches both click listeners, so the activity holds no views after
 * teardown.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View ttBackIvView;

  private View submitBtnView;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole window's view
   * hierarchy.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the id is missing, it throws with this description in the message,
    // naming both the field and the click handler that depend on it.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    // Kept here so unbind() can still detach the listener after it has nulled the activity's own
    // field.
    ttBackIvView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.oneLl = Utils.findRequiredViewAsType(source, R.id.one_ll, "field 'oneLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.oneTv = Utils.findRequiredViewAsType(source, R.id.one_tv, "field 'oneTv'", TextView.class);
    // The topFt field is filled from the one_ft id, not from an id matching its name.
    target.topFt = Utils.findRequiredViewAsType(source, R.id.one_ft, "field 'topFt'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call fails here instead of reaching the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.et = null;
    target.rv = null;
    target.oneLl = null;
    target.submitBtn = null;
    target.countTv = null;
    target.oneTv = null;
    target.topFt = null;

    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
