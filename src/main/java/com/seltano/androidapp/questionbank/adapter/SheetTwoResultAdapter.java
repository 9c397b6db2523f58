/*
 * Colors a grid of numbered question cells with the same rules as SheetTwoAdapter, using the same
 * item_sheet_two layout. Position 0 shows "1". Colors depend on answer result, question type and
 * answer state, and the question matching re_questionId is restyled last.
 */
package com.seltano.androidapp.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.QuestionListDTO;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.TextViewZj;

public class SheetTwoResultAdapter extends BaseQuickAdapter<QuestionListDTO, BaseViewHolder> {
    private Context mContext;
    /**
     * Compared with each item's question id in convert. A null passed to the constructor would
     * make that equals call throw.
     */
    private String re_questionId = "";

    public SheetTwoResultAdapter(Context context, String re_questionId) {
        super(R.layout.item_sheet_two);
        this.mContext = context;
        this.re_questionId = re_questionId;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListDTO item) {
        TextViewZj tv = helper.getView(R.id.tv);
        tv.setText(String.valueOf(helper.getAbsoluteAdapterPosition() + 1));
        // Example: answerResult "" with answerState "1" gives a white cell, c_66 text and a 1dp
        // c_blue_f0 stroke. With answerState "0" or empty, the stroke is c_cc instead.
        if (TextUtils.isEmpty(item.getAnswerResult()) || item.getAnswerResult().equals("2") || item.getQuestionType().equals("4") || item.getQuestionType().equals("5") || item.getQuestionType().equals("3")) {
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_66));
            tv.setStrokeWidth(SysUtils.dp2px(mContext, 1));
            tv.setPressedColor(ContextCompat.getColor(mContext, R.color.white));
            tv.setContentColor(ContextCompat.getColor(mContext, R.color.white));
            if (TextUtils.isEmpty(item.getAnswerState()) || item.getAnswerState().equals("0")) {
                tv.setStrokeColor(ContextCompat.getColor(mContext, R.color.c_cc));
            } else if (item.getAnswerState().equals("1")) {
                tv.setStrokeColor(ContextCompat.getColor(mContext, R.color.c_blue_f0));
            }
        } else {
            // Reached only with a non-empty result other than "2" and a question type outside 3, 4
            // and 5. "1" gives a c_5c_7b fill, and anything else gives a c_red_28 fill with white
            // text.
            if (item.getAnswerResult().equals("1")) {
                tv.setStrokeColor(ContextCompat.getColor(mContext, R.color.c_5c_7b));
                tv.setPressedColor(ContextCompat.getColor(mContext, R.color.c_5c_7b));
                tv.setContentColor(ContextCompat.getColor(mContext, R.color.c_5c_7b));
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_66));
                tv.setStrokeWidth(0);
            } else {
                tv.setStrokeColor(ContextCompat.getColor(mContext, R.color.c_red_28));
                tv.setPressedColor(ContextCompat.getColor(mContext, R.color.c_red_28));
                tv.setContentColor(ContextCompat.getColor(mContext, R.color.c_red_28));
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv.setStrokeWidth(0);
            }
        }
        // Applied after the result styling, so the matching cell always ends with a c_cc fill,
        // white text and no stroke.
        if (re_questionId.equals(item.getQuestionId())) {
            tv.setPressedColor(ContextCompat.getColor(mContext, R.color.c_cc));
            tv.setContentColor(ContextCompat.getColor(mContext, R.color.c_cc));
            tv.setStrokeColor(ContextCompat.getColor(mContext, R.color.c_cc));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv.setStrokeWidth(0);
        }
    }
}
