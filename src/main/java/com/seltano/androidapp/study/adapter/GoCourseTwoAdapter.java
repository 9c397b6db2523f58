/*
 * Binds each course-list entry of a go-course screen into item_go_course_two rows, with load-more
 * support from the base adapter; convert fills the title and a progress percentage and colors that
 * percentage by whether it is complete.
 */
package com.seltano.androidapp.study.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.study.bean.GoCourseBean;

public class GoCourseTwoAdapter extends BaseQuickAdapter<GoCourseBean.DataDTO.CourseListDTO, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public GoCourseTwoAdapter(Context context) {
        super(R.layout.item_go_course_two);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GoCourseBean.DataDTO.CourseListDTO item) {
        // A title equal to the recording-in-progress placeholder hides the more arrow and the
        // progress text; setGone with false shows them again on normal rows, which matters because
        // holders are reused.
        helper.setGone(R.id.more, item.getTitle().equals("课程持续录制中..."));
        helper.setGone(R.id.progress_tv, item.getTitle().equals("课程持续录制中..."));
        helper.setText(R.id.name_tv, item.getTitle());
        if (!TextUtils.isEmpty(item.getProgress())) {
            helper.setText(R.id.progress_tv, item.getProgress() + "%");
            // Only the exact string "100" gets the c_blue_f0 color, e.g. "100" shows "100%" in
            // that color while "99" shows "99%" in c_99; an empty or null progress clears the text
            // instead.
            if (item.getProgress().equals("100")) {
                helper.setTextColorRes(R.id.progress_tv, R.color.c_blue_f0);
            } else {
                helper.setTextColorRes(R.id.progress_tv, R.color.c_99);
            }
        } else {
            helper.setText(R.id.progress_tv, "");
        }

    }


}
