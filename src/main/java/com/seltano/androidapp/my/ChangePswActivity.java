/*
 * Lets a logged-in user reset their password with an SMS code. initView shows the stored phone
 * number masked; the get-code button sends api 2 through the presenter and starts a 60-second
 * countdown that keeps the button disabled. The submit button checks phone, code and password
 * locally before sending api 11. Results come back in onResponse, keyed by the same api numbers.
 * After a successful change the stored login and user info are cleared, the main and settings
 * screens are closed and the login screen opens; onDestroy cancels the shared countdown.
 */
package com.seltano.androidapp.my;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.MyApplication;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.LoginActivity;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.home.bean.PhoneCodeBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.TextViewZj;

public class ChangePswActivity extends BaseActivity<NetPresenter, MyModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.phone_et)
    TextView phoneTt;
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
     * Counts 60000 ms in 1000 ms steps and shows whole seconds left on each tick, so 59999 ms
     * shows 59 s; the button stays disabled until onFinish restores its label and enables it.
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
    /**
     * Filled from the local database in initView; checks and requests use this raw number, not the
     * masked text on screen.
     */
    private String phoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_psw;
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
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("修改密码");
        phoneNum = DBManager.getPhone(this);
        phoneTt.setText(AppUtils.getInstance().setHideTelNumber(phoneNum));
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    @Override
    public void onResponse(int whichApi, Object[] resultBeans) {
        // whichApi matches the first argument given to mPresenter.getData, 2 for the code request
        // and 11 for the password change, and only the first result object is read.
        if (whichApi == 2) {
            PhoneCodeBean phoneCodeBean = (PhoneCodeBean) resultBeans[0];
            // Only a "200" code shows a toast; any other code response stays silent.
            if (phoneCodeBean.getCode().equals("200")) {
                showLongToast("发送验证码成功");
            }
        } else if (whichApi == 11) {
            MainBean mainBean = (MainBean) resultBeans[0];
            if (mainBean.getCode().equals("200")) {
                showLongToast("修改成功，请重新登录");
                // The saved session and the classify_id entry are cleared, and the main and
                // settings screens are closed, before the login screen is opened.
                DBManager.delLogin(MyApplication.getAppContext());
                DBManager.delUserInfo(MyApplication.getAppContext());
                MMKVUtils.getInstance().clear("classify_id");
                ActivityUtils.getAppManager().finishActivity(MainActivity.class);
                ActivityUtils.getAppManager().finishActivity(SettingsActivity.class);
                LoginActivity.actionStart(this, 1);
                finish();
            } else {
                showLongToast(mainBean.getMsg());
            }
        }
    }


    @OnClick({R.id.tt_back_iv, R.id.sure_tv, R.id.get_code_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.get_code_tv://获取验证码
                // The timer starts only when the phone check passes, so an invalid number leaves
                // the button enabled.
                if (checkPhone()) {
                    mPresenter.getData(2, phoneNum, 2, "223456789");
                    cdTimer.start();
                }
                break;
            case R.id.sure_tv://提交
                // && short-circuits, so the checks run in this order and only the first one that
                // fails shows its toast.
                if (checkPhone() && checkCode() && checkPsw()) {
                    submit();
                }
                break;
        }
    }

    /**
     * Checks the stored number, not anything the user typed: empty gives one toast, and a number
     * that AppUtils.isPhone rejects gives another.
     */
    private boolean checkPhone() {
        String phone = phoneNum;
        if (TextUtils.isEmpty(phone)) {
            showLongToast("请输入手机号");
            return false;
        } else {
            if (AppUtils.getInstance().isPhone(phone)) {
                return true;
            } else {
                showLongToast("请输入正确手机号");
                return false;
            }
        }
    }

    private boolean checkCode() {
        String s = codeEt.getText().toString();
        if (TextUtils.isEmpty(s)) {
            showLongToast("请输入验证码");
            return false;
        } else {
            // Any non-empty string of digits passes; its length is not checked.
            if (TextUtils.isDigitsOnly(s)) {
                return true;
            } else {
                showLongToast("请输入正确验证码");
                return false;
            }
        }
    }

    /**
     * 判空字符串
     */
    private boolean checkPsw() {
        // Both entries are trimmed here, and submit() sends the trimmed pswEt text.
        String s2 = pswEt.getText().toString().trim();
        String s3 = confirmPswEt.getText().toString().trim();
        if (TextUtils.isEmpty(s2)) {
            showLongToast("请输入密码");
            return false;
        } else if (s3.length() < 6 || s3.length() > 18) {
            showLongToast("请输入6-18位字母、数字、符号");
            return false;
        } else {
            if (s2.equals(s3)) {
                return true;
            } else {
                showLongToast("两次密码不一致");
                return false;
            }
        }
    }

    private void submit() {
        // Sends api 11 with the same fixed string as the code request, then the stored phone, the
        // untrimmed code text and the trimmed password.
        mPresenter.getData(11, "223456789", phoneNum, codeEt.getText().toString(), pswEt.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from writing to getCodeTv after destruction, and nulling the
        // field makes a repeated check harmless.
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
    }
}
