/*
 * Shows a web page in a WebView beneath a title bar. actionStart puts a name and a URL into the
 * intent, and initView reads them back, shows the name as the title and loads the URL. Back
 * navigation, from either the title bar's back icon or the system back key, first steps back
 * through the WebView's history and closes the screen only when there is no earlier page.
 * onDestroy detaches and tears down the WebView before the base class runs its own cleanup.
 */
package com.seltano.androidapp.live;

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

public class H5LiveActivity extends BaseActivity<NetPresenter, HomeModel> {
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.wv)
    WebView wv;
    /**
     * The empty defaults are replaced in initView by getStringExtra, which returns null for a
     * missing extra, so a launch without these extras leaves them null rather than empty.
     */
    private String mName="";
    private String mUrl="";

    /**
     * The "name" and "url" keys must match the ones initView reads back.
     */
    public static void actionStart(Context context, String name, String url) {
        Intent intent = new Intent(context, H5LiveActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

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
    protected int getLayoutId() {
        return R.layout.activity_h5_universal;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView); //设置padding防止状态栏重叠

        if (null!=getIntent()){
            mName = getIntent().getStringExtra("name");
            mUrl = getIntent().getStringExtra("url");

        }

        ttTitleTv.setText(mName);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser, which is what gives the back handling below a history to walk.
        WebViewClient webViewClient = new WebViewClient();
        wv.setWebViewClient(webViewClient);//实现添加webViewClient方法
        WebSettings settings = wv.getSettings();
        AppUtils.getInstance().webSet(settings);//各种设置
        // This is set after the shared webSet call, so DOM storage stays enabled whatever that
        // call configured.
        settings.setDomStorageEnabled(true);//设置适应Html5 的一些方法
        LogUtils.getInstance().d("url---" + mUrl);
        wv.loadUrl(mUrl);
    }

    @OnClick({R.id.tt_back_iv, R.id.tt_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                // Same rule as onBackPressed. For example, after the user has followed two links,
                // two presses step back through the pages and a third closes the screen.
                if (wv.canGoBack()) {
                    wv.goBack();//返回上一页面
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();//返回上一页面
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
        if (wv != null) {
            // The WebView is removed from its parent first, so it is no longer attached to the
            // window when destroy() runs.
            ViewParent parent = wv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(wv);
            }

            // Stopping the load, turning off JavaScript and switching to about:blank halts the
            // page's activity before the WebView is destroyed.
            wv.stopLoading();
            wv.getSettings().setJavaScriptEnabled(false);
            wv.clearHistory();
            wv.loadUrl("about:blank");
            wv.removeAllViews();
            wv.destroy();
        }
        // Teardown runs before super.onDestroy while the activity still holds wv. The binding's
        // unbind sets that field to null.
        super.onDestroy();
    }
}
