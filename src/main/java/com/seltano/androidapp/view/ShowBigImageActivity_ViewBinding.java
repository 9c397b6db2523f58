/*
 * Links ShowBigImageActivity's pager, back icon, index text and title bar fields to views found by
 * id under a root view. No click listeners are set here, because the activity sets its back
 * listener itself, so unbind only nulls the four fields. A lookup throws if its id is missing or
 * the view has the wrong type.
 */
package com.seltano.androidapp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltano.androidapp.R;

public class ShowBigImageActivity_ViewBinding implements Unbinder {
    private ShowBigImageActivity target;

    /**
     * When it is built from the activity alone, the window's decor view serves as the root for
     * every lookup.
     */
    public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target, View source) {
        this.target = target;

        target.imgShowVp = Utils.findRequiredViewAsType(source, R.id.img_show_vp, "field 'imgShowVp'", ViewPager2.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.big_img_back_iv, "field 'backIv'", ImageView.class);
        target.indexTv = Utils.findRequiredViewAsType(source, R.id.image_index_tv, "field 'indexTv'", TextView.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ShowBigImageActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgShowVp = null;
        target.backIv = null;
        target.indexTv = null;
        target.titleRl = null;
    }
}
