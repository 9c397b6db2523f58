package com.seltano.androidapp.base.basemvp;

/**
 * Result of one request: t[0] is the parsed bean, t[1] the Integer echo tag.
 */
public interface ResultCallBack {
    void onSuccess(int whichApi, Object... t);

    void onError(int whichApi, String errorMsg);
}
