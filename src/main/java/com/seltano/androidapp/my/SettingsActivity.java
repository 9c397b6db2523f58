/*
 * Settings page. onResume checks the login state, shows the logout row only when logged in, and
 * then asks whether WeChat is bound. Back and About work for everyone; every other row first
 * passes checkLoginAndJump. WeChat binding runs an authorization through JPUtils, and authListener
 * sends the returned openid and token to the server. Logout asks for confirmation, calls the
 * server, then wipes local login data and reopens the login page. The last dialog shown is held in
 * dialog and dismissed in onPause.
 */
package com.seltano.androidapp.my;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.MyApplication;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.base.utils.JPUtils;
import com.seltano.androidapp.home.LoginActivity;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.bean.AboutBean;
import com.seltano.androidapp.my.bean.BindWXCheckBean;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;

/**
 * 设置：修改密码、更换手机号、绑定微信、消息设置、关于我们、注销账号、退出登录
 */
public class SettingsActivity extends BaseActivity<NetPresenter, MyModel> implements View.OnClickListener {
    private TextView wxTv, logoutTv;
    /**
     * Holds whichever dialog was opened last, About or logout confirm, so onPause can dismiss it.
     */
    private Dialog dialog;
    /**
     * Starts false and is set by the bind-check and bind replies. Until the check answers, tapping
     * the WeChat row starts an authorization.
     */
    private boolean wxBound;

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
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText("设置");
        wxTv = findViewById(R.id.wx_tv);
        logoutTv = findViewById(R.id.logout_tv);
        // All rows share this activity as listener, and onClick dispatches on the view id.
        for (int id : new int[]{R.id.tt_back_iv, R.id.psw_tv, R.id.phone_tv, R.id.wx_ll, R.id.msg_tv, R.id.about_tv, R.id.cancel_tv, R.id.logout_tv}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean login = IconJumpUtils.getInstance().isLogin(this);
        logoutTv.setVisibility(login ? View.VISIBLE : View.GONE);
        // The binding check runs only when logged in, so a logged-out user keeps the layout's text
        // for the WeChat row.
        if (login) mPresenter.getData(73);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 73://是否绑定微信
                BindWXCheckBean wxBean = (BindWXCheckBean) t[0];
                if (wxBean.getCode().equals("200")) {
                    // Boolean.TRUE.equals counts null data as not bound.
                    wxBound = Boolean.TRUE.equals(wxBean.getData());
                    wxTv.setText(wxBound ? "已绑定" : "未绑定");
                }
                break;
            case 74://绑定微信
                MainBean bindBean = (MainBean) t[0];
                if (bindBean.getCode().equals("200")) {
                    showLongToast("绑定成功");
                    wxBound = true;
                    wxTv.setText("已绑定");
                } else {
                    showLongToast(bindBean.getMsg());
                }
                break;
            case 35://关于我们
                AboutBean aboutBean = (AboutBean) t[0];
                if (aboutBean.getCode().equals("200") && aboutBean.getData() != null) {
                    // The About dialog is stored so onPause can close it.
                    dialog = DialogUtils.showTipsDialog(this, R.layout.dialog_tips_msg, aboutBean.getData().getContent());
                }
                break;
            case 7://退出登录
                MainBean bean = (MainBean) t[0];
                // The local login is cleared even when the server session had already ended.
                if (!bean.getCode().equals("200")) showLongToast(bean.getMsg());
                // Clearing login, user info and the saved classify id, then finishing
                // MainActivity, leaves only the login page opened next.
                DBManager.delLogin(MyApplication.getAppContext());
                DBManager.delUserInfo(MyApplication.getAppContext());
                MMKVUtils.getInstance().clear("classify_id");
                ActivityUtils.getAppManager().finishActivity(MainActivity.class);
                LoginActivity.actionStart(this, 1);
                finish();
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast(errorMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tt_back_iv:
                finish();
                return;
            case R.id.about_tv:
                mPresenter.getData(35);
                return;
        }
        // The other entries belong to an account.
        if (IconJumpUtils.getInstance().checkLoginAndJump(this)) return;
        switch (v.getId()) {
            case R.id.psw_tv:
                ActivityUtils.jumpToActivity(this, ChangePswActivity.class, null);
                break;
            case R.id.phone_tv:
                ActivityUtils.jumpToActivity(this, SettingsPhoneActivity.class, null);
                break;
            case R.id.wx_ll:
                if (wxBound) {
                    showLongToast("已绑定微信");
                } else {
                    JPUtils.getInstance().removeAuthorize(null);
                    JPUtils.getInstance().authorize(authListener);
                }
                break;
            case R.id.msg_tv:
                ActivityUtils.jumpToActivity(this, MsgSettingActivity.class, null);
                break;
            case R.id.cancel_tv:
                ActivityUtils.jumpToActivity(this, CancelAccountActivity.class, null);
                break;
            case R.id.logout_tv:
                // The logout request is sent only from the dialog's confirm button.
                dialog = DialogUtils.showConfirmDialog(this, R.layout.dialog_confirm, "确定退出登录吗？", new DialogUtils.ConfirmClick() {
                    @Override
                    public void okClick() {
                        mPresenter.getData(7);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
        }
    }

    /**
     * 微信授权成功后用openid绑定
     */
    private final AuthListener authListener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            // Only action 1 with an AccessTokenInfo result leads to a bind request. Other actions
            // and result types are ignored.
            if (action == 1 && data instanceof AccessTokenInfo) {
                Map<String, Object> map = new HashMap<>();
                map.put("openid", ((AccessTokenInfo) data).getOpenid());
                map.put("accessToken", ((AccessTokenInfo) data).getToken());
                mPresenter.getData(74, map);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            showLongToast("授权失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The last stored dialog is dismissed on every pause, including when another page opens on
        // top.
        DialogUtils.dismissDialog(dialog);
    }
}
