/*
 * Displays one paged list of Q&A entries, fetched through the presenter with request id 43 and the
 * current id, type (re_from) and project id. The type decides where the id comes from and which
 * extra controls appear. Below 3, the fragment sits inside a HomeQaFragment and uses its filter
 * string; type 4 shows the ask button; types 3 and up reveal the search bar once results arrive.
 * The first load, load-more and refresh all share pageNum, and onResponse uses it to choose
 * between replacing and appending list data.
 */
package com.seltano.androidapp.course;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.adapter.CourseQaAdapter;
import com.seltano.androidapp.course.bean.QaListBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.home.HomeQaFragment;
import com.seltano.androidapp.my.QaSubmitActivity;
import com.zjjy.comment.utils.SysUtils;

public class CourseQaFragment extends BaseFragment<NetPresenter, CourseModel> {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search_rl)
    RelativeLayout search_rl;
    @BindView(R.id.tv_wen)
    TextView tv_wen;

    private CourseQaAdapter adapter;
    private int re_from;
    private String re_id;
    private String re_subjectId = "";
    /**
     * pageNum counts from 1: page 1 replaces the list and any higher page appends to it, and each
     * request asks for pageSize items.
     */
    private int pageNum = 1, pageSize = 10;
    //  课程项目id
    private String re_projectId = "";
    // 课程项目名
    private String re_projectName = "";

    /**
     * This overload stores no project values, so initView's getString calls set both project
     * fields to null.
     */
    public static CourseQaFragment newInstance(int type, String id) {
        CourseQaFragment courseQaFragment = new CourseQaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", type);
        bundle.putString("id", id);
        courseQaFragment.setArguments(bundle);
        return courseQaFragment;
    }

    public static CourseQaFragment newInstance(int type, String id, String projectId, String projectName) {
        CourseQaFragment courseQaFragment = new CourseQaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", type);
        bundle.putString("id", id);
        bundle.putString("projectId", projectId);
        bundle.putString("projectName", projectName);
        courseQaFragment.setArguments(bundle);
        return courseQaFragment;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected CourseModel initModel() {
        return new CourseModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_qa;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            re_from = getArguments().getInt("from");
            re_id = getArguments().getString("id");
            re_projectId = getArguments().getString("projectId");
            re_projectName = getArguments().getString("projectName");
        }
        // from < 3 时嵌在 HomeQaFragment 中，id 取父页面的筛选值
        if (re_from < 3) {
            // The cast requires the parent to be a HomeQaFragment whenever the type is below 3.
            re_id = ((HomeQaFragment) getParentFragment()).getScreenStr();
        }
        tv_wen.setVisibility(re_from == 4 ? View.VISIBLE : View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseQaAdapter(getContext(), re_from);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 10dp of space below every item.
                outRect.bottom = SysUtils.dp2px(getContext(), 10f);
            }
        });
        // First-page request; pageNum is still 1 here.
        mPresenter.getData(43, pageNum, pageSize, re_id, "", re_from, re_projectId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent's filter may have changed while this page was hidden, and a different value
        // triggers refresh, which reloads from page 1 with the new id.
        if (re_from < 3) {
            String screenStr = ((HomeQaFragment) getParentFragment()).getScreenStr();
            if (!re_id.equals(screenStr)) {
                refresh(screenStr);
            }
        }
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            QaListBean.DataDTO.DataDTO1 dataDTO1 = (QaListBean.DataDTO.DataDTO1) adapter.getData().get(position);
            QaDetailsActivity.actionStart(getContext(),dataDTO1.getId(),re_id);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum is advanced before the request, so the response sees the page it asked
                // for, e.g. 1 becomes 2 for the second batch of 10.
                pageNum++;
                mPresenter.getData(43, pageNum, pageSize, re_id, "", re_from, re_projectId);
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 43) {
            QaListBean qaListBean = (QaListBean) t[0];
            if (qaListBean.getCode().equals("200")) {
                // The search bar is only ever made visible here, once a type of 3 or more gets a
                // non-empty page, and it is not hidden again.
                if (re_from >= 3 && qaListBean.getData().getData().size() > 0) {
                    search_rl.setVisibility(View.VISIBLE);
                }
                if (pageNum == 1) {
                    adapter.setNewInstance(qaListBean.getData().getData());
                    // The empty view only appears when the new first page holds no items.
                    adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_qa, "暂无答疑~"));
                } else {
                    // An empty later page means there is no more data, so load-more stops;
                    // otherwise the loading footer is cleared and the items are appended.
                    if (qaListBean.getData().getData().size() == 0) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(qaListBean.getData().getData());
                    }
                }
            } else {
                // A non-200 code also ends load-more, so the footer does not stay in the loading
                // state.
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Any error, for any request, ends load-more.
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * Can be called from outside before initView, so the adapter and presenter are null-checked. A
     * load-more in progress is ended and pageNum is reset, so after three pages, for example, the
     * next response replaces the list instead of arriving as page 4.
     */
    public void refresh(String id) {
        if (adapter != null && adapter.getLoadMoreModule() != null && adapter.getLoadMoreModule().isLoading()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        pageNum = 1;
        re_id = id;
        if (mPresenter != null) {
            mPresenter.getData(43, pageNum, pageSize, re_id, "", re_from, re_projectId);
        }
    }

    @OnClick({R.id.search_rl, R.id.tv_wen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_rl:
                QaSearchActivity.actionStart(getContext(), re_id, re_from, re_projectId);
                break;
            case R.id.tv_wen:
                // Passes re_subjectId, which nothing in this class changes from its empty default.
                QaSubmitActivity.actionStart(getContext(), re_projectId, re_projectName, re_subjectId);
                break;
        }
    }
}
