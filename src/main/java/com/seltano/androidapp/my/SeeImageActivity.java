/*
 * Shows a single image from a URL passed in the intent. actionStart stores the URL under "url",
 * and initView sets the title and reads the URL back. initData then loads it into the image view
 * through GlideEngine. The save button hands the same URL to CommonUtils for downloading. No
 * network request is made, so the presenter callbacks are empty.
 */
package com.seltano.androidapp.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.StatusBarUtils;

public class SeeImageActivity extends BaseActivity<NetPresenter, MyModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Stays null if the intent has no "url" extra; both the load and the save use it as is.
     */
    private String re_url;

    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, SeeImageActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_image;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("查看图片");

        if (getIntent() != null) {
            re_url = getIntent().getStringExtra("url");
        }
    }

    @Override
    protected void initData() {
        // Relies on initView having already read re_url; called before that, it loads a null URL.
        GlideEngine.getInstance().loadImage(this, re_url, image);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Left empty because this screen never calls the presenter.
     */
    @Override
    public void onResponse(int whichApi, Object[] t) {
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
    }

    @OnClick({R.id.tt_back_iv, R.id.save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.save_tv:
                // Saves the original URL, not the image already on screen, so the download goes
                // through CommonUtils separately.
                CommonUtils.getInstance().downLoadImg(this, re_url);
                break;
        }
    }
}
