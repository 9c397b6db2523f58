/*
 * Assigns the six view fields StudyFragment uses, from the title bar to the refresh layout, by
 * required lookup under the source view; each lookup fails if its id is absent. unbind nulls them
 * all again.
 */
package com.seltano.androidapp.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class StudyFragment_ViewBinding implements Unbinder {
    private StudyFragment target;

    /**
     * No click handlers are bound here, so unbind has only fields to clear.
     */
    public StudyFragment_ViewBinding(StudyFragment target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
        target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.msg_iv = Utils.findRequiredViewAsType(source, R.id.msg_iv, "field 'msg_iv'", ImageView.class);
        target.tv_badge_num = Utils.findRequiredViewAsType(source, R.id.tv_badge_num, "field 'tv_badge_num'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        StudyFragment target = this.target;
        // Clearing target first makes unbind one-shot: a repeat call throws before it touches the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.ttTitleTv = null;
        target.rv = null;
        target.msg_iv = null;
        target.tv_badge_num = null;
        target.refresh = null;
    }
}
