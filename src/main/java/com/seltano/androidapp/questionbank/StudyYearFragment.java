/*
 * Shows a paged list of exam papers whose list request depends on the type passed to newInstance,
 * and routes each row's four buttons to the answer, redo or analysis screens. initData reads the
 * type into re_type and loads page 1. getNetData maps re_type 6, 11, 12 and 13 to requests 79,
 * 108, 115 and 144, and onResponse and onError treat all four replies the same way. A click stores
 * the row in rowsDTO and resumeId, then either jumps at once for analysis or waits for request 156
 * to allow answering. On resume, request 87 copies the last clicked paper's progress, including
 * allowmultianswer, into its row.
 */
package com.seltano.androidapp.questionbank;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.questionbank.adapter.TopicListAdapter;
import com.seltano.androidapp.questionbank.bean.ExamListBean;
import com.seltano.androidapp.questionbank.bean.ExamPreviewBean;
import com.seltano.androidapp.questionbank.bean.TopicSaveSuccessBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.seltano.androidapp.questionbank.view.DataBaseHolder;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;

import java.util.List;

public class StudyYearFragment extends BaseFragment<NetPresenter, QBModel> {

    @BindView(R.id.rv)
    RecyclerView rv;
    private TopicListAdapter topicListAdapter;
    /**
     * Read from the MMKV key "classify_id" in initView and sent with whichever list request
     * re_type selects.
     */
    private String projectId = "";
    /**
     * Empty until refreshType sets it; each change restarts paging from page 1.
     */
    private String subjectId = "";
    /**
     * One-based page of the next list request; 1 makes the reply replace the list, and higher
     * values make it append.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Id of the last clicked row; while it is empty, onResume sends no refresh.
     */
    private String resumeId = "";

    /**
     * Row behind the last click, read by dealCheckJump for its state, ids, title and answer mode.
     */
    private ExamListBean.DataDTO.RowsDTO rowsDTO;
    /**
     * Button code 1 to 4 of the last click; codes 1 to 3 are sent with request 156.
     */
    private int buttonType = 0;
    /**
     * List type taken from the arguments; it stays 0 when none are set, and getNetData then sends
     * nothing.
     */
    private int re_type;

    /*
     * 创建对象
     */
    public static StudyYearFragment newInstance(int type) {

        // The type rides in the arguments bundle, where initData reads it back into re_type before
        // the first request.
        Bundle args = new Bundle();
        args.putInt("type", type);
        StudyYearFragment fragment = new StudyYearFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected QBModel initModel() {
        return new QBModel();
    }

    @Override
    protected void initView() {
        projectId = MMKVUtils.getInstance().getString("classify_id");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        topicListAdapter = new TopicListAdapter(getContext());
        // Unlike a plain list screen, nothing is requested here, because re_type is not yet known
        // until initData runs.
        rv.setAdapter(topicListAdapter);

    }

    @Override
    protected void initData() {
        // The type must be read before getNetData, since it alone picks which list request is
        // sent.
        if (getArguments() != null) {
            re_type = getArguments().getInt("type");
        }
        getNetData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the last opened paper is fetched again, which updates its row without reloading
        // every page.
        if (!TextUtils.isEmpty(resumeId)) {
            mPresenter.getData(87, resumeId);
        }
    }

    @Override
    protected void initListener() {
        topicListAdapter.addChildClickViewIds(R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four);
        topicListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When the login check returns true the click is dropped.
            if (IconJumpUtils.getInstance().checkLoginAndJump(getContext())) return;
            // Gated by AppUtils.isCanClick with a 1000 ms window, so a quick second tap does not
            // repeat the request.
            if (AppUtils.isCanClick(1000L)) {
                rowsDTO = (ExamListBean.DataDTO.RowsDTO) adapter.getData().get(position);
                resumeId = rowsDTO.getId();
                switch (view.getId()) {
                    case R.id.tv_one://继续做题
                        buttonType = 1;
                        break;
                    case R.id.tv_two://重做旧试卷
                        buttonType = 2;
                        break;
                    case R.id.tv_three://重做新试卷
                        buttonType = 3;
                        break;
                    case R.id.tv_four://查看解析

                        buttonType = 4;
                        break;
                }
                // Analysis opens without a server check; buttons 1 to 3 go through request 156,
                // whose reply handler passes t[1] to dealCheckJump.
                if (buttonType == 4) {
                    dealCheckJump(4);
                    return;
                }
                ((NetPresenter) mPresenter).getData(156, resumeId, buttonType);
            }

        });


        topicListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request. A non-200 reply steps it back; a failed
                // request does not.
                pageNum++;
                getNetData();
            }
        });
    }


    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            // All four list requests share the ExamListBean reply and the same paging logic, so
            // only one of them is active per fragment, as set by re_type.
            case 79:
            case 108:
            case 144:
            case 115:
                ExamListBean examListBean = (ExamListBean) t[0];
                if ("200".equals(examListBean.getCode())) {
                    // Page 1 replaces the whole list and installs the empty view that shows when
                    // there are no rows.
                    if (pageNum == 1) {
                        topicListAdapter.setNewInstance(null);
                        topicListAdapter.setNewInstance(examListBean.getData().getRows());
                        topicListAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, "暂无试题~"));
                    } else {
                        // An empty later page ends load-more; a page with rows is appended and
                        // load-more is marked complete so it can fire again.
                        if (examListBean.getData().getRows().size() == 0) {
                            topicListAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            topicListAdapter.getLoadMoreModule().loadMoreComplete();
                            topicListAdapter.addData(examListBean.getData().getRows());
                        }
                    }
                } else if (pageNum > 1) {
                    // Example: page 3 returns a non-200 code, pageNum goes back to 2 and the next
                    // scroll retries page 3. A non-200 page 1 changes nothing.
                    pageNum--;
                    topicListAdapter.getLoadMoreModule().loadMoreFail();
                }
                break;
            case 87:
                ExamPreviewBean examPreviewBean = (ExamPreviewBean) t[0];
                if ("200".equals(examPreviewBean.getCode())) {
                    List<ExamListBean.DataDTO.RowsDTO> rowsDTOList = topicListAdapter.getData();
                    for (int i = 0; i < rowsDTOList.size(); i++) {
                        // Rows without an id are skipped, and the break below limits the update to
                        // the first row whose id matches the refreshed paper.
                        if (TextUtils.isEmpty(rowsDTOList.get(i).getId())) continue;
                        if (examPreviewBean.getData().getId().equals(rowsDTOList.get(i).getId())) {
                            rowsDTOList.get(i).setAnswerPaperRecordId(examPreviewBean.getData().getAnswerPaperRecordId());
                            rowsDTOList.get(i).setAnswerPersonNumber(examPreviewBean.getData().getAnswerPersonNumber());
                            rowsDTOList.get(i).setAnswerQuestionNumber(examPreviewBean.getData().getAnswerQuestionNumber());
                            rowsDTOList.get(i).setAnswerCorrectNumber(examPreviewBean.getData().getAnswerCorrectNumber());
                            rowsDTOList.get(i).setAnswerCorrectRatio(examPreviewBean.getData().getAnswerCorrectRatio());
                            rowsDTOList.get(i).setLastAnswerScore(examPreviewBean.getData().getLastAnswerScore());
                            // allowmultianswer is refreshed as well, so button 1 in dealCheckJump
                            // sees the current value after the user returns.
                            rowsDTOList.get(i).setAllowmultianswer(examPreviewBean.getData().getAllowmultianswer());
                            // A non-integer answer mode is only logged, leaving the row's earlier
                            // mode in place.
                            try {
                                rowsDTOList.get(i).setAnswerMode(Integer.parseInt(examPreviewBean.getData().getAnswerMode()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            rowsDTOList.get(i).setState(examPreviewBean.getData().getState());
                            break;
                        }
                    }

                    // Hands the updated list back to the adapter so the changed row is redrawn.
                    topicListAdapter.setList(rowsDTOList);

                }
                break;
            case 116:
                TopicSaveSuccessBean topicSaveSuccessBean = (TopicSaveSuccessBean) t[0];
                if ("200".equals(topicSaveSuccessBean.getCode())) {
                    // The saved result is left in DataBaseHolder under "paperSuccess", and the
                    // results screen is opened 200 ms later through a new Handler.
                    DataBaseHolder.getInstance().setData("paperSuccess", topicSaveSuccessBean.getData());
                    new Handler().postDelayed(() -> {
                        ResultsPageActivity.actionStartFromList(getContext(), 1, 8, 2, 1, "0");
                    }, 200);

                } else {
                    showLongToast(topicSaveSuccessBean.getMsg());
                }


                break;
            case 156:
                ExamPreviewBean examPreviewBean1 = (ExamPreviewBean) t[0];
                if ("200".equals(examPreviewBean1.getCode()) && examPreviewBean1.getData() != null) {
                    // An allowanswer of "0" stops the jump and shows the server's reason; any
                    // other value lets dealCheckJump run with t[1] as the button type.
                    if (examPreviewBean1.getData().getAllowanswer().equals("0")) {
                        showLongToast(examPreviewBean1.getData().getNotallowanswerreason());
                    } else {
                        dealCheckJump((Integer) t[1]);
                    }

                } else {
                    showLongToast(examPreviewBean1.getMsg());
                }

                break;

        }


    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // A failed list request ends load-more. On page 1 the empty view is shown.
        if (topicListAdapter != null && (whichApi == 79 || whichApi == 108 || whichApi == 144 || whichApi == 115)) {
            if (pageNum == 1) {
                topicListAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, "暂无试题~"));
            }
            topicListAdapter.getLoadMoreModule().loadMoreEnd();
        }

    }


    /**
     * Opens the screen for the chosen button from the row in rowsDTO; type values outside 1 to 4
     * do nothing.
     */
    private void dealCheckJump(int type) {
        switch (type) {
            case 1://继续做题
                // A state other than "1" or "2" opens the answer screen. For those two states only
                // an allowmultianswer of "0" sends request 116 for the paper record; otherwise the
                // click has no effect.
                if (!"1".equals(rowsDTO.getState()) && !"2".equals(rowsDTO.getState()))
                    TopicDetailsActivity.actionStart(getContext(), rowsDTO.getTitle(), rowsDTO.getId(), 0);
                else {
                    if (rowsDTO.getAllowmultianswer().equals("0")) {
                        mPresenter.getData(116, rowsDTO.getAnswerPaperRecordId());
                    }

                }
                break;
            case 2://重做旧试卷
                TopicDetailsActivity.actionStart(getContext(), rowsDTO.getTitle(), rowsDTO.getId(), 0);
                break;
            case 3://重做新试卷
                QuestionAnswerActivity.actionStart(getContext(), 1, rowsDTO.getAnswerPaperRecordId(), rowsDTO.getAnswerMode());
                break;
            case 4://查看解析
                // With no answer record the analysis opens by paper id and flag 0; otherwise it
                // opens by record id and flag 1.
                if (TextUtils.isEmpty(rowsDTO.getAnswerPaperRecordId())) {
                    QuestionAnswerActivity.actionStartAnalysis(getContext(), 0, rowsDTO.getId(), rowsDTO.getAnswerMode(), 1);
                } else {
                    QuestionAnswerActivity.actionStartAnalysis(getContext(), 1, rowsDTO.getAnswerPaperRecordId(), rowsDTO.getAnswerMode(), 1);
                }

                break;

        }
    }

    private void getNetData() {

        // Returns without a request while mPresenter is still null.
        if (mPresenter == null) return;
        // Any re_type other than 6, 11, 12 or 13 falls through every branch and sends no request.
        if (re_type == 6) {
            mPresenter.getData(79, projectId, subjectId, pageNum, pageSize);
        } else if (re_type == 11) {
            //年份
            mPresenter.getData(108, projectId, subjectId, pageNum, pageSize);
        } else if (re_type == 12) {
            //章节
            mPresenter.getData(115, projectId, subjectId, pageNum, pageSize);

        } else if (re_type == 13) {
            //知识点
            mPresenter.getData(144, projectId, subjectId, pageNum, pageSize);

        }

    }

    /**
     * Switches the subject filter and reloads from page 1 with the same list request, so the reply
     * replaces the list.
     */
    public void refreshType(String dataType) {
        subjectId = dataType;
        pageNum = 1;
        getNetData();
    }
}
