/*
 * A bare screen that supplies the standard presenter and model and the select-project layout.
 * initView and both result callbacks are empty, so it shows the layout without reading intent data
 * or handling any response.
 */
package com.seltano.androidapp.my;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.my.model.MyModel;

public class SelectProjectActivity extends BaseActivity<NetPresenter, MyModel> {

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_project;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }


}
