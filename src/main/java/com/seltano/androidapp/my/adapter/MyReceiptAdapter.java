/*
 * Binds each order record into the item_my_order layout as a receipt entry: the state, logistics
 * and details views are hidden and the invoice button is shown with a receipt label. convert fills
 * in the order number and time, takes the product name and icon from the first order detail, and
 * builds a price line in which only the amount is drawn in red.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.my.bean.ReceiptListBean;
import com.zjjy.comment.utils.GlideEngine;

public class MyReceiptAdapter extends BaseQuickAdapter<ReceiptListBean.DataDTO.DataDTO1, BaseViewHolder> {
    private Context mContext;

    public MyReceiptAdapter(Context mContext) {
        super(R.layout.item_my_order);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptListBean.DataDTO.DataDTO1 item) {
        // Visibility is set on every bind, not once, because a recycled holder keeps whatever
        // state the last item left on it.
        helper.setGone(R.id.state_tv, true);
        helper.setGone(R.id.logistics_tv, true);
        helper.setGone(R.id.details_tv, true);
        helper.setGone(R.id.ask_invoice_tv, false);
        helper.setText(R.id.ask_invoice_tv,"查看收据");
        helper.setText(R.id.code_tv,"订单编号：" + item.getOrderId());
        helper.setText(R.id.time_tv,"订单时间：" + item.getCreateTime());
        // Only the first order detail supplies the name and icon. A null or empty list clears both
        // views.
        if (item.getOrderDetailList() != null && item.getOrderDetailList().size() > 0){
            ReceiptListBean.DataDTO.DataDTO1.OrderDetailListDTO dto = item.getOrderDetailList().get(0);
            helper.setText(R.id.name_tv,dto.getProductName());
            GlideEngine.getInstance().loadImage(mContext, dto.getIcon(), R.drawable.bg_zw_item, (ImageView) helper.getView(R.id.order_iv));
        } else {
            helper.setText(R.id.name_tv, "");
            GlideEngine.getInstance().loadImage(mContext, null, R.drawable.bg_zw_item, (ImageView) helper.getView(R.id.order_iv));
        }

        // The amount is built as its own spannable so that the color covers only the amount: for a
        // pay money of 99.5 the span runs over "￥99.5", from index 0 to 5.
        String str = "￥" + item.getPayMoney();
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#E73928")), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView priceTv = helper.getView(R.id.price_tv);
        // setText replaces any earlier content, and append then adds the colored amount after the
        // plain label, so these two calls must stay in this order.
        priceTv.setText("实付：");
        priceTv.append(ss);
    }
}
