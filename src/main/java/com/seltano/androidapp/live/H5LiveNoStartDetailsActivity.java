/*
 * Shows the details of a live session that has not started yet. initData takes the LiveBean passed
 * by actionStart, asks the presenter for details under request id 66 and sets up two pager tabs:
 * an intro fragment and a handout fragment for the same course id. When onResponse gets that id
 * with code "200", it fills in the intro's web content, a blurred cover image, the title, the
 * start time and the teacher. Tapping the play view opens H5LiveActivity with the bean's studio
 * URL and closes this screen. The report view opens a phone dialog, which onPause dismisses.
 */
package com.seltano.androidapp.live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.CourseHandoutFragment;
import com.seltano.androidapp.course.CourseOneFragment;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.course.bean.LiveDetailsBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.TextViewZj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class H5LiveNoStartDetailsActivity extends BaseActivity<NetPresenter, CourseModel> {
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    @BindView(R.id.cover_iv)
    ImageView coverIv;
    @BindView(R.id.big_play_iv)
    TextView bigPlayIv;
    @BindView(R.id.back_inn_iv)
    ShapeableImageView backInnIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.jb_tv)
    TextViewZj jbTv;
    @BindView(R.id.live_info_ll)
    LinearLayout liveInfoLl;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp2)
    ViewPager2 vp2;
    /**
     * This is filled in by initData from the "data" extra and read again by the play click to get
     * the title and studio URL.
     */
    private LiveBean re_data;
    /**
     * Kept so that onPause can dismiss it. It stays null until the report view has been tapped.
     */
    private Dialog keFuDialog;

    public static void actionStart(Context context, LiveBean dataDTO) {
        Intent intent = new Intent(context, H5LiveNoStartDetailsActivity.class);
        // Read back with getParcelableExtra, so the bean travels in the intent as a Parcelable.
        intent.putExtra("data", dataDTO);
        context.startActivity(intent);
    }

    /**
     * Backs the pager adapter. Index 0 is the intro and index 1 is the handouts, in the same order
     * as titles.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Created up front so that onResponse calls setWebView on the same instance the pager shows.
     */
    private CourseOneFragment courseOneFragment = new CourseOneFragment();
    private final List<String> titles = Arrays.asList("简介", "资料");

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // 66 is the request id that initData passes to getData, which is how this response is told
        // apart.
        if (whichApi == 66) {
            LiveDetailsBean liveDetailsBean = (LiveDetailsBean) t[0];
            // The code is compared as a string. Any value other than "200" is ignored, and the
            // views keep their layout contents.
            if (liveDetailsBean.getCode().equals("200")) {
                courseOneFragment.setWebView(liveDetailsBean.getData().getDescription());
                // The cover is blurred with radius 25 after Glide downsamples the image by 2.
                Glide.with(this)
                        .load(liveDetailsBean.getData().getCoverImage())
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)))
                        .into(coverIv);
                nameTv.setText(liveDetailsBean.getData().getTitle());
                timeTv.setText("开始时间：" + liveDetailsBean.getData().getLiveTimeFormat());
                teacherNameTv.setText("讲师：" + liveDetailsBean.getData().getTeacherName());
            }

        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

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
        return R.layout.activity_h5_live_no_start;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, rootRl); //设置padding防止状态栏重叠


    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The screen expects the "data" extra set by actionStart, because getId() on the bean
            // is used right below.
            re_data = getIntent().getParcelableExtra("data");
        }
        mPresenter.getData(66, re_data.getId());

        initFragment(re_data.getId());
    }

    private void initFragment(String courseId) {
        fragments.add(courseOneFragment);
        fragments.add(CourseHandoutFragment.newInstance(courseId));
        // createFragment returns the ready-made instances from the list instead of building new
        // ones. getItemCount is 2, which matches the two titles.
        vp2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Tab labels come from titles by position. A fragment added without a matching title would
        // make titles.get go out of range.
        new TabLayoutMediator(tabLayout, vp2,
                ((tab, position) -> tab.setText(titles.get(position)))
        ).attach();
    }

    @OnClick({R.id.big_play_iv, R.id.jb_tv})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.big_play_iv: //开始直播

                // Playback starts only when there is a bean and its studio URL is non-empty. For
                // example, a URL of "" shows the long toast instead.
                if (null != re_data && !TextUtils.isEmpty(re_data.getStudioUrl())) {
                    H5LiveActivity.actionStart(this,re_data.getTitle(),re_data.getStudioUrl());
                    // Closing this screen means pressing back from the live page does not return
                    // to this "not started" view.
                    finish();
                } else {
                    showLongToast("直播暂未开始");

                }
                break;
            case R.id.jb_tv:  //举报

                keFuDialog = DialogUtils.showPhoneDialog(this, R.layout.dialog_phone, "400-000-0000");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The report dialog is closed when the screen is left, so it is not left showing.
        DialogUtils.dismissDialog(keFuDialog);
    }
}
