/*
 * Binds one paper row in a chapter's nested list using the item_error_two layout. It shows the
 * title, answered/total progress, a rounded correct-ratio percentage and one action view chosen by
 * state.
 */
package com.seltano.androidapp.questionbank.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.ExamChapterBean;

public class StudyErrorTwoAdapter extends BaseQuickAdapter<ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO, BaseViewHolder> {
    private Context mContext;

    public StudyErrorTwoAdapter(Context context) {
        super(R.layout.item_error_two);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO item) {
        helper.setText(R.id.name_tv, item.getTitle());
        // For 4 of 12 answered, this reads "答题进度：4/12".
        helper.setText(R.id.tv_progress, "答题进度：" + item.getAnswerQuestionNumber() + "/" + item.getQuestionNumber());
        // Left at 0.0 if parsing fails, which clears the ratio text.
        Double temp = 0.0;
        try {
            temp = Double.parseDouble(item.getAnswerCorrectRatio());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A ratio of 0.856 gives 85.6, which rounds to 86, so the label reads "正确率：86%".
        if (temp > 0) {
            // Rounded to a whole number, so 0.5 shows "正确率：50%".
            helper.setText(R.id.tv_good, "正确率：" + Math.round(temp * 100) + "%");
        } else {
            helper.setText(R.id.tv_good, "");
        }

        // All buttons are hidden and tv_good shown first; each branch makes one view visible or
        // hides tv_good.
        helper.setGone(R.id.tv_one, true);
        helper.setGone(R.id.tv_two, true);
        helper.setGone(R.id.tv_three, true);
        helper.setGone(R.id.tv_good, false);
        // State "1" shows tv_three and "2" shows tv_two. Null or any other value shows tv_one and
        // hides the ratio.
        if ("1".equals(item.getState())) { //已完成
            helper.setGone(R.id.tv_three, false);
        } else if ("2".equals(item.getState())) {//继续做题
            helper.setGone(R.id.tv_two, false);
        } else { //未答题
            helper.setGone(R.id.tv_good, true);
            helper.setGone(R.id.tv_one, false);
        }
    }
}
