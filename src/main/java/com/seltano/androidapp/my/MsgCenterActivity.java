/*
 * A message centre with three tabs, each one a MsgCenterFragment built with type 3, 1 and 2 in
 * that order. The ViewPager2 adapter returns these prebuilt fragments by position, and
 * TabLayoutMediator gives each tab the title at the same index in titles. The tab listener
 * switches the text style as tabs are selected and unselected. The right icon opens
 * MsgSettingActivity. The activity sends no requests itself, so its response and error callbacks
 * are empty.
 */
package com.seltano.androidapp.my;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseActivity<NetPresenter, MyModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp2)
    ViewPager2 vp2;

    /**
     * Index i here labels the fragment at index i in fragments, so both lists must keep the same
     * order and length. Arrays.asList gives a fixed-size list.
     */
    private List<String> titles = Arrays.asList(new String[]{"班课通知", "系统消息", "系统公告"});
    /**
     * Filled once in initView and read by the pager adapter for its count and its pages.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("消息中心");
        ttRightIv.setImageResource(R.drawable.settings);
        ttRightIv.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.c_33)));

        // In getNetData, type 3 asks for request 67 with flag 1, type 1 asks for request 70 and
        // type 2 asks for 67 with flag 0, matching the tab titles in order.
        fragments.add(MsgCenterFragment.newInstance(3));
        fragments.add(MsgCenterFragment.newInstance(1));
        fragments.add(MsgCenterFragment.newInstance(2));
        vp2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The same instance is handed back for a position each time, rather than a new
                // fragment per call.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The flag is true for the newly selected tab and false in onTabUnselected, so
                // only one tab shows the selected style at a time.
                CommonUtils.getInstance().setTabTextStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                CommonUtils.getInstance().setTabTextStyle(tab, false);
            }

            // Tapping the tab that is already selected changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // attach creates one tab per pager item. The titles are looked up by position, so a fourth
        // fragment without a fourth title would throw IndexOutOfBoundsException here.
        new TabLayoutMediator(tabLayout, vp2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        }).attach();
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
            case R.id.tt_back_iv:
                this.finish();
                break;
            case R.id.tt_right_iv:
                // No extras are passed to the settings screen.
                ActivityUtils.jumpToActivity(this, MsgSettingActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

}
