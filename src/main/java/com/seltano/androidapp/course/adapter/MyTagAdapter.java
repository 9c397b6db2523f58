/*
 * Supplies tag views for a FlowLayout from a list of strings, inflating flow_tv for each one.
 * Selection and unselection run the base TagAdapter handling first and then notify an optional
 * TagSelectedListener.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltano.androidapp.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyTagAdapter extends TagAdapter<String> {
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
    public MyTagAdapter(List<String> datas) {
        super(datas);

    }

    public MyTagAdapter(List<String> datas, Context mContext) {
        super(datas);
        context = mContext;
    }


    @Override
    public View getView(FlowLayout parent, int position, String t) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.flow_tv, null, false);
        // The text is set as given, with no null-to-empty conversion.
        view.setText(t);

        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        if (tagSelectedListener != null)
            tagSelectedListener.tagOnSelected(position, view);
    }

    @Override
    public void unSelected(int position, View view) {
        // Mirrors onSelected: base handling first, then the optional listener.
        super.unSelected(position, view);
        if (tagSelectedListener != null)
            tagSelectedListener.tagUnSelected(position, view);
    }

    public interface TagSelectedListener {
        void tagOnSelected(int position, View view);

        void tagUnSelected(int position, View view);
    }
}
