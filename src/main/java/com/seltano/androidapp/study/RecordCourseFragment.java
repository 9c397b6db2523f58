/*
 * Loads a list of course groups through request 54 and shows it in an expandable adapter, with
 * pull-to-refresh and a subject filter. initView reads the fragment arguments, sets up the
 * RecyclerView and sends the first request. onResponse stores the result and calls
 * initAdapterData, which expands the group marked as being learned and wires clicks that open
 * WatchCourseActivity. refresh stores a new subject and requests the data again. onResume calls
 * refresh whenever the hosting EnterCourseActivity reports a filter different from the one last
 * used.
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
import com.seltano.androidapp.course.WatchCourseActivity;
import com.seltano.androidapp.home.bean.PlayerLatestBean;
import com.seltano.androidapp.study.adapter.GoCourseOneNewAdapter;
import com.seltano.androidapp.study.bean.GoCourseBean;
import com.seltano.androidapp.study.model.StudyModel;

import java.util.Objects;
import java.util.stream.IntStream;

public class RecordCourseFragment extends BaseFragment<NetPresenter, StudyModel> {
    @BindView(R.id.re_l)
    SwipeRefreshLayout reL;
    @BindView(R.id.rv)
    RecyclerView rv;
    private String mCourseType = "";
    private String re_id = "";
    private int re_type;
    //筛选
    private String re_subject = "";
    private GoCourseBean goCourseBean;
    private GoCourseOneNewAdapter adapter;

    /**
     * The keys "id", "type" and "subjectId" must match the keys that initView reads back.
     */
    public static RecordCourseFragment newInstance(String id, int type, String subjectId) {
        RecordCourseFragment fragment = new RecordCourseFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        args.putString("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be an EnterCourseActivity that returns a non-null string, or this cast or
        // the equals call below fails.
        String screenStr = ((EnterCourseActivity) getActivity()).getScreenStr();
        // Only a changed filter triggers a reload. For example, if the activity returns "3" while
        // re_subject is "3", nothing happens. If re_subject is "", refresh("3") runs.
        if (!screenStr.equals(re_subject)) {
            //更新参数
            refresh(screenStr);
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
    protected void initView() {
        if (getArguments() != null) {
            re_id = getArguments().getString("id");
            re_type = getArguments().getInt("type");
            re_subject = getArguments().getString("subjectId");
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoCourseOneNewAdapter(getContext());
        rv.setAdapter(adapter);
        // The number 54 tags the request so that onResponse can recognise the reply in its switch.
        mPresenter.getData(54, re_type, re_id, re_subject);
    }

    @Override
    protected void initListener() {
        reL.setOnRefreshListener(() -> {
            refresh(re_subject);
            // The spinner is cleared right away rather than when the reply arrives.
            reL.setRefreshing(false);
        });
    }

    private void initAdapterData() {
        adapter.setmGroups(goCourseBean.getData());
        // Finds the first group whose learning flag is "1", or -1 if there is none, in which case
        // group 0 is used. With flags ["0","1","1"] the index is 1, so group 1 is expanded and the
        // list scrolls to position 1.
        int index = IntStream.range(0, goCourseBean.getData().size()).filter(i -> Objects.equals(goCourseBean.getData().get(i).getLearning(), "1")).findFirst().orElse(-1);
        // This method is called only when the data is non-empty, so index 0 exists. The group is
        // expanded only if it has courses.
        if (goCourseBean.getData().get(index == -1 ? 0 : index).getCourseList().size() > 0) {
            adapter.expandGroup(index == -1 ? 0 : index);
            rv.scrollToPosition(index == -1 ? 0 : index);
        }
        adapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
            GoCourseOneNewAdapter listAdapter = (GoCourseOneNewAdapter) adapter;
            // A header tap toggles the group only when the adapter allows it to expand.
            if (listAdapter.isCanExpand(groupPosition)) {
                if (listAdapter.isExpand(groupPosition)) {
                    listAdapter.collapseGroup(groupPosition);
                } else {
                    listAdapter.expandGroup(groupPosition);
                }
            }
        });
        adapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            // The course is looked up by group and child position in the stored response, so the
            // positions must refer to the current goCourseBean.
            GoCourseBean.DataDTO.CourseListDTO courseListDTO = goCourseBean.getData().get(groupPosition).getCourseList().get(childPosition);
            PlayerLatestBean.DataDTO data = new PlayerLatestBean.DataDTO();
            data.setCourseId(courseListDTO.getId());
            data.setFromType(re_type);
            WatchCourseActivity.actionStart(getContext(), data, re_id);
        });

        // A tag click supplies the course id directly and opens the player with the same type and
        // id as a child click.
        adapter.setOnTagClickListener(id -> {
            PlayerLatestBean.DataDTO data = new PlayerLatestBean.DataDTO();
            data.setCourseId(id);
            data.setFromType(re_type);
            WatchCourseActivity.actionStart(getContext(), data, re_id);
        });
    }


    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 54:
                goCourseBean = (GoCourseBean) t[0];
                // The response code is compared as the string "200". Any other code, like an empty
                // list, shows the empty view.
                if (goCourseBean.getCode().equals("200")) {
                    if (goCourseBean.getData().size() == 0) {
                        adapter.showEmptyView(true);
                    } else {
                        initAdapterData();
                    }
                } else {
                    adapter.showEmptyView(true);
                }
                break;
        }
    }


    /**
     * 更新新的筛选条件
     * @param subjectId
     */
    public void refresh(String subjectId) {
        re_subject = subjectId;
        // Before the presenter exists, no request is sent, but the new subject is still stored.
        if (null != mPresenter) {
            mPresenter.getData(54, re_type, re_id, re_subject);
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // An error shows the empty view only when no groups are loaded, so groups already on
        // screen stay visible.
        if (null != adapter && adapter.getGroupCount() == 0) {
            adapter.showEmptyView(true);
        }

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the re_l and rv ids that the @BindView fields expect.
        return R.layout.fragment_record_course;
    }
}
