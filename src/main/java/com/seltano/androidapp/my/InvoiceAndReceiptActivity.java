/*
 * Entry screen offering a choice between receipts and invoices. Each row opens MyInvoiceActivity
 * with a type code, and the back icon finishes the activity. No requests are made, so both network
 * callbacks are left empty.
 */
package com.seltano.androidapp.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.StatusBarUtils;

public class InvoiceAndReceiptActivity extends BaseActivity<NetPresenter, MyModel> {
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.receipt_tv)
    TextView receiptTv;
    @BindView(R.id.receipt_ll)
    LinearLayout receiptLl;
    @BindView(R.id.invoice_tv)
    TextView invoiceTv;
    @BindView(R.id.invoice_ll)
    LinearLayout invoiceLl;

    /**
     * 描述：创建Presenter
     */
    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    /**
     * 描述：创建Model
     */
    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    /**
     * 初始化布局控件
     */
    @Override
    protected void initView() {
        ttTitleTv.setText("发票/收据");
        StatusBarUtils.setPaddingSmart(this, titleView);
    }

    /**
     * The title view is bound for clicks but has no case below, so tapping it does nothing.
     */
    @OnClick({R.id.tt_back_iv, R.id.title_view, R.id.receipt_ll, R.id.invoice_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.invoice_ll:
                // Passes 2 for the invoice row and 1 for the receipt row; this number is all
                // MyInvoiceActivity receives to tell the two apart.
                MyInvoiceActivity.actionStart(this, 2);
                break;
            case R.id.receipt_ll:
                MyInvoiceActivity.actionStart(this, 1);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_and_receipt;
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }
}
