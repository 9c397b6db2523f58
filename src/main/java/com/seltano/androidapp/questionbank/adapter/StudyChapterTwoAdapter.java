/*
 * Shows one paper row of a chapter: title, answered/total progress, a correct-ratio label, and
 * exactly one of three action views chosen by state.
 */
package com.seltano.androidapp.questionbank.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.ExamChapterBean;

public class StudyChapterTwoAdapter extends BaseQuickAdapter<ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO, BaseViewHolder> {
    private Context mContext;

    public StudyChapterTwoAdapter(Context context) {
        super(R.layout.item_study_two);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO item) {
        helper.setText(R.id.name_tv, item.getTitle());
        // With 3 of 10 answered, the text reads "答题进度：3/10".
        helper.setText(R.id.tv_progress, "答题进度：" + item.getAnswerQuestionNumber() + "/" + item.getQuestionNumber());
        // Stays 0.0 when the ratio cannot be parsed, which falls into the cleared-text branch
        // below.
        Double temp = 0.0;
        try {
            temp = Double.parseDouble(item.getAnswerCorrectRatio());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The ratio is a fraction, and the cast truncates: 0.856 shows "正确率：85%". At 0 or below
        // the text is cleared.
        if (temp > 0) {
            helper.setText(R.id.tv_good, "正确率：" + (int) (temp * 100) + "%");
        } else {
            helper.setText(R.id.tv_good, "");
        }

        // Every view is set on each bind because rows are recycled. State "1" shows tv_three and
        // "2" shows tv_two. Any other state, including null, shows tv_one and hides the ratio
        // label.
        helper.setGone(R.id.tv_good, false);
        if ("1".equals(item.getState())) { //已完成
            helper.setGone(R.id.tv_three, false);
            helper.setGone(R.id.tv_two, true);
            helper.setGone(R.id.tv_one, true);
        } else if ("2".equals(item.getState())) {//继续做题
            helper.setGone(R.id.tv_one, true);
            helper.setGone(R.id.tv_three, true);
            helper.setGone(R.id.tv_two, false);
        } else { //未答题
            helper.setGone(R.id.tv_good, true);
            helper.setGone(R.id.tv_one, false);
            helper.setGone(R.id.tv_three, true);
            helper.setGone(R.id.tv_two, true);
        }
    }
}
