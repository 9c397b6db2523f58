/*
 * Shows one switch for message notifications and stores its state per user on the device. Each tap
 * sends request 75 with the user id and the new switch state. A success saves the state locally,
 * while a rejection or an error flips the switch back so it matches what was last saved.
 */
package com.seltano.androidapp.my;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * 消息设置：消息通知开关（75），开关状态按用户保存在本地
 */
public class MsgSettingActivity extends BaseActivity<NetPresenter, MyModel> {
    private SwitchCompat msgSc;
    private String key;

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
        return R.layout.activity_msg_setting;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText("消息设置");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        // The key includes the user id so each account on the device keeps its own setting, and
        // the stored flag means notifications are off.
        key = "msg_off_" + DBManager.getUserId(this);
        msgSc = findViewById(R.id.msg_sc);
        // The switch shows "on", so it is the inverse of the stored off flag.
        msgSc.setChecked(!MMKVUtils.getInstance().getBoolean(key));
    }

    @Override
    protected void initListener() {
        // The switch has already toggled when the click listener runs, so isChecked() sends the
        // state the user just chose.
        msgSc.setOnClickListener(v -> mPresenter.getData(75, DBManager.getUserId(this), msgSc.isChecked()));
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 75) {
            MainBean bean = (MainBean) t[0];
            if (bean.getCode().equals("200")) {
                // This stores the inverse of the checked state; for example, switching
                // notifications on saves false under the msg_off key.
                MMKVUtils.getInstance().put(key, !msgSc.isChecked());
            } else {
                showLongToast(bean.getMsg());
                // On a rejected change the switch is flipped back to its state before the tap.
                msgSc.setChecked(!msgSc.isChecked());
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast(errorMsg);
        // Request 75 is the only one sent from this screen, so any error belongs to the toggle and
        // is reverted the same way.
        msgSc.setChecked(!msgSc.isChecked());
    }
}
