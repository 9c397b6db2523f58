/*
 * Shows each selected-project entry as one row in the item_choose_p_c_like layout, setting only
 * its name into the option view and reading no other field of the entry.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.home.bean.SelectedProjectBean;

public class ProjectLikeAdapter extends BaseQuickAdapter<SelectedProjectBean.DataDTO, BaseViewHolder> {
    private Context mContext;

    public ProjectLikeAdapter(Context mContext) {
        super(R.layout.item_choose_p_c_like);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectedProjectBean.DataDTO item) {
        helper.setText(R.id.option_tv, item.getName());
    }
}
