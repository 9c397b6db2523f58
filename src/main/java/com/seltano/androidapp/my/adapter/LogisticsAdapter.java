/*
 * Shows the tracking steps of one parcel, with the first list entry drawn in the highlight colour
 * and red dot.
 */
package com.seltano.androidapp.my.adapter;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.my.bean.LogisticsDetailsBean;

/**
 * 物流轨迹，第一条为最新；类型为"success"的一条标为已签收
 */
public class LogisticsAdapter extends BaseQuickAdapter<LogisticsDetailsBean.DataDTO.TracesDTO, BaseViewHolder> {
    private Activity mActivity;

    public LogisticsAdapter(Activity activity) {
        super(R.layout.item_logistics);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsDetailsBean.DataDTO.TracesDTO item) {
        // getItemPosition finds the item's index in the data list. Only index 0 counts as newest;
        // every other row gets the grey text and dot.
        boolean newest = getItemPosition(item) == 0;
        // Any step whose type is "success" gets the signed-for prefix, wherever it sits in the
        // list.
        helper.setText(R.id.station_tv, ("success".equals(item.getType()) ? "【已签收】" : "") + item.getAcceptStation());
        helper.setText(R.id.time_tv, item.getAcceptTime());
        helper.setTextColor(R.id.station_tv, ContextCompat.getColor(mActivity, newest ? R.color.colorPrimary : R.color.c_66));
        helper.setBackgroundResource(R.id.dot_v, newest ? R.drawable.bg_red_dot : R.drawable.bg_qa_gray);
    }
}
