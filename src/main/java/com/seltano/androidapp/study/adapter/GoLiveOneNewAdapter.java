/*
 * Shows live-course groups as an expandable list: each group has a header from
 * item_go_course_one_header and, only while its expanded flag is set, one item_course_live row per
 * session. The flag lives on each group bean, so isExpand, getChildrenCount and the header binding
 * read the same field, and expandGroup or collapseGroup flip it before refreshing. A collapsed
 * header shows a tag line whose tap reports a matching session to the caller's OnTagClickListener.
 * setmGroups must supply data first; until then the group count is zero.
 */
package com.seltano.androidapp.study.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.study.bean.LiveGroupBean;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.TextViewZj;

import java.util.List;

public class GoLiveOneNewAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Group beans supplied by setmGroups; null until then, which getGroupCount treats as no
     * groups.
     */
    private List<LiveGroupBean.DataDTO> mGroups;
    private Context mContext;
    private OnTagClickListener onTagClickListener;

    public void setOnTagClickListener(OnTagClickListener onTagClickListener){
        this.onTagClickListener=onTagClickListener;
    }

    public interface OnTagClickListener {

        void onClick(LiveBean liveBean);
    }

    public GoLiveOneNewAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setmGroups(List<LiveGroupBean.DataDTO> mGroups) {
        this.mGroups = mGroups;
        notifyDataChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children even if it has sessions, so expanding is what
        // makes rows appear; an expanded group with a null list also reports zero.
        return isExpand(groupPosition) ? (mGroups.get(groupPosition).getLiveBean() == null ? 0 : mGroups.get(groupPosition).getLiveBean().size()) : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group has a header and none has a footer, so each group is one header row followed
        // by its children.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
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
        return R.layout.item_course_live;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        LiveGroupBean.DataDTO bean = mGroups.get(groupPosition);
        // Headers are numbered from one: group position 0 shows 1, position 2 shows 3.
        holder.setText(R.id.num_tv, groupPosition + 1 + "");
        holder.setText(R.id.name_tv, bean.getCourseClassifyName());
        RelativeLayout rlSubject = (RelativeLayout) holder.get(R.id.bottom_rl);
        // Expanded headers show a down arrow and hide the bottom tag area; collapsed ones show a
        // right arrow and the tag area instead.
        if (bean.isExpend()) {
            holder.setImageResource(R.id.right_iv, R.drawable.ic_down_item);
            rlSubject.setVisibility(View.GONE);
        } else {
            holder.setImageResource(R.id.right_iv, R.drawable.ic_right_item);
            TextView tv_tag = holder.get(R.id.tag_tv);
            rlSubject.setVisibility(View.VISIBLE);
            // An empty live list shows the recording tip in black and clears any click handler on
            // the tag.
            if (mGroups.get(groupPosition).getLiveBean() == null || mGroups.get(groupPosition).getLiveBean().size() == 0) {
                tv_tag.setText("课程持续录制中...");
                tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tv_tag.setOnClickListener(null);
            } else {

                mGroups.get(groupPosition).getTitle();
                // The tag text is the group's title, and the click target is the first session in
                // this group whose id equals the group's id, looked up once at bind time; a group
                // id of "7" picks the session with id "7", or none if no session has it.
                String s=mGroups.get(groupPosition).getTitle();
                String s1 = mGroups.get(groupPosition).getId();
                tv_tag.setText(mGroups.get(groupPosition).getTitle());
                tv_tag.setTextColor(ContextCompat.getColor(mContext, R.color.c_blue_f0));
                LiveBean bean1=mGroups.get(groupPosition).getLiveBean().stream().filter(v->v.getId().equals(s1)).findFirst().orElse(null);
                tv_tag.setOnClickListener(v -> {
                    // Taps do nothing unless the group id and title are both non-empty and a
                    // matching session was found.
                    if (!TextUtils.isEmpty(s1) && ! TextUtils.isEmpty(s)&&bean1!=null) {
                        onTagClickListener.onClick(bean1);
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

        // Children are only asked for in expanded groups with a non-null list, so the child index
        // here falls within that list.
        LiveBean liveDetailClickBean = mGroups.get(groupPosition).getLiveBean().get(childPosition);
        GlideEngine.getInstance().loadImage(mContext, liveDetailClickBean.getCoverPicture(), R.drawable.banner_default, holder.get(R.id.people_iv));
        holder.setText(R.id.live_name_tv, liveDetailClickBean.getTitle());
        holder.setText(R.id.course_dec_tv, liveDetailClickBean.getSubjectName());
        // With a live time present the line reads teacher name, a bar, then the time; otherwise
        // only the teacher name.
        holder.setText(R.id.teacher_name_tv, TextUtils.isEmpty(liveDetailClickBean.getLiveTimeFormat()) ? liveDetailClickBean.getTeacherName() : liveDetailClickBean.getTeacherName() + " | " + liveDetailClickBean.getLiveTimeFormat());
        TextViewZj tvZj = holder.get(R.id.go_live);
        String liveType = liveDetailClickBean.getLiveState();
        // The state string picks the button look: "1" enters the live, "0" is not started with an
        // outlined style, "3" is the replay, and anything else, including null, is shown as ended;
        // the constant comes first in equals so a null state reaches the last branch.
        if ("1".equals(liveType)) {

            tvZj.setText("进入直播");
            tvZj.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvZj.setPressedColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            tvZj.setContentColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            tvZj.setStrokeWidth(0);
            holder.itemView.setClickable(true);

        } else if ("0".equals(liveType)) {
            tvZj.setText("暂未开始");
            tvZj.setTextColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            tvZj.setContentColor(ContextCompat.getColor(mContext, R.color.white));
            tvZj.setStrokeColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            tvZj.setStrokeWidth(SysUtils.dp2px(mContext, 2));
            holder.itemView.setClickable(true);
        } else if ("3".equals(liveType)) {

            tvZj.setText("查看回放");
            tvZj.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvZj.setPressedColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            tvZj.setContentColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            tvZj.setStrokeWidth(0);
            holder.itemView.setClickable(true);

            // For a replay with a known total duration, the subject line is rewritten as subject,
            // then learned duration over total duration.
            if (!TextUtils.isEmpty(liveDetailClickBean.getTotalDurationFormat())) {
                holder.setText(R.id.course_dec_tv, liveDetailClickBean.getSubjectName() + " | 进度" + liveDetailClickBean.getLearnDurationString() + "/" + liveDetailClickBean.getTotalDurationFormat());
            }
        } else {
            tvZj.setText("直播结束");
            tvZj.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvZj.setContentColor(Color.parseColor("#ADB1B7"));
            tvZj.setStrokeWidth(0);
            // Only the ended state makes the button and the whole row unclickable; the other
            // states set the row clickable again, since holders are reused.
            tvZj.setClickable(false);
            holder.itemView.setClickable(false);
        }

    }

    /**
     * True when the group has at least one session; null and empty lists both count as nothing to
     * expand.
     */
    public boolean isCanExpand(int groupPosition) {
        return mGroups.get(groupPosition).getLiveBean() != null && !mGroups.get(groupPosition).getLiveBean().isEmpty();
    }

    /**
     * 判断组是否展开
     *
     * @param groupPosition
     * @return
     */
    public boolean isExpand(int groupPosition) {
        return mGroups.get(groupPosition).isExpend();
    }

    /**
     * 展开组中的孩子节点
     *
     * @param groupPosition
     */
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, false);
    }

    /**
     * 展开组中的孩子节点
     *
     * @param groupPosition
     * @param animate       是否显示动画效果
     */
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before notifying so getChildrenCount already reports the new rows; with
        // animate the library inserts that group's children, otherwise the whole list is
        // refreshed.
        mGroups.get(groupPosition).setExpend(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * 关闭组中的孩子节点
     *
     * @param groupPosition
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, false);
    }

    /**
     * 关闭组中的孩子节点
     *
     * @param groupPosition
     * @param animate       是否显示动画效果
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        // Clears the flag first, then either removes that group's children with animation or
        // refreshes the whole list.
        mGroups.get(groupPosition).setExpend(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }
    /**
     * Builds the placeholder view from view_empty with the empty-course image and a no-courses
     * message.
     */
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
