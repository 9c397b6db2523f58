/*
 * Renders question ranges as "start~end" labels and highlights at most one of them. Callers pass a
 * position to setSelect, which redraws every row so convert can compare each row's adapter
 * position with selPos.
 */
package com.seltano.androidapp.questionbank.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.CurrentBean;

public class SelectNumAdapter extends BaseQuickAdapter<CurrentBean.DataDTO.PageListDTO, BaseViewHolder> {
    private Context mContext;
    /**
     * -1 matches no adapter position, so nothing is highlighted until setSelect is called.
     */
    private int selPos = -1;//选中位置

    public SelectNumAdapter(Context context) {
        super(R.layout.item_page_split);
        this.mContext = context;
    }

    //选中当前
    public void setSelect(int pos) {
        this.selPos = pos;
        // A full refresh is used so the previously highlighted row is redrawn unselected along
        // with the newly selected one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentBean.DataDTO.PageListDTO item) {
        TextView optionTv = helper.getView(R.id.option_tv);
        optionTv.setText(item.getStartNum() + "~" + item.getEndNum());
        //是否为选中项
        boolean isOption = helper.getAbsoluteAdapterPosition() == selPos;
        //修改背景
        optionTv.setBackgroundResource(isOption ? R.drawable.bg_gr_btn_blue : R.drawable.bg_blue_circle);
        //文字颜色
        optionTv.setTextColor(ContextCompat.getColor(getContext(), isOption ? R.color.white : R.color.c_blue_f0));
    }
}
