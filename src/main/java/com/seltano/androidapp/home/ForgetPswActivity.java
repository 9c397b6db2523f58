/*
 * Resets the password in two server calls: request 2 sends an SMS code for the entered phone, and
 * request 3 submits phone, code and new password. Clicks reach onClick, which validates input
 * before each request, and both replies come back through onResponse keyed by the same numbers. A
 * 60 s countdown locks the send button between requests. On success the phone is saved as the
 * stored account before the screen closes.
 */
package com.seltano.androidapp.home;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.home.bean.PhoneCodeBean;
import com.seltano.androidapp.home.model.HomeModel;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.TextViewZj;

/**
 * 忘记密码：短信验证码（类型 1）后设置新密码，成功后回到密码登录。
 */
public class ForgetPswActivity extends BaseActivity<NetPresenter, HomeModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.get_code_tv)
    TextViewZj getCodeTv;
    @BindView(R.id.psw_et)
    EditText pswEt;
    @BindView(R.id.confirm_psw_et)
    EditText confirmPswEt;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    /**
     * Ticks every second for 60 s. The label shows whole seconds left, e.g. 42 700 ms reads 42 s,
     * and the button stays disabled until onFinish re-enables it.
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeTv.setText("重新获取（" + millisUntilFinished / 1000 + " s）");
            getCodeTv.setEnabled(false);
        }

        @Override
        public void onFinish() {
            getCodeTv.setText("获取验证码");
            getCodeTv.setEnabled(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("忘记密码");
        // Prefills the phone with the last saved account, if any.
        phoneEt.setText(MMKVUtils.getInstance().getString("account"));
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 2) {
            PhoneCodeBean phoneCodeBean = (PhoneCodeBean) t[0];
            // Only code "200" counts as sent; any other code shows the server's msg. getCode()
            // must be non-null.
            showLongToast(phoneCodeBean.getCode().equals("200") ? "发送验证码成功" : phoneCodeBean.getMsg());
        } else if (whichApi == 3) {
            MainBean mainBean = (MainBean) t[0];
            if (mainBean.getCode().equals("200")) {
                showLongToast("修改成功，请使用新密码登录");
                // Saves the trimmed phone under the account key, so screens that read it, like
                // initView here, prefill it.
                MMKVUtils.getInstance().put("account", phoneEt.getText().toString().trim());
                finish();
            } else {
                showLongToast(mainBean.getMsg());
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast(errorMsg);
    }

    @OnClick({R.id.tt_back_iv, R.id.get_code_tv, R.id.sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.get_code_tv:
                if (checkPhone()) {
                    mPresenter.getData(2, phoneEt.getText().toString().trim(), 1, "223456789");
                    // Started when the request is made, independent of its reply.
                    cdTimer.start();
                }
                break;
            case R.id.sure_tv:
                // Checks run in order and stop at the first failure, so only one toast shows.
                if (checkPhone() && checkCode() && checkPsw()) {
                    // The code goes out as typed, while phone and password are trimmed.
                    mPresenter.getData(3, "223456789", phoneEt.getText().toString().trim(),
                            codeEt.getText().toString(), pswEt.getText().toString().trim());
                }
                break;
        }
    }

    private boolean checkPhone() {
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showLongToast("请输入手机号");
        } else if (!AppUtils.getInstance().isPhone(phone)) {
            showLongToast("请输入正确手机号");
        } else
            return true;
        return false;
    }

    private boolean checkCode() {
        if (TextUtils.isEmpty(codeEt.getText().toString())) {
            showLongToast("请输入验证码");
            return false;
        }
        return true;
    }

    private boolean checkPsw() {
        String psw = pswEt.getText().toString().trim();
        String confirm = confirmPswEt.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            showLongToast("请输入密码");
        } else if (psw.length() < 6 || psw.length() > 18) {
            showLongToast("请输入6-18位字母、数字、符号");
        } else if (!psw.equals(confirm)) {
            showLongToast("两次密码不一致");
        } else
            return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching views after the activity is gone, and
        // nulling drops the timer's reference to this activity.
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
    }
}
