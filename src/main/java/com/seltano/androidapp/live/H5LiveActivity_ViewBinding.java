/*
 * Connects H5LiveActivity's annotated fields to the views of its layout by id and routes clicks on
 * the back and right icons to the activity's onClick. The constructor looks up each view inside a
 * source view and casts it to the field's type. It also keeps the two clickable views so that
 * unbind can later remove their listeners. unbind nulls every bound field and works only once for
 * each binding.
 */
package com.seltano.androidapp.live;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class H5LiveActivity_ViewBinding implements Unbinder {
    /**
     * This becomes null once unbind has run, which marks the binding as spent.
     */
    private H5LiveActivity target;

    private View ttBackIvView;
    private View ttRightIvView;

    public H5LiveActivity_ViewBinding(H5LiveActivity target) {
        // The search root is the window's decor view, so this constructor must be called after the
        // content view is set, or the ids will not be found.
        this(target, target.getWindow().getDecorView());
    }

    public H5LiveActivity_ViewBinding(final H5LiveActivity target, View source) {
        this.target = target;

        View view;
        // The description text goes into the exception raised when the id is missing or when
        // castView finds the wrong type. One lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
        target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
        ttBackIvView = view;
        // A debounced listener ignores a rapid second tap, so a double tap does not trigger the
        // back handling twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        view = Utils.findRequiredView(source, R.id.tt_right_iv, "field 'ttRightIv' and method 'onClick'");
        target.ttRightIv = Utils.castView(view, R.id.tt_right_iv, "field 'ttRightIv'", ImageView.class);
        ttRightIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        H5LiveActivity target = this.target;
        // A second call throws here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttBackIv = null;
        target.ttTitleTv = null;
        target.titleView = null;
        target.line = null;
        target.wv = null;
        target.ttRightIv = null;

        // Listeners are cleared through the saved views because the activity's fields are already
        // null at this point.
        ttBackIvView.setOnClickListener(null);
        ttBackIvView = null;
        ttRightIvView.setOnClickListener(null);
        ttRightIvView = null;
    }
}
