/*
 * Draws each subject as a chip whose border, fill and text colour show whether it is selected.
 */
package com.seltano.androidapp.study.adapter;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.zjjy.comment.widget.TextViewZj;

/**
 * 进入课程的科目筛选；选中项由条目自身的 selected（"1"）决定。
 */
public class EnterScreenViewAdapter extends BaseQuickAdapter<ScreenBean.DataDTO, BaseViewHolder> {
    /**
     * Used only to resolve colours in convert.
     */
    private Activity mContext;

    public EnterScreenViewAdapter(Activity context) {
        super(R.layout.item_screen_view);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ScreenBean.DataDTO item) {
        holder.setText(R.id.tv, item.getName());
        TextViewZj tv = holder.getView(R.id.tv);
        // Both branches set stroke width, fill and text colour, so a recycled chip never keeps the
        // other state. The stroke colour is left as it is when unselected, because a width of 0
        // draws no border.
        if ("1".equals(item.getSelected())) {
            tv.setStrokeWidth(2);
            tv.setStrokeColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            tv.setContentColor(ContextCompat.getColor(mContext, R.color.c_blue_fb));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
        } else {
            tv.setStrokeWidth(0);
            tv.setContentColor(ContextCompat.getColor(mContext, R.color.c_f6));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_33));
        }
    }
}
