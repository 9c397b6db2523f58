/*
 * Shows a list of chapters, each row holding a title and its own nested RecyclerView that lists
 * the chapter's ChildrenDTO1 entries through a DownloadPageTwoAdapter. Check toggles from a nested
 * row are passed up through OnNodeClickListener together with the parent chapter, so the caller
 * learns which chapter a lesson belongs to.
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

public class DownloadPageAdapter extends BaseQuickAdapter<ChildrenDTO, BaseViewHolder> {
    private Context mContext;
    private OnNodeClickListener onNodeClickListener;

    public void setOnNodeClickListener(OnNodeClickListener onNodeClickListener) {
        this.onNodeClickListener = onNodeClickListener;
    }

    public DownloadPageAdapter(Context context) {
        super(R.layout.item_download_page_one);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChildrenDTO dataDTO) {
        helper.setText(R.id.name_tv, dataDTO.getTitle() == null ? "" : dataDTO.getTitle());
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new inner adapter and layout manager are built on each bind, so a reused row shows the
        // current chapter's children rather than those of the chapter it last held.
        DownloadPageTwoAdapter adapter = new DownloadPageTwoAdapter(getContext());
        rv.setAdapter(adapter);
        adapter.setNewInstance(dataDTO.getChildren());
        adapter.setOnCbClickListener((isChecked, dto, position) -> {
            if (onNodeClickListener != null) {
                // Writes the chapter id onto the child object itself before forwarding, and only
                // when a listener is set.
                dto.setChapterId(dataDTO.getId());
                onNodeClickListener.nodeClick(isChecked, dto, position, dataDTO);
            }

        });

    }

    public interface OnNodeClickListener {
        void nodeClick(boolean isChecked, ChildrenDTO1 dto, int position, ChildrenDTO dataDTO);
    }
}
