/*
 * Renders an exam paper row with its title, question count and answer count, and labels the action
 * button by whether any question has been answered.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.ExamListBean;
import com.zjjy.comment.utils.AppUtils;

/**
 * 课程试卷：标题、题数、作答人数；tv_one 进入答题。
 */
public class CoursePaperAdapter extends BaseQuickAdapter<ExamListBean.DataDTO.RowsDTO, BaseViewHolder> {

    public CoursePaperAdapter(Context context) {
        super(R.layout.item_course_paper);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamListBean.DataDTO.RowsDTO item) {
        helper.setText(R.id.title_tv, item.getTitle());
        // Counts go through stToNum, so "20" and "35" print as "共20题 · 35人已答".
        helper.setText(R.id.num_tv, "共" + AppUtils.getInstance().stToNum(item.getQuestionNumber()) + "题 · "
                + AppUtils.getInstance().stToNum(item.getAnswerPersonNumber()) + "人已答");
        // One or more answered questions shows "继续答题"; zero shows "开始答题".
        helper.setText(R.id.tv_one, AppUtils.getInstance().stToNum(item.getAnswerQuestionNumber()) > 0 ? "继续答题" : "开始答题");
    }
}
