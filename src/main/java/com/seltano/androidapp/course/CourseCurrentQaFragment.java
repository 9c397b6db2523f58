/*
 * Shows the question-and-answer list for a subject and lets a logged-in user ask a new question.
 * Each onResume requests api 43 for page 1 with 10 items, using re_subjectId. onResponse replaces
 * the adapter's items when the reply code is "200" and the list is non-empty, and otherwise sets
 * an empty view. The id and type come from the newInstance arguments. The subject, project and
 * project name come from the setters, which must run before onResume or before the ask click for
 * their values to be used.
 */
package com.seltano.androidapp.course;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.course.adapter.CourseCurrentQaAdapter;
import com.seltano.androidapp.course.bean.QaListBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.my.QaSubmitActivity;

public class CourseCurrentQaFragment extends BaseFragment<NetPresenter, CourseModel> {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.to_ask_tv)
    TextView toAskTv;
    @BindView(R.id.top_rl)
    RelativeLayout top_rl;
    private CourseCurrentQaAdapter currentQaAdapter;
    /**
     * Never changed here, so every request asks for page 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String re_id;
    /**
     * Starts as an empty string and is sent in the request as-is until a setter replaces it.
     */
    private String re_subjectId = "";
    private String re_projectId = "";
    private String re_projectName = "";
    /**
     * 0 when no type argument was given; a value of 1 hides the top bar.
     */
    private int re_type;

    public void setRe_subjectId(String re_subjectId) {
        this.re_subjectId = re_subjectId;
    }

    public void setDetailsData(String re_subjectId, String re_projectId, String re_projectName) {
        this.re_subjectId = re_subjectId;
        this.re_projectId = re_projectId;
        this.re_projectName = re_projectName;
    }

    /**
     * Leaves out type, so getInt falls back to 0 and the top bar stays visible.
     */
    public static CourseCurrentQaFragment newInstance(String id) {
        CourseCurrentQaFragment fragment = new CourseCurrentQaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static CourseCurrentQaFragment newInstance(int type,String id) {
        CourseCurrentQaFragment fragment = new CourseCurrentQaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the ask or detail screen reloads the list with
        // the current re_subjectId.
        mPresenter.getData(43, pageNum,pageSize, re_subjectId,"",5);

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
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        currentQaAdapter = new CourseCurrentQaAdapter(getContext());
        rv.setAdapter(currentQaAdapter);
        // Arguments are read after the adapter is created. Without arguments, re_id stays null and
        // re_type stays 0.
        if (getArguments() != null) {
            re_id = getArguments().getString("id");
            re_type = getArguments().getInt("type",0);
        }

        if (re_type == 1){
            top_rl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        currentQaAdapter.setOnItemClickListener((adapter, view, position) -> {
            QaListBean.DataDTO.DataDTO1 item = ((QaListBean.DataDTO.DataDTO1) adapter.getData().get(position));

            // re_id from the arguments is passed to the detail screen along with the item id.
            QaDetailsActivity.actionStart(getContext(), item.getId(),re_id);
        });
    }


    @OnClick(R.id.to_ask_tv)
    public void onClick() {
        // The project and subject values passed to the ask form are whatever the setters last
        // stored, which are empty strings by default.
        if (!IconJumpUtils.getInstance().isLogin(getContext())) {
            IconJumpUtils.getInstance().jumpToLogin(getContext());
        } else {
            QaSubmitActivity.actionStart(getContext(), re_projectId, re_projectName,re_subjectId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_current_qa;
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 43) {
            QaListBean bean = ((QaListBean) t[0]);
            // Any code other than "200" leaves the current list and empty view unchanged.
            if (bean.getCode().equals("200")) {
                if (bean.getData().getData().size() > 0) {
                    currentQaAdapter.setNewInstance(bean.getData().getData());
                } else {
                    currentQaAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_qa, "暂无答疑~"));
                }

            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }
}
