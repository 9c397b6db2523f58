/*
 * Displays one remote image under a title bar and closes when the back icon is tapped. It supplies
 * the NetPresenter and MyModel pair that BaseActivity asks for, and its onResponse and onError do
 * nothing with presenter results. Views come from activity_show_only_image through ButterKnife
 * bindings.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * The type arguments fix which presenter and model types the base class receives from
 * initPresenter and initModel.
 */
public class ShowOnlyImageActivity extends BaseActivity<NetPresenter, MyModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.image)
    ImageView image;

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
        return R.layout.activity_show_only_image;
    }

    @Override
    protected void initView() {
        // The title bar is passed to StatusBarUtils before the title text is set and the image is
        // loaded.
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("售后服务");
        // The image comes from a fixed URL and is loaded through the shared GlideEngine instance
        // into the layout's only content view, so the screen makes no other request.
        GlideEngine.getInstance().loadImage(this,"https://cdn.example/img/shouhou.jpg",image);
    }

    @Override
    public void onResponse(int whichApi, Object[] os) {

    }


    @OnClick(R.id.tt_back_iv)
    public void onBindClick(View view) {
        // Only tt_back_iv is routed to this handler, so the single case closes the screen.
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
        }
    }

    @Override
    public void onError(int whichApi, String mes) {

    }

}
