/*
 * Shows a paid order's summary and offers follow-up navigation. On creation it sends a local
 * "bc_update_order" broadcast, then fills order id and time and, when present, the course name,
 * picture and end date from the PayNeedBean in the "data" extra. Three navigation buttons each
 * open another screen and finish this one, while the agreement link sends request 107 and opens
 * the returned string through CommonUtils.jumpXieYi.
 */
package com.seltano.androidapp.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.bean.PayNeedBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.home.SystemCourseActivity;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.MyOrderActivity;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.TextViewZj;

public class PaymentResultActivity extends BaseActivity<NetPresenter, CourseModel> {


    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.iv)
    ShapeableImageView iv;
    @BindView(R.id.yxq_tv)
    TextView yxqTv;
    @BindView(R.id.bk_rl)
    RelativeLayout bkRl;
    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.teacher_tv)
    TextView teacherTv;
    @BindView(R.id.xy_tv)
    TextView xyTv;
    @BindView(R.id.go_ll)
    LinearLayout goLl;
    @BindView(R.id.one_tv)
    TextViewZj oneTv;
    @BindView(R.id.two_tv)
    TextViewZj twoTv;
    @BindView(R.id.three_tv)
    TextViewZj threeTv;
    private PayNeedBean re_data;

    /**
     * Same "data" contract as PaymentActivity.actionStart, which passes on the order it was
     * paying.
     */
    public static void actionStart(Context mContext, PayNeedBean data) {
        Intent intent = new Intent(mContext, PaymentResultActivity.class);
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
        return R.layout.activity_payment_result;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("支付结果");

        // Sent each time this screen is created, whatever the extra holds.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("bc_update_order"));

        Intent intent = getIntent();
        if (intent != null) {
            re_data = getIntent().getParcelableExtra("data");
            // A "data" extra is required here; the course fields are filled only when
            // getBkMsgData() is present.
            codeTv.setText(re_data.getOrderId());
            timeTv.setText(re_data.getCreateTime());
            if (re_data.getBkMsgData()!=null) {
                nameTv.setText(re_data.getBkMsgData().getName());
                GlideEngine.getInstance().loadImage(this, re_data.getBkMsgData().getPicUrl(), R.drawable.bg_zw_item, iv);
                yxqTv.setText("有效期："+re_data.getBkMsgData().getEndTime());
            }
        } else {
            // Without an intent the course block and the navigation row are hidden.
            bkRl.setVisibility(View.GONE);
            goLl.setVisibility(View.GONE);
        }

        // The agreement link shows only when the order has course data with a non-empty
        // getXieyiUrl(), which also keeps its click from reading missing course data.
        xyTv.setVisibility(re_data == null || re_data.getBkMsgData() == null
                || TextUtils.isEmpty(re_data.getBkMsgData().getXieyiUrl()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResponse(int whichApi, Object[] response) {
        // Only reply 107 is handled; with code "200" its data is cast to String and passed to
        // jumpXieYi.
        if (whichApi == 107) {
            MainBean bean = (MainBean) response[0];
            if (bean.getCode().equals("200")) {
                CommonUtils.getInstance().jumpXieYi(PaymentResultActivity.this, (String) bean.getData());
            }
        }

    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }


    @OnClick({R.id.tt_back_iv, R.id.one_tv, R.id.two_tv, R.id.three_tv, R.id.xy_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.one_tv:
                // Each navigation target finishes this screen after starting the next; one_tv
                // passes 1 to MyOrderActivity, and three_tv opens MainActivity with extra jump set
                // to 2.
                MyOrderActivity.actionStart(PaymentResultActivity.this,1);
                finish();
                break;
            case R.id.two_tv:
                ActivityUtils.jumpToActivity(this, SystemCourseActivity.class, null);
                finish();
                break;
            case R.id.three_tv:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("jump", 2);
                startActivity(intent);
                finish();
                break;
            case R.id.xy_tv:
                // Sends the course id and the order id; the reply arrives in onResponse as request
                // 107.
                mPresenter.getData(107, re_data.getBkMsgData().getId(), re_data.getOrderId());
                break;
            default:
                break;
        }
    }
}
