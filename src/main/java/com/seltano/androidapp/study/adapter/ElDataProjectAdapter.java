/*
 * Shows project rows from LocalElSubjectBean for the downloaded-material filter.
 */
package com.seltano.androidapp.study.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.study.bean.LocalElSubjectBean;

/**
 * 已下资料筛选：项目，isCheck 为 "1" 的一行高亮。
 */
public class ElDataProjectAdapter extends BaseQuickAdapter<LocalElSubjectBean.DataDTO, BaseViewHolder> {

    public ElDataProjectAdapter(Activity context) {
        super(R.layout.item_el_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalElSubjectBean.DataDTO item) {
        helper.setText(R.id.name_tv, item.getName());
        // The colour is set on every bind, so a reused row never keeps an earlier highlight.
        helper.setTextColorRes(R.id.name_tv, "1".equals(item.getIsCheck()) ? R.color.c_blue_ef : R.color.c_33);
    }
}
