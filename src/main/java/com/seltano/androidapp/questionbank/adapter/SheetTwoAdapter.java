/*
 * Draws one answer-sheet cell per question as a numbered TextViewZj, numbered by adapter position
 * plus one. Each bind sets stroke, fill, pressed and text colors from the question's answer
 * result, question type and answer state. A final check then restyles the cell whose id equals
 * re_questionId.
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

public class SheetTwoAdapter extends BaseQuickAdapter<QuestionListDTO, BaseViewHolder> {
    private Context mContext;
    /**
     * The constructor argument replaces this default. Because convert calls equals on it, it must
     * not be null.
     */
    private String re_questionId = "";

    public SheetTwoAdapter(Context context, String re_questionId) {
        super(R.layout.item_sheet_two);
        this.mContext = context;
        this.re_questionId = re_questionId;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListDTO item) {
        TextViewZj tv = helper.getView(R.id.tv);
        tv.setText(String.valueOf(helper.getAbsoluteAdapterPosition() + 1));
        // Outlined style: an empty result, result "2", or question type "3", "4" or "5" gets a
        // white fill, c_66 text and a 1dp stroke. The type is tested after the result, so a
        // question with result "1" but type "4" still lands here.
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
            // Only a result of "1" gets the c_5c_7b fill. Any other non-empty result, for example
            // "0", gets the c_red_28 fill with white text. Neither has a stroke.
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
        // Runs last, so it overrides whichever style was chosen above for the matching question.
        if (re_questionId.equals(item.getQuestionId())) {
            tv.setPressedColor(ContextCompat.getColor(mContext, R.color.c_cc));
            tv.setContentColor(ContextCompat.getColor(mContext, R.color.c_cc));
            tv.setStrokeColor(ContextCompat.getColor(mContext, R.color.c_cc));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv.setStrokeWidth(0);
        }
    }
}
