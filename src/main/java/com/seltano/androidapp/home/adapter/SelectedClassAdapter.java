/*
 * Binds open course rows for a paging list. Each row shows a title, a fixed free price label, an
 * optional lesson-count line and a horizontal strip of up to three teachers. The teacher strip
 * gets its own HomeItemTeacherAdapter on every bind.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.home.bean.OpenListBean;
import com.seltano.androidapp.home.bean.TeacherListBean;

import java.util.List;

public class SelectedClassAdapter extends BaseQuickAdapter<OpenListBean.DataDTO.DataDTO1, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public SelectedClassAdapter(Context context) {
        super(R.layout.item_course_open);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OpenListBean.DataDTO.DataDTO1 item) {
        baseViewHolder.setText(R.id.name_tv, item.getTitle());
        baseViewHolder.setText(R.id.price_tv, "免费");

        // An empty or null count hides the line. Otherwise the count is wrapped in fixed text
        // before and after it.
        if (!TextUtils.isEmpty(item.getVideoCount())) {
            baseViewHolder.setGone(R.id.promise_tv, false);

            baseViewHolder.setText(R.id.promise_tv, "共" + item.getVideoCount() + "课时");
        } else {
            baseViewHolder.setGone(R.id.promise_tv, true);
        }

        RecyclerView teacher_rv = baseViewHolder.getView(R.id.teacher_rv);
        teacher_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
                false));
        // A new adapter on every bind means a recycled row never keeps the previous item's
        // teachers. When the list is null or empty, the strip simply stays empty.
        HomeItemTeacherAdapter adapter = new HomeItemTeacherAdapter(mContext);
        teacher_rv.setAdapter(adapter);
        List<TeacherListBean> teacherListBeans = item.getTeacherList();
        if (teacherListBeans != null && teacherListBeans.size() > 0) {
            // Lists longer than three are cut to the first three, so five teachers show indices 0
            // to 2.
            if (teacherListBeans.size() > 3) {
                adapter.setNewInstance(teacherListBeans.subList(0, 3));

            } else {
                adapter.setNewInstance(teacherListBeans);
            }
        }
    }
}
