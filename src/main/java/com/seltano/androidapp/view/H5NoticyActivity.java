/*
 * Shows one notice. The id from the intent is sent as request 69. onResponse builds the notice's
 * web address from the configured share base plus the returned id, fills the title, date and a
 * fixed organisation name, and loads that address into the WebView. The same address is what the
 * share dialog sends to social apps, opens in a browser or copies to the clipboard. Back presses
 * walk the WebView history before closing, and onDestroy tears the WebView down.
 */
package com.seltano.androidapp.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.JPUtils;
import com.seltano.androidapp.home.model.HomeModel;
import com.seltano.androidapp.my.bean.NoticyDetialsBean;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.DateUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.Date;

//h5界面
public class H5NoticyActivity extends BaseActivity<NetPresenter, HomeModel> {

    //标题界面
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;

    //主界面
    @BindView(R.id.wv)
    WebView wv;

    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;

    //公告名称
    @BindView(R.id.name_tv)
    TextView nameTv;
    //时间
    @BindView(R.id.time_tv)
    TextView timeTv;
    //公司名称
    @BindView(R.id.com_name_tv)
    TextView comNameTv;

    /**
     * mUrl, mTitle and mContent stay empty until request 69 returns code "200".
     */
    private String re_id = "";
    private String mUrl = "";
    private String mTitle = "";
    private String mContent = "";

    private Dialog shareDialog;

    /**
     * The id is the notice id later sent with request 69.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, H5NoticyActivity.class);
        intent.putExtra("id", id);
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
            re_id = getIntent().getStringExtra("id");
        }
        // Nothing is loaded here; a page loads only when onResponse gets code "200" for this
        // request.
        mPresenter.getData(69, re_id);
        LogUtils.getInstance().d("-------" + re_id);

        wv.setWebViewClient(new WebViewClient());
        WebSettings webSettings = wv.getSettings();
        AppUtils.getInstance().webSet(webSettings);

        //标题
        ttRightIv.setVisibility(View.GONE);
        ttRightIv.setImageResource(R.drawable.ic_title_more);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Only request 69 is handled, and any reply code other than "200" leaves the page unloaded
        // with no message. For id "12" the address is the share base followed directly by "12",
        // with no separator added here.
        switch (whichApi) {
            case 69:
                NoticyDetialsBean bean = (NoticyDetialsBean) t[0];
                if (bean.getCode().equals("200")) {
                    mUrl = HostConfig.getInstance().getShareNoticeUrl() + bean.getData().getId();
                    mTitle = bean.getData().getTitle();
                    mContent = bean.getData().getText() == null ? "" : bean.getData().getText();

                    // The date is set only when a creation time is present. strToDate and
                    // getDateStr convert it, and a null string result is shown as empty.
                    String time = bean.getData().getCreateTime();
                    if (!TextUtils.isEmpty(time)) {
                        Date date = DateUtils.strToDate(time);
                        String date_str = DateUtils.getDateStr(date);
                        timeTv.setText(date_str == null ? "" : date_str);
                    }

                    comNameTv.setText("示例学堂");
                    nameTv.setText(mTitle == null ? "" : mTitle);

                    wv.loadUrl(mUrl);
                    LogUtils.getInstance().d("mUrl: " + mUrl);
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    private void showShareDialog() {
        // Each tile id maps to one action, and the four social tiles all go through dealShare with
        // mTitle and mUrl. Refresh reloads the WebView's current page, which can differ from mUrl
        // after the user follows links.
        shareDialog = DialogUtils.showShareDialog(this, R.layout.dialog_share_msg, 2, (clickedId) -> {
            switch (clickedId) {
                case R.id.wechat_ll:
                    dealShare(Wechat.Name);
                    break;
                case R.id.pyq_ll:
                    dealShare(WechatMoments.Name);
                    break;
                case R.id.qq_ll:
                    dealShare(QQ.Name);
                    break;
                case R.id.qzone_ll:
                    dealShare(QZone.Name);
                    break;
                case R.id.browser_ll:
                    Uri uri = Uri.parse(mUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    break;
                case R.id.refresh_ll:
                    wv.reload();
                    break;
                case R.id.copy_ll:
                    // Copies mUrl as plain text with the label "Label" and confirms with a toast
                    // that shows it.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", mUrl);
                    cm.setPrimaryClip(clip);
                    showLongToast("已复制" + mUrl);
                    break;
            }
        });
    }

    /**
     * The share text is fixed; only the title and address change per notice.
     */
    private void dealShare(String shareName) {
        JPUtils.getInstance().shareUrl(this, shareName, mTitle, "更多资讯，尽在示例学堂", mUrl);
    }

    @OnClick({R.id.tt_back_iv, R.id.tt_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.tt_right_iv:
                showShareDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * shareDialog is null until the share dialog has been opened once.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DialogUtils.dismissDialog(shareDialog);
    }

    /**
     * Uses the same teardown order as H5KeFuActivity: detach, stop, disable JavaScript, clear,
     * blank, then destroy before the base class's onDestroy.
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

    @Override
    protected int getLayoutId() {
        // The layout must contain all eight ids bound in H5NoticyActivity_ViewBinding.
        return R.layout.activity_h5_notify;
    }
}
