/*
 * Looks up RecordCourseFragment's swipe-refresh layout and list under the given view, assigns
 * them, and clears both on unbind.
 */
package com.seltano.androidapp.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class RecordCourseFragment_ViewBinding implements Unbinder {
    private RecordCourseFragment target;

    public RecordCourseFragment_ViewBinding(RecordCourseFragment target, View source) {
        this.target = target;

        target.reL = Utils.findRequiredViewAsType(source, R.id.re_l, "field 'reL'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecordCourseFragment target = this.target;
        // A null target means unbind has already run, so calling it again throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reL = null;
        target.rv = null;
    }
}
