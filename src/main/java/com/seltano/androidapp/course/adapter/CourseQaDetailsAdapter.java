/*
 * Renders each answer with its author, time and content, and lays out its pictures in a nested
 * three-column grid through QaImageAdapter. A picture tap is passed out with its index and that
 * answer's full picture list, so the receiver can open the whole set at the tapped image.
 */
package com.seltano.androidapp.course.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.course.bean.QaDetailsBean;
import com.zjjy.comment.utils.AppUtils;

import java.util.List;

/**
 * Answers of a question, each with its pictures in a three-column grid.
 */
public class CourseQaDetailsAdapter extends BaseQuickAdapter<QaDetailsBean.DataDTO.AnswerListDTO, BaseViewHolder> {

    private final Activity mActivity;
    /**
     * Optional; while it is null, picture taps do nothing.
     */
    private OnImgClickListener onImgClickListener;

    public interface OnImgClickListener {
        void onImgClick(int position, List<String> imgList);
    }

    public CourseQaDetailsAdapter(Activity activity) {
        super(R.layout.item_qa_details);
        mActivity = activity;
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QaDetailsBean.DataDTO.AnswerListDTO item) {
        helper.setText(R.id.name_tv, AppUtils.getInstance().nullToEmpty(item.getNickname()));
        helper.setText(R.id.time_tv, AppUtils.getInstance().nullToEmpty(item.getCreateTime()));
        helper.setText(R.id.content_tv, item.getContent());

        // splitToList1 splits the picture field into a list of strings; the result is used as a
        // non-null list, and an empty one hides the grid.
        List<String> list = AppUtils.getInstance().splitToList1(item.getPicture());
        RecyclerView imgRv = helper.getView(R.id.img_rv);
        imgRv.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        // The layout manager and image adapter are rebuilt on each bind, so a recycled row never
        // keeps another answer's pictures.
        imgRv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        QaImageAdapter imageAdapter = new QaImageAdapter(mActivity);
        imgRv.setAdapter(imageAdapter);
        imageAdapter.setNewInstance(list);
        // The position counts within this answer's grid, not the outer list; for example, tapping
        // the second of three pictures reports 1 along with all three entries.
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onImgClickListener != null) {
                onImgClickListener.onImgClick(position, list);
            }
        });
    }
}
