/*
 * Fills one row per question category of a results summary with the category name, the correct
 * count and a third column chosen by the mode given at construction.
 */
package com.seltano.androidapp.questionbank.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.TopicSaveSuccessBean;

/**
 * 成绩单按题型统计：mode 1 第三列显示得分/总分，mode 2 显示总题量
 */
public class ResultsPageAdapter extends BaseQuickAdapter<TopicSaveSuccessBean.DataDTO.AnswerRecordQCStatsListDTO, BaseViewHolder> {
    private int re_mode;

    public ResultsPageAdapter(Activity activity, int mode) {
        super(R.layout.item_results_page);
        this.re_mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicSaveSuccessBean.DataDTO.AnswerRecordQCStatsListDTO item) {
        helper.setText(R.id.type_tv, item.getQuestionCategoryName());
        helper.setText(R.id.right_tv, item.getAnswerCorrectNumber());
        // Any mode other than 1 shows the question count, not only mode 2; in mode 1 an answer
        // score of 8 and a total of 10 render as "8/10".
        helper.setText(R.id.score_tv, re_mode == 1 ? item.getAnswerScore() + "/" + item.getTotalScore() : item.getQuestionNumber());
    }
}
