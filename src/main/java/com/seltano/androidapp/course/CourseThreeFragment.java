/*
 * Shows a course's teacher list. initView reads the id argument, sets up a TeacherAdapter and
 * sends request id 30 with that id, and onResponse fills the list when the reply code is "200".
 */
package com.seltano.androidapp.course;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.adapter.TeacherAdapter;
import com.seltano.androidapp.course.bean.CourseTeacherListBean;
import com.seltano.androidapp.course.model.CourseModel;

public class CourseThreeFragment extends BaseFragment<NetPresenter, CourseModel> {

    @BindView(R.id.rv)
    RecyclerView rv;

    private TeacherAdapter adapter;
    /**
     * Replaced by the "id" argument, which is null if the bundle lacks that key.
     */
    private String re_id = "";

    public static CourseThreeFragment newInstance(String re_id) {
        CourseThreeFragment courseThreeFragment = new CourseThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", re_id);
        courseThreeFragment.setArguments(bundle);
        return courseThreeFragment;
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
        return R.layout.fragment_course_three;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            re_id = getArguments().getString("id");
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TeacherAdapter(getContext());
        rv.setAdapter(adapter);

        // The only request the fragment makes.
        mPresenter.getData(30, re_id);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 30) {
            CourseTeacherListBean bean = (CourseTeacherListBean) t[0];
            if (bean.getCode().equals("200")) {
                // A successful reply replaces the whole list, and the empty view set after it
                // shows only if that list has no entries.
                adapter.setNewInstance(bean.getData());
                adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_course, "暂无课程讲师~"));
            }
        }
    }

    /**
     * Errors, like non-200 codes, leave the list as it was and set no empty view.
     */
    @Override
    public void onError(int whichApi, String errorMsg) {

    }
}
