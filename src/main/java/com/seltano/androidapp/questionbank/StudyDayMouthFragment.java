/*
 * Shows a paged list of exam papers and sends the user to the right screen for each paper button.
 * The "type" argument picks the list request, 101 for 9 and 102 for 10, and each load-more page
 * appends rows. A tap on one of four row buttons records the row and its id. Button 4 jumps at
 * once, while buttons 1–3 first go through request 156, whose answer decides whether dealCheckJump
 * runs. On resume, request 87 fetches the last tapped paper again and patches its row in place.
 * refreshType swaps the subject and reloads from page 1.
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

public class StudyDayMouthFragment extends BaseFragment<NetPresenter, QBModel> {
    @BindView(R.id.rv)
    RecyclerView rv;
    private TopicListAdapter topicListAdapter;
    /**
     * List kind read from the "type" argument; getNetData only sends a request when it is 9 or 10,
     * so any other value leaves the list unloaded.
     */
    private int re_type;
    /**
     * Filled from the MMKV key "classify_id" in initView; subjectId stays empty until refreshType
     * supplies one.
     */
    private String projectId = "";
    private String subjectId = "";
    /**
     * 1-based page counter: a response for page 1 replaces the adapter list, while any higher page
     * is appended.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Id of the last paper whose button was tapped; it stays empty until the first tap, so
     * onResume does nothing before then.
     */
    private String resumeId = "";

    /**
     * Row hit by the last tap. dealCheckJump reads it, and the click listener sets it before the
     * 156 request goes out, so the response always sees it filled.
     */
    private ExamListBean.DataDTO.RowsDTO rowsDTO;

    //1：做题    2：查看历史答题    3：继续做题   4：查看解析
    private int buttonType = 0;

    /**
     * The int is stored under "type" and read back into re_type in initView; a fragment built
     * without this factory keeps re_type 0 and loads nothing.
     */
    public static StudyDayMouthFragment newInstance(int i) {
        StudyDayMouthFragment studyTopicFragment = new StudyDayMouthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        studyTopicFragment.setArguments(bundle);
        return studyTopicFragment;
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
    protected int getLayoutId() {
        return R.layout.fragment_wrong;
    }

    @Override
    protected void initView() {
        // Arguments can be null, in which case re_type keeps its default of 0.
        if (getArguments() != null) {
            re_type = getArguments().getInt("type");
        }
        projectId = MMKVUtils.getInstance().getString("classify_id");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        topicListAdapter = new TopicListAdapter(getContext());
        rv.setAdapter(topicListAdapter);
        // The first page is requested as soon as the views exist, using pageNum 1 and an empty
        // subjectId.
        getNetData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the user returns from a paper screen, request 87 refetches that paper so its row
        // shows the new answer counts and state.
        if (TextUtils.isEmpty(resumeId))
            return;
        mPresenter.getData(87, resumeId);
    }

    @Override
    protected void initListener() {
        topicListAdapter.addChildClickViewIds(R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four);
        topicListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When checkLoginAndJump returns true, the tap is not handled any further.
            if (IconJumpUtils.getInstance().checkLoginAndJump(getContext()))
                return;
            if (AppUtils.isCanClick(1000)) {
                // The adapter's data holds RowsDTO items, so position indexes straight into it.
                rowsDTO = (ExamListBean.DataDTO.RowsDTO) adapter.getData().get(position);
                resumeId = rowsDTO.getId();
                switch (view.getId()) {
                    case R.id.tv_one:
                        buttonType = 1;
                        break;
                    case R.id.tv_two:
                        buttonType = 2;
                        break;
                    case R.id.tv_three:
                        buttonType = 3;
                        break;
                    case R.id.tv_four:
                        buttonType = 4;
                        break;
                }
                // Buttons 1–3 are first checked by request 156, which carries buttonType so the
                // response can return it as objects[1]. Button 4 skips that check.
                if (buttonType == 4) {
                    dealCheckJump(4);
                } else {
                    mPresenter.getData(156, resumeId, buttonType);
                }


            }

        });

        topicListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; if that page's response carries a failing
                // code, onResponse lowers it again. For example, 2 goes back to 1 and the next
                // load-more asks for page 2 once more.
                pageNum++;
                getNetData();
            }
        });
    }

    @Override
    public void onResponse(int who, Object[] objects) {
        switch (who) {
            case 101:
            case 102:
                ExamListBean bean = (ExamListBean) objects[0];
                if ("200".equals(bean.getCode())) {
                    if (pageNum == 1) {
                        // The list is cleared and then replaced by the first page's rows; the
                        // empty view only shows when those rows are empty.
                        topicListAdapter.setNewInstance(null);
                        topicListAdapter.setNewInstance(bean.getData().getRows());
                        topicListAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, "暂无试题~"));
                    } else {
                        // An empty later page ends paging.
                        if (bean.getData().getRows().size() == 0) {
                            topicListAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            topicListAdapter.getLoadMoreModule().loadMoreComplete();
                            topicListAdapter.addData(bean.getData().getRows());
                        }
                    }
                } else if (pageNum > 1) {
                    // A later page that fails is asked for again on the next load-more.
                    pageNum--;
                    topicListAdapter.getLoadMoreModule().loadMoreFail();
                }
                break;
            case 116:
                // Request 116 returns the saved-paper result. On code "200" its data is kept under
                // "paperSuccess" in DataBaseHolder before the results screen opens 200 ms later;
                // any other code shows the message.
                TopicSaveSuccessBean topicSaveSuccessBean = (TopicSaveSuccessBean) objects[0];
                if ("200".equals(topicSaveSuccessBean.getCode())) {

                    DataBaseHolder.getInstance().setData("paperSuccess", topicSaveSuccessBean.getData());

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ResultsPageActivity.actionStartFromList(getContext(), 1, 8, 2, 1, "0");
                        }
                    }, 200);
                } else {
                    showLongToast(topicSaveSuccessBean.getMsg());
                }
                break;
            case 156:
                ExamPreviewBean traBean = (ExamPreviewBean) objects[0];
                // A paper with allowanswer "0" only shows the refusal reason. Any other value runs
                // dealCheckJump with the button type echoed back by the request.
                if ("200".equals(traBean.getCode()) && traBean.getData() != null) {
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
                ExamPreviewBean ePbean = (ExamPreviewBean) objects[0];
                if ("200".equals(ePbean.getCode())) {
                    // The adapter's own list is searched for the row whose id matches the fetched
                    // paper. Its answer fields are overwritten in place, and the loop stops at the
                    // first match.
                    List<ExamListBean.DataDTO.RowsDTO> dataList = topicListAdapter.getData();
                    for (int i = 0; i < dataList.size(); i++) {
                        if (!TextUtils.isEmpty(dataList.get(i).getId()) && ePbean.getData().getId().equals(dataList.get(i).getId())) {
                            dataList.get(i).setAnswerPaperRecordId(ePbean.getData().getAnswerPaperRecordId());
                            dataList.get(i).setAnswerPersonNumber(ePbean.getData().getAnswerPersonNumber());
                            dataList.get(i).setAnswerQuestionNumber(ePbean.getData().getAnswerQuestionNumber());
                            dataList.get(i).setAnswerCorrectNumber(ePbean.getData().getAnswerCorrectNumber());
                            dataList.get(i).setAnswerCorrectRatio(ePbean.getData().getAnswerCorrectRatio());
                            dataList.get(i).setLastAnswerScore(ePbean.getData().getLastAnswerScore());

                            try {
                                // answerMode arrives as a string. For example "2" becomes 2, while
                                // a non-numeric value throws and leaves the row's previous mode
                                // unchanged.
                                dataList.get(i).setAnswerMode(Integer.parseInt(ePbean.getData().getAnswerMode()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            dataList.get(i).setState(ePbean.getData().getState());
                            break;
                        }
                    }
                    // The same list object is handed back so the adapter redraws the changed row.
                    topicListAdapter.setList(dataList);
                }
                break;
        }

    }

    /**
     * Picks the screen for the tapped row. For type 1, a state of "1" or "2" leads to request 116
     * with the record id, and only when allowmultianswer is "0"; any other state opens the detail
     * screen. Type 4 chooses between paper id and record id depending on whether a record exists.
     */
    private void dealCheckJump(int type) {
        switch (type) {
            case 1://做题
                if ("1".equals(rowsDTO.getState()) || "2".equals(rowsDTO.getState())) {
                    //再考模式能否重做
                    if (rowsDTO.getAllowmultianswer().equals("0")) {
                        mPresenter.getData(116, rowsDTO.getAnswerPaperRecordId());
                    }

                } else {
                    TopicDetailsActivity.actionStart(getContext(), rowsDTO.getTitle(), rowsDTO.getId(), 0);
                }
                break;
            case 2://查看历史答题
                TopicDetailsActivity.actionStart(getContext(), rowsDTO.getTitle(), rowsDTO.getId(), 0);
                break;

            case 3://继续做题
                QuestionAnswerActivity.actionStart(getContext(), 1, rowsDTO.getAnswerPaperRecordId(), rowsDTO.getAnswerMode());
                break;

            case 4://查看解析
                //试题分析  0:试题id  1：记录id
                if (TextUtils.isEmpty(rowsDTO.getAnswerPaperRecordId())) {
                    QuestionAnswerActivity.actionStartAnalysis(getContext(), 0, rowsDTO.getId(), rowsDTO.getAnswerMode(), 1);
                } else {
                    QuestionAnswerActivity.actionStartAnalysis(getContext(), 1, rowsDTO.getAnswerPaperRecordId(), rowsDTO.getAnswerMode(), 1);
                }

                break;

        }

    }

    @Override
    public void onError(int who, String error) {
        // Only list requests are handled here; errors from requests 156, 87 and 116 are ignored.
        if (topicListAdapter != null && (who == 101 || who == 102)) {
            if (pageNum == 1) {
                topicListAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, "暂无试题~"));
            }
            // A failed list request marks load-more as ended, on any page.
            topicListAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Sends the list request for the current pageNum and pageSize. It returns early while
     * mPresenter is still null.
     */
    private void getNetData() {
        if (mPresenter == null)
            return;
        if (re_type == 9) {
            mPresenter.getData(101, projectId, subjectId, pageNum, pageSize);
        } else if (re_type == 10) {
            mPresenter.getData(102, projectId, subjectId, pageNum, pageSize);
        }
    }

    public void refreshType(String subclassify_id) {
        // Resetting pageNum to 1 makes the response replace the list rather than append to it.
        subjectId = subclassify_id;
        pageNum = 1;
        getNetData();
    }
}
