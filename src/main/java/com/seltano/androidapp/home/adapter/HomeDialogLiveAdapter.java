/*
 * Binds LiveBean rows of item_home_dialog_live; because the class implements LoadMoreModule, the
 * list can use the library's load-more module.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.LiveBean;

public class HomeDialogLiveAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public HomeDialogLiveAdapter(Context mContext) {
        super(R.layout.item_home_dialog_live);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LiveBean liveBean) {
        // The title is followed by the subject in corner brackets, so title Math and subject
        // Algebra give Math【Algebra】; the next line joins start and end with ~, as in 10:00~11:00.
        baseViewHolder.setText(R.id.live_name_tv, liveBean.getTitle() + "【" + liveBean.getSubjectName() + "】");
        baseViewHolder.setText(R.id.course_time_tv, liveBean.getStartTime() + "~" + liveBean.getEndTime());
        baseViewHolder.setText(R.id.teacher_name_tv, liveBean.getTeacherName());
    }
}
