/*
 * Shows a course's exam papers in a vertical list and opens the chosen paper's questions. The
 * course id given to newInstance is carried in the fragment arguments, read in initView and sent
 * with request 143. The reply arrives in onResponse, which fills the adapter; onError only shows
 * the empty placeholder. Tapping a row's tv_one view starts TopicDetailsActivity with that paper's
 * title and id, then notifies the optional ClickEventListener.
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
import com.seltano.androidapp.course.adapter.CoursePaperAdapter;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.questionbank.TopicDetailsActivity;
import com.seltano.androidapp.questionbank.bean.ExamListBean;

/**
 * 课程-试卷列表fragment
 */
public class CourseExamPaperFragment extends BaseFragment<NetPresenter, CourseModel> {

    @BindView(R.id.paper_rv)
    RecyclerView paperRv;

    private  String re_id;//课程id

    private CoursePaperAdapter coursePaperAdapter;

    /**
     * Optional callback set by the host. It may be null, so the tap handler checks it before
     * calling stopClick.
     */
    private ClickEventListener clickEvent;

    public void setClickEvent(ClickEventListener clickEvent) {
        this.clickEvent = clickEvent;
    }

    public static CourseExamPaperFragment newInstance(String id) {
        CourseExamPaperFragment fragment = new CourseExamPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId",id);
        fragment.setArguments(bundle);
        return fragment;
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
        return R.layout.fragment_course_paper;
    }

    @Override
    protected void initView() {
        coursePaperAdapter = new CoursePaperAdapter(getContext());
        paperRv.setLayoutManager(new LinearLayoutManager(getContext()));
        paperRv.setAdapter(coursePaperAdapter);

        // Without arguments re_id stays null, and request 143 is still sent with a null id.
        if (getArguments()!=null){
            re_id =getArguments().getString("courseId");
        }

        mPresenter.getData(143,re_id);
    }

    @Override
    protected void initListener() {
        // Only taps on the tv_one child view reach the listener below; taps elsewhere in the row
        // do nothing here.
        coursePaperAdapter.addChildClickViewIds(R.id.tv_one);
        coursePaperAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The cast relies on the adapter holding only the rows delivered by request 143.
            ExamListBean.DataDTO.RowsDTO item = (ExamListBean.DataDTO.RowsDTO) adapter.getData().get(position);
            TopicDetailsActivity.actionStart(getContext(), item.getTitle(), item.getId(), 0);
            if (clickEvent!=null){
                clickEvent.stopClick();
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 143){
            ExamListBean examListBean = (ExamListBean) t[0];
            if ("200".equals(examListBean.getCode())){
                coursePaperAdapter.setNewInstance(examListBean.getData().getRows());
            }
            // This is set after every reply, so the placeholder is ready whenever the rows come
            // back empty. A non-200 code leaves any earlier rows in place.
            coursePaperAdapter.setEmptyView(CommonUtils.getInstance().getEmptyViewH(getContext(),R.drawable.empty_course,"暂无试题~"));
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        if (whichApi == 143){
            // The adapter is created in initView, so the check covers an error delivered before
            // that.
            if (coursePaperAdapter != null){
                coursePaperAdapter.setEmptyView(CommonUtils.getInstance().getEmptyViewH(getContext(),R.drawable.empty_course,"暂无试题~"));
            }
        }
    }




    // 回调接口
    public interface ClickEventListener {
        void stopClick();
    }

}
