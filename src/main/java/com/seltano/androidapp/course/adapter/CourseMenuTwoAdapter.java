/*
 * Renders one lesson row with its title, its duration, and either "暂未上传" or the learned
 * percentage. The name is colored by the lesson's state, and a marker shows only for the lesson
 * being learned.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ChildrenDTO1;
import com.zjjy.comment.utils.AppUtils;

/**
 * 章节下的课次：标题、时长、学习进度；正在学的标蓝，未上传视频（size<=0）置灰。
 */
public class CourseMenuTwoAdapter extends BaseQuickAdapter<ChildrenDTO1, BaseViewHolder> {

    public CourseMenuTwoAdapter(Context context) {
        super(R.layout.item_course_menu_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildrenDTO1 item) {
        // Only the string "1" counts as learning.
        boolean learning = "1".equals(item.getLearning());
        helper.setText(R.id.name_tv, AppUtils.getInstance().nullToEmpty(item.getTitle()));
        helper.setText(R.id.time_tv, AppUtils.getInstance().nullToEmpty(item.getVideoDurationString()));
        helper.setText(R.id.progress_tv, item.getSize() <= 0 ? "暂未上传" : "已学" + AppUtils.getInstance().stToNum(item.getProgress()) + "%");
        // Learning takes priority over not uploaded, so a learning lesson with size 0 still shows
        // in blue.
        helper.setTextColorRes(R.id.name_tv, learning ? R.color.c_blue_ef : item.getSize() <= 0 ? R.color.c_99 : R.color.c_33);
        helper.setGone(R.id.learning_iv, !learning);
    }
}
