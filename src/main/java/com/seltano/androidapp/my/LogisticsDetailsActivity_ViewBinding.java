/*
 * Binds each ButterKnife-annotated view field of LogisticsDetailsActivity to the view with the
 * matching id under a root view. The back icon and the copy text also get click listeners that
 * forward to the activity's onClick. Those two views are kept in fields so that unbind can detach
 * their listeners. unbind clears every field it set and throws if it is called a second time.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class LogisticsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; it is null afterwards, which is how a second unbind is
     * detected.
     */
    private LogisticsDetailsActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners, since the activity
     * fields are nulled first.
     */
    private View ttBackView;
    private View copyView;

    public LogisticsDetailsActivity_ViewBinding(LogisticsDetailsActivity target) {
        // With only the activity given, the window's decor view is used as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    public LogisticsDetailsActivity_ViewBinding(final LogisticsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this field and method when the layout
        // has no view with this id, so a missing view shows up at bind time rather than as a null
        // later.
        view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
        target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
        ttBackView = view;
        // ButterKnife's debouncing listener drops a click that arrives while another debounced
        // click is still pending, so a fast double tap does not finish the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.noMsgTipsTv = Utils.findRequiredViewAsType(source, R.id.no_msg_tips_tv, "field 'noMsgTipsTv'", TextView.class);
        target.rvLl = Utils.findRequiredViewAsType(source, R.id.rv_ll, "field 'rvLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onClick'");
        target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
        copyView = view;
        // The copy text shares the activity's onClick with the back icon; the method tells them
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.noMsgTv = Utils.findRequiredViewAsType(source, R.id.no_msg_tv, "field 'noMsgTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LogisticsDetailsActivity target = this.target;
        // Reading target into a local first lets the fields below be cleared through it after
        // this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttBackIv = null;
        target.ttTitleTv = null;
        target.titleView = null;
        target.nameTv = null;
        target.rv = null;
        target.noMsgTipsTv = null;
        target.rvLl = null;
        target.copyTv = null;
        target.noMsgTv = null;

        // The listeners hold the activity through target, so removing them lets the activity be
        // released.
        ttBackView.setOnClickListener(null);
        ttBackView = null;
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
