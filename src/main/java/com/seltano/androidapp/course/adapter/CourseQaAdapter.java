/*
 * Renders a question row with its title, asker and time; the asker line is hidden when the adapter
 * was created with from 2 or 4. Implementing LoadMoreModule lets the list use the library's
 * load-more paging.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.QaListBean;
import com.zjjy.comment.utils.AppUtils;

/**
 * Q&A list rows of CourseQaFragment and QaSearchActivity. The "my questions" pages (from 2 and 4)
 * leave out the asker.
 */
public class CourseQaAdapter extends BaseQuickAdapter<QaListBean.DataDTO.DataDTO1, BaseViewHolder> implements LoadMoreModule {

    /**
     * Fixed at construction; only the values 2 and 4 change the row.
     */
    private final int re_from;

    public CourseQaAdapter(Context context, int from) {
        super(R.layout.item_course_qa);
        re_from = from;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QaListBean.DataDTO.DataDTO1 item) {
        helper.setText(R.id.q_tv, item.getTitle());
        // The asker text is set even when the line is then hidden; a missing nickname shows just
        // the label.
        helper.setText(R.id.name_tv, "提问者：" + AppUtils.getInstance().nullToEmpty(item.getNickname()));
        helper.setGone(R.id.name_tv, re_from == 2 || re_from == 4);
        helper.setText(R.id.time_tv, AppUtils.getInstance().nullToEmpty(item.getCreateTime()));
    }
}
