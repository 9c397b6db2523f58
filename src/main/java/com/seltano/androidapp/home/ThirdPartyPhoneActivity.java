/*
 * Binds a phone number to a pending third-party account and signs the user in. The intent extras
 * give the pending id, display name and type. onClick validates the phone, request 2 sends the SMS
 * code and request 14 submits id, phone, code and name. On success onResponse stores the login and
 * fires requests 15 and 9 together: 15 saves the user profile, and 9 picks the first selected
 * project or sends the user to choose one, after which this screen and LoginActivity close.
 */
package com.seltano.androidapp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.home.bean.LoginMsgBean;
import com.seltano.androidapp.home.bean.PhoneCodeBean;
import com.seltano.androidapp.home.bean.SelectedProjectBean;
import com.seltano.androidapp.home.model.HomeModel;
import com.seltano.androidapp.my.bean.UserInfoBean;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.LoginEntity;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.TextViewZj;

/**
 * 微信登录后绑定手机号：短信验证码（类型 3）+ 接口 14，登录后与 LoginActivity 一样取用户信息和已选考试。
 */
public class ThirdPartyPhoneActivity extends BaseActivity<NetPresenter, HomeModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.get_code_tv)
    TextViewZj getCodeTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    /**
     * Read once in initView from the intent; re_type defaults to 0 when the extra is absent.
     */
    private String re_name, re_id;
    private int re_type;

    /**
     * Same 60 s countdown as the reset screen: it disables the button on each tick and re-enables
     * it at the end.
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
     * name 为微信昵称，id 为接口 13 返回的待绑定 id，type 同 LoginActivity 的 type。
     */
    public static void actionStart(Activity activity, String name, String id, int type) {
        Intent intent = new Intent(activity, ThirdPartyPhoneActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_third_party_phone;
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
        re_name = getIntent().getStringExtra("name");
        re_id = getIntent().getStringExtra("id");
        re_type = getIntent().getIntExtra("type", 0);
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("绑定手机号");
        // Falls back to a generic prompt when the name extra is missing or empty.
        nameTv.setText(TextUtils.isEmpty(re_name) ? "请绑定手机号" : "微信账号“" + re_name + "”请绑定手机号");
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 2:
                PhoneCodeBean phoneCodeBean = (PhoneCodeBean) t[0];
                showLongToast(phoneCodeBean.getCode().equals("200") ? "发送验证码成功" : phoneCodeBean.getMsg());
                break;
            case 14:
                LoginMsgBean msgBean = (LoginMsgBean) t[0];
                if (msgBean.getCode().equals("200")) {
                    Gson gson = new Gson();
                    // Round-trips the reply data through JSON so fields with matching names land
                    // in a LoginEntity.
                    LoginEntity loginEntity = gson.fromJson(gson.toJson(msgBean.getData()), LoginEntity.class);
                    // The old login is deleted before the insert so the new one replaces it.
                    DBManager.delLogin(this);
                    DBManager.insertLogin(this, loginEntity);
                    MMKVUtils.getInstance().put("account", phoneEt.getText().toString().trim());
                    // This code does not order the two replies; the reply to 9 is the one that
                    // closes the screen.
                    mPresenter.getData(15);
                    mPresenter.getData(9, 0);
                } else {
                    showLongToast(msgBean.getMsg());
                }
                break;
            case 15:
                UserInfoBean infoBean = (UserInfoBean) t[0];
                // A non-200 profile reply is ignored without a toast.
                if (infoBean.getCode().equals("200")) {
                    Gson gson = new Gson();
                    DBManager.delUserInfo(this);
                    DBManager.insertUserInfo(this, gson.fromJson(gson.toJson(infoBean.getData()), UserInfoEntity.class));
                    CommonUtils.getInstance().loginByThirdId(this);
                }
                break;
            case 9:
                SelectedProjectBean selectedBean = (SelectedProjectBean) t[0];
                // Only the first project is stored; a non-200 code, null data or an empty list all
                // go to ChooseProjectActivity.
                if (selectedBean.getCode().equals("200") && selectedBean.getData() != null && selectedBean.getData().size() > 0) {
                    MMKVUtils.getInstance().put("classify_name", selectedBean.getData().get(0).getName());
                    MMKVUtils.getInstance().put("classify_id", selectedBean.getData().get(0).getId());
                    // With any other type no screen is started here, and closeLogin still runs.
                    if (re_type == 1)
                        ActivityUtils.jumpToActivity(this, MainActivity.class, null);
                } else {
                    ChooseProjectActivity.actionStart(this, 1);
                }
                // Runs in both branches, finishing LoginActivity and this activity.
                closeLogin();
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // A failed project lookup is handled like an empty one rather than shown as a toast.
        if (whichApi == 9) {
            ChooseProjectActivity.actionStart(this, 1);
            closeLogin();
        } else {
            showLongToast(errorMsg);
        }
    }

    private void closeLogin() {
        // Finishes any open LoginActivity through the app's activity manager, so back won't return
        // to it.
        ActivityUtils.getAppManager().finishActivity(LoginActivity.class);
        finish();
    }

    @OnClick({R.id.tt_back_iv, R.id.get_code_tv, R.id.sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.get_code_tv:
                if (checkPhone()) {
                    // Same request as the reset screen but with code type 3; the countdown starts
                    // without waiting for the reply.
                    mPresenter.getData(2, phoneEt.getText().toString().trim(), 3, "223456789");
                    cdTimer.start();
                }
                break;
            case R.id.sure_tv:
                if (!checkPhone()) break;
                // Only emptiness of the code is checked, and it is sent untrimmed.
                if (TextUtils.isEmpty(codeEt.getText().toString())) {
                    showLongToast("请输入验证码");
                } else {
                    // re_id and re_name go out exactly as received from the intent, possibly null.
                    mPresenter.getData(14, re_id, phoneEt.getText().toString().trim(), codeEt.getText().toString(), re_name);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so no tick touches views after destroy.
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
    }
}
