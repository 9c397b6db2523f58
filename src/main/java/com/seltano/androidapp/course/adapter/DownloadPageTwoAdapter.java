/*
 * Binds each ChildrenDTO1 to a row with title, duration and a TextView used as a check mark, whose
 * background, enabled state and starting selection come from the check type. A tap anywhere on the
 * row flips the mark and reports the new state through OnCbClickListener.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ChildrenDTO1;

public class DownloadPageTwoAdapter extends BaseQuickAdapter<ChildrenDTO1, BaseViewHolder> {
    private Context mContext;
    private OnCbClickListener onCbClickListener;

    public void setOnCbClickListener(OnCbClickListener onCbClickListener) {
        this.onCbClickListener = onCbClickListener;
    }

    public DownloadPageTwoAdapter(Context context) {
        super(R.layout.item_download_page_two);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChildrenDTO1 item) {
        helper.setText(R.id.name_tv, item.getTitle());
        helper.setText(R.id.time_tv, item.getVideoDurationString());
        TextView cb = helper.getView(R.id.cb);
        // Type "1" starts enabled and selected, "2" gets its own background and is disabled so
        // taps do nothing, and any other value, null or empty included, starts enabled and
        // unselected.
        if (!TextUtils.isEmpty(item.getCheckType()) && item.getCheckType().equals("1")) {
            cb.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_radio_dl_blue_dot));
            cb.setEnabled(true);
            cb.setSelected(true);
        } else if (!TextUtils.isEmpty(item.getCheckType()) && item.getCheckType().equals("2")) {
            cb.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_check_circle_dot_f));
            cb.setEnabled(false);
        } else {
            cb.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_radio_dl_blue_dot));
            cb.setEnabled(true);
            cb.setSelected(false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCbClickListener != null && cb.isEnabled()) {
                    // The listener gets the state the mark is about to take, computed before the
                    // flip on the next line: an unselected mark reports true, then becomes
                    // selected. The item's check type is not changed here.
                    onCbClickListener.cbClick(!cb.isSelected(), item, helper.getAbsoluteAdapterPosition());
                    cb.setSelected(!cb.isSelected());
                }
            }
        });
    }

    public interface OnCbClickListener {
        void cbClick(boolean isChecked, ChildrenDTO1 item, int position);
    }
}
