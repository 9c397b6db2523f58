/*
 * Shows the learning history list with each entry's cover, title, last learning time, series title
 * and watch duration, plus an icon for the channel it was learned on. A checkbox on each row is
 * shown or hidden for all rows at once. When the user taps it, the new state, the item and its
 * position go to a listener. Load-more paging comes from the library module.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.CourseHistoryBean;
import com.zjjy.comment.utils.GlideEngine;

public class CourseHistoryAdapter extends BaseQuickAdapter<CourseHistoryBean.DataDTO.DataDTO1,
        BaseViewHolder> implements LoadMoreModule {

    private Context mContext;

    /**
     * 标识是否显示checkbox
     */
    private boolean isShow;

    public CourseHistoryAdapter(Context context) {
        super(R.layout.item_course_history);
        mContext = context;
    }

    /**
     * 显示隐藏cb
     */
    public void showCheckBox(boolean isShow) {
        // Rebinds every row, because convert reads isShow on each one.
        this.isShow = isShow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseHistoryBean.DataDTO.DataDTO1 item) {

        CheckBox checkBox = helper.getView(R.id.cb);
        helper.setGone(R.id.cb, !isShow);
        // Hides the top divider only on the first row.
        helper.setGone(R.id.view_top_line, helper.getAbsoluteAdapterPosition() == 0);

        // learnChannel 1 shows the phone icon; null or any other value shows the pc icon.
        if (item.getLearnChannel() != null && item.getLearnChannel() == 1) {
            helper.setImageResource(R.id.type_iv, R.drawable.ic_phone);
        } else {
            helper.setImageResource(R.id.type_iv, R.drawable.ic_pc);
        }
        // On a reused view the previous bind's listener is still attached, so this call can fire
        // it with the old item; the isPressed check below filters that out.
        checkBox.setChecked(item.isCheck());

        GlideEngine.getInstance().loadImage(mContext, item.getCourseCoverPicture(), 
                R.drawable.bg_zw_item, (ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.name_tv, item.getCourseTitle());
        helper.setText(R.id.time_tv, item.getLatestLearnTime());
        helper.setText(R.id.has_study_tv, item.getCourseSeriesTitle());
        helper.setText(R.id.duration_tv, "观看时长："+item.getLearnDurationFormat());


        //解决在重用view的时候会自动回调的问题
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            // Only a change made by the user's press gets through, so setChecked during binding
            // never reaches the listener; the new value is passed on and not written back to the
            // item.
            if (compoundButton.isPressed()) {
                if (onCbClickListener != null) {
                    // Position is read at tap time, so it reflects rows inserted or removed since
                    // the bind.
                    onCbClickListener.cbClick(b, item, helper.getAbsoluteAdapterPosition());
                }
            }
        });

    }


    public interface OnCbClickListener {
        void cbClick(boolean b, CourseHistoryBean.DataDTO.DataDTO1 item, int position);
    }


    private OnCbClickListener onCbClickListener;

    public void setOnCbClickListener(OnCbClickListener listener) {
        onCbClickListener = listener;
    }

}
