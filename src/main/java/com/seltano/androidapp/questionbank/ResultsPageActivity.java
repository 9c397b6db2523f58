/*
 * Shows the score summary for a submitted question set. initData reads the submit result stored
 * under "paperSuccess" in DataBaseHolder and the answer-sheet data stored under "sheetData" in
 * DataHolder. It then fills the totals, the circular progress, the per-category stats list and the
 * answer sheet. The page type, self-grading flag and origin taken from the launching intent decide
 * between score and question-count display, which button labels appear and whether the sheet is
 * shown. Most taps hand a resultType code back to the caller through setResult and finish; the
 * pageType 8 list path and the redo button open the next screen themselves.
 */
package com.seltano.androidapp.questionbank;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.questionbank.adapter.ResultsPageAdapter;
import com.seltano.androidapp.questionbank.adapter.SheetOneAdapter;
import com.seltano.androidapp.questionbank.adapter.SheetTwoResultAdapter;
import com.seltano.androidapp.questionbank.bean.QuestionListDTO;
import com.seltano.androidapp.questionbank.bean.TopicInfoBean;
import com.seltano.androidapp.questionbank.bean.TopicSaveSuccessBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.seltano.androidapp.questionbank.view.DataBaseHolder;
import com.seltano.androidapp.questionbank.view.DataHolder;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.CircleProgress;
import com.zjjy.comment.widget.TextViewZj;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：成绩单
 */
public class ResultsPageActivity extends BaseActivity<NetPresenter, QBModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.circle_progress)
    CircleProgress circleProgress;
    @BindView(R.id.sum_tv)
    TextView sumTv;
    @BindView(R.id.right_num_tv)
    TextView rightNumTv;
    @BindView(R.id.wrong_num_tv)
    TextView wrongNumTv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextViewZj tvTwo;
    @BindView(R.id.tv_three)
    TextViewZj tvThree;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_type_three)
    TextView tvTypeThree;
    @BindView(R.id.rv_sheet)
    RecyclerView rvSheet;
    @BindView(R.id.sheet_ll)
    LinearLayout sheetLl;

    private int re_mode = -1;
    /**
     * Only actionStartFromList sets this, so pages opened through actionStart keep -1. Together
     * with pageType 8, a value of 1 hides the answer sheet and makes the analysis buttons open
     * QuestionAnswerActivity directly instead of returning a result.
     */
    private int re_from = -1;
    /**
     * Page types 1, 2 and 5–8 put the score on the circle; every other value shows correct answers
     * out of the question count.
     */
    private int re_pageType = 0;
    /**
     * A value of 2 gives the "错题解析" and "全部解析" labels. In score mode, any other value leaves tvOne
     * and tvTwo as the layout defines them.
     */
    private int re_ping = 0;//1-自评
    /**
     * "0" hides the redo button (tvThree), but only for page types other than 0, 3 and 4.
     */
    private String re_allowmultianswer = "";
    /**
     * initData fills its views from this submit result, and every button handler reads from it.
     */
    private TopicSaveSuccessBean.DataDTO re_data;
    private ResultsPageAdapter resultsPageAdapter;

    private TopicInfoBean.DataDTO re_dataInfo;
    private int re_style = 1; // 答题卡样式
    private SheetOneAdapter oneAdapter;
    private SheetTwoResultAdapter twoAdapter;
    private String re_questionId = ""; //题目ID
    /**
     * Every question of every section, flattened in section order, which the five-column grid
     * shows.
     */
    private List<QuestionListDTO> questionListDTOS = new ArrayList<>();
    /**
     * Questions whose answerState is "1".
     */
    private List<QuestionListDTO> hasWork = new ArrayList<>();



    /**
     * Builds the intent without launching it, so the caller chooses how to start it. It adds no
     * "from" extra, so pages opened this way keep re_from at -1.
     */
    public static Intent actionStart(Context context, int state, int pageType, int ping, String allowmultianswer) {
        Intent intent = new Intent(context, ResultsPageActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("pageType", pageType);
        intent.putExtra("ping", ping);
        intent.putExtra("allowmultianswer", allowmultianswer);
        return intent;
    }

    /**
     * Starts the page at once and adds the "from" origin.
     */
    public static void actionStartFromList(Context context, int state, int pageType, int ping, int from, String allowmultianswer) {
        Intent intent = new Intent(context, ResultsPageActivity.class);
        intent.putExtra("state", state);
        intent.putExtra("pageType", pageType);
        intent.putExtra("ping", ping);
        intent.putExtra("from", from);
        intent.putExtra("allowmultianswer", allowmultianswer);
        context.startActivity(intent);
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
        return R.layout.activity_results_page;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleRl);
        ttTitleTv.setText("成绩单");
    }

    @Override
    protected void initData() {
        re_data = (TopicSaveSuccessBean.DataDTO) DataBaseHolder.getInstance().getData("paperSuccess");

        if (getIntent() != null) {
            re_mode = getIntent().getIntExtra("state", -1);
            re_from = getIntent().getIntExtra("from", -1);
            re_pageType = getIntent().getIntExtra("pageType", 0);
            re_ping = getIntent().getIntExtra("ping", 0);
            re_allowmultianswer = getIntent().getStringExtra("allowmultianswer");
        }
        // Retries once after a 200 ms pause on the calling thread. If the result is still missing,
        // the method returns with every view as laid out and no adapters created.
        if (re_data == null) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            re_data = (TopicSaveSuccessBean.DataDTO) DataBaseHolder.getInstance().getData("paperSuccess");
        }
        if (re_data == null) {
            return;
        }

        rv.setLayoutManager(new LinearLayoutManager(this));
        int wrongNum = 0;
        try {
            sumTv.setText(re_data.getQuestionNumber() + "");
            rightNumTv.setText(re_data.getAnswerCorrectNumber() + "");

            // Wrong answers are the total minus the correct ones minus the counts at indexes 4 and
            // 5 of typeQuestionNumbers. For example, "20", "12", "3" and "1" give 20 − 12 − 3 − 1
            // = 4. An unparsable value, or a list with fewer than six entries, lands in the catch
            // and leaves wrongNum at 0.
            wrongNum = Integer.parseInt(re_data.getQuestionNumber()) - Integer.parseInt(re_data.getAnswerCorrectNumber()) - Integer.parseInt(re_data.getTypeQuestionNumbers().get(4)) - Integer.parseInt(re_data.getTypeQuestionNumbers().get(5));
        } catch (Exception e) {
            e.printStackTrace();
        }

        wrongNumTv.setText(String.valueOf(wrongNum));

        // Score mode: the circle runs up to totalScore and shows answerScore. These strings are
        // parsed outside the try, so they must be numeric.
        if (re_pageType == 1 || re_pageType == 2 || (re_pageType >= 5 && re_pageType <= 8)) {
            //按分数显示
            circleProgress.setMaxValue(Float.parseFloat(re_data.getTotalScore()));
            circleProgress.setValue(Float.parseFloat(re_data.getAnswerScore()));
            if (re_ping == 1) {
                tipsTv.setVisibility(View.VISIBLE);
                tvOne.setText("全部解析");
                tvTwo.setText("自主评分");
            } else if (re_ping == 2) {
                tipsTv.setVisibility(View.GONE);
                tvOne.setText("错题解析");
                tvTwo.setText("全部解析");
            }
        } else {
            // Count mode: for example, 20 questions with 12 correct fill the circle to 12 of 20.
            circleProgress.setMaxValue(Float.parseFloat(re_data.getQuestionNumber()));
            circleProgress.setValue(Float.parseFloat(re_data.getAnswerCorrectNumber()));
            tipsTv.setVisibility(View.GONE);

            circleProgress.setHint("题");
            circleProgress.setUnit("答对");
            tvOne.setText("错题解析");
            tvTwo.setText("全部解析");
        }
        LogUtils.getInstance().d("saddddd-----" + re_pageType);
        if (re_pageType != 0 && re_pageType != 3 && re_pageType != 4) {
            if (re_allowmultianswer.equals("0")) {
                tvThree.setVisibility(View.GONE);
            }
        }

        // pageType 8 gets the score circle here, but dealNum gives it the count-style stats list.
        dealNum();
        // On the pageType 8 list path there is no sheet, so re_dataInfo, oneAdapter and twoAdapter
        // stay null.
        if (re_pageType == 8 && re_from == 1) {
            sheetLl.setVisibility(View.GONE);
        } else {
            initSheetData();
        }
    }

    private void initSheetData() {
        re_dataInfo = (TopicInfoBean.DataDTO) DataHolder.getInstance().getData("sheetData");
        // Neither builder adds "questionId", so this is null unless the caller puts it into the
        // intent itself.
        re_questionId = getIntent().getStringExtra("questionId");

        //再次读取答题卡数据
        if (re_dataInfo == null) {
            re_dataInfo = (TopicInfoBean.DataDTO) DataHolder.getInstance().getData("sheetData");
        }
        //收集所有题目及作答状态为1的题目
        for (TopicInfoBean.DataDTO.ExamPaperSectionListDTO section : re_dataInfo.getExamPaperSectionList()) {
            questionListDTOS.addAll(section.getQuestionList());
            for (QuestionListDTO item : section.getQuestionList()) {
                // TextUtils.isEmpty rules out null before equals is called.
                if (!TextUtils.isEmpty(item.getAnswerState()) && item.getAnswerState().equals("1")) {
                    hasWork.add(item);
                }
            }
        }

        //初始化答题卡
        if (isExamType()) {
            // Exam-style papers show the sheet grouped by section in a vertical list.
            rvSheet.setLayoutManager(new LinearLayoutManager(this));
            //作答模式为1且样式为0时传入当前题目ID
            if (re_dataInfo.getAnswerMode().equals("1") && re_style == 0) {
                oneAdapter = new SheetOneAdapter(this, re_questionId);
            } else {
                oneAdapter = new SheetOneAdapter(this, "");
            }
            rvSheet.setAdapter(oneAdapter);
            oneAdapter.setNewInstance(re_dataInfo.getExamPaperSectionList());
        } else {
            // All other paper types show the flat question list as a five-column grid.
            rvSheet.setLayoutManager(new GridLayoutManager(this, 5));
            twoAdapter = new SheetTwoResultAdapter(this, "");
            rvSheet.setAdapter(twoAdapter);
            twoAdapter.setNewInstance(questionListDTOS);
        }

        // This must run after the adapter matching isExamType exists, because the listener is set
        // on that same adapter.
        initSheetListener();
    }

    private void initSheetListener() {
        if (isExamType()) {
            // A tap on either sheet returns resultType 3 with the chosen question id, so the
            // caller can jump to that question, and then closes this page.
            oneAdapter.setOnSheetClickListener((sectionId, questionId) -> {
                Intent intent = new Intent();
                intent.putExtra("resultType", 3);
                intent.putExtra("sheetQuestionIdResult", questionId);
                setResult(RESULT_OK, intent);
                finish();
            });
        } else {
            twoAdapter.setOnItemClickListener((adapter, view, position) -> {
                // position indexes the adapter's current data list.
                QuestionListDTO item = ((List<QuestionListDTO>) adapter.getData()).get(position);
                Intent intent = new Intent();
                intent.putExtra("resultType", 3);
                intent.putExtra("sheetQuestionIdResult", item.getQuestionId());
                setResult(RESULT_OK, intent);
                finish();
            });
        }
    }


    //是否是试卷类型
    private boolean isExamType() {
        // Compares the paper type as text, so getExamPaperType must not return null. It is called
        // only after initSheetData has set re_dataInfo.
        return re_dataInfo.getExamPaperType().equals("1") || re_dataInfo.getExamPaperType().equals("2") || re_dataInfo.getExamPaperType().equals("5") || re_dataInfo.getExamPaperType().equals("6") || re_dataInfo.getExamPaperType().equals("8");
    }

    /**
     * 按页面类型显示得分量或总题量
     */
    private void dealNum() {
        List<String> typeQuestionNumbers = new ArrayList<>();
        // Page types 1, 2 and 5–7 get score stats (adapter mode 1). All others, pageType 8
        // included, get question-count stats (mode 2).
        if (re_pageType == 1 || re_pageType == 2 || (re_pageType >= 5 && re_pageType <= 7)) {
            tvTypeThree.setText("得分量");
            resultsPageAdapter = new ResultsPageAdapter(this, 1);
        } else {
            tvTypeThree.setText("总题量");
            resultsPageAdapter = new ResultsPageAdapter(this, 2);
        }
        rv.setAdapter(resultsPageAdapter);

        // One row per entry of answerRecordQCStatsList.
        resultsPageAdapter.setNewInstance(re_data.getAnswerRecordQCStatsList());
    }

    @Override
    public void onBackPressed() {
        // Closes the answering screen and this page without setting a result, so the caller gets
        // RESULT_CANCELED. Unlike the toolbar back icon, this leaves TopicDetailsActivity open.
        ActivityUtils.getAppManager().finishActivity(QuestionAnswerActivity.class);
        finish();

    }

    @OnClick({R.id.tt_back_iv, R.id.tv_one, R.id.tv_two, R.id.tv_three})

    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                ActivityUtils.getAppManager().finishActivity(QuestionAnswerActivity.class);
                ActivityUtils.getAppManager().finishActivity(TopicDetailsActivity.class);
                finish();
                break;
            case R.id.tv_one:
                Intent intent = new Intent();
                // The action follows the label text set in initData, not a stored mode.
                if (tvOne.getText().equals("错题解析")) {
                    // The counts are compared as strings, for example "20" and "20". When nothing
                    // is wrong, a toast appears and the page stays open.
                    if (re_data.getAnswerCorrectNumber().equals(re_data.getQuestionNumber())) {
                        showLongToast("恭喜您，所有题目均已答对！");
                        return;
                    }

                    if (re_pageType == 8 && re_from == 1) {
                        QuestionAnswerActivity.actionStartAnalysisError(this, 0, re_data.getId(), 1, 2);
                    } else {
                        // resultType codes returned to the caller: 0 is all analysis, 1 is
                        // wrong-question analysis with resultId, 2 is self-grading and 3 is a
                        // sheet question jump.
                        intent.putExtra("resultType", 1);
                        intent.putExtra("resultId", re_data.getId());
                        setResult(RESULT_OK, intent);
                    }
                    finish();

                } else if (tvOne.getText().equals("全部解析")) {
                    if (re_pageType == 8 && re_from == 1) {
                        QuestionAnswerActivity.actionStartAnalysis(this, 1, re_data.getId(), 1, 1);
                    } else {
                        intent.putExtra("resultType", 0);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
                break;
            case R.id.tv_two:
                Intent intent2 = new Intent();
                // Any other label still finishes with RESULT_OK and an intent carrying no
                // resultType. The pageType 8 list path also sets this empty result after launching
                // the analysis.
                if (tvTwo.getText().equals("自主评分")) {
                    intent2.putExtra("resultType", 2);
                } else if (tvTwo.getText().equals("全部解析")) {
                    if (re_pageType == 8 && re_from == 1) {
                        QuestionAnswerActivity.actionStartAnalysis(this, 1, re_data.getId(), 1, 1);
                    } else {
                        intent2.putExtra("resultType", 0);
                    }

                }
                setResult(RESULT_OK, intent2);
                finish();
                break;
            case R.id.tv_three:
                // Closes the answering screen before restarting the paper. Page types 1 and 2
                // restart through TopicDetailsActivity with the paper title; the others go
                // straight to QuestionAnswerActivity.
                ActivityUtils.getAppManager().finishActivity(QuestionAnswerActivity.class);
                if (re_pageType == 1 || re_pageType == 2) {
                    TopicDetailsActivity.actionStart(this, re_data.getTitle(), re_data.getExamPaperId(), 0);
                } else {
                    QuestionAnswerActivity.actionStart(this, 0, re_data.getExamPaperId(), 0);
                }

                finish();
                break;
        }
    }

    /**
     * No requests are sent from this page, so both network callbacks are empty.
     */
    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }
}
