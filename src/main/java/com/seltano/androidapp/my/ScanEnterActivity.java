/*
 * Confirms a scanned class code before joining. The type and code come from the launching intent.
 * Tapping confirm sends both with api 127. The result is shown as a toast and the page closes
 * whatever the server answered, while a request error only shows its message and leaves the page
 * open.
 */
package com.seltano.androidapp.my;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.my.bean.ScanEnterBackBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * 扫码进入班级（签到），确认后提交二维码内容（127）
 */
public class ScanEnterActivity extends BaseActivity<NetPresenter, MyModel> {
    /**
     * The empty defaults are replaced in initView by getStringExtra, which gives null when an
     * extra is missing.
     */
    private String re_codeType = "", re_codeMsg = "";

    public static void actionStart(Context context, String type, String codeStr) {
        Intent intent = new Intent(context, ScanEnterActivity.class);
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
        return R.layout.activity_scan_enter;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText("扫码进班");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        re_codeType = getIntent().getStringExtra("type");
        re_codeMsg = getIntent().getStringExtra("code");
        // Each tap sends a new request with the values read in initView.
        findViewById(R.id.sure_tv).setOnClickListener(v -> mPresenter.getData(127, re_codeType, re_codeMsg));
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 127) {
            ScanEnterBackBean bean = (ScanEnterBackBean) t[0];
            // A 200 code shows a fixed success text; any other code shows the server's message.
            showLongToast(bean.getCode().equals("200") ? "签到成功" : bean.getMsg());
            finish();
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast(errorMsg);
    }
}
