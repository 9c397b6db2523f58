/*
 * Lists download entries in one of two forms chosen by the type given at construction. Type 1
 * shows a progress bar, a state label and saved/total sizes. Any other type shows a cache count
 * and size, or an expired look when AppUtils.isValidTime rejects the entry's end time. Two
 * adapter-wide flags drive every row's checkbox: isShow sets its visibility and isCbCheck its
 * checked state, and each setter rebinds all rows. Only user taps on a checkbox are reported,
 * through OnCbClickListener, with the entity and its adapter position.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.zjjy.comment.db.DlBkinfoEntity;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class DlVideoCenterAdapter extends BaseQuickAdapter<DlBkinfoEntity, BaseViewHolder> {
    private Context mContext;
    private boolean isShow;
    private int mType;
    /**
     * One checked state applies to every row at once, so it acts as select-all or select-none, not
     * per-row selection.
     */
    private boolean isCbCheck;

    public void setOnCbClickListener(OnCbClickListener onCbClickListener) {
        this.onCbClickListener = onCbClickListener;
    }

    private OnCbClickListener onCbClickListener;

    public DlVideoCenterAdapter(Context context, int type) {
        // Type 1 picks the progress layout, and every other value, including 0, picks the second
        // layout. mType keeps the choice so convert binds the matching views.
        super(type == 1 ? R.layout.item_dl_video_center_one : R.layout.item_dl_video_center_two);
        mType = type;
        mContext = context;
    }

    public void showCheckBox(boolean isShow) {
        this.isShow = isShow;
        // Hiding the checkboxes also clears the shared checked state, so showing them again starts
        // with every row unchecked.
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
    protected void convert(BaseViewHolder helper, DlBkinfoEntity item) {
        helper.getView(R.id.cb).setVisibility(isShow ? View.VISIBLE : View.GONE);
        helper.setText(R.id.name_tv, item.getBkName());
        CheckBox cb = helper.getView(R.id.cb);
        // The checked state is set before this bind's listener is attached, while a recycled
        // holder still carries the previous item's listener. The isPressed guard below keeps such
        // programmatic changes from being reported.
        cb.setChecked(isCbCheck);
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                if (onCbClickListener != null) {
                    // The position is read at tap time, so it follows inserts and removals, but it
                    // can be RecyclerView.NO_POSITION if the row is being removed.
                    onCbClickListener.cbClick(isChecked, item, helper.getAbsoluteAdapterPosition());
                }
            }
        });
        if (mType == 1) {
            ProgressBar dlProgress = helper.getView(R.id.dl_progress);
            TextView progressTv = helper.getView(R.id.progress_tv);
            TextView sizeTv = helper.getView(R.id.size_tv);
            // The cover is drawn with a colour-filter transformation over it, and bg_zw_item
            // serves as both placeholder and error image.
            Glide.with(mContext)
                    .load(item.getBkCover())
                    .apply(RequestOptions
                            .bitmapTransform(new ColorFilterTransformation(0x80000000))
                            .placeholder(R.drawable.bg_zw_item)
                            .error(R.drawable.bg_zw_item))
                    .into((ImageView) helper.getView(R.id.iv));
            helper.setText(R.id.num1_tv, item.getBkDlNum() + "个内容");
            // getSavePress is handed to the bar unscaled, so it must already be in the bar's
            // progress range.
            dlProgress.setProgress(item.getSavePress());
            // getDlState is a boxed value; this null check protects the unboxing in the
            // comparisons below. A null state falls through to the same paused look as any
            // unlisted state.
            if (item.getDlState() != null) {
                // Only state 2 gets c_99 text and the bar_dl_video_color drawable. States 3 and 4
                // get their own labels, and any other state gets the generic paused label, all
                // with #FF5000 text and the stop drawable. Every branch sets both colours, the
                // label and the drawable, so a recycled row keeps nothing from its previous item.
                if (item.getDlState() == 2) {
                    progressTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_99));
                    sizeTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_99));
                    progressTv.setText("下载中 ");
                    dlProgress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.bar_dl_video_color));
                } else if (item.getDlState() == 3) {
                    progressTv.setTextColor(Color.parseColor("#FF5000"));
                    sizeTv.setTextColor(Color.parseColor("#FF5000"));
                    progressTv.setText("已暂停(非WIFI网络)");
                    dlProgress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.bar_dl_video_stop_color));
                } else if (item.getDlState() == 4) {
                    progressTv.setTextColor(Color.parseColor("#FF5000"));
                    sizeTv.setTextColor(Color.parseColor("#FF5000"));
                    progressTv.setText("网络已断开...");
                    dlProgress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.bar_dl_video_stop_color));
                } else {
                    progressTv.setTextColor(Color.parseColor("#FF5000"));
                    sizeTv.setTextColor(Color.parseColor("#FF5000"));
                    progressTv.setText("已暂停 ");
                    dlProgress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.bar_dl_video_stop_color));
                }
            } else {
                progressTv.setTextColor(Color.parseColor("#FF5000"));
                sizeTv.setTextColor(Color.parseColor("#FF5000"));
                progressTv.setText("已暂停 ");
                dlProgress.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.bar_dl_video_stop_color));
            }
            // The size text is the saved size passed through AppUtils.stringSubEnd with 2, then a
            // slash, then the total size as stored.
            sizeTv.setText(AppUtils.getInstance().stringSubEnd(item.getHasSaveSize(), 2) + "/" + item.getBkDlSize());
        } else {
            // The second layout loads the cover plainly through GlideEngine, with the same
            // placeholder.
            GlideEngine.getInstance().loadImage(mContext, item.getBkCover(), R.drawable.bg_zw_item, (ImageView) helper.getView(R.id.iv));
            // Validity of the end time decides the whole row. If valid, the row shows the cached
            // count and size, with ctrl_iv visible, tag_iv hidden and the name in c_33. Otherwise
            // ctrl_iv hides, tag_iv shows, a fixed label replaces the count, the size is blanked
            // and the name turns c_99. With setGone, true hides the view.
            if (AppUtils.getInstance().isValidTime(item.getEndTime())) {
                helper.setText(R.id.num_tv, "已缓存" + AppUtils.getInstance().nullToEmpty(item.getBkDlComNum()));
                helper.setText(R.id.size_tv, AppUtils.getInstance().nullToEmpty(item.getHasComSize()));
                helper.setGone(R.id.ctrl_iv, false);
                helper.setGone(R.id.tag_iv, true);
                helper.setTextColorRes(R.id.name_tv, R.color.c_33);
            } else {
                helper.setGone(R.id.ctrl_iv, true);
                helper.setGone(R.id.tag_iv, false);
                helper.setText(R.id.num_tv, "课程已失效");
                helper.setText(R.id.size_tv, "");
                helper.setTextColorRes(R.id.name_tv, R.color.c_99);
            }
        }
    }


    /**
     * Receives the new checked state, the row's entity and its adapter position for each user tap
     * on a checkbox.
     */
    public interface OnCbClickListener {
        void cbClick(boolean isCbClick, DlBkinfoEntity entity, int pos);
    }
}
