/*
 * Connects H5LiveNoStartDetailsActivity's annotated fields to the views of its layout and sends
 * clicks on the play and report views to onBindClick. The constructor looks up each view by id
 * inside a source view and casts it to the field's type. It also keeps the two clickable views so
 * that unbind can remove their listeners. unbind nulls every bound field and works only once for
 * each binding.
 */
package com.seltano.androidapp.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.zjjy.comment.widget.TextViewZj;

public class H5LiveNoStartDetailsActivity_ViewBinding implements Unbinder {
    /**
     * This becomes null once unbind has run. The check at the start of unbind uses this to reject
     * a second call.
     */
    private H5LiveNoStartDetailsActivity target;

    /**
     * Only the views that got listeners are kept, since removing a listener needs the view itself.
     */
    private View bigPlayIvView;
    private View jbTvView;

    public H5LiveNoStartDetailsActivity_ViewBinding(H5LiveNoStartDetailsActivity target) {
        // The search starts at the window's decor view, so this constructor must be called after
        // the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public H5LiveNoStartDetailsActivity_ViewBinding(final H5LiveNoStartDetailsActivity target,
            View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has the wrong type, the lookup fails at once with an
        // IllegalStateException that names the field.
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        // A single lookup provides both the typed field and the view that gets the click listener.
        view = Utils.findRequiredView(source, R.id.big_play_iv, "field 'bigPlayIv' and method 'onBindClick'");
        target.bigPlayIv = Utils.castView(view, R.id.big_play_iv, "field 'bigPlayIv'", TextView.class);
        bigPlayIvView = view;
        // The debounced listener ignores a quick second tap, so a double tap on play does not
        // start H5LiveActivity twice before finish() takes effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.backInnIv = Utils.findRequiredViewAsType(source, R.id.back_inn_iv, "field 'backInnIv'", ShapeableImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jb_tv, "field 'jbTv' and method 'onBindClick'");
        target.jbTv = Utils.castView(view, R.id.jb_tv, "field 'jbTv'", TextViewZj.class);
        jbTvView = view;
        // Both listeners call the same onBindClick, which tells the play and report views apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.liveInfoLl = Utils.findRequiredViewAsType(source, R.id.live_info_ll, "field 'liveInfoLl'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        H5LiveNoStartDetailsActivity target = this.target;
        // Throws on a second call instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after the binding is released.
        target.rootRl = null;
        target.coverIv = null;
        target.bigPlayIv = null;
        target.backInnIv = null;
        target.nameTv = null;
        target.timeTv = null;
        target.teacherNameTv = null;
        target.jbTv = null;
        target.liveInfoLl = null;
        target.tabLayout = null;
        target.vp2 = null;

        // Listeners are removed through the saved views because the activity's fields were nulled
        // just above.
        bigPlayIvView.setOnClickListener(null);
        bigPlayIvView = null;
        jbTvView.setOnClickListener(null);
        jbTvView = null;
    }
}
