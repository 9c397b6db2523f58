/*
 * Binds one teacher cell of the nested horizontal course lists. The picture URL is loaded into
 * head_iv through GlideEngine with the constructor's Context and the zw_people drawable resource,
 * and the teacher name is set as text.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.home.bean.TeacherListBean;
import com.zjjy.comment.utils.GlideEngine;

public class HomeItemTeacherAdapter extends BaseQuickAdapter<TeacherListBean, BaseViewHolder> {
    private Context mContext;

    public HomeItemTeacherAdapter(Context mContext) {
        super(R.layout.item_course_item_teacher);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TeacherListBean teacherListBean) {
        GlideEngine.getInstance().loadImage(mContext, teacherListBean.getPicture(), R.drawable.zw_people, (ImageView) baseViewHolder.getView(R.id.head_iv));
        baseViewHolder.setText(R.id.teacher_name_tv, teacherListBean.getName());
    }
}
