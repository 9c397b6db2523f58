/*
 * Fills each coupon row with its validity times, the price after discount, the coupon's face value
 * and whether it can be picked. Fixed-amount coupons show a currency amount and a spend threshold,
 * while discount coupons show the rate multiplied by ten. Rows with canUse 2 get the blue
 * background and follow their isCheck flag. Every other row is grey, unselected and not clickable,
 * and its price text is replaced by a notice.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.SystemDetailBean;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.TextStyleUtils;

import java.math.BigDecimal;

public class CouponAdapter extends BaseQuickAdapter<SystemDetailBean.DataDTO.ClassesActivityDTO,
        BaseViewHolder> {

    private Context mContext;

    private String totalPrice;

    public CouponAdapter(Context context, String totalPrice) {
        super(R.layout.item_coupon);
        mContext = context;
        this.totalPrice = totalPrice;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemDetailBean.DataDTO.ClassesActivityDTO item) {
        // An empty begin or end time gives an empty label rather than a prefix with nothing after
        // it.
        helper.setText(R.id.c_tv2, TextUtils.isEmpty(item.getBeginEffectTime()) ? "" : ("开始" + item.getBeginEffectTime()));
        helper.setText(R.id.c_tv3, TextUtils.isEmpty(item.getEndEffectTime()) ? "" : ("结束" + item.getEndEffectTime()));

        String str = "优惠后" + item.getPayPrice() + "元";
        RelativeLayout leftRl = helper.getView(R.id.left_rl);
        // Colours from index 3 to length minus 1, the part between the three-character prefix and
        // the final unit character; payPrice 99 gives six characters and the range 3 to 5,
        // covering the 99.
        helper.setText(R.id.c_tv1, TextStyleUtils.changeTextColor(str,3, str.length() - 1, "#E73928"));


        TextView cbTv = helper.getView(R.id.cb);
        
        //折扣类型 1.固定金额 2.折扣
        if (item.getDiscountType() != null) {
            // With no threshold, the shown minimum is realPrice truncated to an int plus one, so
            // realPrice 49.5 shows 50; the Object casts give both ternary branches one type for
            // the concatenation.
            if (item.getDiscountType() == 1) {
                String string = "￥" + AppUtils.getInstance().nullToEmpty(item.getMoney());
                helper.setText(R.id.l_tv1, TextStyleUtils.changeTextSize(mContext, string, false, 1, 14));
                helper.setText(R.id.l_tv2, "满" + (TextUtils.isEmpty(item.getThreshold()) ?
                        (Object) (item.getRealPrice().intValue() + 1) : (Object) item.getThreshold()) + "可用");

            } else if (item.getDiscountType() == 2) {
                
                // money is read as a fraction and shown in tenths, e.g. "0.85" becomes 8.5 and
                // "0.80" becomes 8 after stripTrailingZeros; money must be set on this path.
                String string = new BigDecimal(item.getMoney()).multiply(new BigDecimal("10")).stripTrailingZeros().toString() + "折";
                helper.setText(R.id.l_tv1, TextStyleUtils.changeTextSize(mContext, string, true,1, 14));
                helper.setText(R.id.l_tv2, "折扣券");
                
            }
        }

        //判断是否可用
        if (item.getCanUse() == 2) {
            leftRl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gr_bg_blue_coupon));
            cbTv.setSelected(item.getIsCheck() == 1);
            // A usable row that is already checked is made not clickable, while an unchecked
            // usable row stays clickable.
            helper.itemView.setClickable(item.getIsCheck() == 1 ? false : true);
        } else {
            leftRl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gr_bg_grey_coupon));
            helper.itemView.setClickable(false);
            cbTv.setSelected(false);

            // Replaces the discounted-price text set above, colouring all seven characters grey.
            helper.setText(R.id.c_tv1, TextStyleUtils.changeTextColor("不符合使用条件",0, 7, "#ADB1B7"));
        }

    }

}
