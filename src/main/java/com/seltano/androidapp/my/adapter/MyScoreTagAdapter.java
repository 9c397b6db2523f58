/*
 * Turns a list of dictionary type entries into tag views for a flow layout, with one inflated text
 * view per entry showing its label. Selection changes from the flow layout go through the base
 * adapter first and are then passed to an optional listener, so a screen can react when tags are
 * picked or dropped.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.DictAllBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyScoreTagAdapter extends TagAdapter<DictAllBean.DataDTO.TypeDTO> {
    private Context context;

    private TagSelectedListener tagSelectedListener;

    public TagSelectedListener getTagSelectedListener() {
        return tagSelectedListener;
    }

    public void setTagSelectedListener(TagSelectedListener tagSelectedListener) {
        this.tagSelectedListener = tagSelectedListener;
    }

    public MyScoreTagAdapter(List<DictAllBean.DataDTO.TypeDTO> datas) {
        super(datas);
    }

    /**
     * Only this constructor sets the context that getView inflates with.
     */
    public MyScoreTagAdapter(List<DictAllBean.DataDTO.TypeDTO> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, DictAllBean.DataDTO.TypeDTO dto) {
        // Inflating with no parent means the root layout attributes in the XML are not applied,
        // and the flow layout adds the returned view itself.
        TextView mTagTV = (TextView) LayoutInflater.from(context).inflate(R.layout.flow_score_tv, null, false);
        mTagTV.setText(dto.getLabel());
        return mTagTV;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        // The listener is optional, and with none set the selection still reaches the base
        // adapter.
        if (tagSelectedListener != null) {
            tagSelectedListener.tagOnSelected(position, view);
        }
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        if (tagSelectedListener != null) {
            tagSelectedListener.tagUnSelected(position, view);
        }
    }


    public interface TagSelectedListener {
        void tagOnSelected(int position, View view);

        void tagUnSelected(int position, View view);
    }
}
