/*
 * Lists chapters in a paged list using the item_study_one layout. Each row has a title, an
 * answered/total progress bar and count, and a nested paper list drawn by StudyErrorTwoAdapter
 * that isOpen shows or collapses. Clicks on tv_one, tv_two or tv_three inside a nested row are
 * forwarded through TwoChildItemClickListener with the clicked view's id and that row's paper
 * bean.
 */
package com.seltano.androidapp.questionbank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.ExamChapterBean;

public class StudyErrorOneAdapter extends BaseQuickAdapter<ExamChapterBean.DataDTO.RowsDTO, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;
    private TwoChildItemClickListener twoChildItemClickListener;

    public void setTwoChildItemClickListener(TwoChildItemClickListener twoChildItemClickListener) {
        this.twoChildItemClickListener = twoChildItemClickListener;
    }

    public StudyErrorOneAdapter(Context context) {
        super(R.layout.item_study_one);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamChapterBean.DataDTO.RowsDTO item) {
        helper.setText(R.id.name_tv, item.getTitle());
        // For null or non-numeric counts, parseInt throws NumberFormatException. The bar then
        // shows no progress.
        ProgressBar progress = helper.getView(R.id.progress);
        try {
            // With questionNumber "8" and answerQuestionNumber "3", the bar gets max 8 and
            // progress 3, and the text below reads "3/8".
            progress.setMax(Integer.parseInt(item.getQuestionNumber()));
            progress.setProgress(Integer.parseInt(item.getAnswerQuestionNumber()));
        } catch (NumberFormatException e) {
            progress.setProgress(0);
            e.printStackTrace();
        }
        helper.setText(R.id.tv_num, item.getAnswerQuestionNumber() + "/" + item.getQuestionNumber());
        RecyclerView rv = helper.getView(R.id.rv_two);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // Built again per bind so the nested list and its click handler always match the chapter
        // being bound.
        StudyErrorTwoAdapter adapter = new StudyErrorTwoAdapter(mContext);
        rv.setAdapter(adapter);
        adapter.setNewInstance(item.getExamPaperList());
        ImageView iv = helper.getView(R.id.iv_ic);
        // Only 1 expands the list; the icon's selected state follows the list's visibility.
        if (item.getIsOpen() == 1) {
            rv.setVisibility(View.VISIBLE);
            iv.setSelected(true);
        } else {
            rv.setVisibility(View.GONE);
            iv.setSelected(false);
        }

        adapter.addChildClickViewIds(R.id.tv_one, R.id.tv_two, R.id.tv_three);
        // The field is read when a click happens, so a listener set after binding is still used.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (twoChildItemClickListener != null) {
                // i is the position in this chapter's nested list.
                ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO examPaperListDTO = (ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO) baseQuickAdapter.getData().get(i);
                twoChildItemClickListener.twoChildItemClick(view.getId(), examPaperListDTO);
            }
        });
    }

    public interface TwoChildItemClickListener {
        void twoChildItemClick(final int viewId, ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO bean);
    }
}
