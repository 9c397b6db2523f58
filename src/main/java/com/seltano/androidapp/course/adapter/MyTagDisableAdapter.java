/*
 * Builds FlowLayout tags that look already chosen and take no touch input. Each view gets the
 * bg_flow_sel background, c_red_28 text colour and a touch listener that consumes every event. The
 * selection callbacks stay wired to the optional TagSelectedListener, as in the other tag
 * adapters.
 */
package com.seltano.androidapp.course.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltano.androidapp.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyTagDisableAdapter extends TagAdapter<String> {
    private TagSelectedListener tagSelectedListener;

    public TagSelectedListener getTagSelectedListener() {
        return tagSelectedListener;
    }

    public void setTagSelectedListener(TagSelectedListener tagSelectedListener) {
        this.tagSelectedListener = tagSelectedListener;
    }

    private Context context;

    /**
     * getView inflates and resolves resources from the context, which only the two-argument
     * constructor sets.
     */
    public MyTagDisableAdapter(List<String> datas) {
        super(datas);

    }

    public MyTagDisableAdapter(List<String> datas, Context mContext) {
        super(datas);
        context = mContext;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(FlowLayout parent, int position, String t) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.flow_tv, null, false);
        // Background and colour are set in code after inflation, so they override whatever flow_tv
        // defines.
        view.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_flow_sel));
        view.setTextColor(ContextCompat.getColor(context, R.color.c_red_28));
        // Returning true consumes every touch on the tag, so the events never reach the view's own
        // touch handling or its parent's. The SuppressLint above covers a touch listener that
        // never calls performClick.
        view.setOnTouchListener((view1, motionEvent) -> true);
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
        super.unSelected(position, view);
        if (tagSelectedListener != null)
            tagSelectedListener.tagUnSelected(position, view);
    }

    public interface TagSelectedListener {
        void tagOnSelected(int position, View view);

        void tagUnSelected(int position, View view);
    }
}
