/*
 * Works like the nine-image upload grid but takes the image cap as a parameter: each item is an
 * image path, an empty string is the add slot, and the count label reads position over the cap.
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

public class UpImageSizeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;
    /**
     * re_size is the cap. The add tile is hidden at this position, and the cap is the denominator
     * of the count label.
     */
    private int re_size;

    public UpImageSizeAdapter(Context mContext, int re_size) {
        super(R.layout.item_up_img);
        this.mContext = mContext;
        this.re_size = re_size;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // With re_size 6 and five images, the empty item is at position 5 and reads "5/6". With
        // six images it is at position 6 and stays hidden.
        helper.getView(R.id.add_pic_tv).setVisibility(TextUtils.isEmpty(item) && helper.getAbsoluteAdapterPosition() != re_size ? View.VISIBLE : View.GONE);
        helper.setText(R.id.add_pic_tv, helper.getAbsoluteAdapterPosition() == 0 ? "添加图片" : (helper.getAbsoluteAdapterPosition() + "/" + re_size));

        helper.getView(R.id.img_rl).setVisibility(TextUtils.isEmpty(item) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(item)) {
            GlideEngine.getInstance().loadImage(mContext, item, (ImageView) helper.getView(R.id.iv));
        }
    }
}
