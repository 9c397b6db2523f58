// Stand-in for GroupedRecyclerViewAdapter's com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter: a RecyclerView adapter of groups, each with an optional header, its children and an optional footer, flattened into list positions.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;
    public static final int TYPE_EMPTY = 4;

    protected Context mContext;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;
    /** Per group: {header count, children count, footer count}, as of the last notify. */
    private final List<int[]> mStructures = new ArrayList<>();
    private boolean mStructureChanged = true;
    private boolean mShowEmptyView;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mStructureChanged = true;
            }
        });
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /** The view shown instead of the list when showEmptyView(true) is on and there are no groups. */
    public View getEmptyView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setText("暂无数据");
        return view;
    }

    public void showEmptyView(boolean show) {
        mShowEmptyView = show;
        notifyDataChanged();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyChildrenInserted(int groupPosition) {
        int old = structures().get(groupPosition)[1];
        rebuild();
        int now = mStructures.get(groupPosition)[1];
        if (now > old) {
            notifyItemRangeInserted(firstChildPosition(groupPosition) + old, now - old);
        }
    }

    public void notifyChildrenRemoved(int groupPosition) {
        int old = structures().get(groupPosition)[1];
        rebuild();
        int now = mStructures.get(groupPosition)[1];
        if (old > now) {
            notifyItemRangeRemoved(firstChildPosition(groupPosition) + now, old - now);
        }
    }

    private List<int[]> structures() {
        if (mStructureChanged) {
            rebuild();
        }
        return mStructures;
    }

    private void rebuild() {
        mStructures.clear();
        for (int g = 0; g < getGroupCount(); g++) {
            mStructures.add(new int[]{hasHeader(g) ? 1 : 0, getChildrenCount(g), hasFooter(g) ? 1 : 0});
        }
        mStructureChanged = false;
    }

    private boolean isEmptyShown() {
        return mShowEmptyView && structures().isEmpty();
    }

    private int firstChildPosition(int groupPosition) {
        int position = 0;
        for (int g = 0; g < groupPosition; g++) {
            int[] s = mStructures.get(g);
            position += s[0] + s[1] + s[2];
        }
        return position + mStructures.get(groupPosition)[0];
    }

    /** Returns {type, groupPosition, childPosition} of a flat position. */
    private int[] locate(int position) {
        List<int[]> structures = position < 0 ? new ArrayList<>() : structures();
        for (int g = 0; g < structures.size(); g++) {
            int[] s = structures.get(g);
            if (position < s[0]) {
                return new int[]{TYPE_HEADER, g, -1};
            }
            position -= s[0];
            if (position < s[1]) {
                return new int[]{TYPE_CHILD, g, position};
            }
            position -= s[1];
            if (position < s[2]) {
                return new int[]{TYPE_FOOTER, g, -1};
            }
            position -= s[2];
        }
        return new int[]{TYPE_EMPTY, -1, -1};
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return 1;
        }
        int count = 0;
        for (int[] s : structures()) {
            count += s[0] + s[1] + s[2];
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyShown() ? TYPE_EMPTY : locate(position)[0];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new BaseViewHolder(getEmptyView(parent));
        }
        // The viewType handed to the layout getters is always one of the fixed TYPE_ constants in
        // this stub, because getItemViewType takes it straight from locate. The library instead
        // lets a subclass supply its own types by overriding getHeaderViewType, getFooterViewType
        // or getChildViewType.
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (isEmptyShown()) {
            return;
        }
        int[] at = locate(position);
        switch (at[0]) {
            case TYPE_HEADER:
                holder.itemView.setOnClickListener(v -> {
                    int[] now = locate(holder.getAdapterPosition());
                    if (mOnHeaderClickListener != null && now[0] == TYPE_HEADER) {
                        mOnHeaderClickListener.onHeaderClick(this, holder, now[1]);
                    }
                });
                onBindHeaderViewHolder(holder, at[1]);
                break;
            case TYPE_CHILD:
                holder.itemView.setOnClickListener(v -> {
                    int[] now = locate(holder.getAdapterPosition());
                    if (mOnChildClickListener != null && now[0] == TYPE_CHILD) {
                        mOnChildClickListener.onChildClick(this, holder, now[1], now[2]);
                    }
                });
                onBindChildViewHolder(holder, at[1], at[2]);
                break;
            // Footer rows get no click listener, and this stub has no setter for one. The library
            // also offers a footer click listener.
            case TYPE_FOOTER:
                onBindFooterViewHolder(holder, at[1]);
                break;
        }
    }
}
