/*
 * Shows the question-bank home screen for the project id stored under "classify_id": answer
 * counts, the correct ratio with a trend arrow, and progress on three paper sets, and opens the
 * practice screens. The presenter is asked for data with request id 77 on resume and on
 * pull-to-refresh, both only when logged in, and also after the project-selection screen returns,
 * with no login check. onResponse passes a successful result to dealView, which writes the text
 * views. projectId is the shared state: it is read from storage in initData, onResume and the
 * selection callback, and it is sent with every request.
 */
package com.seltano.androidapp.questionbank;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.home.ChooseProjectActivity;
import com.seltano.androidapp.questionbank.bean.ExamHomeBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * 描述：题库
 */
public class QuestionBankFragment extends BaseFragment<NetPresenter, QBModel> {
    @BindView(R.id.top_hide_ll)
    LinearLayout topHideLl;
    @BindView(R.id.top_hide_rv)
    RelativeLayout topHideRv;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;
    @BindView(R.id.rl_three)
    RelativeLayout rlThree;
    @BindView(R.id.rl_four)
    RelativeLayout rlFour;
    @BindView(R.id.rl_five)
    RelativeLayout rlFive;
    @BindView(R.id.rl_six)
    RelativeLayout rlSix;
    @BindView(R.id.rl_seven)
    RelativeLayout rlSeven;
    @BindView(R.id.tv_1_1)
    TextView tv11;
    @BindView(R.id.tv_1_2)
    TextView tv12;
    @BindView(R.id.tv_1_2_state)
    TextView tv12State;
    @BindView(R.id.tv_1_3)
    TextView tv13;
    @BindView(R.id.tv_rl_2)
    TextView tvRl2;
    @BindView(R.id.tv_2_1)
    TextView tv21;
    @BindView(R.id.tv_2_2)
    TextView tv22;
    @BindView(R.id.tv_2_3)
    TextView tv23;
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_rl_4)
    TextView tvRl4;
    @BindView(R.id.tv_rl_3)
    TextView tvRl3;

    /**
     * Host context captured in onAttach; it is used to build the project-selection Intent.
     */
    private Context mContext;

    /**
     * Project id sent with every request 77; it starts empty and is reloaded from the
     * "classify_id" storage entry.
     */
    private String projectId = "";
    private String subjectId = "";

    /**
     * Created in onAttach, so it is registered before the fragment is created, as the Activity
     * Result API requires; onBindClick checks it for null before use.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Runs for any result code, so data is reloaded even if the user leaves
                        // without choosing; the project is read back from storage, not from the
                        // returned Intent.
                        projectId = MMKVUtils.getInstance().getString("classify_id");
                        mPresenter.getData(77, projectId);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        //切换
        String pid = MMKVUtils.getInstance().getString("classify_id");
        selectTv.setText(MMKVUtils.getInstance().getString("classify_name"));
        if (!projectId.equals(pid)) {
            projectId = pid;
        }
        // Logged-out users get no request, so the zero placeholders set just below stay on screen.
        if (IconJumpUtils.getInstance().isLogin(getContext())) {
            mPresenter.getData(77, projectId);
        }
        // Resets the stats to zeros; a successful response to request 77 overwrites them through
        // onResponse.
        dealView(null);
        //VIVO审核
        if (MMKVUtils.getInstance().getBoolean("vivo_sh")) {
            // Hides both top sections when the stored "vivo_sh" flag is true; otherwise their
            // visibility stays as the layout defines it.
            topHideLl.setVisibility(View.GONE);
            topHideRv.setVisibility(View.GONE);
        }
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
        return R.layout.fragment_question_bank;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(getContext(), selectTv);
    }

    @Override
    protected void initData() {
        // First read of the stored id; onResume reads it again before it sends the first request.
        projectId = MMKVUtils.getInstance().getString("classify_id");
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(() -> {
            if (IconJumpUtils.getInstance().isLogin(getContext())) {
                mPresenter.getData(77, projectId);
            }
            // Stops the spinner at once instead of waiting for onResponse, so the indicator does
            // not show when the data actually arrives.
            refresh.setRefreshing(false);
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Only request 77 is handled, and t[0] must be an ExamHomeBean; a code other than "200",
        // or null data, leaves the screen unchanged.
        if (whichApi == 77) {
            ExamHomeBean bean = (ExamHomeBean) t[0];
            if (bean.getCode().equals("200")) {
                if (bean.getData() != null) {
                    dealView(bean.getData());
                }
            }
        }
    }

    private void dealView(ExamHomeBean.DataDTO data) {
        if (data != null) {
            tv11.setText(String.valueOf(data.getAnswerQuestionNumber()));
            tv12.setText(String.valueOf(data.getAnswerCorrectRatio()));
            tv13.setText(String.valueOf(data.getTodayAnswerQuestionNumber()));
            // A null direction keeps the previous arrow; -1 shows the down arrow, 1 the up arrow,
            // and any other value removes the arrow.
            if (data.getAnswerCorrectRatioDirection() != null) {
                if (data.getAnswerCorrectRatioDirection() == -1) {
                    tv12State.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tk_home_down, 0);
                } else if (data.getAnswerCorrectRatioDirection() == 1) {
                    tv12State.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tk_home_up, 0);
                } else {
                    tv12State.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
            // Counts are joined as answered/total right after the label; for example, 2 answered
            // out of 5 gives "今日完成2/5".
            tvRl2.setText("今日完成" + data.getAnsweredExamPaper3Number() + "/" + data.getExamPaper3Number());
            tvRl3.setText("往年真题" + data.getAnsweredExamPaper1Number() + "/" + data.getExamPaper1Number());
            tvRl4.setText("实战演练" + data.getAnsweredExamPaper2Number() + "/" + data.getExamPaper2Number());
        } else {
            // Placeholder branch, used by onResume before any response has arrived.
            tv11.setText("0");
            tv12.setText("0");
            tv13.setText("0");
            tvRl2.setText("今日完成 0/0");
            tvRl3.setText("往年真题 0/0");
            tvRl4.setText("实战演练 0/0");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a spinner left running when the fragment leaves the foreground.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    @OnClick({R.id.select_tv, R.id.tv_2_3, R.id.tv_2_1, R.id.tv_2_2, R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four,
            R.id.rl_five, R.id.rl_six, R.id.rl_seven, R.id.rl_eight, R.id.rl_nine, R.id.rl_ten, R.id.go_count_rl})
    public void onBindClick(View view) {
        // Dispatches on the clicked view's id; ids not listed in @OnClick never reach this method.
        switch (view.getId()) {
            case R.id.select_tv: {
                //选择项目
                if (launcher != null) {
                    Intent intent = new Intent(mContext, ChooseProjectActivity.class);
                    intent.putExtra("type", 0);
                    // The result returns to the callback registered in onAttach, which reloads
                    // data for the newly stored project.
                    launcher.launch(intent);
                }
                break;
            }
            case R.id.go_count_rl:
                // Continues only when checkLoginAndJump returns false; this entry and the three
                // tv_2 entries need login, but the rl tiles below do not.
                if (!IconJumpUtils.getInstance().checkLoginAndJump(getContext())) {
                    ActivityUtils.jumpToActivity(getContext(), CountQBWeekActivity.class, null);
                }
                break;
            case R.id.tv_2_1:
                if (!IconJumpUtils.getInstance().checkLoginAndJump(getContext())) {
                    // The int passed to GatherActivity.actionStart differs per entry: tv_2_1 to
                    // tv_2_3 pass 1 to 3, rl_one passes 4, rl_three to rl_ten pass 6 to 13.
                    GatherActivity.actionStart(getContext(), 1);
                }
                break;
            case R.id.tv_2_2:
                if (!IconJumpUtils.getInstance().checkLoginAndJump(getContext())) {
                    GatherActivity.actionStart(getContext(), 2);
                }
                break;
            case R.id.tv_2_3:
                if (!IconJumpUtils.getInstance().checkLoginAndJump(getContext())) {
                    GatherActivity.actionStart(getContext(), 3);
                }
                break;
            case R.id.rl_one:
                GatherActivity.actionStart(getContext(), 4);
                break;
            case R.id.rl_two:
                // This tile opens StudyDayActivity instead of GatherActivity, so no value 5 is
                // passed anywhere in the switch.
                ActivityUtils.jumpToActivity(getContext(), StudyDayActivity.class, null);
                break;
            case R.id.rl_three:
                GatherActivity.actionStart(getContext(), 6);
                break;
            case R.id.rl_four:
                GatherActivity.actionStart(getContext(), 7);
                break;
            case R.id.rl_five:
                GatherActivity.actionStart(getContext(), 8);
                break;
            case R.id.rl_six:
                GatherActivity.actionStart(getContext(), 9);
                break;
            case R.id.rl_seven:
                GatherActivity.actionStart(getContext(), 10);
                break;
            case R.id.rl_eight:
                GatherActivity.actionStart(getContext(), 11);
                break;
            case R.id.rl_nine:
                GatherActivity.actionStart(getContext(), 12);
                break;
            case R.id.rl_ten:
                GatherActivity.actionStart(getContext(), 13);
                break;
        }
    }
}
