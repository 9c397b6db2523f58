/*
 * Shows a payment page in a WebView under a title bar, using the title and URL that actionStart
 * puts into the launching intent. initView reads those extras, installs MyWebViewClient,
 * configures the settings, starts the load and then shows a loading dialog. The client's
 * onPageFinished and the activity's onPause both dismiss that same loadingDialog field.
 * MyWebViewClient keeps http and https links inside the WebView and hands every other scheme to
 * the system as an intent. The back icon and the system back key both step back through page
 * history first, and onDestroy tears the WebView down before calling the base class.
 */
package com.seltano.androidapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.model.HomeModel;
import com.zjjy.comment.utils.LogUtils;

public class H5PayJuHeActivity extends BaseActivity<NetPresenter, HomeModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.wv)
    WebView wv;

    /**
     * Both start empty, but initView replaces them with getStringExtra, which returns null when
     * the extra is missing, so they can end up null.
     */
    private String mName = "";
    private String mUrl = "";
    private int mType;
    /**
     * Created and shown at the end of initView; onPause or onPageFinished dismisses it, whichever
     * runs first.
     */
    private Dialog loadingDialog;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_pay;
    }

    /**
     * The extra keys "name", "type" and "url" must match the ones initView reads back, or the page
     * opens with no title or URL.
     */
    public static void actionStart(Context context, String name, int courseType, String url) {
        Intent intent = new Intent(context, H5PayJuHeActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("type", courseType);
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
        // If there is no intent, the fields keep their empty defaults and an empty URL is loaded.
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mUrl = getIntent().getStringExtra("url");
            mType = getIntent().getIntExtra("type", 0);
        }
        ttTitleTv.setText(mName);

        wv.setWebViewClient(new MyWebViewClient());

        WebSettings ws = wv.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setBuiltInZoomControls(true);
        // Every load goes to the network instead of the HTTP cache, so a reopened payment page is
        // always fetched fresh.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);


        LogUtils.getInstance().d("url---" + mUrl);
        wv.loadUrl(mUrl);
        // The dialog is shown after loadUrl has been called; it stays up until the page finishes
        // or the activity pauses.
        loadingDialog = DialogUtils.showLoadingDialog(this);
        loadingDialog.show();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // This stops the loading dialog from staying on screen while the activity is in the
        // background.
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    @OnClick({R.id.tt_back_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                // Steps back through the WebView history and closes the activity only when no
                // earlier page is left.
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the back icon, so both behave alike.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and stopped first; JavaScript is turned off and
        // about:blank is loaded so page scripts stop before destroy, and super.onDestroy runs
        // last.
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
     * Decides whether a navigation stays in the WebView or leaves the app, and closes the loading
     * dialog when a page finishes.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
            // Returning false lets the WebView load the URL itself; this happens for a null URL
            // and for the http and https schemes.
            if (webResourceRequest.getUrl() == null) return false;
            String scheme = webResourceRequest.getUrl().getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) return false;
            LogUtils.getInstance().d("webResourceRequest---" + webResourceRequest.getUrl());
            try {
                // URI_INTENT_SCHEME turns the URL into an intent, and for intent-scheme URLs it
                // also restores the action, package and extras encoded in them.
                Intent intent = Intent.parseUri(webResourceRequest.getUrl().toString(), Intent.URI_INTENT_SCHEME);

                // With the BROWSABLE category added and the component and selector cleared, the
                // system resolves the intent only among activities that accept browsable intents,
                // not a class named in the URL.
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                startActivity(intent);
                return true;

            } catch (Exception e) {
                LogUtils.getInstance().d("---" + e.toString());
                e.printStackTrace();
                return false;
            }

        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The base implementation cancels the request, so a page with a certificate error is
            // not loaded; this override only adds a log line.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            LogUtils.getInstance().d("JS调用原生方法   证书错误");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismisses the dialog that initView showed once the page has finished loading.
            DialogUtils.dismissDialog(loadingDialog);
        }
    }
}
