/*
 * Lists the receipts attached to an order, one row each, showing the paid amount after a fixed
 * receipt-amount label and yuan sign.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.my.bean.ReceiptListBean;
import com.zjjy.comment.utils.DateUtils;

public class ReceiptListAdapter extends BaseQuickAdapter<ReceiptListBean.DataDTO.DataDTO1.ReceiptVOListDTO, BaseViewHolder> {
    private Context mContext;

    public ReceiptListAdapter(Context mContext) {
        super(R.layout.item_receipt_list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptListBean.DataDTO.DataDTO1.ReceiptVOListDTO item) {
        helper.setText(R.id.price_tv, "收据金额：￥" + item.getPayMoney());
        // The raw createTime string is passed through DateUtils and is not shown as received.
        helper.setText(R.id.time_tv, DateUtils.getDateStrToStr(item.getCreateTime()));
    }
}
