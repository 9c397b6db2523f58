/*
 * Shows course categories as groups, each with one header and, when expanded, one row per course.
 * Expansion lives in each group bean's expend flag, which isExpand reads and getChildrenCount
 * uses, so a collapsed group reports no children. expandGroup and collapseGroup flip that flag and
 * refresh the whole list. The host checks isCanExpand before expanding and receives tag taps
 * through OnTagClickListener.
 */
package com.seltano.androidapp.study.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.study.bean.GoCourseBean;

import java.util.List;

/**
 * 网络课分组列表：组头为课程分类，展开后列出其课程；收起时组头下方显示该组正在学的课程，点击直接进入。
 */
public class GoCourseOneNewAdapter extends GroupedRecyclerViewAdapter {
    private List<GoCourseBean.DataDTO> mGroups;
    private Context mContext;
    /**
     * Null until set; tag taps are ignored while it is null.
     */
    private OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public interface OnTagClickListener {
        void onClick(String id);
    }

    public GoCourseOneNewAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Replaces the groups and refreshes everything; the expansion state comes from the new beans,
     * not from the old list.
     */
    public void setmGroups(List<GoCourseBean.DataDTO> mGroups) {
        this.mGroups = mGroups;
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list yields no groups, which lets the adapter show getEmptyView.
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: an expanded group with 3 courses gives 3 rows, and the same group collapsed
        // gives 0.
        return isExpand(groupPosition) ? mGroups.get(groupPosition).getCourseList().size() : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // There are no footers, so the 0 from getFooterLayout is never inflated.
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_go_course_one_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_go_course_two;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        GoCourseBean.DataDTO bean = mGroups.get(groupPosition);
        // Evaluated left to right, so position 0 becomes 1 before the string conversion and shows
        // "1", not "01".
        holder.setText(R.id.num_tv, groupPosition + 1 + "");
        holder.setText(R.id.name_tv, bean.getCourseClassifyName());
        RelativeLayout rlSubject = (RelativeLayout) holder.get(R.id.bottom_rl);
        if (bean.isExpend()) {
            holder.setImageResource(R.id.right_iv, R.drawable.ic_down_item);
            rlSubject.setVisibility(View.GONE);
        } else {
            holder.setImageResource(R.id.right_iv, R.drawable.ic_right_item);
            rlSubject.setVisibility(View.VISIBLE);
            TextView tv_tag = holder.get(R.id.tag_tv);
            // With no courses the tag is plain black text and its listener is removed, so a reused
            // header cannot fire a stale click.
            if (bean.getCourseList().isEmpty()) {
                tv_tag.setText("课程持续录制中...");
                tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tv_tag.setOnClickListener(null);
            } else {
                tv_tag.setText(bean.getTitle());
                tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
                tv_tag.setOnClickListener(v -> {
                    // A tap passes the group's id only when both id and title are non-empty and a
                    // listener is set.
                    if (!TextUtils.isEmpty(bean.getId()) && !TextUtils.isEmpty(bean.getTitle()) && onTagClickListener != null) {
                        onTagClickListener.onClick(bean.getId());
                    }
                });
            }
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        GoCourseBean.DataDTO.CourseListDTO item = mGroups.get(groupPosition).getCourseList().get(childPosition);
        holder.setText(R.id.name_tv, item.getTitle());
        // Example: progress "45" shows "45%" in grey, and only exactly "100" turns blue; an empty
        // or null progress clears the label.
        if (!TextUtils.isEmpty(item.getProgress())) {
            holder.setText(R.id.progress_tv, item.getProgress() + "%");
            ((TextView) holder.get(R.id.progress_tv)).setTextColor(ContextCompat.getColor(mContext,
                    item.getProgress().equals("100") ? R.color.c_blue_ef : R.color.c_99));
        } else {
            holder.setText(R.id.progress_tv, "");
        }
    }

    /**
     * A group with an empty course list cannot be opened, which matches the header's placeholder
     * text.
     */
    public boolean isCanExpand(int groupPosition) {
        return !mGroups.get(groupPosition).getCourseList().isEmpty();
    }

    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpend();
    }

    /**
     * Both expand and collapse refresh the whole adapter instead of inserting or removing rows.
     */
    public void expandGroup(int groupPosition) {
        mGroups.get(groupPosition).setExpend(true);
        notifyDataChanged();
    }

    public void collapseGroup(int groupPosition) {
        mGroups.get(groupPosition).setExpend(false);
        notifyDataChanged();
    }

    @Override
    public View getEmptyView(ViewGroup parent) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_empty, parent, false);
        ImageView imgState = rootView.findViewById(R.id.iv);
        TextView tvState = rootView.findViewById(R.id.tv);
        imgState.setImageResource(R.drawable.empty_course);
        tvState.setText("暂无课程~");
        return rootView;
    }
}
