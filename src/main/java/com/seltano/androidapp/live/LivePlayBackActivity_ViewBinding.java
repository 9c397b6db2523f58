/*
 * Binds LivePlayBackActivity's annotated fields to the views of its layout and sends clicks on the
 * ask and download views to the activity's onBindClick. Lookups start from a source view, which is
 * the activity's decor view unless another view is given. Each lookup fails at once if its id is
 * missing or the view has the wrong type. The two clickable views are also held here so that
 * unbind can remove their listeners after nulling the activity's fields. A binding can be unbound
 * only once.
 */
package com.seltano.androidapp.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.view.BKVideoView;
import com.zjjy.comment.widget.TextViewZj;

public class LivePlayBackActivity_ViewBinding implements Unbinder {
    /**
     * This becomes null once unbind has run, which marks the binding as spent.
     */
    private LivePlayBackActivity target;

    /**
     * These are kept only so that unbind can clear their click listeners.
     */
    private View toAskTvView;
    private View downTvView;

    public LivePlayBackActivity_ViewBinding(LivePlayBackActivity target) {
        // Must be called after the content view is set, or the decor view will not contain these
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    public LivePlayBackActivity_ViewBinding(final LivePlayBackActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the id is missing or
        // the cast fails.
        target.bigRl = Utils.findRequiredViewAsType(source, R.id.big_rl, "field 'bigRl'", RelativeLayout.class);
        // The videoView field is looked up under the top_cl id, so the layout must put a
        // BKVideoView at that id or the cast fails.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.top_cl, "field 'videoView'", BKVideoView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
        target.liveInfoLl = Utils.findRequiredViewAsType(source, R.id.live_info_ll, "field 'liveInfoLl'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
        // The local view is reused for each clickable lookup and then saved before its listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.to_ask_tv, "field 'toAskTv' and method 'onBindClick'");
        target.toAskTv = Utils.castView(view, R.id.to_ask_tv, "field 'toAskTv'", TextView.class);
        toAskTvView = view;
        // The debounced listener ignores a rapid second tap. Both listeners call the same
        // onBindClick, which must branch on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.down_tv, "field 'downTv' and method 'onBindClick'");
        target.downTv = Utils.castView(view, R.id.down_tv, "field 'downTv'", TextViewZj.class);
        downTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LivePlayBackActivity target = this.target;
        // A second call throws instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the activity from holding onto its views after
        // unbinding.
        target.bigRl = null;
        target.videoView = null;
        target.nameTv = null;
        target.timeTv = null;
        target.teacherNameTv = null;
        target.liveInfoLl = null;
        target.tabLayout = null;
        target.vp2 = null;
        target.toAskTv = null;
        target.rootRl = null;
        target.downTv = null;

        // Listeners are cleared through the saved views because the activity's own fields are
        // already null here.
        toAskTvView.setOnClickListener(null);
        toAskTvView = null;
        downTvView.setOnClickListener(null);
        downTvView = null;
    }
}
