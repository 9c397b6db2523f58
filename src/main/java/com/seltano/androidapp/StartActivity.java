/*
 * Decides the first screen after launch. A stored flag sends first-time users to the guide screen
 * and other users to the main screen. Logged-in returning users first fetch data through the
 * presenter, so the reply can pick which main tab to open. Every path ends by opening the next
 * activity and finishing this one.
 */
package com.seltano.androidapp;

import android.os.Bundle;
import android.text.TextUtils;

import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.home.bean.ClassesExistBean;
import com.seltano.androidapp.home.model.HomeModel;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.SpUtil;

public class StartActivity extends BaseActivity<NetPresenter, HomeModel> {

    private String startTag;

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The empty default means a missing flag counts as a first launch.
        startTag = (String) SpUtil.getParam(MyApplication.getApplication(), "started_is_first", "");

        // The stored main state is reset to 0 on every launch, before any routing happens.
        MMKVUtils.getInstance().put("MainState", 0);

        jumpToTargetActivity();
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // 123 is the request id that jumpToTargetActivity passes to getData.
        if (whichApi == 123) {
            ClassesExistBean classesExistBean = (ClassesExistBean) t[0];
            Bundle bundle = new Bundle();
            if (classesExistBean.getCode().equals("200")) {

                // A data state of "1" gives toWhere 2; any other state, or a code other than
                // "200", gives 0.
                bundle.putInt("toWhere", classesExistBean.getData().getState().equals("1") ? 2 : 0);

            } else {
                bundle.putInt("toWhere", 0);
            }
            ActivityUtils.jumpToActivity(StartActivity.this, MainActivity.class, bundle);
            finish();
        }
    }

    /**
     * A failed request of any id still opens the main screen with toWhere 0, so the user does not
     * stay on this screen.
     */
    @Override
    public void onError(int whichApi, String errorMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt("toWhere", 0);
        ActivityUtils.jumpToActivity(StartActivity.this, MainActivity.class, bundle);
        finish();
    }

    private void jumpToTargetActivity() {
        LogUtils.getInstance().d("startTag: " + startTag);
        // Only the exact value "not_first" counts as a returning user; the isEmpty check keeps a
        // null flag away from equals.
        if (!TextUtils.isEmpty(startTag) && startTag.equals("not_first")) {// 非首次进来
            AppUtils.getInstance().saveDeviceMsg(StartActivity.this);
            if (IconJumpUtils.getInstance().isLogin(StartActivity.this)) {
                // The activity is not finished here; onResponse or onError opens the main screen
                // and finishes once the reply arrives.
                mPresenter.getData(123);
            } else {
                ActivityUtils.jumpToActivity(StartActivity.this, MainActivity.class, null);
                finish();
            }
        } else {// 首次进入
            ActivityUtils.jumpToActivity(StartActivity.this, GuideActivity.class, null);
            finish();
        }
    }
}
