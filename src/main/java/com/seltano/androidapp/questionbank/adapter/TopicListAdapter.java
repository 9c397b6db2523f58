/*
 * Binds one exam paper per row and supports load-more paging through LoadMoreModule. It works out
 * which of four action labels to show from the paper's state and its multi-answer flag.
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

/**
 * 试卷列表：未答显示开始做题，进行中显示继续做题，已完成可查看成绩（只能作答一次时）或重新做题，并可查看解析
 */
public class TopicListAdapter extends BaseQuickAdapter<ExamListBean.DataDTO.RowsDTO, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public TopicListAdapter(Context context) {
        super(R.layout.item_topic_list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListBean.DataDTO.RowsDTO item) {
        helper.setText(R.id.name_tv, item.getTitle());
        // A count of 12 becomes "12人已参与" with its first two characters, the digits, in the
        // highlight color; an empty or null count clears the label.
        if (!TextUtils.isEmpty(item.getAnswerPersonNumber())) {
            helper.setText(R.id.tv_people_num, TextStyleUtils.changeTextColor(item.getAnswerPersonNumber() + "人已参与", 0, item.getAnswerPersonNumber().length(), "#4C7AF2"));
        } else {
            helper.setText(R.id.tv_people_num, "");
        }
        boolean done = "1".equals(item.getState());
        boolean once = "0".equals(item.getAllowmultianswer());
        boolean notStarted = TextUtils.isEmpty(item.getState()) || "0".equals(item.getState());
        // setGone hides the view when true. tv_one shows only when the paper is not started (as
        // start) or is done and answerable once (as view score); an in-progress paper or a
        // finished multi-answer paper hides it.
        helper.setGone(R.id.tv_one, !notStarted && !(done && once));
        helper.setText(R.id.tv_one, done ? "查看成绩" : "开始做题");
        // Redo shows only for a finished paper that allows more than one attempt; a null flag
        // counts as allowing it.
        helper.setGone(R.id.tv_two, !done || once);
        helper.setGone(R.id.tv_three, !"2".equals(item.getState()));
        helper.setGone(R.id.tv_four, !done);
        // Done or in-progress papers show correct over total, so 7 of 20 becomes "答对题数：7/20";
        // other states show only the total.
        if (done || "2".equals(item.getState())) {
            helper.setText(R.id.tv_num, "答对题数：" + item.getAnswerCorrectNumber() + "/" + item.getQuestionNumber());
        } else {
            helper.setText(R.id.tv_num, "总题数：" + item.getQuestionNumber());
        }
    }
}
