/*
 * Shows the signed-in user's nickname, real name and masked phone number, and opens
 * NickNameActivity to edit either name. onCreate only binds views and click rows. onResume reloads
 * all three labels from the local database each time the page returns to the front, so an edit
 * made on the next page appears with no result callback.
 */
package com.seltano.androidapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltano.androidapp.R;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * 个人信息：昵称、真实姓名（进入NickNameActivity修改）、手机号
 */
public class PersonalInfoActivity extends AppCompatActivity {
    private TextView nickTv, realTv, phoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText("个人信息");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        nickTv = findViewById(R.id.nick_tv);
        realTv = findViewById(R.id.real_tv);
        phoneTv = findViewById(R.id.phone_tv);
        // The nickname row sends type 2 and the real-name row sends type 1, which is how
        // NickNameActivity tells which field to edit.
        findViewById(R.id.nick_ll).setOnClickListener(v -> editName(2));
        findViewById(R.id.real_ll).setOnClickListener(v -> editName(1));
    }

    /**
     * 1：真实姓名 2：昵称
     */
    private void editName(int type) {
        Intent intent = new Intent(this, NickNameActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // NickNameActivity saves the new name to the database, so it shows on return.
        UserInfoEntity user = DBManager.getUser(this);
        // With no stored user, the labels keep whatever text the layout gives them.
        if (user == null) return;
        nickTv.setText(user.getNickName());
        realTv.setText(user.getRealName());
        // The phone comes from DBManager.getPhone, not from the user entity, and is masked before
        // it is shown.
        phoneTv.setText(AppUtils.getInstance().setHideTelNumber(DBManager.getPhone(this)));
    }
}
