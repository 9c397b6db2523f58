/*
 * Binds the user's study items into item_study cards: cover, name with subject, optional project,
 * validity, watch rate and last-studied title. The state field splits items into an expired look,
 * where the card and all its text buttons are disabled and the project text turns grey, and an
 * active look where they are enabled and the end date is shown.
 */
package com.seltano.androidapp.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.study.bean.StudyYgListBean;
import com.zjjy.comment.utils.GlideEngine;

import java.util.Optional;

public class StudyAdapter extends BaseQuickAdapter<StudyYgListBean.DataDTO, BaseViewHolder>  {
    private Context mContext;

    public StudyAdapter(Context context) {
        super(R.layout.item_study);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, StudyYgListBean.DataDTO item) {
        TextView tvGoCourse, tvKeep, tvLastStudy,tvJl,tvDy,tvZl;
        tvGoCourse = helper.getView(R.id.go_course_tv);
        tvKeep = helper.getView(R.id.keep_tv);
        tvLastStudy = helper.getView(R.id.last_study_tv);
        tvJl = helper.getView(R.id.jl_tv);
        tvDy = helper.getView(R.id.dy_tv);
        tvZl = helper.getView(R.id.zl_tv);
        GlideEngine.getInstance().loadImage(mContext, item.getCoverPicture(), R.drawable.bg_zw_item, (ImageView) helper.getView(R.id.iv));
        // A subject, when present, is appended in brackets after the name, e.g. name A and subject
        // B give "A【B】".
        if (!TextUtils.isEmpty(item.getSubjectName())) {
            helper.setText(R.id.name_tv, item.getName() + "【" + item.getSubjectName() + "】");
        } else {
            helper.setText(R.id.name_tv, item.getName());
        }
        // An empty or null project name hides both the project label and its value.
        if (TextUtils.isEmpty(item.getProjectName())) {
            helper.setGone(R.id.tv_xm_v, true);
            helper.setGone(R.id.tv_xm, true);
        } else {
            helper.setGone(R.id.tv_xm_v, false);
            helper.setGone(R.id.tv_xm, false);
            helper.setText(R.id.tv_xm_v,item.getProjectName() );
            helper.setTextColorRes(R.id.tv_xm_v,R.color.c_33);
        }

        // An empty, null or "0" state counts as expired; any other value is treated as active.
        if (TextUtils.isEmpty(item.getState()) || item.getState().equals("0")) {
            helper.setText(R.id.end_time_tv, "课程已失效");
            // A null progress is shown as 0%, but an empty string gives "观课率：%" since Optional
            // only replaces null.
            helper.setText(R.id.gkl_tv, "观课率：" + Optional.ofNullable(item.getProgress()).orElse("0") + "%");
            if (!TextUtils.isEmpty(item.getLastStudyCourseSeriesTitle())) {
                tvLastStudy.setText("上次学习：" + item.getLastStudyCourseSeriesTitle());
            } else {
                tvLastStudy.setText("暂未开启学习之旅");
            }
            // Expired cards disable the row and every text button, including last study even when
            // a title exists.
            helper.itemView.setEnabled(false);
            tvLastStudy.setEnabled(false);
            tvGoCourse.setEnabled(false);
            tvKeep.setEnabled(false);
            tvJl.setEnabled(false);
            tvDy.setEnabled(false);
            tvZl.setEnabled(false);
            // This color overrides the one set above, so an expired project value is shown in
            // c_99.
            helper.setTextColorRes(R.id.tv_xm_v,R.color.c_99);
        } else {
            helper.itemView.setEnabled(true);
            helper.setText(R.id.end_time_tv, "有效期至：" + item.getEndDate());
            helper.setText(R.id.gkl_tv, "观课率：" + Optional.ofNullable(item.getProgress()).orElse("0") + "%");
            if (!TextUtils.isEmpty(item.getLastStudyCourseSeriesTitle())) {
                tvLastStudy.setText("上次学习：" + item.getLastStudyCourseSeriesTitle());
                tvLastStudy.setEnabled(true);
            } else {
                tvLastStudy.setText("暂未开启学习之旅");
                // Last study is enabled only when there is a title to return to.
                tvLastStudy.setEnabled(false);
            }

                tvGoCourse.setEnabled(true);
                tvKeep.setEnabled(true);
                tvJl.setEnabled(true);
                tvDy.setEnabled(true);
                tvZl.setEnabled(true);



            // Setting the color again is needed because holders are reused and an expired card may
            // have left c_99 on this view.
            helper.setTextColorRes(R.id.tv_xm_v,R.color.c_33);
        }


    }
}
