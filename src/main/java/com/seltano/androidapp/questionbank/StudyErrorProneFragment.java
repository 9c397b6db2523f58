/*
 * Shows a paged list of chapters that expand and collapse, each holding a list of exam papers.
 * Tapping a chapter flips its open flag. Tapping a paper button records the paper and sends
 * request 156, whose answer decides whether dealCheckJump opens the paper. Request 82 loads
 * chapter pages, and the first chapter of page 1 starts open. On resume, request 87 refetches the
 * last tapped paper and patches it inside its chapter.
 */
package com.seltano.androidapp.questionbank;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.questionbank.adapter.StudyErrorOneAdapter;
import com.seltano.androidapp.questionbank.bean.ExamChapterBean;
import com.seltano.androidapp.questionbank.bean.ExamPreviewBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;

import java.util.List;

public class StudyErrorProneFragment extends BaseFragment<NetPresenter, QBModel> {
    @BindView(R.id.rv)
    RecyclerView rv;
    private StudyErrorOneAdapter oneAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    private String projectId = "";
    private String subjectId = "";
    /**
     * Id of the last paper tapped; it stays empty until the first tap, so onResume does nothing
     * before then.
     */
    private String resumeId = "";

    /**
     * The paper (not the chapter) hit by the last tap. It is set before request 156 is sent, so
     * dealCheckJump can read it from the response.
     */
    private ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO rowsDTO;

    //1：做题    2：继续做题
    private int buttonType = 0;

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected QBModel initModel() {
        return new QBModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong;
    }

    @Override
    protected void initView() {
        projectId = MMKVUtils.getInstance().getString("classify_id");
        // The list gets a white background, set in code rather than in the shared layout.
        rv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        oneAdapter = new StudyErrorOneAdapter(getContext());
        rv.setAdapter(oneAdapter);
    }

    @Override
    protected void initData() {
        // Loading starts here rather than in initView, with pageNum 1 and an empty subjectId.
        getNetData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(resumeId))
            return;
        mPresenter.getData(87, resumeId);
    }

    @Override
    protected void initListener() {
        oneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Flips isOpen on the tapped chapter: 0 becomes 1, and any other value becomes 0.
                // Only that row is redrawn.
                List<ExamChapterBean.DataDTO.RowsDTO> oneDataAll = (List<ExamChapterBean.DataDTO.RowsDTO>) adapter.getData();
                if (oneDataAll.get(position).getIsOpen() == 0)
                    oneDataAll.get(position).setIsOpen(1);
                else
                    oneDataAll.get(position).setIsOpen(0);
                oneAdapter.notifyItemChanged(position);
            }
        });
        oneAdapter.setTwoChildItemClickListener((type, rowsDTO) -> {
            if (IconJumpUtils.getInstance().checkLoginAndJump(getContext()))
                return;
            if (AppUtils.isCanClick(1000)) {
                this.rowsDTO = rowsDTO;
                resumeId = rowsDTO.getId();
                // tv_one and tv_two both mean "do the paper" (1), and tv_three means "continue"
                // (2). Any other id keeps the buttonType from the previous tap.
                switch (type) {
                    case R.id.tv_one:
                        buttonType = 1;
                        break;
                    case R.id.tv_two:
                        buttonType = 1;
                        break;
                    case R.id.tv_three:
                        buttonType = 2;
                        break;
                }
                if (buttonType == 4) {
                    dealCheckJump(4);
                } else {
                    // buttonType travels with request 156 and comes back as objects[1] in the
                    // response.
                    mPresenter.getData(156, resumeId, buttonType);
                }
            }
        });

        oneAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; a failing response or an error lowers it
                // again so the same page is asked for next time.
                pageNum++;
                getNetData();
            }
        });
    }

    @Override
    public void onResponse(int who, Object[] objects) {
        switch (who) {
            case 82:
                ExamChapterBean chapterBean = (ExamChapterBean) objects[0];
                if ("200".equals(chapterBean.getCode())) {
                    if (pageNum == 1) {
                        oneAdapter.setNewInstance(null);
                        // The first chapter is opened before the rows are shown. With no rows, the
                        // list stays cleared and the empty view appears.
                        if (chapterBean.getData().getRows().size() > 0) {
                            chapterBean.getData().getRows().get(0).setIsOpen(1);
                            oneAdapter.setNewInstance(chapterBean.getData().getRows());
                        }
                        oneAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, "暂无章节~"));
                    } else {
                        // An empty later page ends paging.
                        if (chapterBean.getData().getRows().size() == 0) {
                            oneAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            oneAdapter.getLoadMoreModule().loadMoreComplete();
                            oneAdapter.addData(chapterBean.getData().getRows());
                        }
                    }
                } else if (pageNum > 1) {
                    // A later page that fails is asked for again on the next load-more.
                    pageNum--;
                    oneAdapter.getLoadMoreModule().loadMoreFail();
                }
                break;

            case 156:
                ExamPreviewBean traBean = (ExamPreviewBean) objects[0];
                if ("200".equals(traBean.getCode()) && traBean.getData() != null) {
                    // allowanswer "0" only shows the reason; any other value runs dealCheckJump
                    // with the echoed button type.
                    if (traBean.getData().getAllowanswer().equals("0")) {
                        showLongToast(traBean.getData().getNotallowanswerreason());
                    } else {
                        dealCheckJump((int) objects[1]);
                    }
                } else {
                    showLongToast(traBean.getMsg());
                }
                break;
            case 87:
                ExamPreviewBean pBean = (ExamPreviewBean) objects[0];
                if ("200".equals(pBean.getCode())) {
                    // Searches every chapter's paper list for the paper with the fetched id.
                    // isSuccess ends the outer loop once the inner loop has patched a match.
                    List<ExamChapterBean.DataDTO.RowsDTO> dataList = oneAdapter.getData();
                    boolean isSuccess = false;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (isSuccess) {
                            break;
                        }
                        for (int j = 0; j < dataList.get(i).getExamPaperList().size(); j++) {
                            if (!TextUtils.isEmpty(dataList.get(i).getExamPaperList().get(j).getId()) && pBean.getData().getId().equals(dataList.get(i).getExamPaperList().get(j).getId())) {
                                dataList.get(i).getExamPaperList().get(j).setAnswerPaperRecordId(pBean.getData().getAnswerPaperRecordId());
                                dataList.get(i).getExamPaperList().get(j).setAnswerPersonNumber(pBean.getData().getAnswerPersonNumber());
                                dataList.get(i).getExamPaperList().get(j).setAnswerQuestionNumber(pBean.getData().getAnswerQuestionNumber());
                                dataList.get(i).getExamPaperList().get(j).setAnswerCorrectNumber(pBean.getData().getAnswerCorrectNumber());
                                dataList.get(i).getExamPaperList().get(j).setAnswerCorrectRatio(pBean.getData().getAnswerCorrectRatio());

                                // questionNumber is refreshed too, because dealCheckJump type 1
                                // checks it before opening the paper.
                                dataList.get(i).getExamPaperList().get(j).setQuestionNumber(pBean.getData().getQuestionNumber());
                                dataList.get(i).getExamPaperList().get(j).setState(pBean.getData().getState());
                                isSuccess = true;
                                break;
                            }
                        }
                    }

                    // The same list object is set back and the whole list is redrawn, since the
                    // changed paper sits inside a chapter row.
                    oneAdapter.setList(dataList);
                    oneAdapter.notifyDataSetChanged();
                }
                break;

        }
    }

    @Override
    public void onError(int who, String error) {
        if (oneAdapter != null && who == 82) {
            // On a first-page error the empty view is shown and load-more is marked as ended.
            if (pageNum == 1) {
                oneAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, "暂无章节~"));
                oneAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                // A failed later page is asked for again on the next load-more.
                pageNum--;
                oneAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    /**
     * Type 1 opens the paper by paper id only when questionNumber is present and not "0", and
     * otherwise shows a toast. Type 2 resumes the paper by its answer record id.
     */
    private void dealCheckJump(int type) {
        switch (type) {
            case 1://做题
                if (rowsDTO.getQuestionNumber() != null && !rowsDTO.getQuestionNumber().equals("0")) {
                    QuestionAnswerActivity.actionStart(getContext(), 0, rowsDTO.getId(), 0);
                } else {
                    showLongToast("暂无题目");
                }
                break;

            case 2://继续做题
                QuestionAnswerActivity.actionStart(getContext(), 1, rowsDTO.getAnswerPaperRecordId(), 0);
                break;
        }
    }

    private void getNetData() {
        // Unlike the other list screen, this always sends request 82, with no check on mPresenter.
        mPresenter.getData(82, projectId, subjectId, pageNum, pageSize);
    }

    public void refreshType(String subclassify_id) {
        subjectId = subclassify_id;
        // Resetting to page 1 makes the 82 response clear the list, replace it and reopen the
        // first chapter.
        pageNum = 1;
        getNetData();
    }
}
