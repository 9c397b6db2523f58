/*
 * Confirms a scanned login request. actionStart puts a type and a code string into the intent, and
 * initView reads them back. Tapping confirm sends both through the presenter as request 22.
 * onResponse acts only on that request: it shows a success toast when the returned code is "200"
 * and the server message otherwise, then closes the screen. Any error also shows a toast and
 * closes. Back and cancel close the screen without sending anything.
 */
package com.seltano.androidapp.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.StatusBarUtils;

public class ScanLoginActivity extends BaseActivity<NetPresenter, MyModel> {
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.top_cl)
    RelativeLayout titleView;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    /**
     * Start as empty strings, but initView overwrites them with getStringExtra, which gives null
     * when the launching intent lacks that extra.
     */
    private String re_codeType = "", re_codeMsg = "";

    public static void actionStart(Context context, String type, String codeStr) {
        Intent intent = new Intent(context, ScanLoginActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("code", codeStr);
        context.startActivity(intent);
    }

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
        return R.layout.activity_scan_login;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        if (getIntent() != null) {
            re_codeType = getIntent().getStringExtra("type");
            re_codeMsg = getIntent().getStringExtra("code");
        }
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // 22 is the request id passed to getData in onClick, so other requests' results are
        // ignored here.
        if (whichApi == 22) {
            MainBean bean = (MainBean) t[0];
            if (bean.getCode().equals("200"))
                showLongToast("登录成功");
            else
                showLongToast(bean.getMsg());

            // The screen closes on both success and failure, so each confirmation is sent at most
            // once per launch.
            finish();
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast(errorMsg);
        finish();
    }

    @OnClick({R.id.tt_back_iv, R.id.sure_tv, R.id.cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.sure_tv:
                // Sends the values read in initView; if the extras were missing, they go out as
                // null.
                mPresenter.getData(22, re_codeType, re_codeMsg);
                break;
        }
    }
}
