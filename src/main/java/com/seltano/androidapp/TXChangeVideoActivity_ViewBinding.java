/*
 * Looks up TXChangeVideoActivity's txBkView field by the id tx_bk_view when constructed, and
 * clears it again on unbind.
 */
package com.seltano.androidapp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.txcloud.view.BKVideoTXCloudView;

public class TXChangeVideoActivity_ViewBinding implements Unbinder {
    private TXChangeVideoActivity target;

    public TXChangeVideoActivity_ViewBinding(TXChangeVideoActivity target) {
        // The window's decor view is used as the root in which the view is searched for.
        this(target, target.getWindow().getDecorView());
    }

    public TXChangeVideoActivity_ViewBinding(TXChangeVideoActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or if the view found is not a BKVideoTXCloudView.
        target.txBkView = Utils.findRequiredViewAsType(source, R.id.tx_bk_view, "field 'txBkView'", BKVideoTXCloudView.class);
    }

    @Override
    public void unbind() {
        TXChangeVideoActivity target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txBkView = null;
    }
}
