/*
 * Binds a list of child entries as option chips, colouring each one blue when its selected flag
 * equals 1 and grey otherwise.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.home.bean.ChooseProjectBean;
import com.zjjy.comment.widget.TextViewZj;

public class ProjectInnerAdapter extends BaseQuickAdapter<ChooseProjectBean.DataDTO.ChildrenDTO, BaseViewHolder> {
    private Context mContext ;
    public ProjectInnerAdapter(Context context) {
        super(R.layout.item_choose_p_c );
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChooseProjectBean.DataDTO.ChildrenDTO item) {
        // The view is taken as a TextViewZj to reach its setContentColor fill setter.
        TextViewZj tv = baseViewHolder.getView(R.id.option_tv);
        tv.setText(item.getName());
        // The null check is needed because getSelected returns a boxed value, and comparing null
        // with 1 would unbox it and throw. Any value other than 1, null included, gets the plain
        // style.
        if (item.getSelected()!=null &&item.getSelected()==1){
            tv.setContentColor(ContextCompat.getColor(mContext,R.color.c_blue_fb));
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.c_blue_f0));
        }else {
            tv.setContentColor(ContextCompat.getColor(mContext,R.color.c_f6));
            tv.setTextColor(ContextCompat.getColor(mContext,R.color.c_33));
        }
        baseViewHolder.setText(R.id.option_tv,item.getName());
    }
}
