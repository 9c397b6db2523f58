/*
 * Lists chapters as expandable rows, each with a nested list of lessons bound by
 * PlayMenuPopTwoAdapter. The chapter's expend flag decides whether the nested list shows and
 * whether the arrow points up or down; nothing here changes that flag. Taps on a lesson reach
 * TwoClickListener unless that lesson is the one being learned.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ChildrenDTO;
import com.seltano.androidapp.course.bean.ChildrenDTO1;

public class PlayMenuPopAdapter extends BaseQuickAdapter<ChildrenDTO, BaseViewHolder> {
    private Context mContext;
    private TwoClickListener twoClickListener;

    public void setTwoClickListener(TwoClickListener twoClickListener) {
        this.twoClickListener = twoClickListener;
    }

    public PlayMenuPopAdapter(Context context) {
        super(R.layout.item_play_menu_one);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ChildrenDTO dataDTO) {
        RecyclerView rv = baseViewHolder.getView(R.id.rv);
        // Gone rather than invisible, so a collapsed chapter takes no space for its lessons.
        baseViewHolder.setGone(R.id.rv, !dataDTO.isExpend());
        baseViewHolder.setText(R.id.name_tv, dataDTO.getTitle());
        baseViewHolder.getView(R.id.right_iv).setAlpha(0.8f);
        if (dataDTO.isExpend()) {
            baseViewHolder.setImageResource(R.id.right_iv, R.drawable.ic_up);
        } else {
            baseViewHolder.setImageResource(R.id.right_iv, R.drawable.ic_down);
        }

        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // list.
        rv.setNestedScrollingEnabled(false);
        PlayMenuPopTwoAdapter adapter = new PlayMenuPopTwoAdapter(getContext());
        rv.setAdapter(adapter);
        adapter.setNewInstance(dataDTO.getChildren());
        adapter.setOnItemClickListener((objectBaseQuickAdapter, view, position) -> {
            if (twoClickListener != null) {
                // Reads the tapped lesson from the inner adapter's data at the clicked position;
                // with no listener set, taps are ignored.
                ChildrenDTO1 dto = (ChildrenDTO1) objectBaseQuickAdapter.getData().get(position);
                // the lesson currently being learned is not selectable again
                if (!"1".equals(dto.getLearning())) {
                    twoClickListener.onTwoClick(dto);
                }
            }
        });
    }

    public interface TwoClickListener {
        void onTwoClick(ChildrenDTO1 dto);
    }
}
