/*
 * Shows an answer sheet grouped by paper section. Each section row gets a bracketed category
 * title, its description and a five-column grid of its questions drawn by SheetTwoAdapter, and
 * every inner grid receives the same re_questionId. Taps on a grid cell are forwarded to the
 * OnSheetClickListener with the cell's position and question id.
 */
package com.seltano.androidapp.questionbank.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.questionbank.bean.QuestionListDTO;
import com.seltano.androidapp.questionbank.bean.TopicInfoBean;

public class SheetOneAdapter extends BaseQuickAdapter<TopicInfoBean.DataDTO.ExamPaperSectionListDTO, BaseViewHolder> {
    private Context mContext;
    private OnSheetClickListener listener;
    private String re_questionId = "";

    public void setOnSheetClickListener(OnSheetClickListener listener) {
        this.listener = listener;
    }

    public SheetOneAdapter(Context context, String re_questionId) {
        super(R.layout.item_sheet_one);
        this.mContext = context;
        this.re_questionId = re_questionId;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicInfoBean.DataDTO.ExamPaperSectionListDTO item) {
        helper.setText(R.id.tv_one, "【" + item.getQuestionCategoryName() + "】");
        helper.setText(R.id.tv_two, item.getDescription());
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 5));
        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // section's questions or click handler.
        SheetTwoAdapter adapter = new SheetTwoAdapter(mContext, re_questionId);
        rv.setAdapter(adapter);
        adapter.setNewInstance(item.getQuestionList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                if (listener != null) {
                    // i is the cell's position inside this section's grid, not across the whole
                    // sheet: with sections of 5 and 3 questions, the first cell of the second
                    // section reports 0.
                    QuestionListDTO questionListDTO = (QuestionListDTO) adapter.getData().get(i);
                    listener.sheetClick(i, questionListDTO.getQuestionId());
                }
            }
        });
    }

    public interface OnSheetClickListener {
        void sheetClick(int vpId, String qId);
    }
}
