/*
 * Shows filter options as chips with at most one highlighted. setSelect stores a position and
 * rebinds all rows, and convert styles only the row whose adapter position matches it.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.zjjy.comment.widget.TextViewZj;

public class ScreenViewAdapter extends BaseQuickAdapter<ScreenBean.DataDTO, BaseViewHolder> {
    private Context mContext;
     /**
      * -1 matches no row, so nothing is highlighted until setSelect is called. Any out-of-range
      * value has the same effect.
      */
     private int selPos = -1;
    public ScreenViewAdapter(Context context) {
        super(R.layout.item_screen_view);
        mContext = context;
    }
    public void setSelect(int selPod) {
        selPos = selPod;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScreenBean.DataDTO item) {

        baseViewHolder.setText(R.id.tv, item.getName());
        TextViewZj tv = baseViewHolder.getView(R.id.tv);
        // Rebinding every row in setSelect is what clears the old highlight. If selPos moves from
        // 1 to 3, row 1 now falls into the else branch.
        if (baseViewHolder.getAbsoluteAdapterPosition() == selPos) {
            tv.setStrokeWidth(2);
            tv.setStrokeColor(ContextCompat.getColor(mContext,R.color.c_blue_f0));
            tv.setContentColor(ContextCompat.getColor(mContext,R.color.c_blue_fb));
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.c_blue_f0));
        } else {
            tv.setStrokeWidth(0);
            tv.setContentColor(ContextCompat.getColor(mContext,R.color.c_f6));
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.c_33));
        }
    }
}
