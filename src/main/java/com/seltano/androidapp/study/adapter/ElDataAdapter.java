/*
 * Renders one row per material and forwards download-button clicks to the single listener that
 * ElDataActivity sets.
 */
package com.seltano.androidapp.study.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.study.bean.ElDataEntity;
import com.seltano.androidapp.view.DownButtonView;
import com.zjjy.comment.utils.FileOperationUtils;

/**
 * 资料列表。每行的下载按钮按 downType/progress 显示，点击时把按钮状态和该行资料交给回调。
 */
public class ElDataAdapter extends BaseQuickAdapter<ElDataEntity, BaseViewHolder> implements LoadMoreModule {

    public ElDataAdapter(Activity context) {
        super(R.layout.item_el_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElDataEntity item) {
        helper.setText(R.id.name_tv, item.getTitle());
        // A null size shows an empty label rather than a formatted one.
        helper.setText(R.id.size_tv, item.getFileSize() == null ? "" : FileOperationUtils.getFormatSize(item.getFileSize()));
        DownButtonView downView = helper.getView(R.id.down_view);
        // State and progress come from the item, which ElDataActivity updates in place before it
        // notifies.
        downView.setType(item.getDownType(), item.getProgress());
        downView.setOnDownCtrlClick(type -> {
            if (downBtnCtrlClickListener != null) {
                // Passes the row's own item; clicks made before a listener is set do nothing.
                downBtnCtrlClickListener.downClick(type, item);
            }
        });
        // Keeping the holder out of recycling ties each button view to the item its listener
        // captured.
        helper.setIsRecyclable(false);
    }

    public interface DownBtnCtrlClickListener {
        void downClick(int type, ElDataEntity item);
    }

    private DownBtnCtrlClickListener downBtnCtrlClickListener;

    public void setDownBtnCtrlClickListener(DownBtnCtrlClickListener listener) {
        downBtnCtrlClickListener = listener;
    }
}
