/*
 * Contract for models: run request whichApi with arguments t and report to callBack.
 */
package com.seltano.androidapp.base.basemvp;

public interface BaseMVPModel {
    void getData(ResultCallBack callBack, int whichApi, Object[] t);
}
