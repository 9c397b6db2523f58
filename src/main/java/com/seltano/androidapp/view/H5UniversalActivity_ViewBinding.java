/*
 * Links H5UniversalActivity's six view fields to views found by id under a root view, and sends
 * clicks on both the back icon and the right icon to the activity's one onClick method. When it is
 * built from the activity alone, the window's decor view is the root. A lookup throws if its id is
 * missing or the view has the wrong type. unbind nulls every field and removes both listeners, and
 * it can run only once.
 */
package com.seltano.androidapp.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class H5UniversalActivity_ViewBinding implements Unbinder {
    private H5UniversalActivity target;

    /**
     * Holds the back icon so that unbind can clear its listener.
     */
    private View view7f080544;

    /**
     * Holds the right icon so that unbind can clear its listener.
     */
    private View view7f080547;

    public H5UniversalActivity_ViewBinding(H5UniversalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public H5UniversalActivity_ViewBinding(final H5UniversalActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
        target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
        view7f080544 = view;
        // The debouncing listener filters out repeated rapid clicks and passes the clicked view
        // on, so onClick can tell the icons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
        // line is declared as a plain View, so it needs only a lookup and no cast.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        // The right icon goes to the same onClick as the back icon; only the view id separates the
        // two cases there.
        view = Utils.findRequiredView(source, R.id.tt_right_iv, "field 'ttRightIv' and method 'onClick'");
        target.ttRightIv = Utils.castView(view, R.id.tt_right_iv, "field 'ttRightIv'", ImageView.class);
        view7f080547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        H5UniversalActivity target = this.target;
        // target is cleared on the first call, so any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttBackIv = null;
        target.ttTitleTv = null;
        target.titleView = null;
        target.line = null;
        target.wv = null;
        target.ttRightIv = null;

        // Clearing both listeners releases the anonymous classes that hold the activity.
        view7f080544.setOnClickListener(null);
        view7f080544 = null;
        view7f080547.setOnClickListener(null);
        view7f080547 = null;
    }
}
