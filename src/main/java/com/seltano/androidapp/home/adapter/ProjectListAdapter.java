/*
 * Shows each project group as a titled row holding a TagFlowLayout of its children. Every bind
 * builds a new MyChooseTagAdapter for the row, preselects the first child flagged as selected, and
 * routes tag clicks to an optional ChildItemClickListener along with the clicked child object.
 */
package com.seltano.androidapp.home.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.home.bean.ChooseProjectBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProjectListAdapter extends BaseQuickAdapter<ChooseProjectBean.DataDTO, BaseViewHolder> {
    private Context mContext;
    private ChildItemClickListener childItemClickListener ;
    public ProjectListAdapter(Context context) {
        super(R.layout.item_choose_p_list );
        mContext = context;

    }

    public void setChildItemClickListener(ChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChooseProjectBean.DataDTO item) {
        baseViewHolder.setText(R.id.title_tv,item.getName());
        TagFlowLayout one_ft = baseViewHolder.getView(R.id.one_ft);
        // getChildren must not be null here, since the loop below calls size on it.
        MyChooseTagAdapter adapter = new MyChooseTagAdapter(item.getChildren(),mContext);
        one_ft.setAdapter(adapter);
        // Only the first child whose selected value equals 1 is marked, because the break stops
        // the scan. For children flagged [0, 1, 1], only index 1 is selected.
        for (int i = 0; i < item.getChildren().size(); i++) {
            if (item.getChildren().get(i).getSelected()!=null &&  item.getChildren().get(i).getSelected()==1){
                adapter.setSelectedList(i);
                break;
            }
        }
        one_ft.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int positions, FlowLayout flowLayout) {

                // The position from the layout indexes straight into the same children list the
                // tag adapter was built from.
                if (childItemClickListener!=null)
                    childItemClickListener.childItemClick(item.getChildren().get(positions));
                return false;
            }
        });
    }


    public interface ChildItemClickListener {

        void  childItemClick(ChooseProjectBean.DataDTO.ChildrenDTO item);
    }
}
