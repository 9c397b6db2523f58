/*
 * Shows one row per teacher from the course details reply, using a single row layout for every
 * item. The base adapter calls convert with a row's holder and the teacher at that position, and
 * the row gets the teacher's picture, name and a combined description line.
 */
package com.seltano.androidapp.course.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.OpenDetailsBean;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;

/**
 * 课程讲师（观看页侧栏）。
 */
public class CourseTeacherAdapter extends BaseQuickAdapter<OpenDetailsBean.DataDTO.TeacherDTO, BaseViewHolder> {
    private final Activity mActivity;

    public CourseTeacherAdapter(Activity activity) {
        super(R.layout.item_course_teacher);
        mActivity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OpenDetailsBean.DataDTO.TeacherDTO dto) {
        // The Activity kept at construction is passed to the shared image engine along with the
        // picture URL and a placeholder drawable for the head view.
        GlideEngine.getInstance().loadImage(mActivity, dto.getPicture(), R.drawable.bg_zw_people, helper.getView(R.id.head_iv));
        helper.setText(R.id.name_tv, dto.getName());
        // Introduction and trait are joined with no separator: "Math tutor" and "Patient" give
        // "Math tutorPatient". Each part goes through nullToEmpty first, so a missing part does
        // not become the literal text "null".
        helper.setText(R.id.desc_tv, AppUtils.getInstance().nullToEmpty(dto.getIntroduction()) + AppUtils.getInstance().nullToEmpty(dto.getTrait()));
    }
}
