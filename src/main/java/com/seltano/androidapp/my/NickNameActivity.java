/*
 * Lets the user edit either their real name or their nickname on one screen, chosen by the "type"
 * intent extra (1 for real name, 2 for nickname). initView fills the field from the locally stored
 * user. The save button checks the trimmed text and sends request 16 with a one-entry map. On code
 * "200", onResponse writes the same text into the local user record, returns it to the caller
 * under "nickName" and closes the screen.
 */
package com.seltano.androidapp.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 昵称
 */
public class NickNameActivity extends BaseActivity<NetPresenter , MyModel> {
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.tt_right_tv)
    TextView ttRightTv;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.bottom_tv)
    TextView bottomTv;
    /**
     * 类型：1：修改真实名称。2：修改昵称
     */
    private int type;
    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected MyModel initModel() {
        return new MyModel();
    }


    @Override
    public void onResponse(int sort, Object[] obj) {
        // Only sort 16, the save request sent from onClick, is handled. The saved value is read
        // again from the field, not kept from the request.
        if (sort == 16){
            //昵称
            MainBean bean = (MainBean) obj[0];
            if (bean.getCode().equals("200")) {
                UserInfoEntity userInfo = DBManager.getUser(NickNameActivity.this);
                Intent intent = new Intent();
                intent.putExtra("nickName",et.getText().toString().trim());
                // The result code tells the caller which field changed: 1 for a real name,
                // RESULT_OK for a nickname. The extra key is "nickName" in both cases.
                if (type == 1){
                    userInfo.setRealName(et.getText().toString().trim());
                    setResult(1,intent);
                }else {
                    userInfo.setNickName(et.getText().toString().trim());
                    setResult(RESULT_OK,intent);
                }
                // Writing back through DBManager keeps the local copy in step with the server, so
                // reopening this screen fills in the new value.
                DBManager.updateUserInfo(NickNameActivity.this, userInfo);
                showLongToast("保存成功");
                finish();
            } else {
                showLongToast(bean.getMsg());
            }

        }
    }

    @Override
    public void onError(int sort, String error) {
        showLongToast(error);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        if (getIntent() != null) {
            // If the extra is missing, the default 1 opens the real-name mode.
            type = getIntent().getIntExtra("type" , 1);
        }
        UserInfoEntity userInfo = DBManager.getUser(NickNameActivity.this);
        if (type == 1){
            ttTitleTv.setText("真实姓名");
            // The stored value is filled in only when it is non-empty. Otherwise the field stays
            // blank and shows the hint for this mode.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getRealName())){
                et.setText(userInfo.getRealName());
            }else {
                et.setHint("请输入您的真实姓名");
            }
            bottomTv.setText("最多支持汉字一共10个字符");
        }else if (type == 2){
            ttTitleTv.setText("昵称");
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())){
                et.setText(userInfo.getNickName());
            }else {
                et.setHint("请输入昵称");
            }
            bottomTv.setText("最多支持汉字、数字、字母一共10个字符");
        }
        //处理光标和输入键盘
        showInput();

        ttRightTv.setText("保存");
        // setTextSize(float) uses sp units, so the label is 8sp, small enough to sit under the
        // save icon that the next call places above it.
        ttRightTv.setTextSize(8);
        ttRightTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_save,0 , 0);
    }

    @Override
    protected void initListener() {
        et.setOnEditorActionListener((v, keyCode, event) -> {
            // Returning true consumes the Enter key event, so pressing Enter neither submits nor
            // adds a line. Other editor actions fall through to default handling.
            if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {//按下回车键
                return true;
            }
            return false;
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nick_name;
    }
    @OnClick({R.id.tt_back_iv, R.id.tt_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.tt_right_tv:
                String nickName = et.getText().toString().trim();

                // The length check runs before the empty check, and input that is only spaces
                // trims to "" and gets the empty prompt. String.length counts UTF-16 units, so
                // "张三丰" counts as 3 and an 11-letter string such as "abcdefghijk" is rejected.
                if (nickName.length() > 10){
                    showLongToast("最多支持汉字、数字、字母一共10个字符");
                }else if (TextUtils.isEmpty(nickName)){
                    if (type == 1){
                        showLongToast("请输入真实姓名");
                    }else {
                        showLongToast("请输入昵称");

                    }
                }else {
                    // The map key follows the mode: "realName" for type 1, "nickName" for any
                    // other type.
                    Map<String,Object> map = new HashMap<>();
                    if (type == 1){
                        map.put("realName",nickName);
                    }else {
                        map.put("nickName",nickName);

                    }
                    mPresenter.getData(16,map);
                }
                break;


        }

    }

    /**
     * 处理光标问题
     */
    public void showInput() {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Focus is requested first because showSoftInput targets the focused view. SHOW_FORCED
        // keeps the keyboard up until onPause closes it.
        imm.showSoftInput(et,InputMethodManager.SHOW_FORCED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard opened by showInput whenever the screen leaves the foreground.
        AppUtils.getInstance().closeInputMethod(NickNameActivity.this,et);
    }

}
