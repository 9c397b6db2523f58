/*
 * Shows help articles grouped by category and lets the user read one without leaving the screen.
 * initView requests the category list (api 41). A successful reply builds one tab per category and
 * fills the list with the first category's articles; a failure or an empty list reveals the empty
 * view. Tapping an article requests its details (api 76), and that reply swaps the list for a
 * WebView holding the article HTML. isInWeb records this mode, so the back icon and the back key
 * first return to the list and finish only from there.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.my.adapter.HelpCenterAdapter;
import com.seltano.androidapp.my.bean.HelpCenterBean;
import com.seltano.androidapp.my.bean.HelpDetailsBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.List;

/**
 * 帮助中心
 */
public class HelpCenterActivity extends BaseActivity<NetPresenter, MyModel> {
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.item_ll)
    LinearLayout itemLl;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.webview)
    WebView webview;

    private HelpCenterAdapter helpCenterAdapter;

    private HelpCenterBean centerBean;
    /**
     * True only while an article is shown in the WebView; the api 76 reply sets it and both back
     * paths clear it.
     */
    private boolean isInWeb = false;

    /**
     * 描述：创建Presenter
     */
    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    /**
     * 描述：创建Model
     */
    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    /**
     * 初始化布局控件
     */
    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("帮助中心");
        mPresenter.getData(41);

        helpCenterAdapter = new HelpCenterAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(helpCenterAdapter);

        // A plain WebViewClient makes links load inside this WebView instead of being handed to
        // another app.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Only a failure of the category request changes the screen; a failed article request (76)
        // is ignored.
        if (whichApi == 41) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 41:
                centerBean = (HelpCenterBean) t[0];
                // Success is signalled by the string code "200"; any other code is treated like a
                // failed request.
                if (!centerBean.getCode().equals("200")) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // A successful reply with no categories also shows the empty view and returns,
                    // so dealView never runs with nothing to build.
                    if (centerBean.getData() == null || centerBean.getData().isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        return;
                    }
                    dealView(centerBean.getData());
                }
                break;
            case 76:
                HelpDetailsBean bean = (HelpDetailsBean) t[0];
                if (!bean.getCode().equals("200")) {
                    showLongToast(bean.getMsg());
                } else {
                    // The flag must be set before dealItemClick, because that method reads it to
                    // decide whether to show the WebView.
                    isInWeb = true;
                    dealItemClick(bean.getData().getContent(), bean.getData().getTitle());
                }
                break;
        }
    }

    @OnClick({R.id.tt_back_iv})
    public void onClick() {
        if (isInWeb) {
            isInWeb = false;
            // With isInWeb already false, dealItemClick only restores the title and switches back
            // to the list; the about:blank content is never loaded.
            dealItemClick("about:blank", "帮助中心");
        } else {
            finish();
        }
    }

    private void dealView(List<HelpCenterBean.DataDTO> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // Each tab is inserted at index i and selected on insertion. The listener is
            // registered only afterwards, so these selections do not touch the adapter.
            tabLayout.addTab(tabLayout.newTab().setText(data.get(i).getCategoryName()), i, true);
        }
        // Selects tab 0 to match the adapter, which is filled from data.get(0) on the next line;
        // the guard above ensures data has at least one entry.
        tabLayout.getTabAt(0).select();

        helpCenterAdapter.setNewInstance(data.get(0).getSysHelpArticleList());

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.getInstance().d("-1--" + tab.getPosition());
                // Skips a tab position with no matching category. For example, position 3 when
                // data holds 3 entries is ignored.
                if (data.size() > tab.getPosition()) {
                    helpCenterAdapter.setNewInstance(data.get(tab.getPosition()).getSysHelpArticleList());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Sends the tapped article's id as the detail request; the result comes back through
        // onResponse case 76.
        helpCenterAdapter.setOnItemClickListener((adapter, view, position) -> {
            HelpCenterBean.DataDTO.SysHelpArticleListDTO dto = (HelpCenterBean.DataDTO.SysHelpArticleListDTO) adapter.getData().get(position);
            mPresenter.getData(76, dto.getId());
        });
    }

    private void dealItemClick(String content, String title) {
        ttTitleTv.setText(title);
        if (isInWeb) {
            itemLl.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            // Wraps the article HTML in a page whose style sets 16px text and caps images at 100%
            // width, so wide images fit the screen.
            String input =
                    "<html><head><style>* {font-size:16px}{color:#333333;}img{max-width: 100%; width:auto; height: auto;}</style></head><body>" +
                            content + "</body></html>";
            // With a null base URL, relative paths inside the content have no server base to
            // resolve against.
            webview.loadDataWithBaseURL(null, input, "text/html", "UTF-8", null);
        } else {
            itemLl.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void onBackPressed() {
        if (isInWeb) {
            isInWeb = false;
            dealItemClick("about:blank", "帮助中心");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        WebView mWebView = webview;
        if (mWebView != null) {
            // Detaches the WebView from its parent before destroy(), which expects a WebView no
            // longer in the view hierarchy. Stopping the load, disabling JavaScript and loading
            // about:blank first halt any page activity.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        super.onDestroy();
    }


}
