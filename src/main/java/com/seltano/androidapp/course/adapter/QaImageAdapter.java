/*
 * Renders image slots from a list of strings. A non-empty string is loaded into the slot's image
 * through GlideEngine, and an empty string shows the add-picture label instead of the image area.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;

public class QaImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public QaImageAdapter(Context context) {
        super(R.layout.item_up_img);
        mContext = context;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        // The label is hidden at position 9 even for an empty string, so a tenth slot never offers
        // adding.
        baseViewHolder.getView(R.id.add_pic_tv).setVisibility(TextUtils.isEmpty(s) && baseViewHolder.getAbsoluteAdapterPosition() != 9 ? View.VISIBLE : View.GONE);
        // Position 0 shows the fixed label and other positions show a count over 9, e.g. position
        // 3 shows "3/9".
        baseViewHolder.setText(R.id.add_pic_tv, baseViewHolder.getAbsoluteAdapterPosition() == 0 ? "添加图片" : baseViewHolder.getAbsoluteAdapterPosition() + "/9");
        baseViewHolder.getView(R.id.img_rl).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        // The remove icon is hidden for every slot.
        baseViewHolder.getView(R.id.remove_iv).setVisibility(View.GONE);

        if (!TextUtils.isEmpty(s)) {
            LogUtils.getInstance().d("----" + s);
            GlideEngine.getInstance().loadImage(mContext, s, baseViewHolder.getView(R.id.iv));
        }
    }

}
