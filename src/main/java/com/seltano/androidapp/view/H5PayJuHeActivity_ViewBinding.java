/*
 * Links H5PayJuHeActivity's four view fields to views found by id under a root view, and sends
 * clicks on the back icon to the activity's onClick. When it is built from the activity alone, the
 * window's decor view is used as the root. A lookup throws if its id is missing or the view has
 * the wrong type, and the quoted text names the field in that error. unbind reverses every
 * assignment and can run only once.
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

public class H5PayJuHeActivity_ViewBinding implements Unbinder {
    private H5PayJuHeActivity target;

    /**
     * Holds the back icon so that unbind can remove the click listener set on it.
     */
    private View view7f080544;

    public H5PayJuHeActivity_ViewBinding(H5PayJuHeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public H5PayJuHeActivity_ViewBinding(final H5PayJuHeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
        target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
        view7f080544 = view;
        // The debouncing listener filters out repeated rapid clicks before it forwards them to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    }

    @Override
    public void unbind() {
        H5PayJuHeActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttBackIv = null;
        target.ttTitleTv = null;
        target.titleView = null;
        target.wv = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f080544.setOnClickListener(null);
        view7f080544 = null;
    }
}
