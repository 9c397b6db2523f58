/*
 * Confirms a course order and collects payment for it. The order arrives as a PayNeedBean extra,
 * initData fills the summary, and two check boxes that exclude each other pick WeChat or Alipay.
 * Submitting sends request 55, whose reply opens H5PayJuHeActivity with a payment link, while
 * request 34, sent on every onResume, checks whether the order is already paid. Three routes lead
 * to JumpSuccess: order status "3" from request 34, Alipay result "9000" in mHandler, and a local
 * "pay_success" broadcast.
 */
package com.seltano.androidapp.course;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.bean.JuHePayBean;
import com.seltano.androidapp.course.bean.JuHePayNormalBean;
import com.seltano.androidapp.course.bean.JuHePayWxBean;
import com.seltano.androidapp.course.bean.PayNeedBean;
import com.seltano.androidapp.course.bean.PayResult;
import com.seltano.androidapp.course.bean.PayWechatBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.my.bean.OrderDetailsBean;
import com.seltano.androidapp.view.DialogUtils;
import com.seltano.androidapp.view.H5PayJuHeActivity;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.Map;

public class PaymentActivity extends BaseActivity<NetPresenter, CourseModel> {

    /**
     * App id passed both to WXAPIFactory.createWXAPI and to registerApp in weChatPay, so the two
     * calls always use the same value.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.wechat_cb)
    CheckBox wechatCb;
    @BindView(R.id.alipay_cb)
    CheckBox alipayCb;
    @BindView(R.id.real_price_tv)
    TextView realPriceTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    /**
     * Order being paid, read from the "data" extra in initData and reused for every request and
     * for the result screen.
     */
    private PayNeedBean re_data;
    /**
     * Created once in initData, shown on submit, and dismissed on any reply to request 55, in
     * onError and in onPause.
     */
    private Dialog loadingDialog;
    private Dialog keFuDialog;


    /**
     * Puts the order under the "data" key, which initData reads back as a Parcelable; the bean
     * must carry getBkMsgData(), since initData reads its name.
     */
    public static void actionStart(Context mContext, PayNeedBean data) {
        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra("data", data);
        mContext.startActivity(intent);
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
        return R.layout.activity_payment;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("确认订单");
        ttRightIv.setImageResource(R.drawable.ic_kf_order);
        // Registered here and unregistered in onDestroy, so a "pay_success" broadcast reaches this
        // screen for its whole life, even while the H5 payment page is in front.
        IntentFilter filter = new IntentFilter("pay_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void initData() {
        // WeChat starts selected, so a submit without touching the boxes sends type 7.
        wechatCb.setChecked(true);
        if (getIntent() != null) {
            re_data = getIntent().getParcelableExtra("data");
        }
        // The price is shown with a yuan sign in front; the same value is sent unchanged with
        // request 55.
        realPriceTv.setText("￥" + re_data.getPrice());
        phoneTv.setText(re_data.getPhone());
        orderCodeTv.setText(re_data.getOrderId());
        nameTv.setText(re_data.getBkMsgData().getName());
        loadingDialog = DialogUtils.showLoadingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (re_data != null) {
            mPresenter.getData(34, re_data.getOrderId());
        }
    }

    @Override
    protected void initListener() {
        // The two boxes act as a radio pair: checking one unchecks the other, and submitTv is
        // enabled exactly when at least one is checked. Example: checking WeChat while Alipay is
        // checked unchecks Alipay, whose listener then sees isChecked false, finds WeChat checked
        // and keeps submit enabled; unchecking the only checked box disables it.
        wechatCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (alipayCb.isChecked()) {
                    alipayCb.setChecked(false);
                }
            }
            if (!isChecked) {
                if (!alipayCb.isChecked()) {
                    submitTv.setEnabled(false);
                } else {
                    submitTv.setEnabled(true);
                }
            } else {
                submitTv.setEnabled(true);
            }
        });

        // Same rules as the WeChat listener with the roles swapped.
        alipayCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (wechatCb.isChecked()) {
                    wechatCb.setChecked(false);
                }
            }
            if (!isChecked) {
                if (!wechatCb.isChecked()) {
                    submitTv.setEnabled(false);
                } else {
                    submitTv.setEnabled(true);
                }
            } else {
                submitTv.setEnabled(true);
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] response) {

        switch (whichApi) {
            case 34://判断是否已支付
                // Only code "200" with data present and order status "3" leads on; any other reply
                // leaves the screen as it is.
                OrderDetailsBean bean = ((OrderDetailsBean) response[0]);
                if ("200".equals(bean.getCode())) {
                    if (bean.getData() != null) {
                        if ("3".equals(bean.getData().getOrderStatus())) {
                            //订单已支付，跳转支付结果
                            JumpSuccess();
                        }
                    }
                }
                break;
            case 55:
                JuHePayNormalBean bean_normal = (JuHePayNormalBean) response[0];
                if (bean_normal.getCode().equals("200")) {
                    Gson gson = new Gson();
                    // response[1] carries the payment type; 7 and 8 are the values submit sends
                    // for WeChat and Alipay, and any other value opens nothing but still dismisses
                    // the dialog.
                    int type = (int) (response[1]);
                    if (type == 7) {
                        // The reply body is a JSON string; its url is appended as the path query
                        // of the app's own H5 pay page on the main host, opened with mode 0.
                        JuHePayWxBean pay_wx = gson.fromJson(bean_normal.getData().getBody(), JuHePayWxBean.class);
                        if (pay_wx != null && !TextUtils.isEmpty(pay_wx.getUrl())) {
                            H5PayJuHeActivity.actionStart(this, "微信支付", 0, HostConfig.getInstance().getMainHost() + "/zj-app-h5/pay?path=" + pay_wx.getUrl());
                        } else {
                            showLongToast("支付链接获取失败！");
                        }
                    }else if (type == 8) {
                        // Here the qr_code from the body is opened directly, with mode 1.
                        JuHePayBean pay_zfb = gson.fromJson(bean_normal.getData().getBody(), JuHePayBean.class);
                        if (pay_zfb != null && !TextUtils.isEmpty(pay_zfb.getQr_code())) {
                            H5PayJuHeActivity.actionStart(this, "支付宝支付", 1, pay_zfb.getQr_code());
                        } else {
                            showLongToast("支付链接获取失败！");
                        }
                    }
                    DialogUtils.dismissDialog(loadingDialog);
                } else {
                    DialogUtils.dismissDialog(loadingDialog);
                    showLongToast("支付链接获取失败！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // A failed request, including the status check, only closes the loading dialog; no message
        // is shown.
        DialogUtils.dismissDialog(loadingDialog);
    }


    @OnClick({R.id.tt_back_iv, R.id.tt_right_iv, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.tt_right_iv:
                keFuDialog = DialogUtils.showPhoneDialog(PaymentActivity.this, R.layout.dialog_phone, "400-000-0000");
                break;
            case R.id.submit_tv:
                // Request 55 is sent only when AppUtils.isCanClick(500) allows it. Its arguments
                // are price, order id, 8, then 7 for WeChat or 8 for Alipay; that last value is
                // the one onResponse branches on.
                if (AppUtils.isCanClick(500)) {
                    if (this.wechatCb.isChecked()) {//微信支付
                        mPresenter.getData(55, re_data.getPrice(), re_data.getOrderId(),8,7);
                    } else {//支付宝支付
                        mPresenter.getData(55, re_data.getPrice(), re_data.getOrderId(),8,8);
                    }
                    if (loadingDialog != null){
                        loadingDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the app manager to finish OrderConfirmActivity, opens the result screen with the same
     * order, then finishes this one, so going back from the result does not land here.
     */
    private void JumpSuccess() {
        ActivityUtils.getAppManager().finishActivity(OrderConfirmActivity.class);
        PaymentResultActivity.actionStart(PaymentActivity.this, re_data);
        finish();
    }

    /**
     * 微信支付信息
     */
    private void weChatPay(PayWechatBean.DataDTO bean) {
        // Copies the server's prepay fields one to one into a PayReq, registers the app id, then
        // hands the request to the WeChat SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);

        PayReq payReq = new PayReq();
        payReq.appId = bean.getAppid();
        payReq.partnerId = bean.getPartnerid();
        payReq.prepayId = bean.getPrepayid();
        payReq.nonceStr = bean.getNoncestr();
        payReq.timeStamp = bean.getTimestamp();
        payReq.packageValue = bean.getPackageX();
        payReq.sign = bean.getSign();
        LogUtils.getInstance().d("weChatPay---" + new Gson().toJson(payReq));
        api.registerApp(WECHAT_APP_ID);
        api.sendReq(payReq);
    }

    /**
     * 支付宝支付
     */
    private void alipay(String payId) {
        // payV2 blocks while the Alipay flow runs, so it is called on a new thread; its result map
        // is posted to mHandler, which runs on the main looper and may touch views.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(PaymentActivity.this);
            Map<String, String> result = alipay.payV2(payId, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付结果
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Wraps the posted map in PayResult and branches on its resultStatus; any status other than
     * "9000" shows a toast.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.getInstance().d("resultStatus--- " + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //订单支付成功
                        JumpSuccess();
                    } else {
                        showLongToast("支付失败，请稍后再试");
                    }
                }
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("pay_success")) {
                JumpSuccess();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Both dialogs are closed whenever the screen leaves the foreground, such as when the H5
        // pay page opens.
        DialogUtils.dismissDialog(loadingDialog);
        DialogUtils.dismissDialog(keFuDialog);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            // Pairs with the registration in initView; without it the manager would keep
            // delivering to this finished activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
