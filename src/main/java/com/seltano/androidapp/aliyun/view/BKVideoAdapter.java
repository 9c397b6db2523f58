/*
 * Shows each playback speed from a list of Floats as one row, with "X" after the value.
 */
package com.seltano.androidapp.aliyun.view;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;

/**
 * 倍速列表。
 */
public class BKVideoAdapter extends BaseQuickAdapter<Float, BaseViewHolder> {

    public BKVideoAdapter(Context context) {
        super(R.layout.item_video_f);
    }

    @Override
    protected void convert(BaseViewHolder helper, Float item) {
        // Float concatenation gives, for example, 1.25f → "1.25X" and 1.0f → "1.0X".
        helper.setText(R.id.tv, item + "X");
    }
}
