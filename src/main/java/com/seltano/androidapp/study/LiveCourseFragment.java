/*
 * Shows one course's live lessons as an expandable grouped list, filtered by subject, date and
 * type. initView reads the id and subject from the arguments and requests API 64, and onResponse
 * either fills the adapter or shows its empty view. refresh stores new filter values and asks
 * again, and it is called by pull-to-refresh and by onResume when the host activity's screen value
 * differs from the stored subject. Header taps expand or collapse a group, and child or tag taps
 * open the live lesson through CommonUtils.
 */
package com.seltano.androidapp.study;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.study.adapter.GoLiveOneNewAdapter;
import com.seltano.androidapp.study.bean.LiveGroupBean;
import com.seltano.androidapp.study.model.StudyModel;

public class LiveCourseFragment extends BaseFragment<NetPresenter, StudyModel> {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.re_l)
    SwipeRefreshLayout reL;

    /**
     * Course id from the arguments, sent with every request and passed on when opening a live
     * lesson.
     */
    private String re_id = "";
    //科目id
    private String re_subject = "";
    //日期
    private String re_date = "";
    private String re_type = "";
    private GoLiveOneNewAdapter adapter;
    private LiveGroupBean liveCourseBean;

    /**
     * Builds the fragment with the course id and subject id that initView later reads from the
     * arguments.
     */
    public static LiveCourseFragment newInstance(String id, String subjectId) {
        LiveCourseFragment fragment = new LiveCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("subjectId", subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The host must be an EnterCourseActivity, or the cast throws a ClassCastException. When its
     * screen value no longer matches the stored subject, the list reloads for that subject and
     * keeps the current date and type.
     */
    @Override
    public void onResume() {
        super.onResume();
        String screenName = ((EnterCourseActivity) getActivity()).getScreenStr();
        if(!screenName.equals(re_subject)){
            refresh(screenName,re_date,re_type);
        }
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected StudyModel initModel() {
        return new StudyModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_course;
    }


    @Override
    protected void initView() {
        if (getArguments() != null) {
            re_id = getArguments().getString("id");
            re_subject = getArguments().getString("subjectId");
        }
        // The first load uses the argument id and subject with an empty date and type. The adapter
        // is created below this call and the request happens after it.
        mPresenter.getData(64, re_id, re_subject, re_date, re_type);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoLiveOneNewAdapter(getContext());
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // The spinner is stopped straight after the request is sent, so it does not wait for the
        // response.
        reL.setOnRefreshListener(() -> {
            refresh(re_subject,re_date,re_type);
            // 设置是否在刷新
            reL.setRefreshing(false);
        });

    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Only the request with code 64 is handled here.
        if (whichApi == 64) {
            liveCourseBean = (LiveGroupBean) t[0];
            // On success with no groups, the method shows the empty view and returns before
            // initAdapterData. The previous groups and listeners are therefore not replaced.
            if (liveCourseBean.getCode().equals("200")) {
                if (liveCourseBean.getData().isEmpty()) {
                    //展示空布局
                    adapter.showEmptyView(true);
                    return;
                }
                initAdapterData();
            }else {
                //展示空布局
                adapter.showEmptyView(true);
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // The empty view appears only when no groups are shown yet, so a failed refresh leaves the
        // earlier list on screen.
        if(adapter != null && adapter.getGroupCount() == 0){
            //展示空布局
            adapter.showEmptyView(true);
        }
    }

    private void initAdapterData() {
        // All three listeners are set again on each successful response, and each new one replaces
        // the last.
        adapter.setmGroups(liveCourseBean.getData());
        adapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
            GoLiveOneNewAdapter groupedAdapter = (GoLiveOneNewAdapter) adapter;
            if (groupedAdapter.isCanExpand(groupPosition)) {
                if (groupedAdapter.isExpand(groupPosition)) {
                    groupedAdapter.collapseGroup(groupPosition);
                } else {
                    groupedAdapter.expandGroup(groupPosition);
                }
            }
        });
        adapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            // The child is looked up by group index and then child index in the most recent
            // response's data. That is the same list handed to setmGroups above.
            LiveBean liveBean = liveCourseBean.getData().get(groupPosition).getLiveBean().get(childPosition);
            CommonUtils.getInstance().jumpToLive(getContext(), liveBean, 1, re_id);
        });
        adapter.setOnTagClickListener(liveBean -> {
            CommonUtils.getInstance().jumpToLive(getContext(), liveBean, 1, re_id);
        });


    }

    /**
     * 按条件重新加载列表
     *
     * @param re_subject subjectId
     * @param date       date
     * @param type       type
     */
    public void refresh(String re_subject, String date, String type) {
        // The stored filters are the ones later used by pull-to-refresh and by the onResume
        // comparison. If the presenter does not exist yet, the values are only stored and no
        // request is sent.
        this.re_subject = re_subject;
        re_date = date;
        re_type = type;
        if (mPresenter != null){
            mPresenter.getData(64, re_id, re_subject, date, type);
        }
    }


}
