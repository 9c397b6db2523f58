/*
 * Shows any web page in a WebView under a title bar, using the title and URL that actionStart puts
 * into the intent. initView adjusts the title bar padding, reads the extras, installs a plain
 * WebViewClient, applies the shared settings from AppUtils.webSet and loads the URL. Unlike the
 * payment page it shows no loading dialog and does not reroute other schemes. The back icon and
 * the system back key step back through page history first, and onDestroy tears the WebView down
 * before calling the base class.
 */
package com.seltano.androidapp.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * description ：通用WebView加载外部网址页面
 */
public class H5UniversalActivity extends BaseActivity<NetPresenter, HomeModel> {


    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;
    @BindView(R.id.line)
    View line;


    /**
     * getStringExtra replaces these defaults and gives null for a missing extra.
     */
    private String mName = "";
    private String mUrl = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5_universal;
    }

    /**
     * The extra keys "name" and "url" must match the ones initView reads.
     */
    public static void actionStart(Context context, String name, String url) {
        Intent intent = new Intent(context, H5UniversalActivity.class);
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
        StatusBarUtils.setPaddingSmart(this, titleView);
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mUrl = getIntent().getStringExtra("url");
        }
        ttTitleTv.setText(mName);

        // Any WebViewClient keeps link clicks inside this WebView; with no client set, the WebView
        // would ask the system to open them elsewhere.
        wv.setWebViewClient(new WebViewClient());

        WebSettings ws = wv.getSettings();
        // The settings are applied through the shared AppUtils helper, not set here one by one.
        AppUtils.getInstance().webSet(ws);
        LogUtils.getInstance().d("url---" + mUrl);
        wv.loadUrl(mUrl);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    @OnClick({R.id.tt_back_iv, R.id.tt_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Steps back through the page history and finishes the activity only when no earlier
            // page is left.
            case R.id.tt_back_iv:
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
        // The system back key applies the same history-first rule as the back icon.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaches, stops and blanks the WebView and turns off JavaScript before destroy, then
        // runs the base teardown last.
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
}
