/*
 * Binds the teachers of an open-course detail into the same item_course_teacher layout as the
 * course teacher list. The photo is loaded through GlideEngine with bg_zw_people passed alongside
 * it, then the name, then introduction and trait as one description.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.OpenDetailsBean;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;

public class TeacherOpenAdapter extends BaseQuickAdapter<OpenDetailsBean.DataDTO.TeacherDTO, BaseViewHolder> {
    private Context mContext;

    public TeacherOpenAdapter(Context context) {
        super(R.layout.item_course_teacher);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OpenDetailsBean.DataDTO.TeacherDTO dto) {
        GlideEngine.getInstance().loadImage(mContext, dto.getPicture(), R.drawable.bg_zw_people, helper.getView(R.id.head_iv));
        helper.setText(R.id.name_tv, dto.getName());
        // Null parts become empty and the two are joined with no separator, so an introduction "A"
        // with a null trait shows just "A".
        helper.setText(R.id.desc_tv, AppUtils.getInstance().nullToEmpty(dto.getIntroduction()) + AppUtils.getInstance().nullToEmpty(dto.getTrait()));

    }
}
