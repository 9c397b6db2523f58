/*
 * Lists help-center articles by their titles only.
 */
package com.seltano.androidapp.my.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.my.bean.HelpCenterBean;

/**
 * 帮助中心文章列表
 */
public class HelpCenterAdapter extends BaseQuickAdapter<HelpCenterBean.DataDTO.SysHelpArticleListDTO, BaseViewHolder> {

    /**
     * The activity argument is not stored or used; the adapter needs only its item layout.
     */
    public HelpCenterAdapter(Activity activity) {
        super(R.layout.item_help_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpCenterBean.DataDTO.SysHelpArticleListDTO item) {
        helper.setText(R.id.title_tv, item.getTitle());
    }
}
