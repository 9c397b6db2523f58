/*
 * Shows a two-level course menu, where each row holds a title and a nested list of its children. A
 * tap on a child reaches the listener only when a listener is set, AppUtils.isCanClick(1000L)
 * allows it, and the child's size is above zero.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.ChildrenDTO;
import com.seltano.androidapp.course.bean.ChildrenDTO1;
import com.zjjy.comment.utils.AppUtils;

public class CourseMenuAdapter extends BaseQuickAdapter<ChildrenDTO,
        BaseViewHolder> {

    private Context mContext;

    public CourseMenuAdapter(Context context) {
        super(R.layout.item_course_menu_one);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildrenDTO item) {


        helper.setText(R.id.name_tv, item.getTitle());

        RecyclerView rv = helper.getView(R.id.rv);
        // A new layout manager and nested adapter are made on every bind; nested scrolling is off
        // so the inner list does not scroll apart from the outer one.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);

        CourseMenuTwoAdapter twoAdapter = new CourseMenuTwoAdapter(getContext());
        rv.setAdapter(twoAdapter);
        // The child list is handed straight to the nested adapter as its data.
        twoAdapter.setNewInstance(item.getChildren());
        twoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (twoClickListener != null) {
                if (AppUtils.isCanClick(1000L)) {
                    // Reads the child from the nested adapter's own data at the tapped position.
                    ChildrenDTO1 children = (ChildrenDTO1) adapter.getData().get(position);
                    // A child with size 0 or below is ignored, so size 0 produces no callback.
                    if (!(children.getSize() <= 0)) {
                        twoClickListener.onTwoClick(children);
                    }
                }
            }
        });


    }

    public interface TwoClickListener {
        void onTwoClick(ChildrenDTO1 children);
    }
    
    
    private TwoClickListener twoClickListener;

    public void setTwoClickListener(TwoClickListener listener) {
        twoClickListener = listener;
    }
    
    

}
