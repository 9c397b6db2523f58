/*
 * Shows a course's teachers in a list, or an empty placeholder when there are none. initView does
 * no setup, so the list is built entirely in setTeacherData each time the host calls it.
 */
package com.seltano.androidapp.course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.adapter.TeacherOpenAdapter;
import com.seltano.androidapp.course.bean.OpenDetailsBean;
import com.seltano.androidapp.course.model.CourseModel;

import java.util.List;

public class CourseOpenThreeFragment extends BaseFragment<NetPresenter, CourseModel>{
    @BindView(R.id.head_iv)
    ShapeableImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.desc_tv)
    TextView descTv;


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
        return R.layout.fragment_open_teacher;
    }

    @Override
    protected void initView() {

    }

    public void setTeacherData(List<OpenDetailsBean.DataDTO.TeacherDTO> data) {
        // A null or empty list only shows the placeholder and leaves whatever the list showed
        // before.
        if(data==null || data.size()==0){
            if(emptyView!=null){
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Each call builds a fresh layout manager and adapter, replacing the ones from earlier
        // calls.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        TeacherOpenAdapter adapter = new TeacherOpenAdapter(getContext());
        rv.setAdapter(adapter);
        adapter.setNewInstance(data);
    }




    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }
}
