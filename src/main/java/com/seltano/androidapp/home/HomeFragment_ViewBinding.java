/*
 * Binds HomeFragment's view fields from the inflated layout and wires its clickable views to
 * HomeFragment.onClick. The constructor looks up each view by id, casts it to the field's type and
 * stores it. For the five clickable views it keeps a reference and attaches a listener that
 * forwards to onClick. unbind reverses this, clearing the fragment's fields and detaching those
 * listeners, and may run only once per binding.
 */
package com.seltano.androidapp.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private HomeFragment target;
    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View selectTvView;
    private View kefuIvView;
    private View ctrlTvView;
    private View closeQmIvView;
    private View goLoginTvView;


    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
        // The description string goes into the error raised when the id is missing from the
        // layout, naming the field and method that needed it.
        View view = Utils.findRequiredView(source, R.id.select_tv, "field 'selectTv' and method 'onClick'");
        target.selectTv = Utils.castView(view, R.id.select_tv, "field 'selectTv'", TextView.class);
        selectTvView = view;
        // Debouncing drops repeated taps in quick succession, so one tap cannot, for example,
        // launch the project picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.kefu_iv, "field 'kefu_iv' and method 'onClick'");
        target.kefu_iv = Utils.castView(view2, R.id.kefu_iv, "field 'kefu_iv'", ImageView.class);
        kefuIvView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rv and refreshView have no click handling, so they are only found and cast.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.ctrl_tv, "field 'ctrlTv' and method 'onClick'");
        target.ctrlTv = Utils.castView(view3, R.id.ctrl_tv, "field 'ctrlTv'", TextView.class);
        ctrlTvView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.close_qm_iv, "field 'closeQmIv' and method 'onClick'");
        target.closeQmIv = Utils.castView(view4, R.id.close_qm_iv, "field 'closeQmIv'", ImageView.class);
        closeQmIvView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.qmBRl = Utils.findRequiredViewAsType(source, R.id.qm_b_rl, "field 'qmBRl'", RelativeLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.go_login_tv, "field 'goLoginTv' and method 'onClick'");
        target.goLoginTv = Utils.castView(view5, R.id.go_login_tv, "field 'goLoginTv'", TextView.class);
        goLoginTvView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loginBRl = Utils.findRequiredViewAsType(source, R.id.login_b_rl, "field 'loginBRl'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws instead of clearing already-null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.selectTv = null;
        target.kefu_iv = null;
        target.rv = null;
        target.refreshView = null;
        target.ctrlTv=null;
        target.closeQmIv=null;
        target.qmBRl=null;
        target.goLoginTv=null;
        target.loginBRl=null;
        // Listeners are detached as well as the fields cleared, so the views no longer call back
        // into the fragment after unbinding.
        selectTvView.setOnClickListener(null);
        selectTvView = null;
        kefuIvView.setOnClickListener(null);
        kefuIvView = null;
        ctrlTvView.setOnClickListener(null);
        ctrlTvView=null;
        closeQmIvView.setOnClickListener(null);
        closeQmIvView=null;
        goLoginTvView.setOnClickListener(null);
        goLoginTvView=null;
    }
}
