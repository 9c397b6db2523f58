/*
 * Binds QaSearchActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each required view under a root view, casts it to the field's type and assigns
 * it to the activity. For the four clickable views it also installs a listener that forwards to
 * the activity's onClick, and it keeps those views in its own fields. unbind releases everything
 * once: it nulls the activity's fields, removes the four listeners and throws if called a second
 * time.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class QaSearchActivity_ViewBinding implements Unbinder {
  /**
   * target is set to null by the first unbind, and that is how a second call is detected.
   */
  private QaSearchActivity target;

  /**
   * The four clickable views are stored only so that unbind can detach their listeners.
   */
  private View ttBackIvView;

  private View searchCancelTvView;

  private View searchEtClearIvView;

  private View delIvView;

  @UiThread
  public QaSearchActivity_ViewBinding(QaSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QaSearchActivity_ViewBinding(final QaSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and uses the description
    // string in its error message; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
    target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
    ttBackIvView = view;
    // The debouncing listener drops a second click that arrives too soon after one it has just
    // forwarded, so onClick does not run twice for a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel_tv, "field 'searchCancelTv' and method 'onClick'");
    target.searchCancelTv = Utils.castView(view, R.id.search_cancel_tv, "field 'searchCancelTv'", TextView.class);
    searchCancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_et_clear_iv, "field 'searchEtClearIv' and method 'onClick'");
    target.searchEtClearIv = Utils.castView(view, R.id.search_et_clear_iv, "field 'searchEtClearIv'", ImageView.class);
    searchEtClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.del_iv, "field 'delIv' and method 'onClick'");
    target.delIv = Utils.castView(view, R.id.del_iv, "field 'delIv'", ImageView.class);
    delIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchHistoryFlow = Utils.findRequiredViewAsType(source, R.id.search_history_flow, "field 'searchHistoryFlow'", TagFlowLayout.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaSearchActivity target = this.target;
    // Reading target into a local before clearing it lets the rest of the method still reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to its views after unbinding.
    target.ttBackIv = null;
    target.ttTitleTv = null;
    target.titleView = null;
    target.searchEt = null;
    target.searchCancelTv = null;
    target.searchEtClearIv = null;
    target.searchRl = null;
    target.searchRv = null;
    target.delIv = null;
    target.searchHistoryFlow = null;
    target.historyLl = null;

    // Removing each listener drops the anonymous class, which holds a reference to the activity.
    ttBackIvView.setOnClickListener(null);
    ttBackIvView = null;
    searchCancelTvView.setOnClickListener(null);
    searchCancelTvView = null;
    searchEtClearIvView.setOnClickListener(null);
    searchEtClearIvView = null;
    delIvView.setOnClickListener(null);
    delIvView = null;
  }
}
