/*
 * Hosts a layout holding a BKVideoTXCloudView that is bound into txBkView, with its presenter and
 * model created like those of the other screens; view setup and both network callbacks are empty.
 */
package com.seltano.androidapp;

import butterknife.BindView;

import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.model.HomeModel;
import com.seltano.androidapp.txcloud.view.BKVideoTXCloudView;

public class TXChangeVideoActivity extends BaseActivity<NetPresenter, HomeModel> {


    /**
     * Filled by the generated binding class after the layout is inflated, and set back to null on
     * unbind.
     */
    @BindView(R.id.tx_bk_view)
    BKVideoTXCloudView txBkView;

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txchange_video;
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
