/*
 * Connects GuideActivity's annotated fields to views found in a source view and routes agree_tv
 * and reject_tv clicks to its onClick; unbind reverses this once.
 */
package com.seltano.androidapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View agreeView;
    private View rejectView;

    /**
     * Uses the window's decor view as the source, so the activity's content must already be set
     * when this runs.
     */
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or of another type, so layout changes
        // surface here as an exception naming the field.
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.agree_tv, "field 'agreeTv' and method 'onClick'");
        target.agreeTv = Utils.castView(view, R.id.agree_tv, "field 'agreeTv'", TextView.class);
        // The view is kept so that unbind can detach its listener later.
        agreeView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after one already
        // handled, so rapid taps call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.reject_tv, "field 'rejectTv' and method 'onClick'");
        target.rejectTv = Utils.castView(view, R.id.reject_tv, "field 'rejectTv'", TextView.class);
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tipsRl = Utils.findRequiredViewAsType(source, R.id.tips_rl, "field 'tipsRl'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
        target.point = Utils.findRequiredViewAsType(source, R.id.guide_point_iv, "field 'point'", ImageView.class);
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipsTv = null;
        target.agreeTv = null;
        target.rejectTv = null;
        target.tipsRl = null;
        target.mViewPager = null;
        target.point = null;

        // Listeners are removed because they hold target, which would otherwise stay reachable
        // from the views.
        agreeView.setOnClickListener(null);
        agreeView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
    }
}
