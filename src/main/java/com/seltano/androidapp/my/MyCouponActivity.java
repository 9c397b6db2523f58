/*
 * Lists the user's coupons under three tabs: unused, used and expired. The tab position is sent as
 * the state of request 38, and each response replaces the whole list. actionStart() picks the
 * opening tab through the "tab" extra, and initData() selects that tab and sends the first request
 * itself. Later tab changes go through the listener added in initListener(). mState is shared with
 * the row renderer, which uses it to colour only unused coupons blue.
 */
package com.seltano.androidapp.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.my.bean.CouponMyListBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.StatusBarUtils;

import java.math.BigDecimal;

/**
 * 我的优惠券，标签页：0 未使用、1 已使用、2 已过期（即请求38的state）
 */
public class MyCouponActivity extends BaseActivity<NetPresenter, MyModel> {
    private TabLayout tabLayout;
    private BaseQuickAdapter<CouponMyListBean.DataDTO, BaseViewHolder> adapter;
    /**
     * The current tab position, 0 to 2, which is both the request state and the colour switch in
     * convert().
     */
    private int mState;

    /**
     * tab must be 0, 1 or 2; getTabAt() returns null for any other index, and initData() would
     * then fail when it calls select().
     */
    public static void actionStart(Context context, int tab) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.putExtra("tab", tab);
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
        // The order screen's layout is reused, and it supplies the title bar, tab layout and list
        // ids used here.
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, (ConstraintLayout) findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText("我的优惠券");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.tab_layout);
        for (String title : new String[]{"未使用", "已使用", "已过期"}) {
            // Tabs are added with setSelected false, so adding them does not select the first tab;
            // initData() chooses the tab instead.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CouponMyListBean.DataDTO, BaseViewHolder>(R.layout.item_coupon) {
            @Override
            protected void convert(BaseViewHolder helper, CouponMyListBean.DataDTO item) {
                //折扣类型 1.固定金额 2.折扣
                if (item.getDiscountType() != null && item.getDiscountType() == 2) {
                    // A discount coupon's money is the fraction of the price paid, and times ten
                    // it gives the 折 figure; for example "0.85" shows 8.5折 and "0.80" shows 8折
                    // once trailing zeros are stripped.
                    helper.setText(R.id.l_tv1, new BigDecimal(item.getMoney()).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折");
                    helper.setText(R.id.l_tv2, "折扣券");
                } else {
                    helper.setText(R.id.l_tv1, "￥" + item.getMoney());
                    // A fixed-amount coupon with an empty threshold has no minimum spend.
                    helper.setText(R.id.l_tv2, TextUtils.isEmpty(item.getThreshold()) ? "无门槛" : "满" + item.getThreshold() + "可用");
                }
                helper.setText(R.id.c_tv1, item.getName());
                helper.setText(R.id.c_tv2, TextUtils.isEmpty(item.getBeginEffectTime()) ? "" : "开始" + item.getBeginEffectTime());
                helper.setText(R.id.c_tv3, TextUtils.isEmpty(item.getEndEffectTime()) ? "" : "结束" + item.getEndEffectTime());
                // Only coupons on the unused tab get the blue background; used and expired ones
                // are grey.
                helper.setBackgroundResource(R.id.left_rl, mState == 0 ? R.drawable.gr_bg_blue_coupon : R.drawable.gr_bg_grey_coupon);
                // The item layout's checkbox is hidden because this screen only lists coupons.
                helper.setGone(R.id.cb, true);
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mState = getIntent().getIntExtra("tab", 0);
        // The request is sent explicitly below, so the first list loads even when the chosen tab
        // is 0.
        tabLayout.getTabAt(mState).select();
        mPresenter.getData(38, mState);
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change resets the state and requests that tab's list; reselecting the
                // current tab does nothing, so it does not reload.
                mState = tab.getPosition();
                mPresenter.getData(38, mState);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 38) {
            CouponMyListBean bean = (CouponMyListBean) t[0];
            if (bean.getCode().equals("200")) {
                adapter.setNewInstance(bean.getData());
                // The adapter shows this empty view whenever a tab's list comes back empty.
                adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty, "暂无优惠券~"));
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast(errorMsg);
    }
}
