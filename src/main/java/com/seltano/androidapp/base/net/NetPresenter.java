package com.seltano.androidapp.base.net;

import com.seltano.androidapp.base.basemvp.BaseMVPModel;
import com.seltano.androidapp.base.basemvp.ResultCallBack;

/**
 * Passes a view's requests to its model and the results back to the view, which gets nothing
 * once detached.
 */
public class NetPresenter implements ResultCallBack {
    private ResultCallBack view;
    private BaseMVPModel model;

    public void attach(ResultCallBack view, BaseMVPModel model) {
        this.view = view;
        this.model = model;
    }

    public void detach() {
        view = null;
    }

    public void getData(int whichApi, Object... t) {
        model.getData(this, whichApi, t);
    }

    @Override
    public void onSuccess(int whichApi, Object... t) {
        if (view != null) {
            view.onSuccess(whichApi, t);
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        if (view != null) {
            view.onError(whichApi, errorMsg);
        }
    }
}
