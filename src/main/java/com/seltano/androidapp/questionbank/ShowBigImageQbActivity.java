/*
 * Shows one image full screen. actionStart passes the image address as the "url" extra. initView
 * reads it, loads it into the image view through GlideEngine, and attaches a DocTouchListener to
 * handle touches on the image. The back icon just finishes the page.
 */
package com.seltano.androidapp.questionbank;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.seltano.androidapp.pelvador.DocTouchListener;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * 功能描述
 * 查看大图
 */
public class ShowBigImageQbActivity extends BaseActivity<NetPresenter, QBModel> {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.big_img_back_iv)
    ImageView bigImgBackIv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    private String re_url;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this page.
     */
    public static void actionStart(Context context,  String url) {
        Intent intent = new Intent(context, ShowBigImageQbActivity.class);
        intent.putExtra("url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected QBModel initModel() {
        return new QBModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_image_qb;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleRl);
        StatusBarUtils.setPaddingSmart(this, titleRl);

        // If there is no intent, re_url stays null and that null is what gets passed to the
        // loader.
        if (getIntent() != null) {
            re_url = getIntent().getStringExtra("url");
        }
        GlideEngine.getInstance().loadImage(this, re_url, image);
        image.setOnTouchListener(new DocTouchListener());

    }

    /**
     * No requests are sent from this page, so both network callbacks are empty.
     */
    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    /**
     * Only the back icon is bound to a click handler.
     */
    @OnClick({R.id.big_img_back_iv})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.big_img_back_iv:
                finish();
                break;
        }
    }
}
