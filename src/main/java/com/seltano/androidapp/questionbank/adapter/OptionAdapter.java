/*
 * Binds one answer option per row, showing a letter badge and the option's HTML content. The look
 * depends on two string tags on the option. An answerTag set to anything but "2" shows a result
 * icon on a tinted row; otherwise selectTag decides whether the row appears selected.
 */
package com.seltano.androidapp.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.questionbank.bean.QuestionListDTO;
import com.zjjy.comment.widget.TextViewZj;

public class OptionAdapter extends BaseQuickAdapter<QuestionListDTO.OptionsDTO, BaseViewHolder> {
    private Context mContext;

    public OptionAdapter(Context mContext) {
        super(R.layout.item_topic_option);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionListDTO.OptionsDTO item) {
        TextViewZj one_tv = holder.getView(R.id.one_tv);
        TextView two_tv = holder.getView(R.id.two_tv);
        ImageView one_iv = holder.getView(R.id.one_iv);
        RelativeLayout all_rl = holder.getView(R.id.all_rl);
        //已判题：显示对错标记
        if (!TextUtils.isEmpty(item.getAnswerTag()) && !item.getAnswerTag().equals("2")) {
            one_iv.setVisibility(View.VISIBLE);
            all_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // A "0" tag gets the ic_option_f icon and tint only when the user picked this option
            // (selectTag "1"); an unpicked "0" option keeps the white background set above.
            if (item.getAnswerTag().equals("0") && !TextUtils.isEmpty(item.getSelectTag()) && item.getSelectTag().equals("1")) {
                one_iv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_option_f));
                all_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_f1_ee));
            }
            // "1" gets the ic_option_t icon and tint whether or not the user picked the option.
            if (item.getAnswerTag().equals("1")) {
                one_iv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_option_t));
                all_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_ee_f4));
            }
        } else {
            //未判题：按是否选中显示
            one_iv.setVisibility(View.GONE);
            // A null, empty or "0" selectTag counts as unselected and gives a white badge with
            // grey text and a 1-wide stroke; any other value fills the badge blue with no stroke.
            if (TextUtils.isEmpty(item.getSelectTag()) || item.getSelectTag().equals("0")) {
                all_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                one_tv.setContentColor(ContextCompat.getColor(mContext, R.color.white));
                one_tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_66));
                one_tv.setStrokeWidth(1);
            } else {
                all_rl.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_f6));
                one_tv.setStrokeWidth(0);
                one_tv.setContentColor(ContextCompat.getColor(mContext, R.color.c_blue_f0));
                one_tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }

        //序号
        one_tv.setText(CommonUtils.getInstance().Arabic2English(holder.getAbsoluteAdapterPosition()));
        //内容
        two_tv.setText("");
        // The badge label comes from the row's adapter position, not the option data. The text is
        // reset to empty before the option's HTML is rendered into two_tv.
        CommonUtils.getInstance().textViewShowItemHtml(mContext, item.getName(), two_tv);
    }
}
