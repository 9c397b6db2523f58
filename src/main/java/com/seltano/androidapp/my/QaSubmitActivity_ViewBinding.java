/*
 * Ties QaSubmitActivity's bound fields and its onClick handler to the views under a root view.
 * Each view is looked up by id and cast to its field type. The back icon and the submit button get
 * debouncing listeners that forward to target.onClick. unbind clears the fields and those two
 * listeners, and may run only once.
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

public class QaSubmitActivity_ViewBinding implements Unbinder {
  private QaSubmitActivity target;

  private View ttBackIvView;

  private View submitBtnView;

  public QaSubmitActivity_ViewBinding(QaSubmitActivity target) {
    // With only an activity, the window's decor view is used as the root that ids are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  public QaSubmitActivity_ViewBinding(final QaSubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under the root; the description string goes
    // into that exception's message.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    // The view is kept so unbind can detach its listener after the target field is cleared.
    ttBackIvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.projectTv = Utils.findRequiredViewAsType(source, R.id.project_tv, "field 'projectTv'", TextView.class);
    target.subjectLl = Utils.findRequiredViewAsType(source, R.id.subject_ll, "field 'subjectLl'", LinearLayout.class);
    target.subjectFt = Utils.findRequiredViewAsType(source, R.id.subject_ft, "field 'subjectFt'", TagFlowLayout.class);
    target.typeFt = Utils.findRequiredViewAsType(source, R.id.type_ft, "field 'typeFt'", TagFlowLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.checkRv = Utils.findRequiredViewAsType(source, R.id.check_rv, "field 'checkRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QaSubmitActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.projectTv = null;
    target.subjectLl = null;
    target.subjectFt = null;
    target.typeFt = null;
    target.et = null;
    target.countTv = null;
    target.checkRv = null;
    target.submitBtn = null;

    // Removing the listeners lets the views stop holding the anonymous listener, which refers to
    // the activity.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
