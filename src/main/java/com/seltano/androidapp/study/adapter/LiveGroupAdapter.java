/*
 * Lists live-course groups, each row holding its own nested RecyclerView of sessions rendered by
 * LiveCourseAdapter. Every bind creates a new layout manager and inner adapter, fills it with the
 * group's sessions, and wires the inner row and go_live button clicks to the single
 * OnLiveClickListener set on this adapter.
 */
package com.seltano.androidapp.study.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.study.bean.LiveGroupBean;

import java.util.ArrayList;
import java.util.List;

public class LiveGroupAdapter extends BaseQuickAdapter<LiveGroupBean.DataDTO, BaseViewHolder> implements LoadMoreModule {

    public void setOnLiveClickListener(OnLiveClickListener liveClickListener) {
        this.liveClickListener = liveClickListener;
    }

    public interface OnLiveClickListener {
        /**
         * 课程点击监听
         *
         * @param liveDetailItemBean bean
         */
        void courseItemClick(LiveBean liveDetailItemBean);
    }

    private Context mContext;
    private OnLiveClickListener liveClickListener;

    public LiveGroupAdapter(Context context) {
        super(R.layout.item_go_course_live);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGroupBean.DataDTO item) {
        // Rows are numbered from one using the absolute adapter position, so position 0 shows 1.
        helper.setText(R.id.num_tv, (helper.getAbsoluteAdapterPosition() + 1) + "");
        helper.setText(R.id.name_tv, item.getCourseClassifyName());
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        LiveCourseAdapter mAdapter = new LiveCourseAdapter(mContext);
        rv.setAdapter(mAdapter);
        List<LiveBean> liveBeans = item.getLiveBean();
        // A null list is replaced by a new local list; a non-null empty list receives the
        // placeholder in place, so the group bean then holds one placeholder entry and later binds
        // see size 1 and add no second one.
        if (liveBeans == null) {
            liveBeans = new ArrayList<>();
        }
        if (liveBeans.size()==0){
            LiveBean liveBean=new LiveBean();
            liveBean.setTitle("课程持续录制中...");
            liveBeans.add(liveBean);
        }
        mAdapter.setNewInstance(liveBeans);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (liveClickListener!=null){
                LiveBean liveDetailClickBean= (LiveBean) adapter.getData().get(position);
                // Row taps on the placeholder are ignored, so only real sessions reach
                // courseItemClick.
                if (!liveDetailClickBean.getTitle().equals("课程持续录制中...")){
                    liveClickListener.courseItemClick(liveDetailClickBean);
                }
            }

        });
        mAdapter.addChildClickViewIds(R.id.go_live);
        // The go_live button forwards whichever session sits at that position to the same
        // callback.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (liveClickListener!=null){
                LiveBean liveDetailClickBean= (LiveBean) adapter.getData().get(position);
                liveClickListener.courseItemClick(liveDetailClickBean);
            }
        });

    }


}
