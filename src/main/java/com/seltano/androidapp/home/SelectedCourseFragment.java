/*
 * Shows a paged list of courses fetched with request code 47, using the id from its arguments, a
 * classify id read from MMKV storage and an optional filter string. initView reads these values,
 * sends the first page request and creates the list adapter, which initListener then relies on for
 * item taps, pull-to-refresh and load-more. The listeners, onResponse and onError all share
 * pageNum: page 1 replaces the list, later pages are appended, and a failed later page rolls
 * pageNum back so the same page is requested again. A host can call updateScreen to change the
 * filter and reload from page 1.
 */
package com.seltano.androidapp.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.OpenDetailsActivity;
import com.seltano.androidapp.home.adapter.SelectedClassAdapter;
import com.seltano.androidapp.home.bean.OpenListBean;
import com.seltano.androidapp.home.model.HomeModel;
import com.zjjy.comment.utils.MMKVUtils;

public class SelectedCourseFragment extends BaseFragment<NetPresenter, HomeModel> {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private SelectedClassAdapter adapter;
    /**
     * re_id starts empty and is replaced by the "id" argument whenever arguments exist; classifyId
     * is filled from MMKV in initView before any request.
     */
    private String re_id = "", classifyId;
    /**
     * pageNum is the 1-based page last requested; each request asks for pageSize items.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * Filter value sent with every list request; it stays empty until updateScreen sets it.
     */
    private String screenStr = "";

    /**
     * The id goes into the arguments bundle under "id", which is the key initView reads back.
     */
    public static SelectedCourseFragment newInstance(String id) {
        SelectedCourseFragment fragment = new SelectedCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected void initView() {
        if (getArguments() != null)
            re_id = getArguments().getString("id");

        classifyId = MMKVUtils.getInstance().getString("classify_id");
        getNetList();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SelectedClassAdapter(getContext());
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Each row is cast to DataDTO1, and its id and title open the details screen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            OpenListBean.DataDTO.DataDTO1 bean = (OpenListBean.DataDTO.DataDTO1) adapter.getData().get(position);
            OpenDetailsActivity.actionStart(getContext(), bean.getId(), bean.getTitle());
        });
        refresh.setOnRefreshListener(() -> {
            // Resetting to page 1 makes onResponse replace the list instead of appending to it.
            pageNum = 1;
            getNetList();
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page number is raised before the request; onResponse and onError lower it again
            // if that page fails.
            pageNum++;
            getNetList();
        });
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selected_class;
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 47) {
            OpenListBean bean = (OpenListBean) t[0];
            if (bean.getCode().equals("200")) {
                // For page 1, the spinner stops, the list is replaced, and an empty view is
                // attached that shows when the returned list has no items.
                if (pageNum == 1) {
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                    adapter.setNewInstance(bean.getData().getData());
                    adapter.setEmptyView(CommonUtils.getInstance()
                            .getEmptyView(getContext(),R.drawable.empty_course, "暂无课程~"));
                } else {
                    // An empty later page ends load-more. Otherwise, for example, 10 items on page
                    // 3 are appended and the footer allows another load.
                    if (bean.getData().getData().size() == 0) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(bean.getData().getData());
                    }
                }
            } else {
                // A non-200 code stops the refresh spinner, and a later page is asked for again on
                // the next load-more. The list shown stays as it was.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                if (pageNum > 1) {
                    pageNum--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // The spinner stops on any error. Only a failed later page of request 47 is rolled back,
        // for example from 3 to 2, so the next load-more asks for page 3 again.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        if (whichApi == 47 && pageNum > 1) {
            pageNum--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void getNetList() {
        mPresenter.getData(47, pageNum, pageSize, re_id, classifyId, screenStr);
    }

    /**
     * The filter is reset to page 1. A request is sent only once mPresenter exists; before that,
     * the stored filter is used by the request that initView sends.
     */
    public void updateScreen(String id) {
        pageNum = 1;
        this.screenStr = id;
        if (mPresenter != null) getNetList();
    }
}
