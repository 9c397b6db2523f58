/*
 * Binds the live activity's layout to its view fields through ButterKnife's Utils and wires ten
 * clickable views to the activity's single onBindClick handler. The constructor looks up each id
 * under the source view and casts it to the field's type. It also keeps the clickable views in
 * private fields so that unbind can detach their listeners. unbind nulls every activity field and
 * every listener, and it may run only once per binding, because the target field doubles as the
 * cleared marker.
 */
package com.seltano.androidapp.pelvador;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.zjjy.comment.widget.TextViewZj;

public class PelvadorLiveActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which marks this binding as
     * already cleared.
     */
    private PelvadorLiveActivity target;
    /**
     * References to the views that got click listeners, kept so unbind can remove those listeners
     * after the activity fields are nulled.
     */
    private View backInnIvView;
    private View fullscreenView;
    private View bigPlayIvView;
    private View jbTvView;
    private View playIvView;
    private View testSendCustomView;
    private View clickViewView;
    private View speedTvView;
    private View fluencyTvView;
    private View toAskTvView;

    /**
     * Activity shortcut that searches the whole window.
     */
    public PelvadorLiveActivity_ViewBinding(PelvadorLiveActivity target) {
        // Binds against the window's decor view, so any id in the activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it; they call onBindClick on that
     * captured activity, not on this binding's target field.
     */
    public PelvadorLiveActivity_ViewBinding(final PelvadorLiveActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found as a plain View first, so the same instance
        // can be cast into the field and also given a listener.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
        // The description names both the field and the method, because this view feeds a field and
        // a click handler.
        view = Utils.findRequiredView(source, R.id.back_inn_iv, "field 'backInnIv' and method 'onBindClick'");
        target.backInnIv = Utils.castView(view, R.id.back_inn_iv, "field 'backInnIv'", ShapeableImageView.class);
        backInnIvView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled it after the previous click, so a fast double tap reaches onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All ten clickable views route here, so the handler has only the passed view to
                // tell them apart.
                target.onBindClick(p0);
            }
        });
        target.liveInfoLl = Utils.findRequiredViewAsType(source, R.id.live_info_ll, "field 'liveInfoLl'", LinearLayout.class);
        target.cutLine = Utils.findRequiredViewAsType(source, R.id.cut_line, "field 'cutLine'", TextView.class);
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverIv'", ImageView.class);
        target.coverRl = Utils.findRequiredViewAsType(source, R.id.cover_rl, "field 'coverRl'", RelativeLayout.class);
        target.timeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'timeLl'", LinearLayout.class);
        target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.to_ask_tv, "field 'toAskTv' and method 'onBindClick'");
        target.toAskTv = Utils.castView(view, R.id.to_ask_tv, "field 'toAskTv'", TextView.class);
        toAskTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.textChatContent = Utils.findRequiredViewAsType(source, R.id.text_chat_content, "field 'textChatContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.test_send_custom, "field 'testSendCustom' and method 'onBindClick'");
        target.testSendCustom = Utils.castView(view, R.id.test_send_custom, "field 'testSendCustom'", Button.class);
        testSendCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.chatFlagTv = Utils.findRequiredViewAsType(source, R.id.chat_flag_tv, "field 'chatFlagTv'", TextView.class);
        target.bigRl = Utils.findRequiredViewAsType(source, R.id.big_rl, "field 'bigRl'", RelativeLayout.class);
        // The field mLoadDialog holds the LinearLayout with id loading_view.
        target.mLoadDialog = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadDialog'", LinearLayout.class);
        target.rootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'rootRl'", RelativeLayout.class);
        target.noStartTv = Utils.findRequiredViewAsType(source, R.id.no_start_tv, "field 'noStartTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jb_tv, "field 'jb_tv' and method 'onBindClick'");
        target.jb_tv = Utils.castView(view, R.id.jb_tv, "field 'jb_tv'", TextViewZj.class);
        jbTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // smallView is typed as DragView, so the layout must declare small_view with that class or
        // the cast check throws.
        target.smallView = Utils.findRequiredViewAsType(source, R.id.small_view, "field 'smallView'", DragView.class);
        target.dialogLoadingTipTextView = Utils.findRequiredViewAsType(source, R.id.dialog_loading_tipTextView, "field 'dialogLoadingTipTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.big_play_iv, "field 'bigPlayIv' and method 'onBindClick'");
        target.bigPlayIv = Utils.castView(view, R.id.big_play_iv, "field 'bigPlayIv'", ImageView.class);
        bigPlayIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_iv, "field 'playIv' and method 'onBindClick'");
        target.playIv = Utils.castView(view, R.id.play_iv, "field 'playIv'", ImageView.class);
        playIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.current = Utils.findRequiredViewAsType(source, R.id.current, "field 'current'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fluency_tv, "field 'fluencyTv' and method 'onBindClick'");
        target.fluencyTv = Utils.castView(view, R.id.fluency_tv, "field 'fluencyTv'", TextView.class);
        fluencyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.speed_tv, "field 'speedTv' and method 'onBindClick'");
        target.speedTv = Utils.castView(view, R.id.speed_tv, "field 'speedTv'", TextView.class);
        speedTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fullscreen, "field 'fullscreen' and method 'onBindClick'");
        target.fullscreen = Utils.castView(view, R.id.fullscreen, "field 'fullscreen'", ImageView.class);
        fullscreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // clickView is declared as a plain View, so no cast is needed; the view goes straight into
        // the field.
        view = Utils.findRequiredView(source, R.id.click_view, "field 'clickView' and method 'onBindClick'");
        target.clickView = view;
        clickViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PelvadorLiveActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so re-entry fails at the check above.
        this.target = null;

        // After this, code in the activity that reads any bound view field sees null.
        target.nameTv = null;
        target.teacherNameTv = null;
        target.timeTv = null;
        target.tabLayout = null;
        target.vp2 = null;
        target.backInnIv = null;
        target.liveInfoLl = null;
        target.cutLine = null;
        target.coverIv = null;
        target.coverRl = null;
        target.timeLl = null;
        target.chatView = null;
        target.toAskTv = null;
        target.textChatContent = null;
        target.testSendCustom = null;
        target.chatFlagTv = null;
        target.bigRl = null;
        target.mLoadDialog = null;
        target.rootRl = null;
        target.noStartTv = null;
        target.jb_tv = null;
        target.smallView = null;
        target.dialogLoadingTipTextView = null;
        target.bigPlayIv = null;
        target.playIv = null;
        target.current = null;
        target.progress = null;
        target.total = null;
        target.fluencyTv = null;
        target.speedTv = null;
        target.fullscreen = null;
        target.layoutBottom = null;
        target.clickView = null;

        // The anonymous listeners hold the activity, so detaching them breaks the views'
        // references back to it.
        backInnIvView.setOnClickListener(null);
        backInnIvView = null;
        fullscreenView.setOnClickListener(null);
        fullscreenView = null;
        bigPlayIvView.setOnClickListener(null);
        bigPlayIvView = null;
        jbTvView.setOnClickListener(null);
        jbTvView = null;
        playIvView.setOnClickListener(null);
        playIvView = null;
        testSendCustomView.setOnClickListener(null);
        testSendCustomView = null;
        clickViewView.setOnClickListener(null);
        clickViewView = null;
        speedTvView.setOnClickListener(null);
        speedTvView = null;
        fluencyTvView.setOnClickListener(null);
        fluencyTvView = null;
        toAskTvView.setOnClickListener(null);
        toAskTvView = null;
    }
}
