/*
 * Shows one order's details and runs a signature flow for orders bought on someone else's behalf.
 * initData loads the order (request 34) and whether it was bought for another person (105), which
 * decides whether the upload-signature button shows. That button loads user info (15) and the
 * agreement (118). When the agreement screen returns RESULT_OK, a dialog confirms the name and ID
 * number and then opens the signature pop. When the pop closes with a saved file, OSS settings are
 * fetched (21), the file is uploaded, and its object key is sent with the name and ID (106).
 */
package com.seltano.androidapp.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.OssUtils;
import com.seltano.androidapp.course.view.QianMingPop;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.adapter.MyOrderPayAdapter;
import com.seltano.androidapp.my.bean.OrderDetailsBean;
import com.seltano.androidapp.my.bean.OssBean;
import com.seltano.androidapp.my.bean.SendOrderVOListDTO;
import com.seltano.androidapp.my.bean.UserInfoBean;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.view.ShowPdfActivity;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.define.Constants;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.FileOperationUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.TextViewZj;

import java.io.File;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity<NetPresenter, MyModel> {
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.bt_total_tv)
    TextView btTotalTv;
    @BindView(R.id.bt_discount_tv)
    TextView btDiscountTv;
    @BindView(R.id.real_price_tv)
    TextView realPriceTv;
    private MyOrderPayAdapter adapter;
    //订单ID
    private String mOrderId;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.old_price_tv)
    TextView oldPriceTv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.sku_iv)
    ImageView skuIv;
    @BindView(R.id.bottom_one_tv)
    TextViewZj bottomOneTv;
    @BindView(R.id.bottom_two_tv)
    TextViewZj bottomTwoTv;
    @BindView(R.id.bottom_three_tv)
    TextViewZj bottomThreeTv;
    @BindView(R.id.bt_real_tv)
    TextView btRealTv;
    @BindView(R.id.bt_time_tv)
    TextView btTimeTv;
    /**
     * Set by every 34 reply, including non-200 ones. The click handlers and the 118 branch read
     * its data, so they depend on the details having loaded.
     */
    private OrderDetailsBean detailsBean;
    /**
     * Created in initData and reused. Its dismiss listener, set in initListener, is what starts
     * the upload.
     */
    private QianMingPop qianMingPop;

    private boolean isQianMing = false;
    private String xyName;
    private String xyUrl;
    /**
     * Registered once through initLauncher. The agreement screens launched from the 118 reply
     * report back through its callback.
     */
    private ActivityResultLauncher<Intent> launcher;

    /**
     * The order id is passed as the "orderId" extra that initData reads.
     */
    public static void actionStart(Context activity,String orderId) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("orderId",orderId);
        activity.startActivity(intent);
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
    public void onResponse(int sort, Object[] obj) {
        if (sort == 34){
            //订单详情
            detailsBean = (OrderDetailsBean) obj[0];
            if (detailsBean.getCode().equals("200")) {
                dealView(detailsBean.getData());
                if (detailsBean.getData().getPayDetailList() != null){
                    detailsBean.getData().getPayDetailList().size();
                }
            }
        }else if (sort == 105){
            //判断用户是否替他人购买 true：是替他人购买
            MainBean bean = (MainBean) obj[0];
            if (bean.getCode().equals("200")) {
                // Data is compared with Boolean true, so only a true value shows the signature
                // button. Any other value hides it.
                if (bean.getData().equals(true)){
                    //为他人购买 显示"上传签名"
                    bottomThreeTv.setVisibility(View.VISIBLE);
                }else {
                    bottomThreeTv.setVisibility(View.GONE);
                }
            }
        }else if (sort == 107){
            //协议
            MainBean bean = (MainBean) obj[0];
            if (bean.getCode().equals("200")) {
                CommonUtils.getInstance().jumpXieYi(this ,(String) bean.getData());
            }
        }else if (sort == 118){
            //协议-老
            MainBean bean = (MainBean) obj[0];
            if (bean.getCode().equals("200")) {
                String s = (String) bean.getData();
                if (!TextUtils.isEmpty(s)){
                    // A URL containing ".pdf" opens the PDF viewer; anything else opens the
                    // rich-text screen. Both receive the order id and 1, and either one returning
                    // RESULT_OK opens the name and ID dialog through the launcher callback.
                    if (s.contains(".pdf")){
                        if (launcher == null) {
                            initLauncher();
                        }
                        launcher.launch(ShowPdfActivity.actionStart(this , "产品购买协议" , s , detailsBean.getData().getId() , 1));
                    }else {
                        if (launcher == null) {
                            initLauncher();
                        }
                        launcher.launch(MyRichTextActivity.actionStart(this, "产品购买协议" , s , detailsBean.getData().getId() , 1));

                    }
                }else {
                    showLongToast("暂无协议，请稍后查看");
                }

            }
        }else if (sort == 21) {
            //获取OSS
            OssBean bean = (OssBean) obj[0];
            if (bean.getCode().equals("200")) {
                // OssUtils is set up with the newly fetched settings before each upload.
                OssUtils
                        .getInstance()
                        .init(bean.getData());

                // The object key is the current time in milliseconds, a slash, a random integer
                // from 0 to 999999, then ".png". The source file is always the fixed local
                // signature path.
                OssUtils.getInstance().upload(new OssUtils.UploadResult() {
                    @Override
                    public void Success(String objectKey) {
                        // peopleNameStr and peopleIdStr hold the values confirmed in the dialog,
                        // which are stored only after they pass validation.
                        mPresenter.getData(106 , mOrderId , objectKey ,peopleNameStr ,peopleIdStr);
                        // The local file is removed after a successful upload. On failure it
                        // stays until the signature pop is opened again.
                        FileOperationUtils.deleteFile(getQmLocalPath());
                    }

                    @Override
                    public void Fail() {
                        showLongToast("请重新点击提交");
                    }
                } , getQmLocalPath() , System.currentTimeMillis() + "/" + (int) (Math.random() * 1000000)  + ".png");
            }
        } else if (sort == 106){
            MainBean bean = (MainBean) obj[0];
            if (bean.getCode().equals("200")) {
                showLongToast("签名上传成功");
                // Hiding the button after success keeps the user from uploading a second signature
                // from this screen.
                isQianMing = true;
                bottomThreeTv.setVisibility(View.GONE);
            }else {
                showLongToast("签名上传失败");

            }
        }
        else if (sort == 15){
        //    用户信息
            UserInfoBean bean = (UserInfoBean) obj[0];
            if (bean.getCode().equals("200")) {
                // The user data goes to JSON and back so UserInfoEntity's getters can read it. A
                // missing or empty name or ID becomes "", and these values fill in the
                // confirmation dialog.
                Gson gson = new Gson();
                String s = gson.toJson(bean.getData());
                //获取当前用户
                UserInfoEntity userInfo =
                        gson.fromJson(s, UserInfoEntity.class);
                if (userInfo != null) {
                    peopleNameStr = TextUtils.isEmpty(userInfo.getRealName()) ? "" : userInfo.getRealName();
                    peopleIdStr = TextUtils.isEmpty(userInfo.getIdentity()) ? "" : userInfo.getIdentity();
                }
            }
        }

    }

    @Override
    public void onError(int sort, String error) {
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("订单详情");

    }

    @Override
    protected void initData() {
        mOrderId = getIntent() != null ? getIntent().getStringExtra("orderId") : "";
        // Requests 34 and 105 are sent together, and each reply is handled in its own branch of
        // onResponse, whatever order they arrive in.
        mPresenter.getData(34, mOrderId , 0);//获取支付订单详情
        //判断用户是否替他人购买
        mPresenter.getData(105 , mOrderId);


        qianMingPop = new QianMingPop(this);
        // Registering here means the launcher already exists before the first 118 reply needs it.
        initLauncher();


    }
    private void initLauncher() {
        if (this.launcher == null) {
            this.launcher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Only RESULT_OK continues; leaving the agreement screen any other way
                        // ends the flow there.
                        if (result.getResultCode() == RESULT_OK) {
                            //直接打开 确认真实姓名和身份证号弹窗
                            showPeopleMsgDialog();
                        }
                    });
        }
    }



    @Override
    protected void initListener() {

        // A dismissal of the signature pop requests OSS settings, which then starts the
        // upload, only when a signature file was saved.
        qianMingPop.setOnDismissListener(() -> {
            // The file is deleted just before the pop opens and after a successful upload. So if
            // it exists here, a new signature was saved in this pop session.
            if (!new File(getQmLocalPath()).exists()) {
                return;
            }
            //获取OSS
            mPresenter.getData(21);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @OnClick({R.id.tt_back_iv, R.id.bottom_one_tv
    , R.id.bottom_two_tv
    , R.id.bottom_three_tv
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.bottom_one_tv:
                //查看物流
                if (detailsBean != null && detailsBean.getData() != null ){
                    // With exactly one shipment, the button goes straight to its tracking page
                    // with number and company. With no list or several shipments, it opens the
                    // list screen.
                    if (detailsBean.getData().getSendOrderVOList() != null && detailsBean.getData().getSendOrderVOList().size() == 1){
                        SendOrderVOListDTO sendOrderVO =
                                detailsBean.getData().getSendOrderVOList().get(0);

                        LogisticsDetailsActivity.actionStart(this
                                ,sendOrderVO.getLogisticsNumber() ,sendOrderVO.getCompanyNo());

                    }else {
                        LogisticsActivity.actionStart(this , detailsBean.getData().getSendOrderVOList());
                    }
                }
                break;
            case R.id.bottom_two_tv:
                //查看协议
                mPresenter.getData(107 , detailsBean.getData().getList().get(0).getProductId() ,mOrderId);
                break;
            case R.id.bottom_three_tv:
                //上传签名
                if (detailsBean != null && detailsBean.getData() != null){
                    if (!detailsBean.getData().getList().isEmpty()){
                        // Requests 15 and 118 are sent together. Request 15 fills the name and ID
                        // that appear in the dialog, which opens only after the agreement screen
                        // returns.
                        mPresenter.getData(15);
                        mPresenter.getData(118
                                ,detailsBean.getData().getList().get(0).getProductId()
                                ,mOrderId);
                    }
                }

                break;
        }
    }

    //处理界面显示
    private void dealView(OrderDetailsBean.DataDTO data) {
        // The logistics button shows only when at least one shipment exists.
        bottomOneTv.setVisibility((data.getSendOrderVOList() != null && data.getSendOrderVOList().size() > 0) ? View.VISIBLE : View.GONE);
        orderNumTv.setText("订单编号：" + data.getId());
        orderTimeTv.setText("订单时间：" + data.getCreateTime());
        oldPriceTv.setText("原价￥" + data.getOldMoney());
        btTotalTv.setText("￥"+data.getOrderMoney());
        btDiscountTv.setText("￥"+data.getDiscountedPrice());
        realPriceTv.setText("￥"+data.getOrderMoney());

        String state = data.getState() != null ? data.getState() : "";
        String status = data.getOrderStatus() != null ? data.getOrderStatus() : "";
        // For example, state "1" gives 已失效 whatever orderStatus is. Any other state with
        // orderStatus "3" or "4" gives 已完成. Every other combination, including missing values,
        // gives 待付款.
        String statusData = state.equals("1") ? "已失效" : (status.equals("3") || status.equals("4") ? "已完成" : "待付款");
        stateTv.setText(statusData);

        // Only the first item in the list supplies the product name, image, agreement URL and
        // template name.
        if (data.getList() != null && data.getList().size() > 0){
            xyUrl = data.getList().get(0).getUrl();
            xyName = data.getList().get(0).getTemplateName();
            nameTv.setText(data.getList().get(0).getProductName());
            GlideEngine.getInstance().loadImage(this , data.getList().get(0).getIcon() , R.drawable.bg_zw_item,skuIv );
        }
        btRealTv.setText("￥"+data.getPayMoney());
        btTimeTv.setText(data.getPayTime());

        // The agreement button shows only when xyUrl holds a non-empty URL.
        bottomTwoTv.setVisibility(TextUtils.isEmpty(xyUrl) ? View.GONE : View.VISIBLE);


    }

    /**
     * Shared by the 15 reply, the dialog's filled-in fields and the 106 upload request. Both start
     * as "".
     */
    private String peopleNameStr = "" ,peopleIdStr = "";
    /**
     * 确认真实姓名和身份证号弹窗
     */
    private void showPeopleMsgDialog() {

        // 1、通过Builder.create()方法创建一个AlertDialog
        View childView = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.dialog_qm_sure_people_msg, null);
        AlertDialog dialog = new AlertDialog.Builder(OrderDetailsActivity.this, R.style.MyDialogStyle)
                .setView(childView)
                .setCancelable(true)
                .create();
        // 2、调用show方法显示该弹窗：
        dialog.show();
        // 3、获取Window：
        Window dialogWindow = dialog.getWindow();
        // 4、设置Window的gravity：
        dialogWindow.setGravity(Gravity.BOTTOM);
        //去除默认样式Padding
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        //添加动画
        dialogWindow.setWindowAnimations(R.style.dialogBottomAnim);
        // 5、通过获得WindowManagert.LayoutParams修改Window的宽度和高度，注：MP是全屏
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Makes the dialog full width and as tall as its content, anchored at the bottom of the
        // screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);


        childView.findViewById(R.id.close_iv).setOnClickListener(v -> dialog.dismiss());
        childView.findViewById(R.id.cancel_tv).setOnClickListener(v -> dialog.dismiss());

        EditText peopleNameEv = childView.findViewById(R.id.people_name_et);
        EditText peopleIdEv =  childView.findViewById(R.id.people_id_et);
        peopleNameEv.setText(peopleNameStr);
        peopleIdEv.setText(peopleIdStr);
        //提交
        childView.findViewById(R.id.ok_tv).setOnClickListener(v -> {

            if (checkPeopleMsg(peopleNameEv.getText().toString().trim()
                    ,peopleIdEv.getText().toString().trim())) {
                //真实姓名和身份证号验证成功
                dialog.dismiss();
                if (qianMingPop == null) {
                    qianMingPop = new QianMingPop(this);
                }
                // Deleting the old file first means that closing the pop without saving leaves no
                // file, so the dismiss listener does not upload an old signature.
                FileOperationUtils.deleteFile(getQmLocalPath());
                qianMingPop.show(bottomThreeTv);
                // These are stored only after validation passes, and the 106 request reads them
                // once the upload succeeds.
                peopleNameStr = peopleNameEv.getText().toString().trim();
                peopleIdStr = peopleIdEv.getText().toString().trim();
            }
        });

    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty name,
     * then empty ID, then AppUtils.IDCardValidate.
     */
    private boolean checkPeopleMsg(String name ,String id) {
        if (TextUtils.isEmpty(name)){
            showLongToast("请输入真实姓名");
            return false;
        }else if (TextUtils.isEmpty(id)){
            showLongToast("请输入身份证号");
            return false;
        }else if (!TextUtils.isEmpty(id) && !AppUtils.IDCardValidate(id)){
            showLongToast("请输入正确身份证号");
            return false;

        }

        return true;
    }

    /**
     * A single fixed file under Constants.QM_FILEPATH. Each new signature replaces the last, and
     * every existence check, delete and upload in this class uses this path.
     */
    private String getQmLocalPath() {
        return Constants.QM_FILEPATH + "/qm.png";

    }
}
