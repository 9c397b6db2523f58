/*
 * Runs a question-answering session over a paper or an answer record, in exam, practice, analysis
 * or self-scoring mode. load picks the first request from the intent values. Start (89) and
 * current-position (134) replies lead to loadPage, which fetches one page of up to 50 questions
 * (88), while analysis requests (96, 138) fetch the whole paper. Every question reply ends in
 * showQuestions, which builds one AnswerFragment per question. Submitting or scoring chains 94/97,
 * 137 and 87 and opens the results page, whose returned choice resets the start fields and calls
 * load again.
 */
package com.seltano.androidapp.questionbank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.questionbank.adapter.AnswerAdapter;
import com.seltano.androidapp.questionbank.adapter.SelectNumAdapter;
import com.seltano.androidapp.questionbank.adapter.SheetOneAdapter;
import com.seltano.androidapp.questionbank.adapter.SheetTwoAdapter;
import com.seltano.androidapp.questionbank.bean.CurrentBean;
import com.seltano.androidapp.questionbank.bean.ExamPreviewBean;
import com.seltano.androidapp.questionbank.bean.InitPaperBean;
import com.seltano.androidapp.questionbank.bean.QuestionListDTO;
import com.seltano.androidapp.questionbank.bean.TopicInfoBean;
import com.seltano.androidapp.questionbank.bean.TopicSaveSuccessBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.seltano.androidapp.questionbank.view.DataBaseHolder;
import com.seltano.androidapp.questionbank.view.DataHolder;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：答题
 * type 0 按试卷id开始（有未完成记录时继续该记录），1 按答题记录id；answerMode 1 为练习模式（每题可查看答案）；
 * analysis 1 全部解析，2 错题解析
 */
public class QuestionAnswerActivity extends BaseActivity<NetPresenter, QBModel> {
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;
    @BindView(R.id.title_cl)
    ConstraintLayout titleView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.tv_one_bottom)
    TextView tvOneBottom;
    @BindView(R.id.tv_two_bottom)
    TextView tvTwoBottom;
    @BindView(R.id.tv_three_bottom)
    TextView tvThreeBottom;
    @BindView(R.id.tv_four_bottom)
    TextView tvFourBottom;
    @BindView(R.id.vp2)
    ViewPager2 vp2;
    @BindView(R.id.load_view)
    RelativeLayout loadView;

    /**
     * Questions per page in the record flow; pageStart, the page number sent by loadPage and the
     * sheet's selected page tab all derive from it.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Start values come from the intent in initData and are overwritten by the results-page
     * callback before load runs again.
     */
    private int re_type;
    private String re_id;
    private int re_answerMode;
    private int re_analysis;
    /**
     * True during the self-scoring pass, which puts fragments in mode 3 and turns the fourth
     * button into score submission; selfScored stays true after a score submission succeeds, so
     * the results page is not asked to offer scoring again.
     */
    private boolean selfScore;
    private boolean selfScored;
    /**
     * Answer record id; empty until known, and saveProgress saves nothing while it is empty.
     */
    private String recordId = "";
    private String examPaperId = "";
    /**
     * Question to land on in the next showQuestions; cleared before switching pages from the sheet
     * so the new page opens at its first item.
     */
    private String jumpQuestionId = "";
    private TopicInfoBean.DataDTO info;
    /**
     * Whole answer sheet fetched after submitting, used to decide whether any subjective question
     * exists.
     */
    private TopicInfoBean.DataDTO sheetData;
    private final List<QuestionListDTO> questionList = new ArrayList<>();
    private List<AnswerFragment> fragments = new ArrayList<>();
    private AnswerAdapter answerAdapter;
    private List<CurrentBean.DataDTO.PageListDTO> pageList = new ArrayList<>();
    /**
     * Global index of the first question in the loaded page and the overall question count, used
     * for the counter and progress bar.
     */
    private int pageStart = 0;
    private int total = 0;
    private Dialog sheetDialog;
    private ActivityResultLauncher<Intent> launcher;

    public static void actionStart(Context context, int type, String id, int answerMode) {
        context.startActivity(intent(context, type, id, answerMode, 0));
    }

    public static void actionStartAnalysis(Context context, int type, String id, int answerMode, int analysis) {
        context.startActivity(intent(context, type, id, answerMode, analysis));
    }

    public static void actionStartAnalysisError(Activity activity, int type, String id, int answerMode, int analysis) {
        activity.startActivity(intent(activity, type, id, answerMode, analysis));
    }

    private static Intent intent(Context context, int type, String id, int answerMode, int analysis) {
        Intent intent = new Intent(context, QuestionAnswerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("answerMode", answerMode);
        intent.putExtra("analysis", analysis);
        return intent;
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
        return R.layout.activity_question_answer;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        // Registered here because the Activity Result API refuses registration once the activity
        // is started; showResults only launches it.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                return;
            }
            // A missing or negative resultType leaves the current view unchanged.
            int resultType = result.getData().getIntExtra("resultType", -1);
            if (resultType < 0) {
                return;
            }
            //成绩单返回：0 全部解析 1 错题解析 2 自主评分 3 答题卡选题
            re_type = 1;
            // Every choice reopens the record as analysis: only wrong-question analysis (1) uses
            // the returned id and re_analysis 2; the others reuse recordId with re_analysis 1, so
            // self-scoring (2) also loads through request 138.
            re_id = resultType == 1 ? result.getData().getStringExtra("resultId") : recordId;
            re_analysis = resultType == 1 ? 2 : 1;
            selfScore = resultType == 2;
            jumpQuestionId = resultType == 3 ? result.getData().getStringExtra("sheetQuestionIdResult") : "";
            load();
        });
        // Every page swipe refreshes the counter, progress bar and collect label.
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updatePage();
            }
        });
    }

    @Override
    protected void initData() {
        re_type = getIntent().getIntExtra("type", 0);
        re_id = getIntent().getStringExtra("id");
        re_answerMode = getIntent().getIntExtra("answerMode", 0);
        re_analysis = getIntent().getIntExtra("analysis", 0);
        load();
    }

    /**
     * Builds a request map from alternating key/value arguments; keys must be Strings and the
     * count even, or the cast or the kv[i + 1] read throws. A repeated key keeps the later value.
     */
    private static Map<String, Object> body(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private void load() {
        loadView.setVisibility(View.VISIBLE);
        // Analysis modes take precedence over type: wrong-question analysis by record id, full
        // analysis by record or paper id; otherwise type 0 starts or resumes a paper and any other
        // type resumes a record at its current position.
        if (re_analysis == 2) {
            mPresenter.getData(96, body("answerPaperRecordId", re_id));
        } else if (re_analysis == 1) {
            mPresenter.getData(138, body(re_type == 1 ? "answerPaperRecordId" : "examPaperId", re_id));
        } else if (re_type == 0) {
            mPresenter.getData(89, body("examPaperId", re_id, "answerMode", re_answerMode));
        } else {
            recordId = re_id;
            mPresenter.getData(134, body("answerPaperRecordId", recordId, "pageSize", PAGE_SIZE));
        }
    }

    private void loadPage(int pageNum) {
        // pageNum is 1-based, e.g. page 3 gives pageStart 100, so its first question shows as 101
        // in the counter.
        pageStart = (pageNum - 1) * PAGE_SIZE;
        loadView.setVisibility(View.VISIBLE);
        mPresenter.getData(88, body("answerPaperRecordId", recordId, "pageNum", pageNum, "pageSize", PAGE_SIZE));
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            //开始答题
            case 89:
                InitPaperBean initBean = (InitPaperBean) t[0];
                if ("200".equals(initBean.getCode())) {
                    recordId = initBean.getData().getId();
                    mPresenter.getData(134, body("answerPaperRecordId", recordId, "pageSize", PAGE_SIZE));
                } else {
                    showLongToast(initBean.getMsg());
                    // Load failures close the screen, unlike failures after submitting, which only
                    // hide the loader and stay.
                    finish();
                }
                break;
            //当前题目及分页
            case 134:
                CurrentBean currentBean = (CurrentBean) t[0];
                if ("200".equals(currentBean.getCode())) {
                    pageList = currentBean.getData().getPageList();
                    // The last page's endNum is the total question count, e.g. pages ending at 50,
                    // 100 and 120 give 120.
                    total = AppUtils.getInstance().stToNum(pageList.get(pageList.size() - 1).getEndNum());
                    jumpQuestionId = currentBean.getData().getQuestionId();
                    // Opens the page holding the current question, which showQuestions then
                    // selects through jumpQuestionId.
                    loadPage(AppUtils.getInstance().stToNum(currentBean.getData().getPageNum()));
                } else {
                    showLongToast(currentBean.getMsg());
                    finish();
                }
                break;
            case 88:
            case 96:
            case 138:
                TopicInfoBean infoBean = (TopicInfoBean) t[0];
                if ("200".equals(infoBean.getCode())) {
                    showQuestions(infoBean.getData());
                } else {
                    showLongToast(infoBean.getMsg());
                    finish();
                }
                break;
            //答题卡数据，随后取试卷能否重做
            case 137:
                TopicInfoBean sheetBean = (TopicInfoBean) t[0];
                if ("200".equals(sheetBean.getCode())) {
                    sheetData = sheetBean.getData();
                    // Kept under sheetData in DataHolder beyond this request; request 87 is sent
                    // with the bare paper id rather than a map.
                    DataHolder.getInstance().setData("sheetData", sheetData);
                    mPresenter.getData(87, examPaperId);
                } else {
                    loadView.setVisibility(View.GONE);
                    showLongToast(sheetBean.getMsg());
                }
                break;
            case 87:
                ExamPreviewBean previewBean = (ExamPreviewBean) t[0];
                if ("200".equals(previewBean.getCode())) {
                    showResults(previewBean.getData().getAllowmultianswer());
                } else {
                    loadView.setVisibility(View.GONE);
                    showLongToast(previewBean.getMsg());
                }
                break;
            //交卷、评分
            case 94:
            case 97:
                TopicSaveSuccessBean saveBean = (TopicSaveSuccessBean) t[0];
                if ("200".equals(saveBean.getCode())) {
                    // Sticky: once a score submission (97) succeeds, later submits keep it true.
                    selfScored = selfScored || whichApi == 97;
                    DataBaseHolder.getInstance().setData("paperSuccess", saveBean.getData());
                    // Integer.MAX_VALUE as pageSize asks for the whole sheet in one page, unlike
                    // the 50-question pages used while answering.
                    mPresenter.getData(137, body("answerPaperRecordId", recordId, "pageNum", 1, "pageSize", Integer.MAX_VALUE));
                } else {
                    loadView.setVisibility(View.GONE);
                    showLongToast(saveBean.getMsg());
                }
                break;
            //查看答案
            case 95:
                TopicSaveSuccessBean viewBean = (TopicSaveSuccessBean) t[0];
                if ("200".equals(viewBean.getCode())) {
                    // t[1] is the question index tagged in onAnswer, so reveal is called on the
                    // fragment of the answered question.
                    fragments.get((Integer) t[1]).reveal();
                    updatePage();
                } else {
                    showLongToast(viewBean.getMsg());
                }
                break;
            case 133:
                TopicSaveSuccessBean oneBean = (TopicSaveSuccessBean) t[0];
                if (!"200".equals(oneBean.getCode())) {
                    showLongToast(oneBean.getMsg());
                }
                break;
            //保存进度：tag 为要切换到的页，否则退出
            case 93:
                TopicSaveSuccessBean progressBean = (TopicSaveSuccessBean) t[0];
                // A positive tag is a page chosen in the sheet: on failure the screen stays on the
                // current page, on success it loads that page. Tag 0 means leaving, and the screen
                // closes even when saving failed.
                if ((Integer) t[1] > 0) {
                    if (!"200".equals(progressBean.getCode())) {
                        showLongToast(progressBean.getMsg());
                        break;
                    }
                    jumpQuestionId = "";
                    loadPage((Integer) t[1]);
                } else {
                    if (!"200".equals(progressBean.getCode())) {
                        showLongToast(progressBean.getMsg());
                    }
                    finish();
                }
                break;
            //收藏
            case 90:
                MainBean collectBean = (MainBean) t[0];
                showLongToast(collectBean.getMsg());
                if ("200".equals(collectBean.getCode())) {
                    // The reply's data becomes the new collect flag, so the label follows the
                    // server state; t[1] is the index tagged when tapping.
                    questionList.get((Integer) t[1]).setIsCollect(String.valueOf(collectBean.getData()));
                    updatePage();
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        loadView.setVisibility(View.GONE);
        showLongToast("网络异常，请稍后重试");
    }

    private void showQuestions(TopicInfoBean.DataDTO data) {
        info = data;
        examPaperId = data.getExamPaperId();
        // In analysis the record id comes from the reply, since request 138 may have been sent
        // with a paper id; an empty id keeps the known recordId.
        if (re_analysis != 0 && data.getId() != null && !data.getId().isEmpty()) {
            recordId = data.getId();
        }
        ttTitleTv.setText(data.getTitle());
        questionList.clear();
        for (TopicInfoBean.DataDTO.ExamPaperSectionListDTO section : data.getExamPaperSectionList()) {
            questionList.addAll(section.getQuestionList());
        }
        if (questionList.isEmpty()) {
            showLongToast("暂无题目");
            finish();
            return;
        }
        // Analysis replies hold the whole paper, so counting restarts at 1 and total is the list
        // size.
        if (re_analysis != 0) {
            pageStart = 0;
            total = questionList.size();
        }
        // Fragment mode: 3 self-scoring, 2 read-only analysis, 1 practice when the paper's
        // answerMode is "1", else 0 exam.
        int mode = selfScore ? 3 : re_analysis != 0 ? 2 : "1".equals(data.getAnswerMode()) ? 1 : 0;
        fragments = new ArrayList<>();
        int jump = -1;
        for (int i = 0; i < questionList.size(); i++) {
            QuestionListDTO q = questionList.get(i);
            fragments.add(AnswerFragment.newInstance(q, mode));
            //自主评分时停在第一道主观题
            if (q.getQuestionId().equals(jumpQuestionId) || selfScore && jump < 0 && AppUtils.getInstance().stToNum(q.getQuestionType()) >= 4) {
                jump = i;
            }
        }
        // The adapter is created once and later given the new fragment list, so the ViewPager
        // keeps one adapter across reloads.
        if (answerAdapter == null) {
            answerAdapter = new AnswerAdapter(this, questionList, fragments);
            vp2.setAdapter(answerAdapter);
        } else {
            answerAdapter.update(fragments);
        }
        boolean answering = re_analysis == 0 && !selfScore;
        ttRightIv.setVisibility(answering ? View.VISIBLE : View.GONE);
        tvFourBottom.setVisibility(answering || selfScore ? View.VISIBLE : View.GONE);
        tvFourBottom.setText(selfScore ? "提交评分" : "交卷");
        // Falls back to the first question when nothing matched, and jumps without scrolling
        // animation.
        vp2.setCurrentItem(Math.max(jump, 0), false);
        updatePage();
        loadView.setVisibility(View.GONE);
    }

    private void updatePage() {
        int position = vp2.getCurrentItem();
        // Counter and progress are global: e.g. pageStart 50, position 4 and total 120 show
        // 55/120.
        numTv.setText((pageStart + position + 1) + "/" + total);
        progress.setMax(total);
        progress.setProgress(pageStart + position + 1);
        // Guards the collect label against a position beyond the current list.
        if (position < questionList.size()) {
            tvOneBottom.setText("1".equals(questionList.get(position).getIsCollect()) ? "已收藏" : "收藏");
        }
    }

    /**
     * 作答后：练习模式提交并查看答案，考试模式保存该题，单选和判断跳到下一题
     */
    public void onAnswer(QuestionListDTO question, boolean next) {
        // Read-only analysis and self-scoring ignore answer callbacks.
        if (re_analysis != 0 || selfScore) {
            return;
        }
        int index = questionList.indexOf(question);
        // The mode comes from the loaded paper data, not the intent's answerMode; the index tag
        // lets the reply reveal the right fragment.
        if ("1".equals(info.getAnswerMode())) {
            mPresenter.getData(95, body("answerPaperRecordId", recordId, "questionId", question.getQuestionId(), "userAnswer", question.getUserAnswer()), index);
            return;
        }
        mPresenter.getData(133, body("answerPaperRecordId", recordId, "questionId", question.getQuestionId(), "userAnswer", question.getUserAnswer()));
        // Only advances when the answered question is the one on screen and not the last, so a
        // callback from another page cannot move the view.
        if (next && index == vp2.getCurrentItem() && index < questionList.size() - 1) {
            vp2.setCurrentItem(index + 1);
        }
    }

    private List<Map<String, Object>> answerList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (QuestionListDTO q : questionList) {
            // Unanswered questions are sent with an empty answer instead of null.
            list.add(body("questionId", q.getQuestionId(), "userAnswer", q.getUserAnswer() == null ? "" : q.getUserAnswer()));
        }
        return list;
    }

    private String currentQuestionId() {
        return questionList.isEmpty() ? "" : questionList.get(vp2.getCurrentItem()).getQuestionId();
    }

    /**
     * 保存进度后退出；page 大于 0 时保存后切换到该页
     */
    private void saveProgress(int page) {
        // Nothing is saved in read-only modes or before a record and paper are loaded; the screen
        // simply closes, even when a page switch was requested.
        if (re_analysis != 0 || selfScore || recordId.isEmpty() || info == null) {
            finish();
            return;
        }
        mPresenter.getData(93, body("answerPaperRecordId", recordId, "currentQuestionId", currentQuestionId(), "answerList", answerList()), page);
    }

    private void submit() {
        int left = 0;
        for (QuestionListDTO q : questionList) {
            // Null and empty answers both count as unanswered; any unanswered question triggers a
            // confirmation before request 94.
            if (q.getUserAnswer() == null || q.getUserAnswer().isEmpty()) {
                left++;
            }
        }
        if (left > 0) {
            DialogUtils.showConfirmDialog(this, R.layout.dialog_confirm, "还有" + left + "道题未作答，确定交卷吗？", new DialogUtils.ConfirmClick() {
                @Override
                public void okClick() {
                    doSubmit();
                }

                @Override
                public void cancel() {
                }
            });
        } else {
            doSubmit();
        }
    }

    private void doSubmit() {
        loadView.setVisibility(View.VISIBLE);
        mPresenter.getData(94, body("answerPaperRecordId", recordId, "answerList", answerList()));
    }

    private void submitScores() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (QuestionListDTO q : questionList) {
            // Question type 4 and above is treated as subjective here, in showQuestions and in
            // showResults.
            if (AppUtils.getInstance().stToNum(q.getQuestionType()) >= 4) {
                if (q.getAnswerScore() == null || q.getAnswerScore().isEmpty()) {
                    // Stops at the first subjective question without a score, named 1-based, and
                    // scrolls to it; nothing is sent until all have scores.
                    showLongToast("请为第" + (questionList.indexOf(q) + 1) + "题评分");
                    vp2.setCurrentItem(questionList.indexOf(q));
                    return;
                }
                list.add(body("questionId", q.getQuestionId(), "answerScore", q.getAnswerScore()));
            }
        }
        mPresenter.getData(97, body("answerPaperRecordId", recordId, "scoreList", list));
    }

    private void showResults(String allowmultianswer) {
        loadView.setVisibility(View.GONE);
        boolean subjective = false;
        // Scans the full sheet rather than questionList, which may hold only one page.
        for (TopicInfoBean.DataDTO.ExamPaperSectionListDTO section : sheetData.getExamPaperSectionList()) {
            for (QuestionListDTO q : section.getQuestionList()) {
                subjective = subjective || AppUtils.getInstance().stToNum(q.getQuestionType()) >= 4;
            }
        }
        // Passes 1 when a subjective question exists and scores were not yet submitted, else 2,
        // and an empty string for a null allowmultianswer.
        Intent intent = ResultsPageActivity.actionStart(this, 1, AppUtils.getInstance().stToNum(sheetData.getExamPaperType()),
                subjective && !selfScored ? 1 : 2, allowmultianswer == null ? "" : allowmultianswer);
        intent.putExtra("questionId", currentQuestionId());
        launcher.launch(intent);
    }

    //答题卡
    private void showSheet() {
        sheetDialog = new Dialog(this, R.style.MyDialogStyle);
        sheetDialog.setContentView(R.layout.dialog_answer_sheet);
        sheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        RecyclerView pageRv = sheetDialog.findViewById(R.id.rv_page);
        RecyclerView sheetRv = sheetDialog.findViewById(R.id.rv_sheet);
        pageRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        SelectNumAdapter numAdapter = new SelectNumAdapter(this);
        pageRv.setAdapter(numAdapter);
        // Page tabs are only listed while answering; analysis passes null, so no page can be
        // picked.
        numAdapter.setNewInstance(re_analysis == 0 ? pageList : null);
        // Selected tab is the zero-based page, e.g. pageStart 100 selects index 2.
        numAdapter.setSelect(pageStart / PAGE_SIZE);
        numAdapter.setOnItemClickListener((adapter, view, position) -> {
            sheetDialog.dismiss();
            // Tapping the current page only closes the dialog; another page saves progress first
            // and is loaded from the request 93 reply.
            if (position != pageStart / PAGE_SIZE) {
                saveProgress(position + 1);
            }
        });
        // Paper types 1, 2, 5, 6 and 8 get a sectioned list of the whole paper; other types get a
        // five-column grid of the loaded questions.
        if (Arrays.asList("1", "2", "5", "6", "8").contains(info.getExamPaperType())) {
            sheetRv.setLayoutManager(new LinearLayoutManager(this));
            SheetOneAdapter oneAdapter = new SheetOneAdapter(this, currentQuestionId());
            sheetRv.setAdapter(oneAdapter);
            oneAdapter.setNewInstance(info.getExamPaperSectionList());
            oneAdapter.setOnSheetClickListener((vpId, qId) -> jumpTo(qId));
        } else {
            sheetRv.setLayoutManager(new GridLayoutManager(this, 5));
            SheetTwoAdapter twoAdapter = new SheetTwoAdapter(this, currentQuestionId());
            sheetRv.setAdapter(twoAdapter);
            twoAdapter.setNewInstance(new ArrayList<>(questionList));
            // The grid holds a copy of questionList in the same order, so its position maps back
            // to the same question.
            twoAdapter.setOnItemClickListener((adapter, view, position) -> jumpTo(questionList.get(position).getQuestionId()));
        }
        sheetDialog.show();
    }

    private void jumpTo(String questionId) {
        sheetDialog.dismiss();
        // No break: if ids repeat the last match wins; an unknown id leaves the page unchanged.
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i).getQuestionId().equals(questionId)) {
                vp2.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through saveProgress, which closes the screen either at once or from the
        // request 93 reply.
        saveProgress(0);
    }

    @OnClick({R.id.tt_back_iv, R.id.tt_right_iv, R.id.tv_one_bottom, R.id.tv_two_bottom, R.id.tv_three_bottom, R.id.tv_four_bottom})
    public void onBindClick(View view) {
        // With no questions loaded, only the back icon works.
        if (questionList.isEmpty() && view.getId() != R.id.tt_back_iv) {
            return;
        }
        switch (view.getId()) {
            case R.id.tt_back_iv:
            case R.id.tt_right_iv:
                // The right title icon also saves and leaves; it is only visible while answering.
                saveProgress(0);
                break;
            case R.id.tv_one_bottom:
                // The current index is tagged so the reply updates that question's collect flag.
                mPresenter.getData(90, body("questionId", currentQuestionId(), "examPaperId", examPaperId), vp2.getCurrentItem());
                break;
            case R.id.tv_two_bottom:
                TopicFeedbackActivity.actionStart(this, currentQuestionId(), examPaperId);
                break;
            case R.id.tv_three_bottom:
                showSheet();
                break;
            case R.id.tv_four_bottom:
                if (selfScore) {
                    submitScores();
                } else {
                    submit();
                }
                break;
        }
    }
}
