/*
 * Lists chapters, each row holding a nested list of that chapter's completed downloads, read from
 * DBManager and shown by DlVideoCompleteDetailsTwoAdapter. Selection state lives here in isShow
 * and isCbCheck and is pushed into every inner adapter on each bind. Inner taps are routed outward
 * through OnDownLoadItemClick: checkbox changes only while selection is shown, and plain item
 * clicks only while it is hidden.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.DlChapterEntity;

import java.util.List;

public class DlVideoCompleteDetailsOneAdapter extends BaseQuickAdapter<DlChapterEntity, BaseViewHolder> {
    private boolean isShow;
    private boolean isCbCheck;
    private Context mContext;
    private OnDownLoadItemClick onDownLoadItemClick;

    public void setOnDownLoadItemClick(OnDownLoadItemClick onDownLoadItemClick) {
        this.onDownLoadItemClick = onDownLoadItemClick;
    }

    public DlVideoCompleteDetailsOneAdapter(Context context) {
        super(R.layout.item_dl_video_details_com_one);
        mContext = context;
    }


    public void showCheckBox(boolean isShow) {
        // Unlike the inner adapter, hiding here does not clear isCbCheck; the flag keeps its value
        // until setCbIsCheck changes it.
        this.isShow = isShow;
        notifyDataSetChanged();
    }
    public void setCbIsCheck(boolean isCheck) {
        isCbCheck = isCheck;
        notifyDataSetChanged();
    }

    public boolean isShow() {
        return isShow;
    }
    @Override
    protected void convert(BaseViewHolder helper, DlChapterEntity item) {
        helper.setText(R.id.name_tv, item.getChapterName());
        // Every bind builds a fresh layout manager and inner adapter and queries the database
        // again. So notifyDataSetChanged on this adapter reloads each chapter's completed
        // downloads.
        RecyclerView mRv = helper.getView(R.id.rv);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        DlVideoCompleteDetailsTwoAdapter mAdapter = new DlVideoCompleteDetailsTwoAdapter(mContext);
        mRv.setAdapter(mAdapter);
        List<AliyunDownloadMediaInfo> mList = DBManager.getAllDlInfoByChapterStatus(mContext, item.getChapterId(), AliyunDownloadMediaInfo.Status.Complete);
        // A chapter with no completed downloads hides root_rl and gets no inner data or listeners.
        if (mList.size() > 0) {
            helper.setGone(R.id.root_rl, false);
            mAdapter.setNewInstance(mList);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                AliyunDownloadMediaInfo model = (AliyunDownloadMediaInfo) adapter.getData().get(position);
                // isShow is read when the tap happens, not when the row was bound, so the current
                // mode always decides.
                if (onDownLoadItemClick != null && !isShow) {
                    onDownLoadItemClick.downLoadItemClick(model);
                }
            });
            // showCheckBox runs before setCbIsCheck because the inner showCheckBox clears its
            // checked flag when hiding. Applying isCbCheck second lets the outer value win.
            mAdapter.showCheckBox(isShow);
            mAdapter.setCbIsCheck(isCbCheck);
            // Inner checkbox taps are forwarded only in selection mode, and the inner position
            // argument is dropped.
            mAdapter.setOnCbClickListener(new DlVideoCompleteDetailsTwoAdapter.OnCbClickListener() {
                @Override
                public void cbClick(boolean isCbClick, AliyunDownloadMediaInfo entity, int pos) {
                    if (onDownLoadItemClick != null && isShow) {
                        onDownLoadItemClick.downLoadCbClick(isCbClick, entity);
                    }
                }

                @Override
                public void itemClick(AliyunDownloadMediaInfo entity, int pos) {
                    if (onDownLoadItemClick != null && !isShow) {
                        onDownLoadItemClick.downLoadItemClick(entity);
                    }
                }
            });
        } else {
            helper.setGone(R.id.root_rl, true);
        }
    }

    /**
     * Implemented by the host: downLoadCbClick gets the new checked state and entity, and
     * downLoadItemClick gets the tapped entity.
     */
    public interface OnDownLoadItemClick {
        void downLoadCbClick(boolean isCbClick, AliyunDownloadMediaInfo entity);

        void downLoadItemClick(AliyunDownloadMediaInfo entity);
    }
}
