/*
 * Base for dialog fragments that reach the network through a presenter: onCreateView inflates the
 * subclass layout, binds its views, builds the presenter and model, attaches them, then runs
 * initView, initData and initListener in that order. Successful results pass through onSuccess to
 * onResponse, while errors go straight from the presenter to onError. onDestroyView unbinds the
 * views and detaches the presenter, so a result that arrives after the view is gone is dropped by
 * the presenter instead of reaching stale fields.
 */
package com.seltano.androidapp.base.basemvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.seltano.androidapp.base.net.NetPresenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment<P extends NetPresenter, M extends BaseMVPModel> extends DialogFragment implements ResultCallBack {
    protected P mPresenter;
    protected M mModel;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = initPresenter();
        mModel = initModel();
        // Attach comes before the setup hooks so that a request started in initView or initData
        // already has a model to run it and a view to answer.
        mPresenter.attach(this, mModel);
        initView();
        initData();
        initListener();
        return view;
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
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields. Detaching afterwards clears the presenter's view,
        // so later results stop at the presenter.
        unbinder.unbind();
        mPresenter.detach();
    }
}
