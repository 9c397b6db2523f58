/*
 * Static helpers for requests that skip the presenter, using the shared service from
 * NetManagerUtil with Retrofit's enqueue. getAddress fills a static city list cache, and getTuiFei
 * passes its result to a NetNormalBack on the main thread.
 */
package com.seltano.androidapp.base.net;

import android.os.Handler;
import android.os.Looper;

import com.seltano.androidapp.home.bean.TuiFeiBean;
import com.seltano.androidapp.my.bean.CityBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests that go without a presenter.
 */
public class NetNormalUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays null until getAddress gets a non-null body. A failed or empty reply keeps whatever
     * list was there before.
     */
    private static List<CityBean> cityList;

    /**
     * Loads the regions for the address picker once; they are then read through getCityList().
     */
    public static void getAddress() {
        // Nothing stops repeat calls; each call starts a new request and replaces the list on
        // success.
        NetManagerUtil.getNetManager().getNetService().getCityAddress().enqueue(new Callback<List<CityBean>>() {
            @Override
            public void onResponse(Call<List<CityBean>> call, Response<List<CityBean>> response) {
                if (response.body() != null) {
                    cityList = response.body();
                }
            }

            @Override
            public void onFailure(Call<List<CityBean>> call, Throwable t) {
            }
        });
    }

    public static List<CityBean> getCityList() {
        return cityList;
    }

    /**
     * Hands the refund rules HTML to back on the main thread.
     */
    public static void getTuiFei(NetNormalBack back) {
        NetManagerUtil.getNetManager().getNetService().getTuiFei().enqueue(new Callback<TuiFeiBean>() {
            @Override
            public void onResponse(Call<TuiFeiBean> call, Response<TuiFeiBean> response) {
                TuiFeiBean bean = response.body();
                // A null body, as on a non-2xx reply, is reported as an error using
                // response.message().
                mainHandler.post(() -> {
                    if (bean != null) {
                        back.onResponse(bean.getData());
                    } else {
                        back.onError(response.message());
                    }
                });
            }

            @Override
            public void onFailure(Call<TuiFeiBean> call, Throwable t) {
                mainHandler.post(() -> back.onError(t.getMessage()));
            }
        });
    }

    public interface NetNormalBack {
        /**
         * Varargs, so a request can pass any number of values; getTuiFei passes one.
         */
        void onResponse(Object... data);

        void onError(String mes);
    }
}
