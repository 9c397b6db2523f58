/*
 * Binds and clears the paper list view of CourseExamPaperFragment. The constructor looks up
 * paper_rv in the given root view and stores it in the fragment's field, and unbind sets that
 * field back to null.
 */
package com.seltano.androidapp.course;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class CourseExamPaperFragment_ViewBinding implements Unbinder {
    private CourseExamPaperFragment target;

    public CourseExamPaperFragment_ViewBinding(CourseExamPaperFragment target, View source) {
        this.target = target;

        target.paperRv = Utils.findRequiredViewAsType(source, R.id.paper_rv, "field 'paperRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseExamPaperFragment target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paperRv = null;
    }
}
