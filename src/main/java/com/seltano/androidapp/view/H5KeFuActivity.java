/*
 * Shows a web page in a WebView under a title bar. The page's name and address come from the
 * launching intent. initView loads the address and shows a loading dialog, which MyWebViewClient
 * closes when the page finishes; tel links go to the dialer instead of loading. When the page asks
 * for a file, MyChromeClient passes the WebView's callback through showPermissionsDialog,
 * getPermissionsX and dealPicture. These ask for camera and storage permission, open the camera or
 * gallery, and hand back one picked file's Uri, or null on cancel. Back presses walk the WebView
 * history before closing, and onDestroy tears the WebView down.
 */
package com.seltano.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.model.HomeModel;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.PermissionUtils;

import java.io.File;
import java.util.List;

/**
 * Presenter and model come from initPresenter and initModel. onResponse and onError are empty, so
 * no network reply changes this screen.
 */
public class H5KeFuActivity extends BaseActivity<NetPresenter, HomeModel> {

    //标题界面
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.call_iv)
    ImageView call_iv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;

    //主界面
    @BindView(R.id.wv)
    WebView wv;

    /**
     * These keep their empty defaults only when there is no intent; getStringExtra returns null
     * for a missing extra, so either can become null.
     */
    private String mName = "";
    private String mUrl = "";

    /**
     * loadingDialog is shown in initView and closed on page finish or pause; dialog holds the
     * phone dialog so onPause can close it.
     */
    private Dialog loadingDialog, dialog;

    /**
     * name becomes the title text and url is the first page loaded.
     */
    public static void actionStart(Context context, String name, String url) {
        Intent intent = new Intent(context, H5KeFuActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mUrl = getIntent().getStringExtra("url");
        }
        //标题
        ttTitleTv.setText(mName);
        // Both clients are set before loadUrl, so the very first load already gets tel handling
        // and the finish callback that closes the loading dialog.
        wv.setWebViewClient(new MyWebViewClient());
        wv.setWebChromeClient(new MyChromeClient());
        WebSettings webSettings = wv.getSettings();
        // Shared WebView settings come from AppUtils.webSet; onDestroy later turns JavaScript off
        // on these same settings.
        AppUtils.getInstance().webSet(webSettings);
        LogUtils.getInstance().d("url---" + mUrl);
        wv.loadUrl(mUrl);
        loadingDialog = DialogUtils.showLoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    /**
     * The back icon behaves like onBackPressed: it steps back in page history if there is any,
     * else closes. The phone icon opens a dialog with a fixed number and keeps it in dialog so
     * onPause can close it.
     */
    @OnClick({R.id.tt_back_iv, R.id.call_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.call_iv:
                dialog = DialogUtils.showPhoneDialog(this, R.layout.dialog_phone, "400-000-0000");
                break;
        }
    }

    /**
     * After following two links, for example, the first two back presses return through those
     * pages and only the third closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each finished page, not just the first; onPause calls the same dismiss,
            // so it can reach an already closed dialog.
            DialogUtils.dismissDialog(loadingDialog);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true stops the WebView from loading the link itself; false lets it load
            // normally. Only links starting with tel are taken over.
            if (request.getUrl() != null) {
                LogUtils.getInstance().d("---" + request.getUrl());
                if (request.getUrl().toString().startsWith("tel://") || request.getUrl().toString().startsWith("tel:")) {
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. If no app handles it, startActivity throws, the
                        // exception is only printed, and the link is still consumed.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(request.getUrl());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * On any certificate error the request is cancelled, so the page is not loaded over that
         * connection; the error is only logged.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler webViewClient, SslError error) {
            super.onReceivedSslError(webView, webViewClient, error);
            LogUtils.getInstance().d("JS调用原生方法   证书错误");
            //证书不正确,取消通信
            webViewClient.cancel();
        }
    }

    private class MyChromeClient extends WebChromeClient {

        /**
         * Returning true means the WebView waits for this class to answer filePathCallback.
         * isCaptureEnabled picks the camera over the gallery.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            showPermissionsDialog(fileChooserParams.isCaptureEnabled(), filePathCallback);
            return true;
        }
    }

    /**
     * 选择图片或拍照
     */
    private void showPermissionsDialog(final boolean isTakePicture, final ValueCallback<Uri[]> filePathCallback) {
        // If either permission is missing, an explanation is shown first. OK goes on to the
        // request, while cancelling the dialog answers the callback with null so the page's file
        // input is not left waiting.
        if (!XXPermissions.isGranted(this, Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)) {
            DialogUtils.showConfirmOneDialog(this, R.layout.dialog_confirm_one, "为了实现图片上传功能，需要访问您的相机和存储权限，" + getString(R.string.permissions_tips),
                    new DialogUtils.ConfirmClick() {
                        @Override
                        public void okClick() {
                            getPermissionsX(isTakePicture, filePathCallback);
                        }

                        @Override
                        public void cancel() {
                            // 取消
                        }
                    }).setOnCancelListener(dialog -> {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                        }
                    });
        } else {
            getPermissionsX(isTakePicture, filePathCallback);
        }
    }

    /**
     * 获取拍照或者存储权限
     */
    private void getPermissionsX(boolean isTakePicture, ValueCallback<Uri[]> filePathCallback) {
        // dealPicture runs only from the lambda that PermissionUtils calls for the listed camera
        // and storage permissions.
        PermissionUtils.getInstance().getPermissions(this, () -> {
            dealPicture(isTakePicture, filePathCallback);
        }, Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * The two branches differ only in opening the camera or the gallery. Each allows one image, no
     * crop and portrait orientation, and returns straight after a single pick. onResult passes the
     * first item's real path as a file Uri; onCancel passes null, so the page receives either one
     * file or none.
     */
    private void dealPicture(boolean isTakePicture, ValueCallback<Uri[]> filePathCallback) {
        if (isTakePicture) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .isSingleDirectReturn(true)
                    .isEnableCrop(false)
                    .maxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (filePathCallback != null) {
                                LocalMedia localMedia = result.get(0);
                                filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(localMedia.getRealPath()))});
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                            }
                        }
                    });
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .isSingleDirectReturn(true)
                    .isEnableCrop(false)
                    .maxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            if (filePathCallback != null) {
                                LocalMedia localMedia = result.get(0);
                                filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(localMedia.getRealPath()))});
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                            }
                        }
                    });
        }
    }

    /**
     * Both dialogs are closed when the screen leaves the foreground, so none is left showing over
     * a paused activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(dialog);
    }

    /**
     * The WebView is detached from its parent, then stopped, loses JavaScript, clears history, is
     * blanked and destroyed, all before the base class's own onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        if (wv != null) {
            ViewParent parent = wv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wv);
            }
            wv.stopLoading();
            wv.getSettings().setJavaScriptEnabled(false);
            wv.clearHistory();
            wv.loadUrl("about:blank");
            wv.removeAllViews();

            wv.destroy();
        }
        super.onDestroy();
    }

    /**
     * The layout must hold every id bound in H5KeFuActivity_ViewBinding, or binding throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_kefu;
    }
}
