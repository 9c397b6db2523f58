/*
 * Lists downloadable handouts with their name, size and a download button whose state and progress
 * come from the item. Presses on the button are passed, with the item, to a listener the caller
 * sets.
 */
package com.seltano.androidapp.course.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.WatchKjListBean;
import com.seltano.androidapp.view.DownButtonView;

public class CourseHandoutAdapter extends BaseQuickAdapter<WatchKjListBean.DataDTO,
        BaseViewHolder> {

    private Context mContext;

    public CourseHandoutAdapter(Context context) {
        super(R.layout.item_course_handout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchKjListBean.DataDTO item) {


        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.size_tv, item.getSizeFormat());

        DownButtonView downView = helper.getView(R.id.down_view);
        // State and progress are read from the item on each bind, so a change shows only once the
        // row is bound again.
        downView.setType(item.getDownType(), item.getProgress());
        // The value the button reports becomes the type argument of downClick; nothing is sent
        // until a listener is set.
        downView.setOnDownCtrlClick(position -> {
            if (downBtnCtrlClickListener != null) {
                downBtnCtrlClickListener.downClick(position, item);
            }
        });

        //不复用该条目的视图
        helper.setIsRecyclable(false);
    }


    public interface DownBtnCtrlClickListener {
        void downClick(int type, WatchKjListBean.DataDTO item);
    }

    private DownBtnCtrlClickListener downBtnCtrlClickListener;

    public void setDownBtnCtrlClickListener(DownBtnCtrlClickListener listener) {
        downBtnCtrlClickListener = listener;
    }

    /**
     * Returning the position gives every row its own view type, so no holder is shared between
     * rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
