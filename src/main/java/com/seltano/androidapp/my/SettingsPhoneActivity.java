/*
 * Shows the currently bound phone number, masked, and opens BindPhoneActivity to change it. The
 * page joins the app-wide activity stack in onCreate so another page can close it through
 * ActivityUtils. It leaves that stack again in onDestroy. The number is read once in onCreate, so
 * it is not refreshed when the user comes back to the page.
 */
package com.seltano.androidapp.my;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltano.androidapp.R;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * 当前绑定的手机号，更换进入BindPhoneActivity（绑定成功后由其关闭本页）
 */
public class SettingsPhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_phone);
        // Paired with finishActivity in onDestroy; without this call the page could not be reached
        // through the app manager.
        ActivityUtils.getAppManager().addActivity(this);
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText("手机号");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.phone_tv)).setText("当前绑定手机号：" + AppUtils.getInstance().setHideTelNumber(DBManager.getPhone(this)));
        findViewById(R.id.sure_tv).setOnClickListener(v -> ActivityUtils.jumpToActivity(this, BindPhoneActivity.class, null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtils.getAppManager().finishActivity(this);
    }
}
