/*
 * Binds lesson rows in the play menu, showing each title and highlighting the lesson whose
 * learning flag is "1" with blue text and a visible iv icon.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ChildrenDTO1;

public class PlayMenuPopTwoAdapter extends BaseQuickAdapter<ChildrenDTO1, BaseViewHolder> {
    private Context mContext;

    public PlayMenuPopTwoAdapter(Context context) {
        super(R.layout.item_play_menu_two);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ChildrenDTO1 dataDTO) {
        baseViewHolder.setText(R.id.name_tv, dataDTO.getTitle());
        // The empty check comes first, so a null or empty learning value counts as not learning.
        if (!TextUtils.isEmpty(dataDTO.getLearning()) && dataDTO.getLearning().equals("1")) {
            baseViewHolder.setTextColorRes(R.id.name_tv, R.color.c_blue_f0);
            baseViewHolder.setGone(R.id.iv, false);
        }
    }
}
