/*
 * Shows subject names in the material filter popup, one text row each.
 */
package com.seltano.androidapp.study.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ScreenBean;

/**
 * 资料筛选：科目，isCheck 为 "1" 的一行高亮。
 */
public class ElDataCheckAdapter extends BaseQuickAdapter<ScreenBean.DataDTO, BaseViewHolder> {

    public ElDataCheckAdapter(Activity context) {
        super(R.layout.item_el_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenBean.DataDTO item) {
        helper.setText(R.id.name_tv, item.getName());
        // Any isCheck other than "1", null included, gives the default text colour.
        helper.setTextColorRes(R.id.name_tv, "1".equals(item.getIsCheck()) ? R.color.c_blue_ef : R.color.c_33);
    }
}
