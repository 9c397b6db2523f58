/*
 * Supplies tag views for a FlowLayout from a list of strings, inflating flow_coupon_tv for each
 * one. Selection and unselection run the base TagAdapter handling first and then notify an
 * optional TagSelectedListener.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltano.androidapp.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zjjy.comment.utils.AppUtils;

import java.util.List;

public class MyCouponTagAdapter extends TagAdapter<String> {
    private TagSelectedListener tagSelectedListener;

    public TagSelectedListener getTagSelectedListener() {
        return tagSelectedListener;
    }

    public void setTagSelectedListener(TagSelectedListener tagSelectedListener) {
        this.tagSelectedListener = tagSelectedListener;
    }

    private Context context;

    /**
     * getView inflates from the context, which only the two-argument constructor sets.
     */
    public MyCouponTagAdapter(List<String> datas) {
        super(datas);

    }

    public MyCouponTagAdapter(List<String> datas, Context mContext) {
        super(datas);
        context = mContext;
    }


    @Override
    public View getView(FlowLayout parent, int position, String t) {
        // With a null parent and no attach, the layout attributes on the XML root are not applied
        // to the returned view.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.flow_coupon_tv, null, false);
        // A null tag string shows as empty text.
        view.setText(AppUtils.getInstance().nullToEmpty(t));

        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        // The listener is optional; with none set, only the base handling runs.
        super.onSelected(position, view);
        if (tagSelectedListener != null)
            tagSelectedListener.tagOnSelected(position, view);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        if (tagSelectedListener != null)
            tagSelectedListener.tagUnSelected(position, view);
    }

    public interface TagSelectedListener {
        void tagOnSelected(int position, View view);

        void tagUnSelected(int position, View view);
    }
}
