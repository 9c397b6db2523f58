/*
 * Turns a group's child entries into text tags for a TagFlowLayout, showing each entry's name. It
 * forwards the layout's select and unselect callbacks to an optional TagSelectedListener after the
 * base adapter has handled them.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.home.bean.ChooseProjectBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyChooseTagAdapter extends TagAdapter<ChooseProjectBean.DataDTO.ChildrenDTO> {
    private Context context;
    /**
     * Optional; while it is null, selection changes are handled by the base adapter alone.
     */
    private TagSelectedListener tagSelectedListener;

    public TagSelectedListener getTagSelectedListener() {
        return tagSelectedListener;
    }

    public void setTagSelectedListener(TagSelectedListener tagSelectedListener) {
        this.tagSelectedListener = tagSelectedListener;
    }
    public MyChooseTagAdapter(List<ChooseProjectBean.DataDTO.ChildrenDTO> data, Context mContext)
    {

        super(data);
        context = mContext;
    }
    @Override
    public View getView(FlowLayout parent, int position, ChooseProjectBean.DataDTO.ChildrenDTO s) {
        // A fresh TextView is inflated for each tag with no parent, so the returned view is not
        // yet attached to anything.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.flow_choose_tv, null, false);
        tv.setText(s.getName());
        return tv;
    }

    @Override
    public void onSelected(int position, View view) {
        // The base call runs first so its own selection handling is finished before the listener
        // hears of the change.
        super.onSelected(position, view);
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
