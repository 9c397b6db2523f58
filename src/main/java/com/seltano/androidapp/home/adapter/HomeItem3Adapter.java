/*
 * Binds one free video-course row. It shows the title, a fixed price label, a lesson-count line
 * that is hidden when there are no lessons, and up to three teachers in a nested horizontal list
 * through HomeItemTeacherAdapter.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.home.bean.HomeListBean;
import com.seltano.androidapp.home.bean.TeacherListBean;

import java.util.List;

public class HomeItem3Adapter extends BaseQuickAdapter<HomeListBean.DataDTO.VideoListDTO, BaseViewHolder> {
    private Context mContext;

    public HomeItem3Adapter(Context mContext) {
        super(R.layout.item_course_open);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeListBean.DataDTO.VideoListDTO videoListDTO) {
        baseViewHolder.setText(R.id.name_tv, videoListDTO.getTitle());
        baseViewHolder.setText(R.id.price_tv, "免费");
        // The null check must come first. Because getVideoCount is compared with null, it returns
        // a reference type, and == 0 unboxes it, which would throw on null. A count of 12 gives
        // 共12课时.
        if (videoListDTO.getVideoCount() == null || videoListDTO.getVideoCount() == 0) {
            baseViewHolder.setGone(R.id.promise_tv, true);
        } else {
            baseViewHolder.setGone(R.id.promise_tv, false);
            baseViewHolder.setText(R.id.promise_tv, "共" + videoListDTO.getVideoCount() + "课时");
        }
        RecyclerView teacherRv = baseViewHolder.getView(R.id.teacher_rv);
        teacherRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        HomeItemTeacherAdapter homeItemTeacherAdapter = new HomeItemTeacherAdapter(mContext);
        teacherRv.setAdapter(homeItemTeacherAdapter);
        List<TeacherListBean> teacherList = videoListDTO.getTeacherList();
        // The same cap applies as in the system-course row: only the first three teachers, taken
        // as a subList view.
        if (teacherList != null && teacherList.size() > 0) {
            if (teacherList.size() > 3)
                teacherList = teacherList.subList(0, 3);
            homeItemTeacherAdapter.setNewInstance(teacherList);
        }
    }
}
