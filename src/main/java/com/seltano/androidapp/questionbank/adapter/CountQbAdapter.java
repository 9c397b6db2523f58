/*
 * Binds each count entry into an item_count_qb row drawn as a vertical bar. The number goes above
 * the bar and the date below it, and the bar's height scales with the entry's viewheight.
 */
package com.seltano.androidapp.questionbank.adapter;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.TkCountBean;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.SysUtils;

public class CountQbAdapter extends BaseQuickAdapter<TkCountBean.DataDTO.ListDTO, BaseViewHolder> {
    private Context mContext;
    private int re_type;

    public CountQbAdapter(Context mContext, int type) {
        super(R.layout.item_count_qb);
        this.mContext = mContext;
        re_type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, TkCountBean.DataDTO.ListDTO item) {
        // Type 2 shows the number as a percentage, so "75" becomes "75%"; other types show it as
        // is.
        holder.setText(R.id.top_tv, re_type == 2 ? item.getNum() + "%" : item.getNum());
        holder.setText(R.id.btm_tv, item.getDate());
        ProgressBar progress = holder.getView(R.id.progress);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progress.getLayoutParams();
        // viewheight multiplies a 180dp span converted to pixels, so 0.5 gives a bar 90dp tall.
        layoutParams.height = (int) (item.getViewheight() * SysUtils.dp2px(mContext, 180.0F));
        progress.setLayoutParams(layoutParams);
        // max and progress get the same value, so any non-zero bar is drawn full and its size
        // comes only from the height set above.
        progress.setMax(AppUtils.getInstance().stToNum(item.getNum()));
        progress.setProgress(AppUtils.getInstance().stToNum(item.getNum()));
    }
}
