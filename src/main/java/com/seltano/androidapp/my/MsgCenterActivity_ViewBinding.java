/*
 * Binds the view fields of MsgCenterActivity to views found by id under a root view, and wires the
 * back icon and the right settings icon to the activity's onClick through debouncing listeners.
 * The two clickable views are also kept here so unbind can remove their listeners after it has
 * nulled the activity's fields. unbind throws if the bindings were already cleared.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;

public class MsgCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private MsgCenterActivity target;

    private View ttBackView;
    /**
     * Kept so that unbind can remove the click listener.
     */
    private View ttRightView;

    public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
        // The decor view is the root under which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id below that is missing from the layout, or of the wrong type, makes the lookup fail
     * with the quoted field name.
     */
    public MsgCenterActivity_ViewBinding(final MsgCenterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
        target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
        ttBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
        // The right icon goes to the same onClick as the back icon; the switch there picks the
        // action by view id.
        view = Utils.findRequiredView(source, R.id.tt_right_iv, "field 'ttRightIv' and method 'onClick'");
        target.ttRightIv = Utils.castView(view, R.id.tt_right_iv, "field 'ttRightIv'", ImageView.class);
        ttRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        MsgCenterActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttBackIv = null;
        target.ttTitleTv = null;
        target.ttRightIv = null;
        target.titleView = null;
        target.tabLayout = null;
        target.vp2 = null;

        // Detaching the listeners drops their reference to the activity captured through target.
        ttBackView.setOnClickListener(null);
        ttBackView = null;
        ttRightView.setOnClickListener(null);
        ttRightView = null;
    }
}
