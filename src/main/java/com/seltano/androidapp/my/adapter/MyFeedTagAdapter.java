/*
 * Supplies a FlowLayout tag group with one TextView per string in the list, each inflated from
 * item_feed_tag and labelled with its string.
 */
package com.seltano.androidapp.my.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltano.androidapp.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Selectable type tags (feedback, question and error types).
 */
public class MyFeedTagAdapter extends TagAdapter<String> {

    /**
     * Activity whose LayoutInflater builds every tag view.
     */
    private final Activity mActivity;

    public MyFeedTagAdapter(List<String> datas, Activity activity) {
        super(datas);
        mActivity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // attachToRoot is false because the returned view is attached by the caller. The cast
        // needs item_feed_tag's root to be a TextView, or a ClassCastException is thrown.
        TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_feed_tag, parent, false);
        tv.setText(s);
        return tv;
    }
}
