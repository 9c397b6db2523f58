/*
 * A fragment for a course, built through newInstance with the course id stored in its arguments.
 * It inflates its own layout and reads the id back in initView. It does not yet act on presenter
 * replies or errors.
 */
package com.seltano.androidapp.study;

import android.os.Bundle;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.study.model.StudyModel;

public class FaceToCourseFragment extends BaseFragment<NetPresenter, StudyModel> {

    /**
     * The "id" key must match the one read in initView.
     */
    public static FaceToCourseFragment newInstance(String id){
        FaceToCourseFragment fragment = new FaceToCourseFragment();
        Bundle bundle =  new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_to_course;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected StudyModel initModel() {
        return new StudyModel();
    }
    private String re_id = "";
    @Override
    protected void initView() {
        if(getArguments()!=null){
            // getString returns null if the argument was never set, which replaces the empty
            // default.
            re_id = getArguments().getString("id");
        }
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }
}
