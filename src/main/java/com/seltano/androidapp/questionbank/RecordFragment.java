/*
 * Lists the user's answer records for the project stored under "classify_id" and the current
 * subject, ten per page. initView creates the list and initListener wires item taps and load-more.
 * Every onResume or refreshType call restarts at page 1 through getNetData, which sends request 84
 * through the presenter. onResponse then replaces the list for page 1, or appends to it or ends
 * loading for later pages. Tapping a row opens QuestionAnswerActivity with the record id and its
 * numeric answer mode.
 */
package com.seltano.androidapp.questionbank;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.questionbank.bean.RecordListBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 做题记录：点击进行中的记录继续作答，已交卷的查看作答情况
 */
public class RecordFragment extends BaseFragment<NetPresenter, QBModel> {
    @BindView(R.id.rv)
    RecyclerView rv;
    private RecordAdapter adapter;
    private String projectId = "";
    private String subjectId = "";
    /**
     * 1-based page index. It is raised before a load-more request and lowered again if that
     * request comes back with a non-200 code.
     */
    private int pageNum = 1;
    private int pageSize = 10;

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
        // Read once when the view is created, so a later change to "classify_id" only takes effect
        // when the view is rebuilt.
        projectId = MMKVUtils.getInstance().getString("classify_id");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecordAdapter();
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            RecordListBean.DataDTO.RowsDTO row = adapter.getData().get(position);
            // The record's answer mode string is turned into a number by AppUtils.stToNum before
            // being passed along with the row id.
            QuestionAnswerActivity.actionStart(getContext(), 1, row.getId(), AppUtils.getInstance().stToNum(row.getAnswerMode()));
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request so that getNetData asks for the next page.
            pageNum++;
            getNetData();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume with the current subjectId (initially ""), so record
        // states changed elsewhere show up on return.
        refreshType(subjectId);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 84) {
            RecordListBean bean = (RecordListBean) t[0];
            // On a non-200 code, only load-more pages are rolled back and marked failed. A failed
            // first page returns without touching the current list.
            if (!"200".equals(bean.getCode())) {
                if (pageNum > 1) {
                    pageNum--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                return;
            }
            if (pageNum == 1) {
                // Page 1 replaces all rows. The empty view is set here so an empty first page
                // shows the placeholder.
                adapter.setNewInstance(bean.getData().getRows());
                adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, "暂无做题记录~"));
            } else if (bean.getData().getRows().isEmpty()) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
                adapter.addData(bean.getData().getRows());
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Any request error ends load-more, including for page 1. The null check covers an error
        // arriving before initView has created the adapter.
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    private void getNetData() {
        // Without a presenter the call is a no-op, so refreshType can be called from outside
        // before the fragment is ready without failing.
        if (mPresenter == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("subjectId", subjectId);
        map.put("pageIndex", pageNum);
        map.put("pageSize", pageSize);
        mPresenter.getData(84, map);
    }

    public void refreshType(String id) {
        subjectId = id;
        pageNum = 1;
        getNetData();
    }

    /**
     * Implementing LoadMoreModule is what makes getLoadMoreModule usable on this adapter.
     */
    private static class RecordAdapter extends BaseQuickAdapter<RecordListBean.DataDTO.RowsDTO, BaseViewHolder> implements LoadMoreModule {
        RecordAdapter() {
            super(R.layout.item_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordListBean.DataDTO.RowsDTO item) {
            helper.setText(R.id.name_tv, item.getTitle());
            helper.setText(R.id.time_tv, item.getCreateTime());
            helper.setText(R.id.tv_num, "答对题数：" + item.getAnswerCorrectNumber() + "/" + item.getQuestionNumber() + "    得分：" + item.getAnswerScore() + "/" + item.getTotalScore());
            // Only the state "1" shows the submitted label; any other value, including null, shows
            // the continue label.
            helper.setText(R.id.state_tv, "1".equals(item.getState()) ? "已交卷" : "继续做题");
        }
    }
}
