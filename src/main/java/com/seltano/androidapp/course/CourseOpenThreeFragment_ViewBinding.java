/*
 * Binds CourseOpenThreeFragment's avatar, name, description, list and empty-state views from its
 * view, and nulls all five on unbind. No click listeners are set, so unbind only clears fields.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltano.androidapp.R;

public class CourseOpenThreeFragment_ViewBinding implements Unbinder {
    private CourseOpenThreeFragment target;

    public CourseOpenThreeFragment_ViewBinding(CourseOpenThreeFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type, so all five ids must exist in the bound layout.
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ShapeableImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseOpenThreeFragment target = this.target;
        // unbind may be called only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headIv = null;
        target.nameTv = null;
        target.rv = null;
        target.emptyView = null;
        target.descTv = null;
    }
}
