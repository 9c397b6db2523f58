/*
 * Shows each question in a list with its title, who asked it, and its creation time, both as raw
 * text and as a relative time. A question flagged as the user's own gets a blue fixed label in
 * place of the asker's nickname, which is shown in grey.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.QaListBean;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.DateUtils;

public class CourseCurrentQaAdapter extends BaseQuickAdapter<QaListBean.DataDTO.DataDTO1,
        BaseViewHolder> {

    private Context mContext;

    public CourseCurrentQaAdapter(Context context) {
        super(R.layout.item_course_current_q_a);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QaListBean.DataDTO.DataDTO1 item) {
        helper.setText(R.id.q_tv, item.getTitle());

        TextView detailsTv = helper.getView(R.id.details_tv);

        //判断是否是我的问题
        if (item.getMyQuestion() != null && item.getMyQuestion() == 1) {
            detailsTv.setText("我");
            detailsTv.setTextColor(Color.parseColor("#3377FF"));
        } else {
            detailsTv.setText(AppUtils.getInstance().nullToEmpty(item.getNickname()));
            detailsTv.setTextColor(Color.parseColor("#ADB1B7"));
        }

        helper.setText(R.id.bottom_time_tv, "" + item.getCreateTime());
        // createTime must follow yyyy-MM-dd HH:mm:ss; it is turned into a timestamp, converted to
        // a Long and handed to getDiffTime for the relative label.
        helper.setText(R.id.time_tv, DateUtils.getDiffTime(Long.valueOf(DateUtils.timeToStamp(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"))));
    }

}
