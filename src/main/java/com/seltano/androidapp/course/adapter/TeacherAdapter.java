/*
 * Binds teacher rows in item_course_teacher: the photo is loaded through GlideEngine with
 * bg_zw_people passed alongside it, then the name, then a description made of the introduction
 * followed by the trait.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.CourseTeacherListBean;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;

public class TeacherAdapter extends BaseQuickAdapter<CourseTeacherListBean.DataDTO, BaseViewHolder> {
    private Context mContext;

    public TeacherAdapter(Context context) {
        super(R.layout.item_course_teacher);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseTeacherListBean.DataDTO dto) {
        GlideEngine.getInstance().loadImage(mContext, dto.getPicture(), R.drawable.bg_zw_people, helper.getView(R.id.head_iv));
        helper.setText(R.id.name_tv, dto.getName());
        // Null parts become empty and the two are joined with no separator, so a null introduction
        // with trait "X" shows just "X".
        helper.setText(R.id.desc_tv, AppUtils.getInstance().nullToEmpty(dto.getIntroduction()) + AppUtils.getInstance().nullToEmpty(dto.getTrait()));

    }
}
