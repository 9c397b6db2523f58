/*
 * Runs a login screen that takes a phone number plus either an SMS code or a password, or signs in
 * through WeChat via the Jiguang share SDK. Text watchers on the two inputs enable the confirm
 * button and, in code mode, ask the server whether the number is registered, which changes the
 * button label and the register hint. Each server call goes out as mPresenter.getData with an API
 * number, and its answer comes back in onResponse or onError under that same number. A successful
 * login replaces the stored login record, saves the account in MMKV, then requests user info (15)
 * and the selected modules (9). The module answer decides whether the screen opens MainActivity,
 * opens ChooseProjectActivity or just closes.
 */
package com.seltano.androidapp.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.JPUtils;
import com.seltano.androidapp.home.bean.LoginMsgBean;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.home.bean.PhoneCodeBean;
import com.seltano.androidapp.home.bean.SelectedProjectBean;
import com.seltano.androidapp.home.model.HomeModel;
import com.seltano.androidapp.home.model.PhoneMesBean;
import com.seltano.androidapp.my.bean.UserInfoBean;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.LoginEntity;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;

public class LoginActivity extends BaseActivity<NetPresenter, HomeModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.one_et)
    EditText oneEt;
    @BindView(R.id.one_iv)
    ImageView oneIv;
    @BindView(R.id.two_et)
    EditText twoEt;
    @BindView(R.id.one_cb)
    CheckBox oneCb;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.wechat_iv)
    ImageView wechatIv;
    @BindView(R.id.forget_psw_tv)
    TextView forgetPswTv;
    @BindView(R.id.switch_type_tv)
    TextView switchTypeTv;
    @BindView(R.id.other_ll)
    LinearLayout otherLl;
    @BindView(R.id.agree_cb)
    CheckBox agreeCb;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.register_tips_ll)
    LinearLayout registerTipsLl;
    /**
     * false means SMS-code mode, which the screen starts in. Only switchLoginType flips it.
     */
    private boolean isPswLogin = false;
    /**
     * Holds the most recent consent dialog and is reassigned each time checkAgree finds the box
     * unchecked.
     */
    private Dialog checkDialog;
    /**
     * Filled by the profile callback (action 8) and passed on when the server asks for a phone
     * binding. It stays empty if the profile fetch fails or is cancelled.
     */
    private String wechatName = "";
    /**
     * Copied from the "type" extra. When it is 1, closing, going back or finishing module
     * selection opens MainActivity first.
     */
    private int re_type = 0;

    /**
     * The type passed here is read back in initView as re_type, so callers pass 1 to have
     * MainActivity opened when this screen closes.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected void initView() {
        // Without an intent, re_type stays 0 and no MainActivity jump happens.
        if (getIntent() != null)
            re_type = getIntent().getIntExtra("type",0);

        agreementTv.setText(Html.fromHtml("我已阅读并同意<font color='#4C7AF2'>《示例学苑用户协议》</font>",Html.FROM_HTML_MODE_COMPACT));
        ttBackIv.setVisibility(View.VISIBLE);
        ttBackIv.setImageResource(R.drawable.close);
        StatusBarUtils.setPaddingSmart(this, titleView);
        // Clears the push alias with sequence 0 as soon as the login screen opens.
        JPushInterface.deleteAlias(this, 0);
        // Pre-fills the account saved by jumpAfterLogin on the last successful login.
        oneEt.setText(MMKVUtils.getInstance().getString("account"));
        // Called directly so that a pre-filled 11 or 12 character account gets its existence check
        // and blue code-button colour without waiting for a keystroke.
        dealPhoneStyle(MMKVUtils.getInstance().getString("account"));
    }

    @Override
    protected void initListener() {
        oneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon (one_iv) appears only while the account has text.
                oneIv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                dealPhoneStyle(s.toString());
                // dealEtChange needs both fields, so each watcher passes its own new text and the
                // other field's current text.
                dealEtChange(s.toString(), twoEt.getText().toString());
            }
        });
        twoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dealEtChange(oneEt.getText().toString(), s.toString());
                // The show-password toggle is offered only in password mode and only once
                // something has been typed.
                oneCb.setVisibility(isPswLogin && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        oneCb.setOnCheckedChangeListener((button, checked) -> {
            if (checked)// 如果选中，显示密码
                twoEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else  // 否则隐藏密码
                twoEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Moves the cursor back to the end after the display switches between masked and plain
            // text.
            twoEt.setSelection(twoEt.getText().length());
        });
    }

    /**
     * Runs only in code mode and only while the code button shows its idle label, because cdTimer
     * rewrites that label during the countdown. At 11 or 12 characters it fires existence check
     * 139. At any other length it resets the button to "登录" and hides the register hint. For
     * example, a 10-character entry resets the label, and typing the 11th character sends the
     * check.
     */
    private void dealPhoneStyle(String phoneNum) {
        if (!isPswLogin && getCodeTv.getText().equals("获取验证码")) {//验证码模式才需要检查账号是否存在
            if (!TextUtils.isEmpty(phoneNum) && (phoneNum.length() == 11 || phoneNum.length() == 12)) {//手机号
                getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.c_blue_f0));
                // The answer arrives in onResponse case 139. A failed check is ignored silently in
                // onError.
                mPresenter.getData(139,phoneNum);
            } else {
                confirmBtn.setText("登录");
                registerTipsLl.setVisibility(View.GONE);
                getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.c_99));
            }
        }
    }


    @Override
    public void onResponse(int whichApi, Object[] data) {
        // whichApi is the number given to getData, and data[0] is the parsed bean, whose class
        // depends on that number.
        switch (whichApi) {
            case 139://是否存在
                PhoneMesBean phoneBean = (PhoneMesBean) data[0];
                // Only code "200" changes the label. Other codes leave the previous label and hint
                // in place.
                if (phoneBean.getCode().equals("200")) {
                    boolean isExist = phoneBean.getData().isMemberExist();
                    confirmBtn.setText(isExist ? "登录" : "注册并登录");
                    registerTipsLl.setVisibility(isExist ? View.GONE : View.VISIBLE);
                }
                break;
            case 2://获取验证码
                PhoneCodeBean phoneCodeBean = (PhoneCodeBean) data[0];
                if (phoneCodeBean.getCode().equals("200")) {
                    showLongToast("发送验证码成功");
                } else {
                    showLongToast(phoneCodeBean.getMsg());
                }
                break;
            // Code login (5) and password login (6) share the same success handling.
            case 5://登录
            case 6:
                LoginMsgBean msgBean = (LoginMsgBean) data[0];
                if (msgBean.getCode().equals("200")) {
                    Gson gson = new Gson();
                    // Moves the response data into a LoginEntity by a Gson round trip, so fields
                    // with matching JSON names carry over.
                    LoginEntity loginEntity = gson.fromJson(gson.toJson(msgBean.getData()), LoginEntity.class);
                    // Deleting before inserting keeps a single stored login record.
                    DBManager.delLogin(this);
                    DBManager.insertLogin(this, loginEntity);
                    jumpAfterLogin();
                } else {
                    showLongToast(msgBean.getMsg());
                }
                break;
            case 13://微信登录
                MainBean wechatBean = (MainBean) data[0];
                if (wechatBean.getCode().equals("200")) {
                    Gson gson = new Gson();
                    LoginEntity loginEntity = gson.fromJson(gson.toJson(wechatBean.getData()), LoginEntity.class);
                    // This message means the WeChat account still needs a phone number. The login
                    // is not stored; the id, the profile name and re_type go to
                    // ThirdPartyPhoneActivity instead.
                    if (wechatBean.getMsg().equals("绑定手机")) {
                        ThirdPartyPhoneActivity.actionStart(this, wechatName, loginEntity.getId(),re_type);
                    } else {
                        DBManager.delLogin(this);
                        DBManager.insertLogin(this, loginEntity);
                        jumpAfterLogin();
                    }
                } else {
                    showLongToast(wechatBean.getMsg());
                }
                break;
            case 9://已选模块
                SelectedProjectBean selectedProjectBean = (SelectedProjectBean) data[0];
                if (selectedProjectBean.getCode().equals("200")) {
                    // The first module in the list becomes the current classify name and id in
                    // MMKV.
                    if (selectedProjectBean.getData() != null && selectedProjectBean.getData().size() > 0) {
                        MMKVUtils.getInstance().put("classify_name", selectedProjectBean.getData().get(0).getName());
                        MMKVUtils.getInstance().put("classify_id", selectedProjectBean.getData().get(0).getId());
                        if (re_type == 1)
                            ActivityUtils.jumpToActivity(this, MainActivity.class, null);
                        finish();
                    } else {
                        // If no module is selected, or the response is not "200", the user is sent
                        // to choose one. The screen then closes in every branch.
                        ChooseProjectActivity.actionStart(this,1);
                    }
                } else {
                    ChooseProjectActivity.actionStart(this,1);
                }
                finish();
                break;
            case 15://用户信息
                UserInfoBean infoBean = (UserInfoBean) data[0];
                if (infoBean.getCode().equals("200")) {
                    Gson gson = new Gson();
                    // User info uses the same Gson round trip and delete-then-insert replacement
                    // as the login record.
                    UserInfoEntity userInfoEntity = gson.fromJson(gson.toJson(infoBean.getData()), UserInfoEntity.class);
                    DBManager.delUserInfo(this);
                    DBManager.insertUserInfo(this, userInfoEntity);
                    CommonUtils.getInstance().loginByThirdId(this);
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMes) {
        switch (whichApi) {
            // A failed module request is handled like an empty module list.
            case 9:
                ChooseProjectActivity.actionStart(this,1);
                finish();
                break;
            case 139:
                // 账号检查失败时不提示
                break;
            default:
                // Any other API failure shows the server or network message as a toast.
                showLongToast(errorMes);
                break;
        }

    }


    @OnClick({R.id.tt_back_iv,R.id.agreement_tv, R.id.one_iv, R.id.wechat_iv, R.id.forget_psw_tv, R.id.confirm_btn, R.id.get_code_tv, R.id.switch_type_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.one_iv:
                oneEt.setText("");
                break;
            case R.id.confirm_btn:
                // Hides the keyboard before validation, so any toast is not covered.
                AppUtils.getInstance().closeInputMethod(this, confirmBtn);
                // The phone is checked first, so the consent dialog only appears for a valid
                // number. When the dialog is shown, checkAgree returns false, and the dialog's OK
                // button calls dealLogin itself.
                if (checkPhone() && checkAgree(1))
                    dealLogin();
                break;
            case R.id.forget_psw_tv://忘记密码
                startActivity(new Intent(this, ForgetPswActivity.class));
                break;
            case R.id.switch_type_tv://切换登录方式
                switchLoginType();
                break;
            case R.id.get_code_tv:
                if (checkPhone()) {
                    // The countdown starts at once rather than after the send result in case 2, so
                    // a failed send still locks the button for 60 s.
                    mPresenter.getData(2, oneEt.getText().toString(), 0, "223456789");
                    cdTimer.start();
                }
                break;
            case R.id.wechat_iv:
                // wechatLogin then uses isAuthorize to choose between reusing the saved
                // credentials and authorizing again.
                JPUtils.getInstance().removeAuthorize(null);
                if (checkAgree(2))
                    wechatLogin();
                break;
            case R.id.tt_back_iv:
                // Same rule as onBackPressed: with re_type 1, MainActivity is opened before
                // closing.
                if (re_type == 1)
                    ActivityUtils.jumpToActivity(this, MainActivity.class, null);
                finish();
                break;
            case R.id.agreement_tv:
                CommonUtils.getInstance().showAgreement(this,"用户协议",1);
                break;
        }
    }

    private void wechatLogin() {
        // If already authorized, login 13 is sent with the saved openId and token. Otherwise,
        // after authorization, mAuthListener saves the new values, fetches the profile and then
        // sends 13.
        if (JPUtils.getInstance().isAuthorize()) {
            sendWechatLogin();
        } else {
            JPUtils.getInstance().authorize(mAuthListener);
        }
    }

    /**
     * Sends WeChat login 13 with the openId and token saved by the last authorization.
     */
    private void sendWechatLogin() {
        // The values are read from MMKV at call time, so the profile error and cancel paths still
        // send the tokens saved at authorization.
        mPresenter.getData(13, MMKVUtils.getInstance().getString("wechat_openId"), MMKVUtils.getInstance().getString("wechat_token"), "223456789");
    }

    /**
     * 切换登录方式
     */
    private void switchLoginType() {
        // Clears the code or password so a value from the other mode is not reused. The twoEt
        // watcher then disables confirm. Unticking the agreement means consent is asked again
        // after every switch.
        twoEt.setText("");
        agreeCb.setChecked(false);
        isPswLogin = !isPswLogin;
        titleTv.setText(isPswLogin ? "账号密码登录" : "手机登录/注册");
        switchTypeTv.setText(isPswLogin ? "验证码登录" : "账号密码登录");
        forgetPswTv.setVisibility(isPswLogin ? View.VISIBLE : View.GONE);
        getCodeTv.setVisibility(isPswLogin ? View.GONE : View.VISIBLE);
        twoEt.setHint(isPswLogin ? "请输入6-18位密码" : "请输入验证码");
        // Codes get a numeric keyboard; passwords get masked text input.
        twoEt.setInputType(isPswLogin ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_NUMBER);
        // Recolours the code button by account length, as dealPhoneStyle does, but sends no
        // existence check. In password mode the button is hidden and set grey.
        if (!isPswLogin && !TextUtils.isEmpty(oneEt.getText().toString())) {
            if (oneEt.getText().toString().length() == 11 || oneEt.getText().toString().length() == 12)
                getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.c_blue_f0));
            else
                getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.c_99));
        } else {
            getCodeTv.setTextColor(ContextCompat.getColor(this, R.color.c_99));
        }
    }

    private void clearEt() {
        oneEt.setText("");
        twoEt.setText("");
    }

    /**
     * The account is trimmed before checking. Empty input and a failed AppUtils.isPhone test each
     * show their own toast and return false.
     */
    private boolean checkPhone() {
        String phone = oneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showLongToast("请输入手机号");
        } else if (!AppUtils.getInstance().isPhone(phone))
            showLongToast("请输入正确手机号");
        else
            return true;
        return false;
    }

    /**
     * 1-登录 2-微信
     */
    private boolean checkAgree(int type) {
        // When the box is unticked, a dialog opens. Its OK button ticks the box and resumes the
        // action chosen by type, while the agreement link ticks the box and only shows the
        // agreement.
        if (!agreeCb.isChecked())
            checkDialog = DialogUtils.showConfirmInnerDialog(this, false, R.layout.dialog_login_check, which -> {
                switch (which) {
                    case R.id.dia_ok_tv:
                        agreeCb.setChecked(true);
                        if (type == 1)
                            dealLogin();
                        else
                            wechatLogin();
                        break;
                    case R.id.dia_xy_tv:
                        agreeCb.setChecked(true);
                        CommonUtils.getInstance().showAgreement(this,"用户协议",1);
                        break;
                }
            });
        // The dialog answers later, so this returns false whenever the dialog was just shown and
        // true only if the box was already ticked.
        return agreeCb.isChecked();
    }

    private void dealEtChange(String one, String two) {
        // The account must be 11 or 12 characters. Passwords need at least 6 characters, so
        // "abc12" keeps confirm disabled and "abc123" enables it; codes need only 1 character.
        if (!TextUtils.isEmpty(one) && (one.length() == 11 || one.length() == 12)) {
            if (isPswLogin)
                confirmBtn.setEnabled(two.length() >= 6);
            else
                confirmBtn.setEnabled(two.length() > 0);
        } else {
            confirmBtn.setEnabled(false);
        }
    }

    private void dealLogin() {
        String phone = oneEt.getText().toString();
        // Password mode sends 6 without an emptiness check here, while code mode refuses an empty
        // code before sending 5.
        if (isPswLogin) {
            mPresenter.getData(6, phone, twoEt.getText().toString(), "223456789");
        } else if (TextUtils.isEmpty(twoEt.getText().toString())) {
            showLongToast("请输入验证码");
        } else
            mPresenter.getData(5, phone, twoEt.getText().toString(), "223456789");

    }

    /**
     * 登录后跳转
     */
    private void jumpAfterLogin() {
        // Saves whatever the account field holds so that initView can pre-fill it next time.
        MMKVUtils.getInstance().put("account",oneEt.getText().toString());
        // User info (15) and the selected modules (9) are both requested without waiting. Case 15
        // stores the profile, and case 9 decides where to go next and closes the screen.
        mPresenter.getData(15);
        mPresenter.getData(9,0);
    }

    /**
     * 微信授权
     */
    AuthListener mAuthListener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            // toastMsg is only written to the log, never shown. Actions other than 1, 7 and 8 log
            // "null".
            String toastMsg = null;
            switch (action) {
                case 1://授权
                    // Authorization saves openId and token for wechatLogin to reuse. It asks for
                    // the profile first; WeChat login 13 is sent once that call has answered.
                    if (data instanceof AccessTokenInfo) {
                        AccessTokenInfo info = (AccessTokenInfo) data;
                        String token = info.getToken();
                        info.getExpiresIn();
                        info.getRefeshToken();
                        String openid = info.getOpenid();
                        data.getOriginData();
                        toastMsg = "授权成功";
                        MMKVUtils.getInstance().put("wechat_openId", openid);
                        MMKVUtils.getInstance().put("wechat_token", token);
                        JPUtils.getInstance().JpGetUserInfo(mAuthListener);
                    }
                    break;
                case 7://删除授权信息
                    toastMsg = "删除授权成功";
                    break;
                case 8://获取授权用户信息（第三方）
                    // The profile name is kept only when the data really is a UserInfo. Login 13
                    // is sent afterwards either way.
                    if (data instanceof UserInfo) {
                        UserInfo userInfo = (UserInfo) data;
                        userInfo.getOpenid();
                        String name = userInfo.getName();
                        userInfo.getImageUrl();
                        userInfo.getGender();
                        data.getOriginData();
                        toastMsg = "获取个人信息成功:" + data.toString();
                        wechatName =name;
                    }
                    sendWechatLogin();
                    break;
            }
            LogUtils.getInstance().d("jp---" + toastMsg);
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            String errorMsg = null;
            switch (action) {
                case 1://授权
                    errorMsg = "授权失败";
                    break;
                case 7://删除授权信息
                    errorMsg = "删除授权失败";
                    break;
                case 8://获取授权用户信息（第三方）
                    errorMsg = "获取个人信息失败";
                    sendWechatLogin();
                    break;
            }
            LogUtils.getInstance().d("jp---" + errorMsg);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            String errorMsg = null;
            switch (action) {
                case 1://授权
                    errorMsg = "取消授权";
                    break;
                case 8://获取授权用户信息（第三方）
                    errorMsg = "取消获取个人信息";
                    sendWechatLogin();
                    break;
            }
            LogUtils.getInstance().d("jp---" + errorMsg);
        }
    };

    @Override
    public void onBackPressed() {
        // Mirrors the close button: with re_type 1, MainActivity is opened before the default back
        // handling closes this screen.
        if (re_type == 1)
            ActivityUtils.jumpToActivity(this, MainActivity.class, null);
        super.onBackPressed();
    }

    /**
     * 倒计时工具类
     */
    private CountDownTimer cdTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The timer ticks every 1000 ms over 60000 ms, and integer division truncates, so
            // 42500 ms left shows "42 s". While this label is shown, dealPhoneStyle skips its
            // existence checks.
            getCodeTv.setText("重新获取（" + (millisUntilFinished / 1000) + " s）");
            getCodeTv.setEnabled(false);
            getCodeTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.c_99));
        }

        @Override
        public void onFinish() {
            // Restoring exactly this text matters, because dealPhoneStyle compares the label
            // against it before running existence checks.
            getCodeTv.setText("获取验证码");
            getCodeTv.setEnabled(true);
            // Turns blue only when the account already has 11 or 12 characters, matching
            // dealPhoneStyle and switchLoginType.
            if (!TextUtils.isEmpty(oneEt.getText().toString()) && (oneEt.getText().toString().length() == 11 || oneEt.getText().toString().length() == 12)) {
                getCodeTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.c_blue_f0));
            } else {
                getCodeTv.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.c_99));
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views after destroy, and the null check
        // guards a second call.
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
    }
}
