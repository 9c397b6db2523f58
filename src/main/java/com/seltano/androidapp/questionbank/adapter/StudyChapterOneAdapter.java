/*
 * Lists chapters in a paged list. Each row has a title, an answered/total progress bar and count,
 * and a collapsible nested list of papers drawn by StudyChapterTwoAdapter. isOpen decides whether
 * the nested list is shown and the icon selected. Taps on the tv_one, tv_two or tv_three views of
 * a nested paper row go up through TwoChildItemClickListener with the view id and that paper's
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

public class StudyChapterOneAdapter extends BaseQuickAdapter<ExamChapterBean.DataDTO.RowsDTO, BaseViewHolder> implements LoadMoreModule {
    private Context mContext;
    private TwoChildItemClickListener twoChildItemClickListener;

    public void setTwoChildItemClickListener(TwoChildItemClickListener twoChildItemClickListener) {
        this.twoChildItemClickListener = twoChildItemClickListener;
    }

    public StudyChapterOneAdapter(Context context) {
        super(R.layout.item_study_one);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamChapterBean.DataDTO.RowsDTO item) {
        helper.setText(R.id.name_tv, item.getTitle());
        ProgressBar progress = helper.getView(R.id.progress);
        // Integer.parseInt throws NumberFormatException for null or non-numeric counts. If either
        // fails, the bar is reset to empty.
        try {
            // Example: questionNumber "20" and answerQuestionNumber "5" give max 20, progress 5
            // and the text "5/20". If only the second parse fails, the new max stays and progress
            // drops to 0.
            progress.setMax(Integer.parseInt(item.getQuestionNumber()));
            progress.setProgress(Integer.parseInt(item.getAnswerQuestionNumber()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            progress.setProgress(0);
        }
        helper.setText(R.id.tv_num, item.getAnswerQuestionNumber() + "/" + item.getQuestionNumber());
        RecyclerView rv = helper.getView(R.id.rv_two);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        // A fresh inner adapter and listener are made per bind, so a recycled chapter row shows
        // only this chapter's papers.
        StudyChapterTwoAdapter adapter = new StudyChapterTwoAdapter(mContext);
        rv.setAdapter(adapter);
        adapter.setNewInstance(item.getExamPaperList());
        ImageView iv = helper.getView(R.id.iv_ic);
        // Any value other than 1 collapses the nested list and deselects the icon.
        if (item.getIsOpen() == 1) {
            rv.setVisibility(View.VISIBLE);
            iv.setSelected(true);
        } else {
            rv.setVisibility(View.GONE);
            iv.setSelected(false);
        }

        adapter.addChildClickViewIds(R.id.tv_one, R.id.tv_two, R.id.tv_three);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (twoChildItemClickListener != null) {
                // i indexes only this chapter's inner list.
                ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO examPaperListDTO = (ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO) baseQuickAdapter.getData().get(i);
                twoChildItemClickListener.twoChildItemClick(view.getId(), examPaperListDTO);
            }
        });
    }

    public interface TwoChildItemClickListener {
        void twoChildItemClick(final int viewId, ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO bean);
    }
}
