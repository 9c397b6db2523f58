/*
 * Wraps the JShare library for sharing and Wechat login through one shared instance. shareText and
 * shareUrl each fill a ShareParams with a share type and content and pass it to share. share sends
 * it only when the target client is valid, and otherwise shows a toast explaining the failure. The
 * authorization methods all act on Wechat.Name; authorize and removeAuthorize check the current
 * state first, so each calls the library only when the state would change.
 */
package com.seltano.androidapp.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.seltano.androidapp.R;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.SysUtils;

import java.util.HashMap;

public class JPUtils {
    /**
     * Returns the single instance, which is created when JPUtilsHolder is first loaded, that is,
     * on the first call here.
     */
    public static JPUtils getInstance() {
        return JPUtils.JPUtilsHolder.instance;
    }

    /**
     * 调起分享，分享纯文本
     */
    public void shareText(Context context, String nameType) {
        ShareParams shareParams = new ShareParams();
        // 1: 纯文本
        shareParams.setShareType(1);
        shareParams.setText("Text");
        share(context, nameType, shareParams);
    }


    /**
     * 分享网页
     */
    public void shareUrl(Context context, String nameType, String title, String text, String url) {
        // Titles over 29 characters keep their first 29, and texts over 39 keep their first 39, so
        // a 50-character title becomes its first 29 characters. Both must be non-null, because
        // length() is called on them.
        if (title.length() > 29) title = title.substring(0, 29);
        if (text.length() > 39) text = text.substring(0, 39);

        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(title);
        shareParams.setText(text);
        // 3: 网页
        shareParams.setShareType(3);
        shareParams.setUrl(url);
        // The app launcher icon is decoded and sent as the page's thumbnail.
        Bitmap imageData = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        shareParams.setImageData(imageData);
        share(context, nameType, shareParams);
    }

    private void share(Context context, String nameType, ShareParams shareParams) {
        LogUtils.getInstance().d("share---nameType : " + nameType);
        // The share is sent only when JShare reports the nameType client as valid. The listener's
        // callbacks are empty, so the outcome of a sent share is not passed back.
        if (JShareInterface.isClientValid(nameType)) {
            JShareInterface.share(nameType, shareParams, new PlatActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                }

                @Override
                public void onError(Platform platform, int action, int error, Throwable throwable) {
                }

                @Override
                public void onCancel(Platform platform, int action) {
                }
            });
        } else {
            // The generic failure text is replaced only for the Wechat or QQ platforms whose app
            // package is missing. An installed app whose client is still invalid keeps the generic
            // text.
            String info = "分享失败";
            if (nameType.equals(Wechat.Name) || nameType.equals(WechatMoments.Name)) {
                if (!SysUtils.isAppInstall(context, "com.tencent.mm")) {
                    info = "请先安装微信";
                }
            } else if (nameType.equals(QQ.Name) || nameType.equals(QZone.Name)) {
                if (!SysUtils.isAppInstall(context, "com.tencent.mobileqq")) {
                    info = "请先安装QQ";
                }
            }
            showToast(context, info);
        }
    }

    /**
     * 判断是否已经授权
     */
    public boolean isAuthorize() {
        if (JShareInterface.isAuthorize(Wechat.Name)) {
            //已授权
            return true;
        } else {
            //未授权
            return false;
        }
    }

    /**
     * 微信登陆授权
     */
    public void authorize(AuthListener mAuthListener) {
        // Skipped when Wechat is already authorized, and mAuthListener then gets no callback.
        if (!JShareInterface.isAuthorize(Wechat.Name)) {
            JShareInterface.authorize(Wechat.Name, mAuthListener);
        }
    }

    /**
     * 移除授权
     */
    public void removeAuthorize(AuthListener mAuthListener) {
        // Only an existing Wechat authorization is removed; otherwise mAuthListener is not called.
        if (JShareInterface.isAuthorize(Wechat.Name)) {
            JShareInterface.removeAuthorize(Wechat.Name, mAuthListener);
        }
    }


    /**
     * 获取用户信息
     */
    public void JpGetUserInfo(AuthListener mAuthListener) {
        // Unlike authorize, this runs without any authorization check.
        JShareInterface.getUserInfo(Wechat.Name, mAuthListener);
    }



    private void showToast(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }


    private static class JPUtilsHolder {
        private static JPUtils instance = new JPUtils();
    }


}
