/*
 * A lazily created singleton that builds two Retrofit services, one for each configured host, on a
 * single OkHttp client. That client's interceptor adds a bearer Authorization header whenever a
 * token is stored. executeNetWork subscribes a service Observable on the io scheduler, delivers
 * results on the main looper, and hands each result, together with the caller's tag, to the
 * callback.
 */
package com.seltano.androidapp.base.net;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.seltano.androidapp.MyApplication;
import com.seltano.androidapp.base.basemvp.ResultCallBack;
import com.seltano.androidapp.base.config.HostConfig;
import com.zjjy.comment.db.DBManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs the models' requests on the io thread and answers on the main thread. Every request carries
 * the stored token; a reply with code "401" also sends the "refresh_token" broadcast.
 */
public class NetManagerUtil {
    private static NetManagerUtil netManager;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final NetService netService;
    private final NetService netServiceTk;

    private NetManagerUtil() {
        // The token is read again for every request, so a new login or refreshed token applies
        // without rebuilding the client. An empty or null token sends the request unchanged.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            String token = DBManager.getToken(MyApplication.getAppContext());
            if (!TextUtils.isEmpty(token)) {
                builder.header("Authorization", "Bearer " + token);
            }
            return chain.proceed(builder.build());
        }).build();
        // Both services share this client, and with it the interceptor and the same Gson instance.
        netService = create(client, HostConfig.getInstance().getHost());
        netServiceTk = create(client, HostConfig.getInstance().getTkHost());
    }

    private NetService create(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(NetService.class);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized NetManagerUtil getNetManager() {
        if (netManager == null) {
            netManager = new NetManagerUtil();
        }
        return netManager;
    }

    public NetService getNetService() {
        return netService;
    }

    public NetService getNetServiceTk() {
        return netServiceTk;
    }

    /**
     * The view gets t[0] = the bean and t[1] = tag.
     */
    public <T> void executeNetWork(Observable<T> observable, ResultCallBack callBack, int whichApi, int tag) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(mainHandler::post))
                .subscribe(bean -> {
                    // The bean is turned back into a JSON tree only to read its code field.
                    // getAsString makes a numeric 401 and a string "401" compare alike.
                    JsonElement code = gson.toJsonTree(bean).getAsJsonObject().get("code");
                    if (code != null && "401".equals(code.getAsString())) {
                        MyApplication.getAppContext().sendBroadcast(new Intent("refresh_token"));
                    }
                    // The tag is boxed and becomes t[1]. The callback still runs after a 401.
                    callBack.onSuccess(whichApi, bean, tag);
                }, e -> callBack.onError(whichApi, e.getMessage()));
    }
}
