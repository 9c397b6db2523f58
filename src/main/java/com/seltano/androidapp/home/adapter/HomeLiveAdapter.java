/*
 * Binds one live-lesson row in the home screen's live section: teacher picture, title, subject and
 * formatted time. Its go_live button takes its text, colors and clickability from the lesson's
 * live state. HomeAdapter listens for both go_live child clicks and whole-row clicks on this
 * adapter, so the clickable flags set here matter to those handlers.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.LiveBean;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.TextViewZj;

public class HomeLiveAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    private Context mContext;

    public HomeLiveAdapter(Context mContext) {
        super(R.layout.item_home_near_live);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LiveBean liveBean) {
        GlideEngine.getInstance().loadImage(mContext, liveBean.getTeacherPicture(), R.drawable.zw_people, (ImageView) baseViewHolder.getView(R.id.people_iv));
        baseViewHolder.setText(R.id.live_name_tv, liveBean.getTitle());
        baseViewHolder.setText(R.id.course_dec_tv, liveBean.getSubjectName());
        // The time divider and time text both come from getLiveTimeFormat; TextUtils.isEmpty
        // treats null and "" alike, so either one hides the divider.
        baseViewHolder.setGone(R.id.time_line_view, TextUtils.isEmpty(liveBean.getLiveTimeFormat()));
        baseViewHolder.setText(R.id.course_time_tv, liveBean.getLiveTimeFormat());
        // Teacher and time joined with " | ", e.g. "name | 19:00"; with no time, the name alone.
        baseViewHolder.setText(R.id.teacher_name_tv, TextUtils.isEmpty(liveBean.getLiveTimeFormat()) ? liveBean.getTeacherName() : liveBean.getTeacherName() + " | " + liveBean.getLiveTimeFormat());
        //直播状态0：未开始 1直播中；2：已结束；3：回放
        TextViewZj goLiveTv = baseViewHolder.getView(R.id.go_live);
        // Putting the literal on the left of equals keeps a null state from throwing; null, "2"
        // and any unknown value fall through to the last branch.
        String liveState = liveBean.getLiveState();
        // Every branch sets the text, text color, fill color, stroke width and clickability,
        // because a recycled row view can still carry the look of a lesson in another state.
        if ("1".equals(liveState)) {
            goLiveTv.setText("进入直播");
            goLiveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            goLiveTv.setPressedColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            goLiveTv.setContentColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            goLiveTv.setStrokeWidth(0);
            goLiveTv.setClickable(true);
            baseViewHolder.itemView.setClickable(true);
        } else if ("0".equals(liveState)) {
            goLiveTv.setText("暂未开始");
            goLiveTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            goLiveTv.setContentColor(ContextCompat.getColor(mContext, R.color.white));
            goLiveTv.setStrokeColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            // Only the not-started state draws an outline: 2 dp converted to pixels for the screen
            // density.
            goLiveTv.setStrokeWidth(SysUtils.dp2px(mContext, 2));
            goLiveTv.setClickable(true);
            baseViewHolder.itemView.setClickable(true);
        } else if ("3".equals(liveState)) {
            goLiveTv.setText("查看回放");
            goLiveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            goLiveTv.setPressedColor(Color.parseColor("#34DB89"));
            goLiveTv.setContentColor(Color.parseColor("#34DB89"));
            goLiveTv.setStrokeWidth(0);
            goLiveTv.setClickable(true);
            baseViewHolder.itemView.setClickable(true);
        } else {
            // Ended, or any state not handled above: the button turns grey, and both the button
            // and the row are made non-clickable.
            goLiveTv.setText("直播结束");
            goLiveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            goLiveTv.setContentColor(Color.parseColor("#ADB1B7"));
            goLiveTv.setStrokeWidth(0);
            goLiveTv.setClickable(false);
            baseViewHolder.itemView.setClickable(false);
        }
    }
}
