// Stand-in for JShare's cn.jiguang.share.android.api.AuthListener: the outcome of authorize (action 1), removeAuthorize (7) and getUserInfo (8).
package cn.jiguang.share.android.api;

import cn.jiguang.share.android.model.BaseResponseInfo;

public abstract class AuthListener {
    public abstract void onComplete(Platform platform, int action, BaseResponseInfo data);

    public abstract void onError(Platform platform, int action, int errorCode, Throwable error);

    public abstract void onCancel(Platform platform, int action);
}
