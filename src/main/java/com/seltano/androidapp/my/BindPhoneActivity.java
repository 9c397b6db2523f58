/*
 * Lets the signed-in user replace their phone number. Typing an 11- or 12-digit number triggers
 * lookup 139, and its reply switches the confirm button between plain binding, cancelling the old
 * account first, or calling support. The get-code button sends request 2 and starts a 60-second
 * countdown. The confirm button sends request 12 with the number and code. All replies arrive in
 * onResponse keyed by the same request numbers, and the confirm button's current label is the
 * shared state that decides what a click does.
 */
package com.seltano.androidapp.my;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.home.bean.PhoneCodeBean;
import com.seltano.androidapp.home.model.PhoneMesBean;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.TextViewZj;

public class BindPhoneActivity extends BaseActivity<NetPresenter, MyModel> {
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
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.tips_nsl)
    NestedScrollView tipsNsl;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    /**
     * Phone dialog shown when support must be called; kept so onPause can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("更换手机号");
    }

    @Override
    protected void initListener() {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only reacts while the get-code button shows its idle label, that is, when no
                // countdown is running; during the countdown, edits leave the tips and button
                // label unchanged.
                if (getCodeTv.getText().equals("获取验证码")) {
                    // Any length other than 11 or 12 resets the screen to the plain bind state, so
                    // a stale lookup result does not stay visible after the number is edited.
                    if (!TextUtils.isEmpty(s.toString()) && (s.toString().length() == 11 || s.toString().length() == 12)) {
                        // 139: check whether the number already has an account / orders
                        mPresenter.getData(139, s.toString());
                    } else {
                        tipsNsl.setVisibility(View.GONE);
                        cancelTv.setVisibility(View.GONE);
                        sureTv.setText("绑定");
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 2) {
            PhoneCodeBean bean = (PhoneCodeBean) t[0];
            if (bean.getCode().equals("200")) {
                showLongToast("发送验证码成功");
            } else {
                showLongToast("" + bean.getMsg());
            }
        } else if (whichApi == 12) {
            MainBean bean = (MainBean) t[0];
            if (bean.getCode().equals("200")) {
                // On success the locally stored user gets the new number; if no user is stored,
                // the screens are still closed.
                UserInfoEntity user = DBManager.getUser(this);
                if (user != null) {
                    user.setPhone(phoneEt.getText().toString());
                    DBManager.updateUserInfo(this, user);
                }
                // Closes the settings phone screen as well as this one.
                ActivityUtils.getAppManager().finishActivity(SettingsPhoneActivity.class);
                finish();
            } else {
                showLongToast("" + bean.getMsg());
            }
        } else if (whichApi == 139) {
            PhoneMesBean bean = (PhoneMesBean) t[0];
            // A non-200 lookup leaves the tips and button label as they were.
            if (bean.getCode().equals("200")) {
                boolean orderExist = bean.getData().isOrderExist();
                if (bean.getData().isMemberExist()) {
                    tipsNsl.setVisibility(View.VISIBLE);
                    cancelTv.setVisibility(View.VISIBLE);
                    // An existing account with orders can only be cancelled through support;
                    // without orders the confirm click goes through checkPhone and checkCode to
                    // request 12, the same as plain binding.
                    sureTv.setText(orderExist ? "致电客服注销" : "注销并绑定");
                } else {
                    tipsNsl.setVisibility(View.GONE);
                    cancelTv.setVisibility(View.GONE);
                    sureTv.setText("绑定");
                }
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Failures of requests 2 and 139 are not shown; only binding errors reach the user.
        if (whichApi == 12) {
            showLongToast("" + errorMsg);
        }
    }

    @OnClick({R.id.tt_back_iv, R.id.get_code_tv, R.id.sure_tv, R.id.cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.get_code_tv:
                if (checkPhone()) {
                    // 2: send the SMS verification code
                    mPresenter.getData(2, phoneEt.getText().toString(), 5, "223456789");
                    // The countdown starts as soon as the request is sent, whatever the reply
                    // turns out to be.
                    cdTimer.start();
                }
                break;
            case R.id.sure_tv:
                // The label set by the lookup reply decides the action: the support label opens
                // the phone dialog, and any other label validates the inputs and submits.
                if (sureTv.getText().toString().equals("致电客服注销")) {
                    dialog = DialogUtils.showPhoneDialog(this, R.layout.dialog_phone, "400-000-0000");
                } else if (checkPhone() && checkCode()) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // 12: bind the new phone number
        mPresenter.getData(12, phoneEt.getText().toString(), codeEt.getText().toString());
    }

    private boolean checkCode() {
        String code = codeEt.getText().toString();
        // Empty and non-digit codes each show their own message and return false; the code's
        // length is not checked.
        if (TextUtils.isEmpty(code)) {
            showLongToast("请输入验证码");
        } else if (!TextUtils.isDigitsOnly(code)) {
            showLongToast("请输入正确验证码");
        } else {
            return true;
        }
        return false;
    }

    private boolean checkPhone() {
        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showLongToast("请输入手机号");
        } else if (!AppUtils.getInstance().isPhone(phone)) {
            showLongToast("请输入正确手机号");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Counts down 60 s in 1 s ticks; for example, 59000 ms left shows 59 s. The button stays
     * disabled until onFinish restores the idle label, which also lets the text watcher run
     * lookups again.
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
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the activity's window.
        DialogUtils.dismissDialog(dialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after destruction; after the first call the
        // field is null, so a later call skips this block.
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
    }
}
