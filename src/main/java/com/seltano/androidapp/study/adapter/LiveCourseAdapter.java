/*
 * Renders a flat list of live sessions into item_home_near_live rows with load-more support.
 * convert first checks for the recording-in-progress placeholder title, which shows only a tip;
 * any other session fills teacher picture, title, subject, time and teacher name, then styles the
 * action button from the live state and, for replays, appends learned progress to the subject
 * text.
 */
package com.seltano.androidapp.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.LiveBean;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.utils.TextStyleUtils;
import com.zjjy.comment.widget.TextViewZj;

public class LiveCourseAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public LiveCourseAdapter(Context context) {
        super(R.layout.item_home_near_live);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, LiveBean liveDetailClickBean) {
        if (liveDetailClickBean.getTitle().equals("课程持续录制中...")) {
            // The placeholder row shows tips_tv and hides the msg_rl block that the other branch
            // fills.
            holder.setGone(R.id.tips_tv, false);
            holder.setGone(R.id.msg_rl, true);
        } else {
            GlideEngine.getInstance().loadImage(mContext, liveDetailClickBean.getTeacherPicture(), R.drawable.zw_people, (ImageView) holder.getView(R.id.people_iv));
            holder.setText(R.id.live_name_tv, liveDetailClickBean.getTitle());
            TextView tv = holder.getView(R.id.course_dec_tv);
            tv.setText(liveDetailClickBean.getSubjectName());
            // The free tag is hidden for every session, and the time divider only when there is no
            // live time.
            holder.setGone(R.id.free_tag_tv, true);
            holder.setGone(R.id.time_line_view, TextUtils.isEmpty(liveDetailClickBean.getLiveTimeFormat()));
            holder.setText(R.id.course_time_tv, liveDetailClickBean.getLiveTimeFormat());
            holder.setText(R.id.teacher_name_tv, liveDetailClickBean.getTeacherName());
            TextViewZj tvZj = holder.getView(R.id.go_live);
            String liveType = liveDetailClickBean.getLiveState();
            // States are compared with the constant first, so a null state falls through to the
            // ended branch; "1", "0" and "3" give the enter, not-started and replay buttons.
            if ("1".equals(liveType)) {

                tvZj.setText("进入直播");
                tvZj.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvZj.setPressedColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
                tvZj.setContentColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
                tvZj.setStrokeWidth(0);
                tvZj.setClickable(true);
                holder.itemView.setClickable(true);
            } else if ("0".equals(liveType)) {
                tvZj.setText("暂未开始");
                tvZj.setTextColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
                tvZj.setContentColor(ContextCompat.getColor(mContext, R.color.white));
                tvZj.setStrokeColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
                tvZj.setStrokeWidth(SysUtils.dp2px(mContext, 2));
                tvZj.setClickable(true);
                holder.itemView.setClickable(true);
            } else if ("3".equals(liveType)) {

                tvZj.setText("查看回放");
                tvZj.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvZj.setPressedColor(Color.parseColor("#34DB89"));
                tvZj.setContentColor(Color.parseColor("#34DB89"));
                tvZj.setStrokeWidth(0);
                tvZj.setClickable(true);
                holder.itemView.setClickable(true);
                // Replay progress is appended after the subject name already set on course_dec_tv;
                // a null progress adds nothing.
                if (liveDetailClickBean.getProgress()!=null){
                    if (liveDetailClickBean.getProgress().equals("100")) {
                        tv.append(" | 已学 ");
                        // The colored span runs from 0 to progress length plus one, which is
                        // exactly the digits and the percent sign: "100%" has length 4 = 3 + 1.
                        tv.append(TextStyleUtils.changeTextColor(liveDetailClickBean.getProgress()+"%",0,liveDetailClickBean.getProgress().length()+1,"#4C7AF2"));
                    }else {
                        // Other values are appended uncolored, e.g. progress "45" gives the
                        // subject followed by " | 已学 45%".
                        tv.append( " | 已学 "+liveDetailClickBean.getProgress()+"%");
                    }
                }



            } else {
                tvZj.setText("直播结束");
                tvZj.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvZj.setContentColor(Color.parseColor("#ADB1B7"));
                tvZj.setStrokeWidth(0);
                // Only the ended state disables clicks on the button and row; each other branch
                // sets both back to clickable for reused holders.
                tvZj.setClickable(false);
                holder.itemView.setClickable(false);
            }

        }

    }
}
