/*
 * Connects SystemCourseActivity's view fields to views found by id inside a source view, which is
 * the window's decor view by default. It also routes the four clickable views to the activity's
 * single onClick through debouncing listeners. The clickable views are kept in their own fields so
 * that unbind can detach their listeners after the target's view fields have been cleared. unbind
 * can run only once for each binding.
 */
package com.seltano.androidapp.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;
import com.zjjy.comment.widget.ButtonZj;

public class SystemCourseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private SystemCourseActivity target;

    /**
     * These are kept apart from the target's fields because unbind nulls those fields before it
     * removes the listeners.
     */
    private View ttBackIvView;
    private View ttRightTvView;
    private View drResetBtView;
    private View drSureBtView;

    public SystemCourseActivity_ViewBinding(SystemCourseActivity target) {
        // Searching from the decor view covers the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public SystemCourseActivity_ViewBinding(final SystemCourseActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is not
        // found.
        view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
        // castView checks that the found view has the field's type, and the description names the
        // field if it does not.
        target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
        ttBackIvView = view;
        // All four click listeners call the same onClick, which picks the action from the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tt_right_tv, "field 'ttRightTv' and method 'onClick'");
        target.ttRightTv = Utils.castView(view, R.id.tt_right_tv, "field 'ttRightTv'", TextView.class);
        ttRightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling are found and cast in a single call.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
        target.drRv = Utils.findRequiredViewAsType(source, R.id.dr_rv, "field 'drRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dr_reset_bt, "field 'drResetBt' and method 'onClick'");
        target.drResetBt = Utils.castView(view, R.id.dr_reset_bt, "field 'drResetBt'", ButtonZj.class);
        drResetBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dr_sure_bt, "field 'drSureBt' and method 'onClick'");
        target.drSureBt = Utils.castView(view, R.id.dr_sure_bt, "field 'drSureBt'", Button.class);
        drSureBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.drawLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawLayout'", DrawerLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so a second unbind call hits
        // the null check and throws.
        SystemCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttBackIv = null;
        target.ttRightTv = null;
        target.titleView = null;
        target.rv = null;
        target.ttTitleTv = null;
        target.drRv = null;
        target.drResetBt = null;
        target.drSureBt = null;
        target.drawLayout = null;
        target.refresh = null;

        // Removing the listeners drops the anonymous classes that capture the target, so the views
        // no longer hold a reference to the activity.
        ttBackIvView.setOnClickListener(null);
        ttBackIvView = null;
        ttRightTvView.setOnClickListener(null);
        ttRightTvView = null;
        drResetBtView.setOnClickListener(null);
        drResetBtView = null;
        drSureBtView.setOnClickListener(null);
        drSureBtView = null;
    }
}
