/*
 * Shows the order a buyer is about to place, lets them switch the discount activity and the
 * shipping address, and submits it in two server steps before opening payment. The SubmitNeedBean
 * passed in by actionStart drives the screen. initView fills the product rows, and initData
 * applies the preselected activity and requests the buyer and, for type "1", the default address.
 * Results from the two launchers go through dealCoupon and dealAddress, which keep activity,
 * payPrice and addressData current for orderMap. onResponse chains a successful check into the
 * save call, and the save result into PaymentActivity.
 */
package com.seltano.androidapp.course;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.bean.OrderPeopleInfoBean;
import com.seltano.androidapp.course.bean.PayNeedBean;
import com.seltano.androidapp.course.bean.SubmitNeedBean;
import com.seltano.androidapp.course.bean.SubmitOrderBean;
import com.seltano.androidapp.course.bean.SystemDetailBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.my.MyAddressActivity;
import com.seltano.androidapp.my.TuiFeigzActivity;
import com.seltano.androidapp.my.bean.AddressBean;
import com.seltano.androidapp.questionbank.view.DataHolder;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.StatusBarUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order confirmation: the chosen specs, the buyer (91), a shipping address when books come with
 * the order (type "1", 17), the activity discount (CouponActivity), then check (110) and save (32)
 * before payment.
 */
public class OrderConfirmActivity extends BaseActivity<NetPresenter, CourseModel> {

    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.add_people_tv)
    TextView addPeopleTv;
    @BindView(R.id.add_details_tv)
    TextView addDetailsTv;
    @BindView(R.id.iv)
    ShapeableImageView iv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.worth_tv)
    TextView worthTv;
    @BindView(R.id.yxq_tv)
    TextView yxqTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.people_tv)
    TextView peopleTv;
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.discount_tv)
    TextView discountTv;
    @BindView(R.id.real_price_tv)
    TextView realPriceTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Order input from the intent extra "data"; initView reads it without a null check, so the
     * activity must be started with that extra, as actionStart does.
     */
    private SubmitNeedBean re_data;
    /**
     * Activities are read from DataHolder under "couponList"; null or empty means there is nothing
     * to choose, and the coupon row then ignores taps.
     */
    private List<SystemDetailBean.DataDTO.ClassesActivityDTO> couponList;
    /**
     * The applied activity, or null; it is set only through dealCoupon, which keeps only
     * activities with canUse 2.
     */
    private SystemDetailBean.DataDTO.ClassesActivityDTO activity;
    /**
     * Stays null until call 17 returns an address or the user picks one; while it is null, submit
     * refuses type "1" orders.
     */
    private AddressBean.DataDTO addressData;
    /**
     * Buyer data from call 91; its phone goes into the payment data, or "" if that call never
     * succeeded.
     */
    private OrderPeopleInfoBean.DataDTO people;
    /**
     * Sent as payPrice: the total when no activity applies, otherwise the activity's pay price
     * with trailing zeros removed.
     */
    private String payPrice;

    public static void actionStart(Activity context, SubmitNeedBean data) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. A returned "back" activity is reapplied through dealCoupon; a
     * cancelled result keeps the current choice.
     */
    private final ActivityResultLauncher<Intent> couponLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    SystemDetailBean.DataDTO.ClassesActivityDTO back = result.getData().getParcelableExtra("back");
                    if (back != null) {
                        dealCoupon(back);
                    }
                }
            });

    /**
     * Follows the same pattern for the address list: only an OK result carrying a "data" address
     * replaces addressData.
     */
    private final ActivityResultLauncher<Intent> addressLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    AddressBean.DataDTO back = result.getData().getParcelableExtra("data");
                    if (back != null) {
                        dealAddress(back);
                    }
                }
            });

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
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("确认订单");
        re_data = getIntent().getParcelableExtra("data");
        nameTv.setText(re_data.getName());
        GlideEngine.getInstance().loadImage(this, re_data.getPicUrl(), R.drawable.bg_zw_item, iv);
        worthTv.setText(AppUtils.getInstance().listToSt(re_data.getWorthName(), "、"));
        yxqTv.setText("有效期：" + AppUtils.getInstance().nullToEmpty(re_data.getValidTime()));
        priceTv.setText("￥" + re_data.getTotalPrice());
        // Books come with type "1" only, and only then is a shipping address needed.
        addressRl.setVisibility("1".equals(re_data.getType()) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // A null list is handled below and in dealCoupon as having no activities.
        couponList = (List<SystemDetailBean.DataDTO.ClassesActivityDTO>) DataHolder.getInstance().getData("couponList");
        // The detail page has already picked the activity with the largest saving as re_data's obj.
        SystemDetailBean.DataDTO.ClassesActivityDTO best = null;
        if (couponList != null && !TextUtils.isEmpty(re_data.getObj())) {
            // Every activity whose id equals re_data's obj is compared; if ids are duplicated, the
            // last match wins.
            for (SystemDetailBean.DataDTO.ClassesActivityDTO ac : couponList) {
                if (re_data.getObj().equals(ac.getId())) {
                    best = ac;
                }
            }
        }
        // This runs even with null, so the price and coupon rows are filled before any network
        // reply; with no match, the full total is shown.
        dealCoupon(best);
        // The buyer call always runs; the address call runs only for type "1", which matches the
        // visibility of the address row.
        mPresenter.getData(91);
        if ("1".equals(re_data.getType())) {
            mPresenter.getData(17);
        }
    }

    private void dealCoupon(SystemDetailBean.DataDTO.ClassesActivityDTO ac) {
        // An activity is applied only when canUse is 2; anything else, including one passed back
        // from CouponActivity, falls back to no discount.
        activity = ac != null && ac.getCanUse() == 2 ? ac : null;
        if (activity == null) {
            payPrice = re_data.getTotalPrice();
            // "暂无可用优惠" means there are no activities at all; "未使用优惠" means some exist but none is
            // applied.
            couponTv.setText(couponList == null || couponList.isEmpty() ? "暂无可用优惠" : "未使用优惠");
            discountTv.setText("");
        } else {
            // String.valueOf then BigDecimal keeps the printed digits and drops trailing zeros.
            // For example, 200.0 becomes 2E+2 after stripping, and toPlainString prints it as 200.
            payPrice = new BigDecimal(String.valueOf(activity.getPayPrice())).stripTrailingZeros().toPlainString();
            // The remaining duration is appended after two spaces, and only when it is non-empty.
            couponTv.setText(activity.getName() + (TextUtils.isEmpty(activity.getRemainDuration()) ? "" : "  " + activity.getRemainDuration()));
            discountTv.setText("-￥" + new BigDecimal(String.valueOf(activity.getFreePrice())).stripTrailingZeros().toPlainString());
        }
        realPriceTv.setText("￥" + payPrice);
    }

    private void dealAddress(AddressBean.DataDTO data) {
        addressData = data;
        // Name and phone are separated by three spaces, as in the buyer row; the province, city,
        // town and detail parts are joined with no separator.
        addPeopleTv.setText(data.getName() + "   " + data.getPhone());
        addDetailsTv.setText(data.getProvince() + data.getCity() + data.getTown() + data.getAddressDetail());
    }

    /**
     * The body of both check (110) and save (32).
     */
    private Map<String, Object> orderMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", re_data.getClassesId());
        map.put("priceIds", re_data.getSpecId());
        map.put("subjectIds", re_data.getSubjectIds());
        // Optional ids are sent as "" rather than left out, so both calls receive every key.
        map.put("activityId", activity == null ? "" : activity.getId());
        map.put("couponId", AppUtils.getInstance().nullToEmpty(re_data.getCouponId()));
        map.put("addressId", addressData == null ? "" : addressData.getId());
        map.put("protocolId", AppUtils.getInstance().nullToEmpty(re_data.getProtocolId()));
        map.put("type", re_data.getType());
        map.put("totalPrice", re_data.getTotalPrice());
        // This is the price after the applied activity, while totalPrice stays the undiscounted
        // amount.
        map.put("payPrice", payPrice);
        return map;
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Replies are told apart by the call number that was given to getData; t[0] holds the
        // parsed response for that call.
        switch (whichApi) {
            case 91:
                OrderPeopleInfoBean infoBean = (OrderPeopleInfoBean) t[0];
                // Success means the string code "200"; any other code leaves the buyer row
                // unchanged and shows nothing.
                if ("200".equals(infoBean.getCode()) && infoBean.getData() != null) {
                    people = infoBean.getData();
                    peopleTv.setText(AppUtils.getInstance().nullToEmpty(people.getName()) + "   " + AppUtils.getInstance().nullToEmpty(people.getPhone()));
                }
                break;
            case 17:
                AddressBean addressBean = (AddressBean) t[0];
                // Only the first returned address becomes the default; an empty list leaves
                // addressData null, so submit will ask for one.
                if ("200".equals(addressBean.getCode()) && addressBean.getData() != null && addressBean.getData().size() > 0) {
                    dealAddress(addressBean.getData().get(0));
                }
                break;
            case 110:
                SubmitOrderBean checkBean = (SubmitOrderBean) t[0];
                if ("200".equals(checkBean.getCode())) {
                    // Save runs only after the check succeeds, and it rebuilds the map so the
                    // current activity and address are sent.
                    mPresenter.getData(32, orderMap());
                } else {
                    showLongToast(checkBean.getMsg());
                }
                break;
            case 32:
                SubmitOrderBean saveBean = (SubmitOrderBean) t[0];
                if ("200".equals(saveBean.getCode()) && saveBean.getData() != null) {
                    PayNeedBean payNeedBean = new PayNeedBean();
                    // The order id, price and creation time come from the server reply, not from
                    // this screen's payPrice.
                    payNeedBean.setOrderId(saveBean.getData().getOrderId());
                    payNeedBean.setPrice(saveBean.getData().getPrice());
                    payNeedBean.setCreateTime(saveBean.getData().getCreateTime());
                    payNeedBean.setPhone(people == null ? "" : people.getPhone());
                    PayNeedBean.BkMsgDataDTO bk = new PayNeedBean.BkMsgDataDTO();
                    bk.setId(re_data.getClassesId());
                    bk.setName(re_data.getName());
                    bk.setPicUrl(re_data.getPicUrl());
                    bk.setEndTime(re_data.getEndTime());
                    bk.setXieyiUrl(re_data.getXieyiUrl());
                    payNeedBean.setBkMsgData(bk);
                    PaymentActivity.actionStart(this, payNeedBean);
                } else {
                    showLongToast(saveBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Only the check and save calls report errors; failures of calls 91 and 17 just leave
        // their rows unfilled.
        if (whichApi == 110 || whichApi == 32) {
            showLongToast(errorMsg);
        }
    }

    @OnClick({R.id.tt_back_iv, R.id.address_rl, R.id.coupon_rl, R.id.tf_tv, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.address_rl:
                Intent address = new Intent(this, MyAddressActivity.class);
                // The extra type 1 is passed to MyAddressActivity, and the chosen address comes
                // back through addressLauncher.
                address.putExtra("type", 1);
                addressLauncher.launch(address);
                break;
            case R.id.coupon_rl:
                // With no activities the row ignores taps; otherwise CouponActivity receives the
                // total and the applied id, or "" when none is applied.
                if (couponList != null && !couponList.isEmpty()) {
                    couponLauncher.launch(CouponActivity.actionStart(this, re_data.getTotalPrice(), activity == null ? "" : activity.getId()));
                }
                break;
            case R.id.tf_tv:
                ActivityUtils.jumpToActivity(this, TuiFeigzActivity.class, null);
                break;
            case R.id.submit_tv:
                // Type "1" orders need an address before anything is sent.
                if ("1".equals(re_data.getType()) && addressData == null) {
                    showLongToast("请选择收货地址");
                    return;
                }
                // The check is sent only when AppUtils.isCanClick(1000) allows it; a rejected tap
                // sends nothing and shows nothing.
                if (AppUtils.isCanClick(1000)) {
                    mPresenter.getData(110, orderMap());
                }
                break;
        }
    }
}
