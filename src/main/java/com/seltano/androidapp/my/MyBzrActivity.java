package com.seltano.androidapp.my;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.my.bean.MyBzrBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * 联系班主任：姓名、微信号（可复制）和二维码（点开可保存）
 */
public class MyBzrActivity extends BaseActivity<NetPresenter, MyModel> {
    /**
     * Shows the user's assigned head teacher, loaded by request 111: name, WeChat ID and QR code
     * image. A copy button puts the WeChat ID on the clipboard, and tapping the QR image opens it
     * in SeeImageActivity. bzr is filled only by a successful response that has data, so both
     * actions do nothing before that or when no head teacher is assigned.
     */
    private TextView nameTv, wechatTv;
    private ImageView qrIv;
    /**
     * This stays null until request 111 succeeds with data; both click listeners check it before
     * use.
     */
    private MyBzrBean.DataDTO bzr;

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
        return R.layout.activity_my_bzr;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, (ConstraintLayout) findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText("联系班主任");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        nameTv = findViewById(R.id.name_tv);
        wechatTv = findViewById(R.id.wechat_tv);
        qrIv = findViewById(R.id.qr_iv);
    }

    @Override
    protected void initData() {
        mPresenter.getData(111);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.copy_tv).setOnClickListener(v -> {
            // The copy runs only when a WeChat ID is present, so an empty ID shows no toast
            // either.
            if (bzr != null && !TextUtils.isEmpty(bzr.getWechat())) {
                AppUtils.copyText(this, bzr.getWechat());
                showLongToast("已复制到剪切板！");
            }
        });
        qrIv.setOnClickListener(v -> {
            // The QR viewer opens only when a QR image address is present.
            if (bzr != null && !TextUtils.isEmpty(bzr.getQrCode())) {
                SeeImageActivity.actionStart(this, bzr.getQrCode());
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 111) {
            MyBzrBean bean = (MyBzrBean) t[0];
            // A non-200 code and a missing data object are handled the same way, as "no head
            // teacher assigned".
            if (bean.getCode().equals("200") && bean.getData() != null) {
                bzr = bean.getData();
                nameTv.setText("班主任：" + bzr.getName());
                wechatTv.setText("微信号：" + bzr.getWechat());
                // bg_zw_item is the placeholder drawable passed to the image loader for the QR
                // image.
                GlideEngine.getInstance().loadImage(this, bzr.getQrCode(), R.drawable.bg_zw_item, qrIv);
            } else {
                // Only the name line changes here; the WeChat line and the QR image keep their
                // layout defaults.
                nameTv.setText("暂未分配班主任");
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast(errorMsg);
    }
}
