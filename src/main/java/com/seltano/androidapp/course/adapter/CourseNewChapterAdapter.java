/*
 * Renders each chapter with an up or down arrow and, when it is expanded, a nested list of its
 * children through a fresh CourseMenuAdapter. Lesson clicks from that adapter are forwarded to the
 * listener set here. Expansion only toggles the nested list's visibility; the child list is bound
 * either way.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ChapterNewBean;

/**
 * Chapter tree: each chapter row folds out its sections (CourseMenuAdapter), whose lessons report
 * clicks to the two-click listener.
 */
public class CourseNewChapterAdapter extends BaseQuickAdapter<ChapterNewBean.DataDTO, BaseViewHolder> {
    private Context mContext;
    private CourseMenuAdapter.TwoClickListener twoClickListener;

    public CourseNewChapterAdapter(Context context, int type) {
        super(R.layout.item_course_new_chapter);
        mContext = context;
    }

    public void setTwoClickListener(CourseMenuAdapter.TwoClickListener listener) {
        twoClickListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChapterNewBean.DataDTO item) {
        helper.setText(R.id.name_tv, item.getTitle());
        helper.setImageResource(R.id.right_iv, item.isExpend() ? R.drawable.ic_up : R.drawable.ic_down);
        helper.setGone(R.id.rv, !item.isExpend());
        RecyclerView rv = helper.getView(R.id.rv);
        // A new layout manager and adapter are created on every bind, because a recycled row may
        // have shown another chapter.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the outer list does the scrolling instead of the inner list.
        rv.setNestedScrollingEnabled(false);
        CourseMenuAdapter menuAdapter = new CourseMenuAdapter(mContext);
        rv.setAdapter(menuAdapter);
        menuAdapter.setNewInstance(item.getChildren());
        // The lambda reads twoClickListener at click time, so a listener set after binding still
        // receives clicks; when none is set, clicks are dropped.
        menuAdapter.setTwoClickListener(children -> {
            if (twoClickListener != null) {
                twoClickListener.onTwoClick(children);
            }
        });
    }
}
