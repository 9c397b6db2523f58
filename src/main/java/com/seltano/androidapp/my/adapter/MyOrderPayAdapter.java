/*
 * Shows each payment detail entry as a single line of text in the tv view of
 * item_my_address_select, one row per item.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;

/**
 * 订单的支付明细，一条一行
 */
public class MyOrderPayAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MyOrderPayAdapter(Context context) {
        super(R.layout.item_my_address_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // String.valueOf shows a null item as the text "null" and otherwise uses the object's
        // toString.
        helper.setText(R.id.tv, String.valueOf(item));
    }
}
