/*
 * Lists chosen projects by name and lets the caller toggle a clear control on every row at once
 * through showDel.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.home.bean.SelectedProjectBean;

public class ProjectSelectedAdapter extends BaseQuickAdapter<SelectedProjectBean.DataDTO, BaseViewHolder> {
    private Context mContext;
    private boolean isShow;

    public ProjectSelectedAdapter(Context context) {
        super(R.layout.item_choose_p_c);
        mContext = context;
    }

    /**
     * notifyDataSetChanged rebinds all rows so that each visible row picks up the new flag in
     * convert. The flag defaults to false, so the clear view starts hidden.
     */
    public void showDel(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectedProjectBean.DataDTO item) {
        baseViewHolder.setText(R.id.option_tv, item.getName());
        baseViewHolder.getView(R.id.clear_v).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
