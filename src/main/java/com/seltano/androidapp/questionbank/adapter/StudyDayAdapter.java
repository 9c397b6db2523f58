/*
 * Binds daily exercise rows in a paged list: title, a participant count, a question-count line and
 * one of three action views picked from state. Finished ("1") and in-progress ("2") rows show
 * correct answers over total. Any other state shows only the total.
 */
package com.seltano.androidapp.questionbank.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.ExamListBean;
import com.zjjy.comment.utils.TextStyleUtils;

public class StudyDayAdapter extends BaseQuickAdapter<ExamListBean.DataDTO.RowsDTO, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public StudyDayAdapter(Context context) {
        super(R.layout.item_study_day);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListBean.DataDTO.RowsDTO item) {
        helper.setText(R.id.name_tv, item.getTitle());

        // An empty count clears the participant text.
        if (!TextUtils.isEmpty(item.getAnswerPersonNumber())) {
            // The range 0 to the count's length covers just the digits. For "12", it passes 0 to 2
            // of "12人已参与练习" with the color "#4C7AF2".
            helper.setText(R.id.tv_people_num, TextStyleUtils.changeTextColor(item.getAnswerPersonNumber() + "人已参与练习", 0, item.getAnswerPersonNumber().length(), "#4C7AF2"));
        } else {
            helper.setText(R.id.tv_people_num, "");
        }

        // Each branch sets all three views, so a recycled row never keeps the previous row's
        // action view.
        if ("1".equals(item.getState())) { //已完成
            helper.setGone(R.id.tv_three, false);
            helper.setGone(R.id.tv_two, true);
            helper.setGone(R.id.tv_one, true);
            // With 7 correct of 10, this reads "答对题数：7/10".
            helper.setText(R.id.tv_num, "答对题数：" + item.getAnswerCorrectNumber() + "/" + item.getQuestionNumber());
        } else if ("2".equals(item.getState())) {//继续做题
            helper.setGone(R.id.tv_two, false);
            helper.setGone(R.id.tv_three, true);
            helper.setGone(R.id.tv_one, true);
            helper.setText(R.id.tv_num, "答对题数：" + item.getAnswerCorrectNumber() + "/" + item.getQuestionNumber());
        } else { //未答题
            helper.setGone(R.id.tv_one, false);
            helper.setGone(R.id.tv_three, true);
            helper.setGone(R.id.tv_two, true);
            helper.setText(R.id.tv_num, "总题数：" + item.getQuestionNumber());
        }
    }
}
