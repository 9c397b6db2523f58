/*
 * Binds one ChildrenDTO1 per row of item_dl_pop_two, writing its title and picking the title
 * colour and a tag icon from the item's check type string. A null title and a null check type both
 * become empty strings through nullToEmpty. An item with no check type therefore falls through to
 * the dark default title with the tag hidden.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ChildrenDTO1;
import com.zjjy.comment.utils.AppUtils;

public class DlPopTwoAdapter extends BaseQuickAdapter<ChildrenDTO1, BaseViewHolder> {
    private Context mContext;

    public DlPopTwoAdapter(Context context) {
        super(R.layout.item_dl_pop_two);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ChildrenDTO1 dataDTO) {
        TextView titleTv = baseViewHolder.getView(R.id.title_tv);
        ImageView tagIv = baseViewHolder.getView(R.id.tag_iv);

        titleTv.setText(AppUtils.getInstance().nullToEmpty(dataDTO.getTitle()));
        // Values "2", "3" and "4" all set the title colour to #ADB1B7. "3" and "4" also show the
        // tag icon and differ only in its drawable. Any other value shows the title colour and tag
        // as inflated, which are set first.
        titleTv.setTextColor(Color.parseColor("#333333"));
        // Both defaults are written on every bind because the library reuses view holders; without
        // them, a row once bound to type "3" or "4" could keep its grey title and visible icon
        // when reused for an item of another type.
        tagIv.setVisibility(View.GONE);
        String checkType = AppUtils.getInstance().nullToEmpty(dataDTO.getCheckType());
        if (checkType.equals("2")) {
            titleTv.setTextColor(Color.parseColor("#ADB1B7"));
        } else if (checkType.equals("3")) {
            titleTv.setTextColor(Color.parseColor("#ADB1B7"));
            tagIv.setImageResource(R.drawable.ic_pop_dl_ing);
            tagIv.setVisibility(View.VISIBLE);
        } else if (checkType.equals("4")) {
            titleTv.setTextColor(Color.parseColor("#ADB1B7"));
            tagIv.setVisibility(View.VISIBLE);
            tagIv.setImageResource(R.drawable.ic_pop_dl_finish);
        }
    }
}
