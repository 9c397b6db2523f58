/*
 * Shows the user's orders as a list that loads more pages as the user scrolls, filtered by tab.
 * The selected tab's index is sent as the state argument of request 33. initView builds the tabs
 * without selecting one; initData selects the tab given in the extra and fetches page 1 itself.
 * Switching tabs resets to page 1. Scrolling to the end increments pageNum and fetches again.
 * onResponse replaces the list on page 1 and appends on later pages. onError rolls back a failed
 * later page so a retry asks for the same page.
 */
package com.seltano.androidapp.my;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.my.bean.OrderListBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * 我的订单，标签页：0 全部、1 待付款、2 已完成（即请求33的state）
 */
public class MyOrderActivity extends BaseActivity<NetPresenter, MyModel> {
    private TabLayout tabLayout;
    private OrderAdapter adapter;
    /**
     * The current tab index, sent unchanged as the request's state value: 0, 1 or 2.
     */
    private int mState;
    /**
     * pageNum starts at 1 and is shared by tab switches, load-more and error rollback; each
     * request asks for pageSize items.
     */
    private int pageNum = 1, pageSize = 10;

    /**
     * tab is a tab index, 0 to 2. It is read in initData, where a missing extra gives 0.
     */
    public static void actionStart(Context context, int tab) {
        Intent intent = new Intent(context, MyOrderActivity.class);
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
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, (ConstraintLayout) findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText("我的订单");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        tabLayout = findViewById(R.id.tab_layout);
        for (String title : new String[]{"全部", "待付款", "已完成"}) {
            // The second argument false adds tabs without selecting them; the tab to select is
            // chosen in initData.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter();
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mState = getIntent().getIntExtra("tab", 0);
        // Selecting here does not start the fetch; initData fetches on its own in the next step.
        tabLayout.getTabAt(mState).select();
        getNetData();
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab switch sends page 1 again, so the response replaces the old tab's rows
                // instead of being added to them.
                mState = tab.getPosition();
                pageNum = 1;
                getNetData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A tap on the row and a tap on its details button both open the order's details, keyed by
        // the order id.
        adapter.setOnItemClickListener((a, view, position) ->
                OrderDetailsActivity.actionStart(this, adapter.getData().get(position).getId()));
        adapter.addChildClickViewIds(R.id.details_tv);
        adapter.setOnItemChildClickListener((a, view, position) ->
                OrderDetailsActivity.actionStart(this, adapter.getData().get(position).getId()));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request. onError steps it back if the request fails,
            // so the next scroll retries the same page.
            pageNum++;
            getNetData();
        });
    }

    private void getNetData() {
        mPresenter.getData(33, pageNum, pageSize, mState);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 33) {
            OrderListBean bean = (OrderListBean) t[0];
            if (bean.getCode().equals("200")) {
                // Page 1 replaces the list. On later pages an empty page ends loading for good,
                // and a non-empty page is appended. For example, if page 3 returns no items,
                // loadMoreEnd is called and no further pages load.
                if (pageNum == 1) {
                    adapter.setNewInstance(bean.getData().getData());
                    adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty, "暂无订单~"));
                } else if (bean.getData().getData().isEmpty()) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    adapter.addData(bean.getData().getData());
                }
            } else {
                // A code other than "200" only stops the loading indicator; the list and pageNum
                // stay as they are.
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Only a failed later page is rolled back, so pageNum never drops below 1. For example, a
        // failed page 4 sets pageNum back to 3.
        if (whichApi == 33 && pageNum > 1) {
            pageNum--;
        }
        adapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * 订单状态：state为"1"已失效，orderStatus为"3"/"4"已完成，其余待付款
     */
    static String stateText(String state, String orderStatus) {
        // state "1" wins over orderStatus. For example, state "1" with orderStatus "3" gives
        // "已失效". Any orderStatus other than "3" or "4", null included, gives "待付款".
        return "1".equals(state) ? "已失效" : ("3".equals(orderStatus) || "4".equals(orderStatus) ? "已完成" : "待付款");
    }

    /**
     * Implementing LoadMoreModule is what gives this adapter the getLoadMoreModule() used for
     * paging.
     */
    private class OrderAdapter extends BaseQuickAdapter<OrderListBean.DataDTO.DataDTO1, BaseViewHolder> implements LoadMoreModule {
        OrderAdapter() {
            super(R.layout.item_my_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean.DataDTO.DataDTO1 item) {
            helper.setText(R.id.state_tv, stateText(item.getState(), item.getOrderStatus()));
            // Logistics and invoice buttons are hidden; details_tv stays visible because it is
            // registered as a child click target.
            helper.setGone(R.id.logistics_tv, true);
            helper.setGone(R.id.ask_invoice_tv, true);
            helper.setText(R.id.code_tv, "订单编号：" + item.getId());
            helper.setText(R.id.time_tv, "订单时间：" + item.getCreateTime());
            if (item.getOrderDetailList() != null && !item.getOrderDetailList().isEmpty()) {
                helper.setText(R.id.name_tv, item.getOrderDetailList().get(0).getProductName());
                GlideEngine.getInstance().loadImage(MyOrderActivity.this, item.getOrderDetailList().get(0).getIcon(), R.drawable.bg_zw_item, (ImageView) helper.getView(R.id.order_iv));
            } else {
                helper.setText(R.id.name_tv, "");
                GlideEngine.getInstance().loadImage(MyOrderActivity.this, null, R.drawable.bg_zw_item, (ImageView) helper.getView(R.id.order_iv));
            }
            helper.setText(R.id.price_tv, "实付：￥" + item.getPayMoney());
        }
    }
}
