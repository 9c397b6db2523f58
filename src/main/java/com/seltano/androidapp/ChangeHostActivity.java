/*
 * Lets the user switch between two host choices, shown as the cloude and kj views, and highlights
 * the one that the saved host_state value marks as current. Choosing the other option asks for
 * confirmation first. On confirm, the new host_state is written, stored login and user records and
 * the classify_id MMKV entry are removed, and the app restarts after a one second delay.
 */
package com.seltano.androidapp;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.base.utils.RestartAPPTool;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.SpUtil;

public class ChangeHostActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView tv1, kjTv, cloudeTv;

    private Dialog dialog;

    /**
     * Value of host_state, read once in onCreate: 0 or -1 (the default when unset) mean the cloude
     * option is active and 2 means kj; any other value highlights neither and leaves both options
     * clickable.
     */
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_host);
        tv1 = findViewById(R.id.tv1);
        tv1.setText("当前：" + HostConfig.getInstance().getMainHost());
        cloudeTv = findViewById(R.id.cloude);
        cloudeTv.setOnClickListener(this);
        kjTv = findViewById(R.id.kj);
        kjTv.setOnClickListener(this);

        state = (int) SpUtil.getParam(MyApplication.getApplication(), "host_state", -1);
        if (state == 0 || state == -1) {
            cloudeTv.setBackgroundColor(ContextCompat.getColor(this, R.color.c_99));
        } else if (state == 2) {
            kjTv.setBackgroundColor(ContextCompat.getColor(this, R.color.c_99));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cloude:
                // Clicking the option already in use does nothing, matching the highlight rules in
                // onCreate.
                if (state == 0 || state == -1) {
                    return;
                }
                changeHost(1);
                break;

            case R.id.kj:
                if (state == 2) {
                    return;
                }
                changeHost(3);
                break;
        }
    }

    /**
     * type maps to the stored value: 1 writes host_state 0 and 3 writes 2, which onCreate reads
     * back after the restart; cancelling changes nothing.
     */
    private void changeHost(int type) {
        dialog = DialogUtils.showConfirmDialog(this, R.layout.dialog_confirm, "切换地址需要重新登录", new DialogUtils.ConfirmClick() {
            @Override
            public void okClick() {
                if (type == 1) {
                    SpUtil.setParam(MyApplication.getApplication(), "host_state", 0);
                } else if (type == 3) {
                    SpUtil.setParam(MyApplication.getApplication(), "host_state", 2);
                }
                // Login and user data are cleared because, as the dialog text says, switching
                // address requires logging in again.
                DBManager.delLogin(ChangeHostActivity.this);
                DBManager.delUserInfo(ChangeHostActivity.this);
                MMKVUtils.getInstance().clear("classify_id");
                restartAPP();
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void restartAPP() {
        // The Handler binds to the calling thread's looper, here the main thread, and the restart
        // runs 1000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RestartAPPTool.restartAPP(ChangeHostActivity.this);
            }
        }, 1000);
    }
}
