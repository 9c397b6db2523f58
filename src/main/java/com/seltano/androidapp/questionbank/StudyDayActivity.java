/*
 * Shows a paged list of exams for the classifyId saved in MMKV, filtered by a subject picked
 * either from a tab strip or from a grid in a right-side drawer. Both pickers are filled from one
 * subject list (API 28) and share one selected index. Selecting a tab resets to page 1 and
 * requests the exam list (API 81), and load-more appends later pages. A row button stores the
 * tapped row; buttons 1–3 first pass a server check (API 156) before dealCheckJump opens the
 * answer screen, while button 4 opens analysis directly. onResume then refreshes that one row
 * through API 87.
 */
package com.seltano.androidapp.questionbank;

import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.home.adapter.ScreenViewAdapter;
import com.seltano.androidapp.questionbank.adapter.StudyDayAdapter;
import com.seltano.androidapp.questionbank.bean.ExamListBean;
import com.seltano.androidapp.questionbank.bean.ExamPreviewBean;
import com.seltano.androidapp.questionbank.bean.TopicSaveSuccessBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.seltano.androidapp.questionbank.view.DataBaseHolder;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlobalDataManager;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;

import java.util.List;
import java.util.stream.IntStream;

public class StudyDayActivity extends BaseActivity<NetPresenter, QBModel> {
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_right_tv)
    TextView ttRightTv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.dr_rv)
    RecyclerView drRv;
    @BindView(R.id.draw_layout)
    DrawerLayout drawLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    private StudyDayAdapter studyDayAdapter;
    private ScreenViewAdapter screenAdapter;
    /**
     * Index into screenData of the subject picked in the drawer or the tabs; 0 is the "全部" entry
     * added when the subject list arrives.
     */
    private int screenSelPos = 0;
    /**
     * Subject filter sent with every list request. An empty string is the id of the "全部" entry. It
     * is seeded from GlobalDataManager in initData and written back there on each tab selection.
     */
    private String subjectId = "";
    /**
     * Null until the subject reply arrives. Index i here matches tab i and drawer item i, because
     * both are filled from this list in order.
     */
    private List<ScreenBean.DataDTO> screenData = null;
    /**
     * 1-based page number. Page 1 replaces the list and any higher page appends to it.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Read from MMKV key "classify_id" in initData and sent with both the subject request and the
     * list request.
     */
    private String classifyId;
    /**
     * Id of the last row whose button was tapped. It stays empty until then, so onResume makes no
     * request before a row is opened.
     */
    private String resumeId = "";
    /**
     * Row last tapped. dealCheckJump reads it, including when the API 156 reply arrives later.
     */
    private ExamListBean.DataDTO.RowsDTO rowsDTO;
    /**
     * Set to 1–4 by which of the four row buttons was tapped, and sent with the API 156 request.
     */
    private int buttonType=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_day;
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
        StatusBarUtils.setPaddingSmart(StudyDayActivity.this, titleRl);
        // Locked closed, the drawer cannot be swiped open; only openDrawer from the right title
        // button shows it.
        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drRv.setLayoutManager(new GridLayoutManager(this, 3));
        drRv.setPadding(SysUtils.dp2px(StudyDayActivity.this, 18), 0, SysUtils.dp2px(StudyDayActivity.this, 12), 0);
        drRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // In the 3-column grid, the first column gets no left gap and the other two get
                // 8dp. For example, position 4 gives 4 % 3 = 1, so it gets an 8dp left gap.
                if (parent.getChildLayoutPosition(view) % 3 == 0)
                    outRect.left = 0;
                else
                    outRect.left = SysUtils.dp2px(StudyDayActivity.this, 8);
            }
        });
        screenAdapter = new ScreenViewAdapter(StudyDayActivity.this);
        drRv.setAdapter(screenAdapter);
        rv.setLayoutManager(new LinearLayoutManager(StudyDayActivity.this));
        studyDayAdapter = new StudyDayAdapter(StudyDayActivity.this);
        rv.setAdapter(studyDayAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a row has been opened, re-reads that exam by id so its counts and state reflect
        // whatever changed while this screen was away.
        if (!TextUtils.isEmpty(resumeId)) {
            mPresenter.getData(87, resumeId);
        }
    }

    @Override
    protected void initData() {
        classifyId = MMKVUtils.getInstance().getString("classify_id");
        mPresenter.getData(28, classifyId);
        // The saved subject decides which tab gets selected once the subject list arrives.
        subjectId = GlobalDataManager.getInstance().getQbHomeSubjectId();
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CommonUtils.getInstance().setTabTextStyle(tab, true);
                // Tabs were added from screenData in order, so the tab position indexes straight
                // into it.
                subjectId = screenData.get(tab.getPosition()).getId();
                screenSelPos = tab.getPosition();
                // Back to page 1, so the reply replaces the list instead of appending to it.
                pageNum = 1;
                getNetData();
                // Saved globally, so the next visit preselects this subject.
                GlobalDataManager.getInstance().setQbHomeSubjectId(subjectId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                CommonUtils.getInstance().setTabTextStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        screenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the subject that is already selected does nothing.
                if (screenSelPos == position) {
                    return;
                }
                screenSelPos = position;
                screenAdapter.setSelect(position);
                if (screenData != null && screenData.size() > screenSelPos) {
                    // Selecting the tab fires onTabSelected, which updates subjectId and loads
                    // page 1, so the drawer and the tabs stay in step.
                    tabLayout.getTabAt(position).select();
                }
                closeDraw();
            }
        });
        studyDayAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum is raised before the request; a non-200 reply steps it back, a failed
                // list request ends paging.
                pageNum++;
                getNetData();
            }
        });
        studyDayAdapter.addChildClickViewIds(R.id.tv_one, R.id.tv_two, R.id.tv_three,R.id.tv_four);
        studyDayAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A true result stops handling of the tap here.
                if(IconJumpUtils.getInstance().checkLoginAndJump(StudyDayActivity.this))
                    return;
                // A false result from isCanClick(1000) drops the tap.
                if(!AppUtils.isCanClick(1000))
                    return;
                // The row is kept for dealCheckJump, and its id is kept for the refresh in
                // onResume.
                rowsDTO= (ExamListBean.DataDTO.RowsDTO) adapter.getData().get(position);
                resumeId = rowsDTO.getId();
                switch (view.getId()){
                    case R.id.tv_one:
                        buttonType=1;
                        break;
                    case R.id.tv_two:
                        buttonType=2;
                        break;
                    case R.id.tv_three:
                        buttonType=3;
                        break;
                    case R.id.tv_four:
                        buttonType=4;
                        break;
                }
                // Analysis opens directly; other buttons first ask the server whether answering is allowed
                if(buttonType==4)
                    dealCheckJump(4);
                else
                    mPresenter.getData(156,resumeId,buttonType);
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            // Subject list reply, used to fill both pickers.
            case 28:
                ScreenBean screenBean = (ScreenBean) t[0];
                if (screenBean.getCode().equals("200")) {
                    screenData = screenBean.getData();
                    ScreenBean.DataDTO dataDTO = new ScreenBean.DataDTO();
                    dataDTO.setName("全部");
                    dataDTO.setId("");
                    // Inserting "全部" with id "" at index 0 keeps screenData, the drawer items and
                    // the tabs on the same indices. Picking it sends an empty subject filter.
                    screenData.add(0, dataDTO);
                    screenAdapter.setList(screenData);
                    for (int i = 0; i < screenData.size(); i++) {
                        // Tabs are added unselected, so no list request fires until the posted
                        // select below.
                        tabLayout.addTab(tabLayout.newTab().setText(screenData.get(i).getName()), i, false);
                    }
                    // Selecting the matching tab fires onTabSelected, which loads page 1. The
                    // select is posted to run after the tab strip lays out. With no match, the
                    // "全部" tab is selected.
                    int selIndex = IntStream.range(0, screenData.size()).filter(i ->subjectId.equals(screenData.get(i).getId())).findFirst().orElse(0);
                    // An empty saved subjectId matches the id "" of "全部" at index 0. A saved id
                    // equal to the entry at index 2 selects tab 2.
                    tabLayout.post(() -> {
                        tabLayout.getTabAt(selIndex).select();
                    });
                } else {
                    showLongToast(screenBean.getMsg());
                }
                break;
            // Exam list page reply.
            case 81:
                ExamListBean examListBean = (ExamListBean) t[0];
                if ("200".equals(examListBean.getCode())) {
                    // Page 1 replaces the whole list. The empty view appears when those rows are
                    // empty.
                    if (pageNum == 1) {
                        studyDayAdapter.setNewInstance(examListBean.getData().getRows());
                        studyDayAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(StudyDayActivity.this, R.drawable.empty_course, "暂无试题~"));
                    } else {
                        // An empty later page ends paging. Otherwise the load is marked done and
                        // the rows are appended.
                        if (examListBean.getData().getRows().size() == 0) {
                            studyDayAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            studyDayAdapter.getLoadMoreModule().loadMoreComplete();
                            studyDayAdapter.addData(examListBean.getData().getRows());
                        }
                    }
                } else if (pageNum > 1) {
                    pageNum--;
                    studyDayAdapter.getLoadMoreModule().loadMoreFail();
                }
                break;
            // Single exam reply for the row stored in resumeId.
            case 87:
                ExamPreviewBean idBean= (ExamPreviewBean) t[0];
                if ("200".equals(idBean.getCode())) {
                    List<ExamListBean.DataDTO.RowsDTO> list =studyDayAdapter.getData();
                    // Copies the reply's answer figures into the first row whose non-empty id
                    // matches. Rows with an empty id are skipped.
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.isEmpty(list.get(i).getId()))
                            continue;
                        if (idBean.getData().getId().equals(list.get(i).getId())) {
                            list.get(i).setAnswerPaperRecordId(idBean.getData().getAnswerPaperRecordId());
                            list.get(i).setAnswerPersonNumber(idBean.getData().getAnswerPersonNumber());
                            list.get(i).setAnswerQuestionNumber(idBean.getData().getAnswerQuestionNumber());
                            list.get(i).setAnswerCorrectNumber(idBean.getData().getAnswerCorrectNumber());
                            list.get(i).setAnswerCorrectRatio(idBean.getData().getAnswerCorrectRatio());
                            list.get(i).setLastAnswerScore(idBean.getData().getLastAnswerScore());
                            try {
                                // answerMode arrives as a string. If parsing fails, the row keeps
                                // its previous mode, and state is still copied after the catch.
                                list.get(i).setAnswerMode(Integer.parseInt(idBean.getData().getAnswerMode()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            list.get(i).setState(idBean.getData().getState());
                            break;
                        }
                    }
                    // The same list is set back and then notified, so every visible row redraws
                    // with the copied values.
                    studyDayAdapter.setList(list);
                    studyDayAdapter.notifyDataSetChanged();
                }
                break;
            // Answer-permission check reply. A value of "0" in allowanswer shows the reason; any
            // other value passes t[1], cast to Integer, to dealCheckJump as the button type. A
            // non-200 reply or null data shows the message instead.
            case 156:
                ExamPreviewBean idcheBean= (ExamPreviewBean) t[0];
                if ("200".equals(idcheBean.getCode()) && idcheBean.getData()!=null) {
                    if(idcheBean.getData().getAllowanswer().equals("0"))
                        showLongToast(idcheBean.getData().getNotallowanswerreason());
                    else
                        dealCheckJump((Integer) t[1]);
                }else
                    showLongToast(idcheBean.getMsg());
                break;
            // Reply to the API 116 request sent from dealCheckJump button 1.
            case 116:
                TopicSaveSuccessBean topicSaveSuccessBean = (TopicSaveSuccessBean) t[0];
                if ("200".equals(topicSaveSuccessBean.getCode())) {
                    // The returned data is stored under key "paperSuccess", and the results screen
                    // is started 200 ms later.
                    DataBaseHolder.getInstance().setData("paperSuccess", topicSaveSuccessBean.getData());
                    new Handler().postDelayed(() -> {
                        ResultsPageActivity.actionStartFromList(StudyDayActivity.this, 1, 8, 2, 1, "0");
                    }, 200);
                } else {
                    showLongToast(topicSaveSuccessBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String msg) {
        // Only list failures are handled here. Failures of the other APIs show nothing from this
        // method.
        if (studyDayAdapter != null && whichApi == 81) {
            // This runs for a failure of the list API, and every such failure ends paging.
            if (pageNum == 1)
                studyDayAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(StudyDayActivity.this, R.drawable.empty_course, "暂无试题~"));
            studyDayAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Sends the current classifyId, subjectId, pageNum and a page size of 10. Callers set pageNum
     * before calling.
     */
    private void getNetData() {
        mPresenter.getData(81, classifyId, subjectId, pageNum, pageSize);
    }

    /**
     * id is the button type 1–4. Each branch reads rowsDTO, so it must hold the tapped row.
     */
    private void dealCheckJump(int id){
        switch (id){
            case 1:
                // For button 1, state "1" or "2" with allowmultianswer "0" requests API 116 with
                // the row's answer record id, whose reply opens the results screen. Any other
                // state opens the answer screen with the exam id.
                if("1".equals(rowsDTO.getState())||"2".equals(rowsDTO.getState())) {
                    if (rowsDTO.getAllowmultianswer().equals("0"))
                        mPresenter.getData(116, rowsDTO.getAnswerPaperRecordId());
                }else
                    QuestionAnswerActivity.actionStart(StudyDayActivity.this, 0, rowsDTO.getId(), 0);
                break;
            case 2:
                QuestionAnswerActivity.actionStart(StudyDayActivity.this, 0, rowsDTO.getId(), 0);
                break;
            case 3:
                // QuestionAnswerActivity takes 0 with the exam id and 1 with the answer record id.
                // Button 3 always passes the record id together with the row's answer mode.
                QuestionAnswerActivity.actionStart(StudyDayActivity.this, 1, rowsDTO.getAnswerPaperRecordId(), rowsDTO.getAnswerMode());
                break;
            case 4://解析
                // Analysis uses the exam id when the row has no answer record id, and the record
                // id otherwise.
                if(TextUtils.isEmpty(rowsDTO.getAnswerPaperRecordId()))
                    QuestionAnswerActivity.actionStartAnalysis(StudyDayActivity.this, 0, rowsDTO.getId(),rowsDTO.getAnswerMode(),1);
                else
                    QuestionAnswerActivity.actionStartAnalysis(StudyDayActivity.this, 1, rowsDTO.getAnswerPaperRecordId(),rowsDTO.getAnswerMode(),1);
                break;
        }
    }


    private void closeDraw() {
        if (drawLayout.isDrawerOpen(Gravity.END))
            drawLayout.closeDrawer(Gravity.END);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes the drawer, so it is shut on return.
        closeDraw();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (drawLayout.isDrawerOpen(Gravity.END))
            drawLayout.closeDrawer(Gravity.END);
        else
            super.onBackPressed();
    }

    @OnClick({R.id.tt_back_iv, R.id.tt_right_tv})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.tt_right_tv:
                drawLayout.openDrawer(Gravity.END);
                // Tab changes never call screenAdapter.setSelect, so the drawer highlight is
                // synced to screenSelPos each time the drawer opens.
                screenAdapter.setSelect(screenSelPos);
                break;
        }
    }
}
