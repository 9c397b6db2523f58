/*
 * Drives a grid of upload slots in which each item is an image path and an empty string marks the
 * slot for adding one.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.zjjy.comment.utils.GlideEngine;

public class UpImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public UpImageAdapter(Context mContext) {
        super(R.layout.item_up_img);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The add tile appears only for an empty item that is not at position 9. With three images
        // and an empty fourth item, that item reads "3/9", while at position 0 it shows the
        // add-image prompt.
        helper.getView(R.id.add_pic_tv).setVisibility(TextUtils.isEmpty(item) && helper.getAbsoluteAdapterPosition() != 9 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.add_pic_tv, helper.getAbsoluteAdapterPosition() == 0 ? "添加图片" : (helper.getAbsoluteAdapterPosition() + "/9"));

        helper.getView(R.id.img_rl).setVisibility(TextUtils.isEmpty(item) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item)) {
            GlideEngine.getInstance().loadImage(mContext, item, (ImageView) helper.getView(R.id.iv));
        }
    }
}
