/*
 * Binds CourseOneFragment's WebView and empty-state layout from the fragment's view, and nulls
 * both on unbind.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class CourseOneFragment_ViewBinding implements Unbinder {
    private CourseOneFragment target;

    public CourseOneFragment_ViewBinding(CourseOneFragment target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        // Both views are required, so a layout missing either one fails here at bind time rather
        // than later when used.
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CourseOneFragment target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.emptyView = null;
    }
}
