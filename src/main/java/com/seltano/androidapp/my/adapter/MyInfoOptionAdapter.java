/*
 * Renders each InfoOptionBean as one grid cell of item_my_info_option, with its icon taken from a
 * drawable resource id and its label from its name.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.my.bean.InfoOptionBean;

/**
 * 我的页面功能宫格：图标 + 名称
 */
public class MyInfoOptionAdapter extends BaseQuickAdapter<InfoOptionBean, BaseViewHolder> {

    public MyInfoOptionAdapter(Context context) {
        super(R.layout.item_my_info_option);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoOptionBean item) {
        // getResourceId must return a valid drawable resource id, because setImageResource
        // resolves it directly and an unknown id fails at bind time.
        helper.setImageResource(R.id.option_iv, item.getResourceId());
        helper.setText(R.id.option_tv, item.getName());
    }
}
