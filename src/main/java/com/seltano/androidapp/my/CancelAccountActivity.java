/*
 * Lets the user cancel their account. On start it sends request 139 to ask whether the stored
 * phone number still has orders, and the reply sets both hasOrder and the button label. The
 * agreement checkbox enables the button. A click either opens the support phone dialog or sends
 * request 140, whose success wipes the stored login, the user info and two saved keys, then opens
 * the login screen.
 */
package com.seltano.androidapp.my;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.seltano.androidapp.home.model.PhoneMesBean;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;

public class CancelAccountActivity extends BaseActivity<NetPresenter, MyModel> {
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.agree_cb)
    CheckBox agreeCb;
    @BindView(R.id.call_btn)
    Button callBtn;
    private Dialog dialog;
    /**
     * Starts true, so until a lookup succeeds, or after one fails, the button opens the phone
     * dialog rather than cancelling.
     */
    private boolean hasOrder = true;


    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("账号注销");

        // 139: check whether the account still has orders
        mPresenter.getData(139, DBManager.getPhone(this));
    }

    @Override
    protected void initListener() {
        // Each change of the checkbox sets the button's enabled state to match.
        agreeCb.setOnCheckedChangeListener((buttonView, isChecked) -> callBtn.setEnabled(isChecked));
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 139) {
            PhoneMesBean bean = (PhoneMesBean) t[0];
            if (bean.getCode().equals("200")) {
                hasOrder = bean.getData().isOrderExist();
            }
            // The label is set even on a non-200 reply, in which case hasOrder keeps its last
            // value.
            callBtn.setText(hasOrder ? "致电客服注销" : "注销");
        } else if (whichApi == 140) {
            MainBean bean = (MainBean) t[0];
            if (bean.getCode().equals("200")) {
                showLongToast("账号已注销!");
                DBManager.delLogin(MyApplication.getAppContext());
                DBManager.delUserInfo(MyApplication.getAppContext());
                // Both saved keys are cleared along with the stored login and user info.
                MMKVUtils.getInstance().clear("classify_id");
                MMKVUtils.getInstance().clear("account");
                // Both MainActivity and this screen are closed, leaving the login screen that is
                // started with argument 1.
                ActivityUtils.getAppManager().finishActivity(MainActivity.class);
                LoginActivity.actionStart(this, 1);
                finish();
            } else {
                showLongToast(bean.getMsg());
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        if (whichApi == 139) {
            // Only the label changes; hasOrder keeps its value, which is still true unless an
            // earlier lookup succeeded.
            callBtn.setText("致电客服注销");
        }
    }

    @OnClick({R.id.tt_back_iv, R.id.call_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.call_btn:
                // Branches on hasOrder, not on the button's label text.
                if (hasOrder) {
                    dialog = DialogUtils.showPhoneDialog(this, R.layout.dialog_phone, "400-000-0000");
                } else {
                    // 140: cancel the account
                    mPresenter.getData(140);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the window.
        DialogUtils.dismissDialog(dialog);
    }
}
