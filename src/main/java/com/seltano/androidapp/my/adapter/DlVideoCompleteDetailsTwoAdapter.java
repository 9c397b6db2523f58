/*
 * Binds one chapter's downloaded media rows, each showing a title, a formatted size and a
 * checkbox. The checkbox's visibility and checked state come from two adapter-wide flags. Row and
 * checkbox taps go to a single OnCbClickListener. While checkboxes are shown, a row tap toggles
 * its box and reports the new state; otherwise it reports a plain item click.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.utils.FileOperationUtils;

public class DlVideoCompleteDetailsTwoAdapter extends BaseQuickAdapter<AliyunDownloadMediaInfo, BaseViewHolder> {
    private boolean isShow;
    private Context mContext;
    private OnCbClickListener onCbClickListener;
    private boolean isCbCheck;

    public void setOnCbClickListener(OnCbClickListener onCbClickListener) {
        this.onCbClickListener = onCbClickListener;
    }

    public DlVideoCompleteDetailsTwoAdapter(Context context) {
        super(R.layout.item_dl_video_details_com_two);
        mContext = context;
    }

    public void showCheckBox(boolean isShow) {
        this.isShow = isShow;
        // Hiding the boxes resets the shared checked flag, so a caller that wants to keep it must
        // call setCbIsCheck afterwards.
        if (!isShow) {
            isCbCheck = false;
        }
        notifyDataSetChanged();
    }

    public void setCbIsCheck(boolean isCheck) {
        isCbCheck = isCheck;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, AliyunDownloadMediaInfo item) {
        CheckBox cb = helper.getView(R.id.cb);
        // The checked state is set before this bind's listener replaces the one a recycled row
        // still holds. The isPressed guard keeps that change, and any other programmatic one, from
        // being reported.
        cb.setChecked(isCbCheck);
        helper.setGone(R.id.cb, !isShow);
        helper.setText(R.id.name_tv, item.getTitle());
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (onCbClickListener != null) {
                    onCbClickListener.cbClick(isChecked, item, helper.getAbsoluteAdapterPosition());
                }
            }
        });
        // The listener is set on itemView directly, so each bind replaces the previous item's
        // handler with one capturing the current item.
        helper.itemView.setOnClickListener(v -> {
            if (onCbClickListener != null) {
                // The listener is told the state the box is about to take, and then the box is
                // flipped. A disabled box or hidden checkboxes turn the tap into itemClick
                // instead.
                if (cb.isEnabled() && isShow) {
                    onCbClickListener.cbClick(!cb.isChecked(), item, helper.getAbsoluteAdapterPosition());
                    cb.setChecked(!cb.isChecked());
                } else {
                    onCbClickListener.itemClick(item, helper.getAbsoluteAdapterPosition());
                }
            }
        });
        // getSize is formatted by FileOperationUtils.getFormatSize into left_tv.
        helper.setText(R.id.left_tv, FileOperationUtils.getFormatSize((item.getSize())));
    }


    public interface OnCbClickListener {
        void cbClick(boolean isCbClick, AliyunDownloadMediaInfo entity, int pos);

        void itemClick(AliyunDownloadMediaInfo entity, int pos);
    }
}
