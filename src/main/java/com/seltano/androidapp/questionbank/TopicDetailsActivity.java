/*
 * Shows an exam paper's summary and its sections, and lets the user start answering in one of two
 * ways. actionStart passes title, id and type as intent extras. initView shows the title, keeps
 * the id and sets up the section list. Each onResume asks the presenter for request 87 with that
 * id, and onResponse fills the stats, description, sections and button states. The two buttons
 * open QuestionAnswerActivity for the same paper id with a last argument of 0 or 1.
 */
package com.seltano.androidapp.questionbank;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.questionbank.bean.ExamPreviewBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.MarqueeTextView;
import com.zjjy.comment.widget.TextViewZj;

/**
 * 描述：试卷详情，可选考试模式或练习模式作答
 */
public class TopicDetailsActivity extends BaseActivity<NetPresenter, QBModel> {
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.f_title_tv)
    MarqueeTextView fTitleTv;
    @BindView(R.id.tv_one)
    TextViewZj tvOne;
    @BindView(R.id.tv_two)
    TextViewZj tvTwo;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.one_tv)
    TextView oneTv;
    @BindView(R.id.two_tv)
    TextView twoTv;
    @BindView(R.id.three_tv)
    TextView threeTv;
    @BindView(R.id.four_tv)
    TextView fourTv;
    @BindView(R.id.five_tv)
    TextView fiveTv;
    @BindView(R.id.six_tv)
    TextView sixTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.seven_tv)
    TextView sevenTv;
    @BindView(R.id.rl_seven)
    RelativeLayout rlSeven;
    @BindView(R.id.tv_three)
    TextViewZj tvThree;

    /**
     * Paper id from the "id" extra, used both for the details request and for starting an answer
     * session.
     */
    private String re_id;
    private BaseQuickAdapter<ExamPreviewBean.DataDTO.ExamPaperSectionListDTO, BaseViewHolder> sectionAdapter;

    public static void actionStart(Context context, String title, String id, int type) {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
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
        return R.layout.activity_topic_details;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleRl);
        // The passed title shows at once and is replaced by the server's title once the details
        // arrive.
        fTitleTv.setText(getIntent().getStringExtra("title"));
        re_id = getIntent().getStringExtra("id");
        rv.setLayoutManager(new LinearLayoutManager(this));
        sectionAdapter = new BaseQuickAdapter<ExamPreviewBean.DataDTO.ExamPaperSectionListDTO, BaseViewHolder>(R.layout.item_topic_section) {
            @Override
            protected void convert(BaseViewHolder helper, ExamPreviewBean.DataDTO.ExamPaperSectionListDTO item) {
                helper.setText(R.id.name_tv, item.getQuestionCategoryName());
                // Renders, for example, 5 questions worth 10 points as "共5题，10分".
                helper.setText(R.id.num_tv, "共" + item.getQuestionNumber() + "题，" + item.getTotalScore() + "分");
            }
        };
        rv.setAdapter(sectionAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 答题返回后刷新记录状态
        mPresenter.getData(87, re_id);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 87) {
            ExamPreviewBean bean = (ExamPreviewBean) t[0];
            // On a non-200 code the server message is toasted and the previously shown values stay
            // as they were.
            if (!"200".equals(bean.getCode())) {
                showLongToast(bean.getMsg());
                return;
            }
            ExamPreviewBean.DataDTO data = bean.getData();
            fTitleTv.setText(data.getTitle());
            oneTv.setText(data.getQuestionNumber() + "题");
            twoTv.setText(data.getTotalScore() + "分");
            threeTv.setText(data.getPassScore() + "分");
            fourTv.setText(data.getDuration() + "分钟");
            fiveTv.setText(data.getAnswerPersonNumber() + "人");
            // An empty or null last score shows "--"; otherwise the score is shown followed by the
            // points unit.
            sixTv.setText(TextUtils.isEmpty(data.getLastAnswerScore()) ? "--" : data.getLastAnswerScore() + "分");
            // A null description would be rendered as the text "null" by String.valueOf.
            // TextUtils.isEmpty treats null as empty, though, so the row is hidden in that case.
            rlSeven.setVisibility(TextUtils.isEmpty(data.getDescription()) ? View.GONE : View.VISIBLE);
            sevenTv.setText(android.text.Html.fromHtml(String.valueOf(data.getDescription()), android.text.Html.FROM_HTML_MODE_COMPACT));
            sectionAdapter.setNewInstance(data.getExamPaperSectionList());
            // State "2" relabels the first button to continue answering and hides the second; any
            // other state shows exam mode and both buttons.
            tvOne.setText("2".equals(data.getState()) ? "继续答题" : "考试模式");
            tvTwo.setVisibility("2".equals(data.getState()) ? View.GONE : View.VISIBLE);
            // 不能作答时显示原因
            tvThree.setVisibility("0".equals(data.getAllowanswer()) ? View.VISIBLE : View.GONE);
            tvThree.setText(data.getNotallowanswerreason());
            // Only allowanswer "0" disables both buttons, and the reason text above is shown just
            // in that case. Any other value, including null, enables them.
            tvOne.setEnabled(!"0".equals(data.getAllowanswer()));
            tvTwo.setEnabled(!"0".equals(data.getAllowanswer()));
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Any failed request gets the same generic network toast; the screen keeps its last
        // values.
        showLongToast("网络异常，请稍后重试");
    }

    @OnClick({R.id.tt_back_iv, R.id.tv_one, R.id.tv_two})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            //考试模式（有未完成的记录时继续）
            case R.id.tv_one:
                QuestionAnswerActivity.actionStart(this, 0, re_id, 0);
                break;
            //练习模式
            case R.id.tv_two:
                // Differs from tv_one only in the last argument, 1 instead of 0.
                QuestionAnswerActivity.actionStart(this, 0, re_id, 1);
                break;
        }
    }
}
