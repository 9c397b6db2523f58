/*
 * Stores the RecyclerView with id rv, found under the given root view, in the fragment's rv field,
 * and unbind nulls it again. The first unbind clears target, so calling unbind twice throws
 * IllegalStateException.
 */
package com.seltano.androidapp.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class CourseTwoFragment_ViewBinding implements Unbinder {
    private CourseTwoFragment target;

    public CourseTwoFragment_ViewBinding(CourseTwoFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseTwoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
