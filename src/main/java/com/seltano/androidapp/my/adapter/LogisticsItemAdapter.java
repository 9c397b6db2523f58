/*
 * Lists an order's parcels, each with a 1-based number, its carrier name and its waybill number.
 */
package com.seltano.androidapp.my.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.my.bean.SendOrderVOListDTO;

/**
 * 一个订单的各个包裹
 */
public class LogisticsItemAdapter extends BaseQuickAdapter<SendOrderVOListDTO, BaseViewHolder> {

    public LogisticsItemAdapter(Activity activity) {
        super(R.layout.item_logistics_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendOrderVOListDTO item) {
        // The label number is the data-list index plus one, so the first parcel shows as 包裹1.
        helper.setText(R.id.name_tv, "包裹" + (getItemPosition(item) + 1) + "：" + item.getCompanyName());
        helper.setText(R.id.num_tv, "运单号：" + item.getLogisticsNumber());
    }
}
