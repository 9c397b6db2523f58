/*
 * Binds a flat list of strings into item_my_address_select rows, setting each string as the text
 * of the row's tv view. The constructor fixes the row layout and keeps the context.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;

public class AddressSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public AddressSelectAdapter(Context context) {
        super(R.layout.item_my_address_select);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
