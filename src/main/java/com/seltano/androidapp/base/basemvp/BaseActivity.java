package com.seltano.androidapp.base.basemvp;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.seltano.androidapp.base.net.NetPresenter;
import com.zjjy.comment.utils.ActivityUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends NetPresenter, M extends BaseMVPModel> extends AppCompatActivity implements ResultCallBack {
    protected P mPresenter;
    protected M mModel;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        ActivityUtils.getAppManager().addActivity(this);
        mPresenter = initPresenter();
        mModel = initModel();
        mPresenter.attach(this, mModel);
        initView();
        initData();
        initListener();
    }

    protected abstract P initPresenter();

    protected abstract M initModel();

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initData() {
    }

    protected void initListener() {
    }

    public abstract void onResponse(int whichApi, Object[] t);

    public abstract void onError(int whichApi, String errorMsg);

    @Override
    public void onSuccess(int whichApi, Object... t) {
        onResponse(whichApi, t);
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The system brightness setting on the window's 0..1 scale, where a window with no brightness
     * of its own (-1) starts from.
     */
    protected float systemBrightness() {
        return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255.0f;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        mPresenter.detach();
        // Only a finished activity is finished through the stack. Every destroyed one, also one
        // destroyed to be recreated, leaves the stack in CommentInit's onActivityDestroyed.
        if (isFinishing()) {
            ActivityUtils.getAppManager().finishActivity(this);
        }
    }
}
