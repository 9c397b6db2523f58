/*
 * Shows a paged, expandable list of chapters, each holding practice papers, and opens a paper for
 * answering or reviewing. Chapter pages are requested through the presenter as api 78 with
 * project, subject, page and size, and onResponse fills the adapter or appends to it. A paper
 * button click stores the paper and its id, then requests api 156. The reply either shows a
 * refusal reason or calls dealCheckJump to open QuestionAnswerActivity. On each resume after a
 * paper was clicked, api 87 fetches that paper's latest record and patches its counts in place.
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
import com.seltano.androidapp.questionbank.adapter.StudyChapterOneAdapter;
import com.seltano.androidapp.questionbank.bean.ExamChapterBean;
import com.seltano.androidapp.questionbank.bean.ExamPreviewBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;

import java.util.List;

/**
 * 学习-章节练习
 **/
public class StudyChapterFragment extends BaseFragment<NetPresenter, QBModel> {

    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Page index, starting at 1. Load-more raises it before each request, and refreshType sets it
     * back to 1 so that the next reply replaces the list instead of appending to it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String projectId = "";
    private String subjectId = "";
    private StudyChapterOneAdapter oneAdapter;
    /**
     * Id of the last paper whose button was clicked. It stays empty until then, and onResume
     * refreshes a record only once it is set.
     */
    private String resumeId = "";
    /**
     * Keeps its last value between clicks, so a view id other than the three buttons reuses the
     * previous type.
     */
    private int buttonType = 0;
    /**
     * Paper from the most recent button click, read by dealCheckJump when the 156 reply arrives.
     */
    private ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO rowsDTO;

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
        // The project id comes from stored settings when the view is created. The subject id stays
        // empty until refreshType supplies one.
        projectId = MMKVUtils.getInstance().getString("classify_id");
        rv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        oneAdapter = new StudyChapterOneAdapter(getContext());
        rv.setAdapter(oneAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(resumeId)) {
            // Asks for the latest record of the paper opened last, so that returning to this
            // screen shows its new counts.
            mPresenter.getData(87, resumeId);
        }
    }

    @Override
    protected void initData() {
        getNetData();
    }

    @Override
    protected void initListener() {
        oneAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<ExamChapterBean.DataDTO.RowsDTO> data = (List<ExamChapterBean.DataDTO.RowsDTO>) adapter.getData();
                // Toggles the chapter's expanded flag between 0 and 1 and redraws only that row.
                if (data.get(position).getIsOpen() == 0) {
                    data.get(position).setIsOpen(1);
                } else {
                    data.get(position).setIsOpen(0);
                }
                oneAdapter.notifyItemChanged(position);
            }
        });

        oneAdapter.setTwoChildItemClickListener(new StudyChapterOneAdapter.TwoChildItemClickListener() {
            @Override
            public void twoChildItemClick(int viewIds, ExamChapterBean.DataDTO.RowsDTO.ExamPaperListDTO paper) {
                // Stops when the login check returns true, and again when isCanClick(1000L)
                // returns false.
                if (IconJumpUtils.getInstance().checkLoginAndJump(getContext())) {
                    return;
                }
                if (!AppUtils.isCanClick(1000L)) {
                    return;
                }
                rowsDTO = paper;
                resumeId = paper.getId();
                //继续
                if (viewIds == R.id.tv_one) {
                    // Continue and redo both map to type 1, which opens the paper for answering;
                    // view maps to type 2.
                    buttonType = 1;
                }
                //重做
                else if (viewIds == R.id.tv_two) {
                    buttonType = 1;
                }
                //查看
                else if (viewIds == R.id.tv_three) {
                    buttonType = 2;
                }
                if (buttonType == 4) {
                    dealCheckJump(4);
                } else {
                    // The reply handler reads the button type back from bean[1] as an Integer.
                    mPresenter.getData(156, resumeId, buttonType);
                }
            }
        });

        oneAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number rises before the request, and a non-200 reply lowers it again.
                pageNum++;
                getNetData();
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[]bean) {
        switch (whichApi) {
            //获取章节
            case 78:
                ExamChapterBean chapterBean = (ExamChapterBean) bean[0];
                if ("200".equals(chapterBean.getCode())) {
                    if (pageNum == 1) {
                        // Clears the old rows first, so an empty first page leaves the list empty.
                        oneAdapter.setNewInstance(null);
                        if (chapterBean.getData().getRows().size() > 0) {
                            // Expands the first chapter of a fresh first page.
                            chapterBean.getData().getRows().get(0).setIsOpen(1);
                            oneAdapter.setNewInstance(chapterBean.getData().getRows());
                        }
                        // The empty view is set on every successful first page, but the adapter
                        // shows it only when it holds no rows.
                        oneAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, "暂无章节~"));
                    } else {
                        // An empty later page ends paging. Otherwise the rows are appended and
                        // more pages may still be loaded.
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
            //获取最新考试记录
            case 87:
                ExamPreviewBean data = (ExamPreviewBean) bean[0];
                if ("200".equals(data.getCode())) {
                    List<ExamChapterBean.DataDTO.RowsDTO> oldData = oneAdapter.getData();
                    // stop at the first paper whose id matches the record
                    outer:
                    for (int i = 0; i < oldData.size(); i++) {
                        for (int j = 0; j < oldData.get(i).getExamPaperList().size(); j++) {
                            // Papers with an empty id are skipped, so they can never match the
                            // record.
                            if (!TextUtils.isEmpty(oldData.get(i).getExamPaperList().get(j).getId())) {
                                if (data.getData().getId().equals(oldData.get(i).getExamPaperList().get(j).getId())) {
                                    // Copies seven fields from the record: record id, person
                                    // count, answered and correct counts, ratio, question count
                                    // and state.
                                    oldData.get(i).getExamPaperList().get(j).setAnswerPaperRecordId(data.getData().getAnswerPaperRecordId());
                                    oldData.get(i).getExamPaperList().get(j).setAnswerPersonNumber(data.getData().getAnswerPersonNumber());
                                    oldData.get(i).getExamPaperList().get(j).setAnswerQuestionNumber(data.getData().getAnswerQuestionNumber());
                                    oldData.get(i).getExamPaperList().get(j).setAnswerCorrectNumber(data.getData().getAnswerCorrectNumber());
                                    oldData.get(i).getExamPaperList().get(j).setAnswerCorrectRatio(data.getData().getAnswerCorrectRatio());
                                    oldData.get(i).getExamPaperList().get(j).setQuestionNumber(data.getData().getQuestionNumber());
                                    oldData.get(i).getExamPaperList().get(j).setState(data.getData().getState());
                                    break outer;
                                }
                            }
                        }
                    }
                    // Hands the patched list to the adapter and redraws every row.
                    oneAdapter.setList(oldData);
                    oneAdapter.notifyDataSetChanged();
                }
                break;
            //预览
            case 156:
                ExamPreviewBean previewBean = (ExamPreviewBean) bean[0];
                if ("200".equals(previewBean.getCode()) && previewBean.getData() != null) {
                    // When allowanswer is "0", the not-allowed reason is shown instead of opening
                    // the paper. Any other value goes on to the jump.
                    if (previewBean.getData().getAllowanswer().equals("0")) {
                        showLongToast(previewBean.getData().getNotallowanswerreason());
                    } else {
                        dealCheckJump((Integer) bean[1]);
                    }
                } else {
                    // A non-200 code or missing data shows the server message.
                    showLongToast(previewBean.getMsg());
                }
                break;
        }

    }

    @Override
    public void onError(int whichApi, String msg) {
        if (oneAdapter != null && whichApi == 78) {
            // On a failed chapter request, paging stops. pageNum is not rolled back, so it keeps the
            // value of the failed page.
            if (pageNum == 1) {
                oneAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, "暂无章节~"));
            }
            // Ends load-more on any chapter error, whether on the first page or a later one.
            oneAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }


    /**
     * Uses rowsDTO from the last click. Type 1 opens the paper by its id in mode 0, unless its
     * question count is null or "0", in which case a toast is shown instead. Type 2 opens the
     * answer record id in mode 1. Other types do nothing.
     */
    private void dealCheckJump(int i) {
        switch (i) {
            //开始考试
            case 1:
                if (rowsDTO.getQuestionNumber() == null || rowsDTO.getQuestionNumber().equals("0")) {
                    showLongToast("暂无题目");
                } else {
                    QuestionAnswerActivity.actionStart(getContext(), 0, rowsDTO.getId(), 0);
                }
                break;
            //查看
            case 2:
                QuestionAnswerActivity.actionStart(getContext(), 1, rowsDTO.getAnswerPaperRecordId(), 0);
                break;
        }
    }

    private void getNetData() {
        // Returns early while the presenter is not yet available, and leaves pageNum as it is.
        if (mPresenter == null) {
            return;
        }
        mPresenter.getData(78, projectId, subjectId, pageNum, pageSize);
    }

    /**
     * Switches to another subject. With pageNum reset to 1, the reply clears the list and sets the
     * new rows; for example, after three pages were loaded, the next request is for page 1 again.
     */
    public void refreshType(String id) {
        subjectId = id;
        pageNum = 1;
        getNetData();
    }

}
