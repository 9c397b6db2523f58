/*
 * Fills LiveCourseFragment's list and swipe-refresh fields from the fragment's view, and nulls
 * them again on unbind, which may run only once.
 */
package com.seltano.androidapp.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class LiveCourseFragment_ViewBinding implements Unbinder {
    private LiveCourseFragment target;

    public LiveCourseFragment_ViewBinding(LiveCourseFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.reL = Utils.findRequiredViewAsType(source, R.id.re_l, "field 'reL'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LiveCourseFragment target = this.target;
        // target doubles as the bound flag, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.reL = null;
    }
}
