/*
 * Binds VideoQuality items to item_video_f rows, showing each title in the tv text view.
 */
package com.seltano.androidapp.txcloud.view;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;

public class BKVideoTrackTxAdapter extends BaseQuickAdapter<VideoQuality, BaseViewHolder> {
    private Context mContext;

    public BKVideoTrackTxAdapter(Context context) {
        super(R.layout.item_video_f);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoQuality item) {
        String name = item.title;
        // An empty or null title hides tv with GONE, so the row takes no text space. A recycled
        // holder becomes visible again when the next bound item has a title.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.tv, name);
            helper.setVisible(R.id.tv, true);
        } else {
            helper.setGone(R.id.tv, true);
        }
    }
}
