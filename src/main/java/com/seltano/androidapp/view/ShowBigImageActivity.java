/*
 * Shows a list of images full screen in a swipeable pager, opening at a chosen index, with an
 * "n/total" counter and a back icon. actionStart puts the list of image strings and the start
 * index into the intent. initData reads them, builds an adapter that loads each string into an
 * item's image through GlideEngine, jumps to the start page, and keeps the counter updated through
 * a page callback. The presenter and model callbacks are left empty.
 */
package com.seltano.androidapp.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.model.HomeModel;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowBigImageActivity extends BaseActivity<NetPresenter, HomeModel> {
    @BindView(R.id.img_show_vp)
    ViewPager2 imgShowVp;
    @BindView(R.id.big_img_back_iv)
    ImageView backIv;
    @BindView(R.id.image_index_tv)
    TextView indexTv;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;

    /**
     * Stays null when the "data" extra is missing, and initData then returns before the pager is
     * set up.
     */
    private List<String> imageList;
    /**
     * Zero-based start index read from the intent, 0 by default; the page callback does not update
     * it.
     */
    private int position;


    /**
     * position is zero-based: passing 0 opens the first image.
     */
    public static void actionStart(Context context, ArrayList<String> data, int position) {
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.putStringArrayListExtra("data", data);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_image;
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
        StatusBarUtils.setPaddingSmart(this, titleRl);
        StatusBarUtils.setPaddingSmart(this, titleRl);

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            imageList = getIntent().getStringArrayListExtra("data");
            position = getIntent().getIntExtra("position", 0);
        }
        // With no list, the pager gets no adapter and the counter keeps its layout text.
        if (imageList == null) return;
        imgShowVp = findViewById(R.id.img_show_vp);
        imgShowVp.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_show_big_image, imageList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideEngine.getInstance().loadImage(ShowBigImageActivity.this, item, helper.getView(R.id.image));
            }
        });
        imgShowVp.setCurrentItem(position, true);
        // The counter is one-based: a start position of 2 with 5 images shows "3/5".
        indexTv.setText((position + 1) + "/" + imageList.size());
        imgShowVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indexTv.setText((position + 1) + "/" + imageList.size());
            }
        });

        backIv.setOnClickListener(view -> finish());
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }
}
