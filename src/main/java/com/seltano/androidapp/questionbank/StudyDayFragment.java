/*
 * Gives BaseFragment a layout, a NetPresenter and a QBModel. Its view setup, response and error
 * callbacks and refreshType all have empty bodies, so the subjectId passed to refreshType is
 * ignored.
 */
package com.seltano.androidapp.questionbank;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.questionbank.model.QBModel;

public class StudyDayFragment extends BaseFragment<NetPresenter, QBModel> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_day;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected QBModel initModel() {
        return new QBModel();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String msg) {

    }

    public void refreshType(String subjectId) {

    }
}
