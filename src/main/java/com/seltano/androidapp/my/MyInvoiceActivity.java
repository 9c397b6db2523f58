/*
 * Lists either receipts or invoice-eligible orders, chosen by the launch extra "type": 1 means
 * receipts and any other value means invoices. initView reads the type and builds only the
 * matching adapter and row action. initData then asks the presenter for page 1 of request 26 or
 * 24, and onResponse fills the adapter that matches the request id. Both getNetData and onResponse
 * rely on initView having already set mType and the adapter. A receipt row opens a viewer with
 * that order's receipt URLs. An invoice row opens the apply screen for a result, and a RESULT_OK
 * reloads the list.
 */
package com.seltano.androidapp.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.my.adapter.MyReceiptAdapter;
import com.seltano.androidapp.my.bean.InvoiceListBean;
import com.seltano.androidapp.my.bean.ReceiptListBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收据（type 1，请求26）或发票（type 2，请求24）的订单列表
 */
public class MyInvoiceActivity extends BaseActivity<NetPresenter, MyModel> {
    /**
     * 1 means receipts; any other value means invoices. Only the adapter for the current type is
     * created, and the other stays null.
     */
    private int mType;
    private MyReceiptAdapter receiptAdapter;
    private InvoiceAdapter invoiceAdapter;

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity is started.
     */
    private final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only a confirmed application triggers a reload; backing out of the apply screen
                // leaves the list unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    getNetData();
                }
            });

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, MyInvoiceActivity.class);
        intent.putExtra("type", type);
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
        return R.layout.activity_my_invoice;
    }

    @Override
    protected void initView() {
        // When the extra is missing the type is 1, so the screen shows receipts.
        mType = getIntent().getIntExtra("type", 1);
        StatusBarUtils.setPaddingSmart(this, (ConstraintLayout) findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText(mType == 1 ? "我的收据" : "我的发票");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        if (mType == 1) {
            receiptAdapter = new MyReceiptAdapter(this);
            receiptAdapter.addChildClickViewIds(R.id.ask_invoice_tv);
            receiptAdapter.setOnItemChildClickListener((a, view, position) -> {
                List<String> urls = new ArrayList<>();
                // Gathers the URL of every receipt on the tapped order. A null receipt list is
                // treated as empty.
                List<ReceiptListBean.DataDTO.DataDTO1.ReceiptVOListDTO> receipts = receiptAdapter.getData().get(position).getReceiptVOList();
                if (receipts != null) {
                    for (ReceiptListBean.DataDTO.DataDTO1.ReceiptVOListDTO dto : receipts) {
                        urls.add(dto.getUrl());
                    }
                }
                // When an order has no receipts, a toast is shown and no screen opens.
                if (urls.isEmpty()) {
                    showLongToast("暂无收据");
                } else {
                    SeeReceiptActivity.actionStart(this, urls);
                }
            });
            rv.setAdapter(receiptAdapter);
        } else {
            invoiceAdapter = new InvoiceAdapter();
            invoiceAdapter.addChildClickViewIds(R.id.ask_invoice_tv);
            invoiceAdapter.setOnItemChildClickListener((a, view, position) -> {
                InvoiceListBean.DataDTO.DataDTO1 item = invoiceAdapter.getData().get(position);
                // The stored user can be null, and then empty strings are passed as the name and
                // phone.
                UserInfoEntity user = DBManager.getUser(this);
                // The apply screen is started through launcher, so its result comes back to the
                // callback above.
                launcher.launch(ApplyInvoiceActivity.actionStart(this, item.getOrderId(), item.getPayMoney(),
                        user == null ? "" : user.getRealName(), user == null ? "" : user.getPhone()));
            });
            rv.setAdapter(invoiceAdapter);
        }
    }

    @Override
    protected void initData() {
        getNetData();
    }

    private void getNetData() {
        // Request id 26 is for receipts and 24 for invoices. Both ask for page 1 with size 100,
        // and no later page is ever requested.
        mPresenter.getData(mType == 1 ? 26 : 24, 1, 100);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // The response is dispatched by request id. A code other than "200" leaves the current
        // list as it is.
        if (whichApi == 26) {
            ReceiptListBean bean = (ReceiptListBean) t[0];
            if (bean.getCode().equals("200")) {
                // setNewInstance replaces the whole list. The empty view is attached afterward, so
                // it appears only when the returned list is empty.
                receiptAdapter.setNewInstance(bean.getData().getData());
                receiptAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty, "暂无收据~"));
            }
        } else if (whichApi == 24) {
            InvoiceListBean bean = (InvoiceListBean) t[0];
            if (bean.getCode().equals("200")) {
                invoiceAdapter.setNewInstance(bean.getData().getData());
                invoiceAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty, "暂无可开票订单~"));
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // For either request, a failure only shows the message; the list keeps its current
        // contents.
        showLongToast(errorMsg);
    }

    /**
     * 发票状态：state "0"未开票（可申请）、"1"开票中、"2"已开票
     */
    private class InvoiceAdapter extends BaseQuickAdapter<InvoiceListBean.DataDTO.DataDTO1, BaseViewHolder> {
        /**
         * Reuses the order row layout. convert hides the order-only buttons and turns the invoice
         * button into an apply action.
         */
        InvoiceAdapter() {
            super(R.layout.item_my_order);
        }

        @Override
        protected void convert(BaseViewHolder helper, InvoiceListBean.DataDTO.DataDTO1 item) {
            // Only state "0" shows the apply button. State "1" shows the in-progress label, and
            // any other value, null included, shows the issued label.
            boolean canApply = "0".equals(item.getState());
            helper.setText(R.id.state_tv, canApply ? "未开票" : ("1".equals(item.getState()) ? "开票中" : "已开票"));
            helper.setGone(R.id.logistics_tv, true);
            helper.setGone(R.id.details_tv, true);
            helper.setGone(R.id.ask_invoice_tv, !canApply);
            helper.setText(R.id.ask_invoice_tv, "申请开票");
            helper.setText(R.id.code_tv, "订单编号：" + item.getOrderId());
            helper.setText(R.id.time_tv, "订单时间：" + item.getCreateTime());
            // The first order detail supplies the product name and icon. If there are no details,
            // the name is cleared and the image gets a null URL, so the placeholder replaces the
            // image a recycled row was showing.
            if (item.getOrderDetailList() != null && !item.getOrderDetailList().isEmpty()) {
                helper.setText(R.id.name_tv, item.getOrderDetailList().get(0).getProductName());
                GlideEngine.getInstance().loadImage(MyInvoiceActivity.this, item.getOrderDetailList().get(0).getIcon(), R.drawable.bg_zw_item, (ImageView) helper.getView(R.id.order_iv));
            } else {
                helper.setText(R.id.name_tv, "");
                GlideEngine.getInstance().loadImage(MyInvoiceActivity.this, null, R.drawable.bg_zw_item, (ImageView) helper.getView(R.id.order_iv));
            }
            helper.setText(R.id.price_tv, "实付：￥" + item.getPayMoney());
        }
    }
}
