/*
 * Binds one row of the recent-lives list; because the class implements LoadMoreModule, the list
 * can page through the library's load-more module. It shows the cover picture, title, teacher with
 * time, and subject. It then styles go_live by live state as HomeLiveAdapter does, except that the
 * replay button uses the same blue resource colors as the live state. A replay row can also add
 * viewing progress to the subject line.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.LiveBean;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.TextViewZj;

public class LatelyLiveAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;

    public LatelyLiveAdapter(Context mContext) {
        super(R.layout.item_course_live);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LiveBean liveBean) {
        // Unlike HomeLiveAdapter, this row shows the lesson cover rather than the teacher photo
        // and has no separate time view; the time appears only in the teacher line.
        GlideEngine.getInstance().loadImage(mContext, liveBean.getCoverPicture(), R.drawable.bg_zw_item, (ImageView) baseViewHolder.getView(R.id.people_iv));
        baseViewHolder.setText(R.id.live_name_tv, liveBean.getTitle());
        baseViewHolder.setText(R.id.teacher_name_tv, TextUtils.isEmpty(liveBean.getLiveTimeFormat()) ? liveBean.getTeacherName() : liveBean.getTeacherName() + " | " + liveBean.getLiveTimeFormat());
        //直播状态0：未开始 1直播中；2：已结束；3：回放
        TextViewZj goLiveTv = baseViewHolder.getView(R.id.go_live);
        // course_dec_tv is first given the plain subject so the replay branch can overwrite it;
        // moving that write after the branch would erase the progress text.
        String liveState = liveBean.getLiveState();
        //直播科目
        baseViewHolder.setText(R.id.course_dec_tv, liveBean.getSubjectName());
        // Comparing against the literal means a null state does not throw; null, "2" and unknown
        // values end in the last branch.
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
            // Only the not-started state gets an outline: 2 dp converted to pixels.
            goLiveTv.setStrokeWidth(SysUtils.dp2px(mContext, 2));
            goLiveTv.setClickable(true);
            baseViewHolder.itemView.setClickable(true);
        } else if ("3".equals(liveState)) {
            goLiveTv.setText("查看回放");
            goLiveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            goLiveTv.setPressedColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            goLiveTv.setContentColor(ContextCompat.getColor(mContext, R.color.c_blue_ef));
            goLiveTv.setStrokeWidth(0);
            goLiveTv.setClickable(true);
            baseViewHolder.itemView.setClickable(true);
            // Progress is added only when a total duration is present, so subject Math, learned
            // 10:00 and total 45:00 give Math | 进度10:00/45:00; otherwise the plain subject set
            // above remains.
            if (!TextUtils.isEmpty(liveBean.getTotalDurationFormat()))
                baseViewHolder.setText(R.id.course_dec_tv, liveBean.getSubjectName() + " | 进度" + liveBean.getLearnDurationString() + "/" + liveBean.getTotalDurationFormat());
        } else {
            // Ended, or any other state: the button turns grey, and the button and the whole row
            // are set non-clickable, so taps on them register no click.
            goLiveTv.setText("直播结束");
            goLiveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            goLiveTv.setContentColor(Color.parseColor("#ADB1B7"));
            goLiveTv.setStrokeWidth(0);
            goLiveTv.setClickable(false);
            baseViewHolder.itemView.setClickable(false);
        }
    }
}
