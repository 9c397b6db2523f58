/*
 * Shows a course description as HTML in a WebView, or an empty placeholder when there is no text.
 * The text arrives either through the newInstance argument or through setWebView, is kept in
 * re_des, and is rendered in initView when setWebView ran before the views were bound.
 */
package com.seltano.androidapp.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.model.CourseModel;

public class CourseOneFragment extends BaseFragment<NetPresenter, CourseModel>{
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;

    /**
     * Latest description text; it stays null until an argument or setWebView supplies one.
     */
    private String re_des;

    public static CourseOneFragment newInstance(String data) {
        CourseOneFragment fragment = new CourseOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("des", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected CourseModel initModel() {
        return new CourseModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_one;
    }

    @Override
    protected void initView() {
        // The argument is read only if setWebView has not already stored text, so a value passed
        // to setWebView wins over the argument.
        if (re_des == null && getArguments() != null) {
            re_des = getArguments().getString("des");
        }
        // HTML that setWebView kept before the views existed is shown now.
        if (re_des != null) {
            setWebView(re_des);
        }
    }


    /**
     * If called before the view is bound, the HTML is kept for initView.
     */
    public void setWebView(String data) {
        re_des = data;
        // Before binding, the view fields are null, so only the stored text matters and nothing is
        // drawn.
        if(webview==null){
            if(emptyView!=null){
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Null or empty text hides the WebView and shows the placeholder.
        if(!TextUtils.isEmpty(data)){
            // Wraps the fragment of HTML in a full page with a 16px font and images limited to the
            // view's width while keeping their aspect ratio.
            String mHtmlStr ="<html><head><style>"+"* {font-size:16px}"+ "{color:#333333;}"+ "img{max-width: 100%; width:auto; height: auto;}"+"</style></head><body>"+data+"</body></html>";
            // Loaded with no base URL, as UTF-8 HTML.
            webview.loadDataWithBaseURL(null, mHtmlStr, "text/html", "UTF-8", null);
            webview.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else {
            webview.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }




    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }
}
