/*
 * Links ShowPdfActivity's title bar, PDF view, title text, loading container and button fields to
 * views found by id under a root view. Clicks on the back icon and on the button both go to the
 * activity's single onClick method. When it is built from the activity alone, the window's decor
 * view is the root. A lookup throws if its id is missing or the view has the wrong type. unbind
 * nulls all six fields and clears both listeners, and it can run only once.
 */
package com.seltano.androidapp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.seltano.androidapp.R;

public class ShowPdfActivity_ViewBinding implements Unbinder {
    private ShowPdfActivity target;

    /**
     * Holds the back icon so that unbind can remove its click listener.
     */
    private View view7f080544;

    /**
     * Holds the button so that unbind can remove its click listener.
     */
    private View view7f0800cf;

    public ShowPdfActivity_ViewBinding(ShowPdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowPdfActivity_ViewBinding(final ShowPdfActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", ConstraintLayout.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
        view = Utils.findRequiredView(source, R.id.tt_back_iv, "field 'ttBackIv' and method 'onClick'");
        target.ttBackIv = Utils.castView(view, R.id.tt_back_iv, "field 'ttBackIv'", ImageView.class);
        view7f080544 = view;
        // The debouncing listener filters out repeated rapid clicks and passes the clicked view
        // on, so onClick can tell it apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ttTitleTv = Utils.findRequiredViewAsType(source, R.id.tt_title_tv, "field 'ttTitleTv'", TextView.class);
        // The loading indicator is a LinearLayout inside the page layout, not a separate Dialog
        // window.
        target.dialogLoadingView = Utils.findRequiredViewAsType(source, R.id.dialog_loading_view, "field 'dialogLoadingView'", LinearLayout.class);
        // The button shares onClick with the back icon, so the activity must branch on the view id
        // to handle each one.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        view7f0800cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShowPdfActivity target = this.target;
        // target is cleared on the first call, so any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.pdfView = null;
        target.ttBackIv = null;
        target.ttTitleTv = null;
        target.dialogLoadingView = null;
        target.btn = null;

        // Clearing both listeners releases the anonymous classes that reference the activity.
        view7f080544.setOnClickListener(null);
        view7f080544 = null;
        view7f0800cf.setOnClickListener(null);
        view7f0800cf = null;
    }
}
