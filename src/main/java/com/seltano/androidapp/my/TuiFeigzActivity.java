/*
 * Shows text fetched through NetNormalUtils.getTuiFei, rendered as HTML under a fixed title with a
 * back button. The request uses the static helper and its own anonymous NetNormalBack callback.
 * Its result therefore arrives there rather than in the activity's onResponse, which, like
 * onError, stays empty. The layout is activity_tuifei_g_z, and the views are bound by ButterKnife.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetNormalUtils;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.StatusBarUtils;

public class TuiFeigzActivity extends BaseActivity<NetPresenter, MyModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.path)
    TextView path;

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
        return R.layout.activity_tuifei_g_z;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("退费规则");
        // The layout's btn view is hidden because the only action this screen handles is the back
        // icon.
        btn.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // On success, the first element of the response is cast to String and rendered as HTML
        // into path through CommonUtils. The error callback is empty, so on failure path keeps
        // whatever the layout gave it.
        NetNormalUtils.getTuiFei(new NetNormalUtils.NetNormalBack() {
            @Override
            public void onResponse(Object... data) {
                CommonUtils.getInstance().textViewShowHtml(TuiFeigzActivity.this, (String) data[0], path);
            }

            @Override
            public void onError(String mes) {

            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] os) {

    }

    @Override
    public void onError(int whichApi, String mes) {

    }

    @OnClick(R.id.tt_back_iv)
    public void onClick(View view) {
        // Only tt_back_iv reaches this handler, so finish is the single action.
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
        }
    }
}
