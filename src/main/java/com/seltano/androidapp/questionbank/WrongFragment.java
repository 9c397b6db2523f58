/*
 * Shows the wrong-question book for the project stored under "classify_id": subject tags, a list
 * of grouped papers for the chosen subject, and a paged view of one group's questions. Requests go
 * through the presenter with ids from apis, and onResponse dispatches on that id. The tag reply
 * feeds refreshType, which loads the groups, and tapping a group loads its questions into the
 * ViewPager2 through showDetail. A visible detailLl marks detail mode: onResume skips reloading
 * then, and back either leaves detail mode or finishes the activity.
 */
package com.seltano.androidapp.questionbank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.home.adapter.ScreenViewAdapter;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.questionbank.adapter.AnswerWrongOrCollectAdapter;
import com.seltano.androidapp.questionbank.bean.CollectListBean;
import com.seltano.androidapp.questionbank.bean.ExamListBean;
import com.seltano.androidapp.questionbank.bean.QuestionListDTO;
import com.seltano.androidapp.questionbank.bean.WrongOrCollectBean;
import com.seltano.androidapp.questionbank.bean.WrongTagBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 错题集：按科目、按试卷分组的错题，点开逐题查看解析并可移出；可把错题组成练习再做
 */
public class WrongFragment extends BaseFragment<NetPresenter, QBModel> {
    // 科目、分组、题目、清空、练习、移除 的接口
    protected int[] apis = {131, 86, 98, 128, 135, 104};
    /**
     * Indexes 0 to 2 are the tool-bar button labels, 3 is the empty-list text also used as a
     * toast, and 4 is the clear-confirmation prompt.
     */
    protected String[] texts = {"错题练习", "清空错题", "移出错题本", "暂无错题~", "确定清空当前科目的错题吗？"};
    @BindView(R.id.tag_rv)
    RecyclerView tagRv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.detail_ll)
    LinearLayout detailLl;
    @BindView(R.id.tool_ll)
    LinearLayout toolLl;
    @BindView(R.id.vp2)
    ViewPager2 vp2;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.practice_tv)
    TextView practiceTv;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    @BindView(R.id.remove_tv)
    TextView removeTv;
    private ScreenViewAdapter tagAdapter;
    private BaseQuickAdapter<CollectListBean.DataDTO.RowsDTO, BaseViewHolder> groupAdapter;
    /**
     * Rebuilt on every tag reply, with the "all" entry at index 0; the tag adapter receives a
     * copy, not this list.
     */
    private final List<ScreenBean.DataDTO> tags = new ArrayList<>();
    /**
     * questions and fragments run in parallel: the page at index i shows questions.get(i), so a
     * removal has to drop the same index from both.
     */
    private List<QuestionListDTO> questions = new ArrayList<>();
    private List<AnswerWrongOrSelectFragment> fragments = new ArrayList<>();
    private AnswerWrongOrCollectAdapter pagerAdapter;
    private String projectId = "";
    private String subjectId = "";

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
        // Read once at view creation; every request below sends this value as projectId.
        projectId = MMKVUtils.getInstance().getString("classify_id");
        tagRv.setVisibility(View.VISIBLE);
        toolLl.setVisibility(View.VISIBLE);
        practiceTv.setText(texts[0]);
        clearTv.setText(texts[1]);
        removeTv.setText(texts[2]);
        tagRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tagAdapter = new ScreenViewAdapter(getContext());
        tagRv.setAdapter(tagAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        groupAdapter = new BaseQuickAdapter<CollectListBean.DataDTO.RowsDTO, BaseViewHolder>(R.layout.item_wrong_group) {
            @Override
            protected void convert(BaseViewHolder helper, CollectListBean.DataDTO.RowsDTO item) {
                helper.setText(R.id.name_tv, item.getTitle());
                helper.setText(R.id.tv_num, item.getQuestionNumber() + "题");
            }
        };
        rv.setAdapter(groupAdapter);
        // Keeps the counter in step with swipes; position 2 of 5 questions shows "3/5".
        vp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                numTv.setText((position + 1) + "/" + questions.size());
            }
        });
    }

    @Override
    protected void initListener() {
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            tagAdapter.setSelect(position);
            refreshType(tags.get(position).getId());
        });
        // Loads the tapped paper's questions for the current subject as a single page of up to
        // 1000. The reply switches to detail mode only if it is non-empty.
        groupAdapter.setOnItemClickListener((adapter, view, position) ->
                mPresenter.getData(apis[2], body("projectId", projectId, "subjectId", subjectId, "examPaperId",
                        groupAdapter.getData().get(position).getExamPaperId(), "pageIndex", 1, "pageSize", 1000)));
        practiceTv.setOnClickListener(v -> mPresenter.getData(apis[4], body("projectId", projectId, "subjectId", subjectId)));
        // The clear request is sent only after the user confirms; cancelling does nothing.
        clearTv.setOnClickListener(v -> DialogUtils.showConfirmDialog(requireActivity(), R.layout.dialog_confirm, texts[4], new DialogUtils.ConfirmClick() {
            @Override
            public void okClick() {
                mPresenter.getData(apis[3], body("projectId", projectId, "subjectId", subjectId));
            }

            @Override
            public void cancel() {
            }
        }));
        removeTv.setOnClickListener(v -> {
            // The current page index is sent as an extra argument, and the reply reads it back as
            // t[1] to know which page to drop. examPaperId is sent as an empty string.
            QuestionListDTO q = questions.get(vp2.getCurrentItem());
            mPresenter.getData(apis[5], body("questionIds", q.getQuestionId(), "questionId", q.getQuestionId(), "examPaperId", ""), vp2.getCurrentItem());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // In detail mode the tag reload is skipped, so returning to the screen keeps the pager and
        // the current question.
        if (detailLl.getVisibility() != View.VISIBLE) {
            mPresenter.getData(apis[0], body("projectId", projectId));
        }
    }

    /**
     * Pairs consecutive arguments as key and value: body("a", 1, "b", 2) gives {a=1, b=2}. A
     * repeated key keeps its last value. An odd argument count throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    protected static Map<String, Object> body(Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == apis[0]) {
            WrongTagBean bean = (WrongTagBean) t[0];
            if (!"200".equals(bean.getCode())) {
                showLongToast(bean.getMsg());
                return;
            }
            tags.clear();
            // The first tag has an empty id, so selecting it loads groups with subjectId "" for
            // all subjects.
            ScreenBean.DataDTO all = new ScreenBean.DataDTO();
            all.setName("全部");
            all.setId("");
            tags.add(all);
            int sel = 0;
            for (WrongTagBean.DataDTO d : bean.getData()) {
                ScreenBean.DataDTO dto = new ScreenBean.DataDTO();
                dto.setId(d.getId());
                dto.setName(d.getName());
                tags.add(dto);
                // Keeps the previously chosen subject selected across reloads; if it is no longer
                // returned, sel stays 0 and the "all" tag is chosen.
                if (d.getId().equals(subjectId)) {
                    sel = tags.size() - 1;
                }
            }
            tagAdapter.setNewInstance(new ArrayList<>(tags));
            tagAdapter.setSelect(sel);
            // Every successful tag reply ends by reloading the groups for the selected tag.
            refreshType(tags.get(sel).getId());
        } else if (whichApi == apis[1]) {
            CollectListBean bean = (CollectListBean) t[0];
            // A non-200 group reply is ignored, and the previous groups stay on screen.
            if ("200".equals(bean.getCode())) {
                groupAdapter.setNewInstance(bean.getData().getRows());
                groupAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, texts[3]));
            }
        } else if (whichApi == apis[2]) {
            WrongOrCollectBean bean = (WrongOrCollectBean) t[0];
            if ("200".equals(bean.getCode()) && !bean.getData().getRows().isEmpty()) {
                showDetail(bean.getData().getRows());
            }
        } else if (whichApi == apis[4]) {
            ExamListBean bean = (ExamListBean) t[0];
            if ("200".equals(bean.getCode()) && !bean.getData().getRows().isEmpty()) {
                // Opens the first paper returned by the practice request. An empty or failed reply
                // shows the empty-list text instead.
                QuestionAnswerActivity.actionStart(getContext(), 0, bean.getData().getRows().get(0).getId(), 1);
            } else {
                showLongToast(texts[3]);
            }
        } else if (whichApi == apis[3] || whichApi == apis[5]) {
            MainBean bean = (MainBean) t[0];
            // The server message is toasted for both success and failure of clear and remove.
            showLongToast(bean.getMsg());
            if (!"200".equals(bean.getCode())) {
                return;
            }
            // Removing while more than one question remains drops that index from both lists and
            // refreshes the pager. For example, with 3 questions, removing index 1 leaves 2 and
            // the counter shows current+1 over 2. Removing the last question leaves detail mode
            // through back, and a successful clear reloads the tags.
            if (whichApi == apis[5] && questions.size() > 1) {
                int index = (Integer) t[1];
                questions.remove(index);
                fragments.remove(index);
                pagerAdapter.update(fragments);
                numTv.setText((vp2.getCurrentItem() + 1) + "/" + questions.size());
            } else if (whichApi == apis[5]) {
                back();
            } else {
                mPresenter.getData(apis[0], body("projectId", projectId));
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast("网络异常，请稍后重试");
    }

    private void showDetail(List<QuestionListDTO> rows) {
        // Copies the rows and builds one fragment per question in the same order, restoring the
        // parallel-list rule.
        questions = new ArrayList<>(rows);
        fragments = new ArrayList<>();
        for (QuestionListDTO q : questions) {
            fragments.add(AnswerWrongOrSelectFragment.newInstance(q));
        }
        // The pager adapter is created on the first detail view only; later calls hand it the new
        // fragment list.
        if (pagerAdapter == null) {
            pagerAdapter = new AnswerWrongOrCollectAdapter(requireActivity(), questions, fragments);
            vp2.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.update(fragments);
        }
        // Jumps to the first page without animation. The counter is set directly so it is right
        // even when the pager was already on page 0 and no page-selected callback fires.
        vp2.setCurrentItem(0, false);
        numTv.setText("1/" + questions.size());
        // Detail mode shows only detailLl; this visibility is what onResume and back test.
        detailLl.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
        tagRv.setVisibility(View.GONE);
        toolLl.setVisibility(View.GONE);
    }

    public void refreshType(String id) {
        subjectId = id;
        // Guarded because refreshType can be called before the presenter exists; in that case only
        // subjectId is stored.
        if (mPresenter != null) {
            mPresenter.getData(apis[1], body("projectId", projectId, "subjectId", subjectId));
        }
    }

    /**
     * 查看题目时返回分组列表，否则关闭页面
     */
    public void back() {
        // In detail mode this restores the list views and reloads the tags, which in turn reloads
        // the groups, so counts reflect any removals. Outside detail mode it finishes the hosting
        // activity, if one is attached.
        if (detailLl.getVisibility() == View.VISIBLE) {
            detailLl.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            tagRv.setVisibility(View.VISIBLE);
            toolLl.setVisibility(View.VISIBLE);
            mPresenter.getData(apis[0], body("projectId", projectId));
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
