/*
 * Lets the user pick one coupon from a list handed over through DataHolder under "couponList" and
 * returns the choice to the caller. actionStart carries the order total, which goes to the
 * adapter, and the currently chosen coupon id, which is marked as checked when the screen opens.
 * Tapping an item moves the checked flag to it. The confirm button sends the tapped item back with
 * RESULT_OK only if it differs from the starting coupon, while the back arrow closes without a
 * result. The top-right icon opens a phone dialog, which is dismissed in onPause.
 */
package com.seltano.androidapp.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.adapter.CouponAdapter;
import com.seltano.androidapp.course.bean.SystemDetailBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.questionbank.view.DataHolder;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.ButtonZj;

import java.util.List;

public class CouponActivity extends BaseActivity<NetPresenter, CourseModel> {


    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ok_btn)
    ButtonZj okBtn;
    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;
    private CouponAdapter adapter;
    private String totalPrice = "";
    /**
     * These are the same objects the adapter shows, so setting isCheck on them changes what the
     * adapter draws.
     */
    private List<SystemDetailBean.DataDTO.ClassesActivityDTO> couponList;
    /**
     * Id passed in at start. It decides which item is checked on open and, in dealBack, whether
     * the choice changed.
     */
    private String couponId = "";
    /**
     * Last tapped item; it stays null until the user taps one.
     */
    private SystemDetailBean.DataDTO.ClassesActivityDTO itemData;

    private Dialog keFuDialog;
    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected CourseModel initModel() {
        return new CourseModel();
    }

    /**
     * The caller launches the returned Intent, and initData reads total and couponId back from it.
     */
    public static Intent actionStart(Context context, String total,String couponId) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("total", total);
        intent.putExtra("couponId", couponId);
        return intent;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("选择优惠");
        ttRightIv.setImageResource(R.drawable.ic_kf_order);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            totalPrice = getIntent().getStringExtra("total");
            couponId = getIntent().getStringExtra("couponId");
        }

        adapter = new CouponAdapter(this, totalPrice);
        rv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty);

        // The list must already be stored in DataHolder under "couponList". If it is absent,
        // couponList is null, dealCouponData returns early and no item is marked.
        couponList = (List<SystemDetailBean.DataDTO.ClassesActivityDTO>) DataHolder.getInstance().getData("couponList");
        // Flags are set before the list reaches the adapter, so the incoming coupon already
        // appears checked when the list is first drawn.
        dealCouponData(couponId);
        adapter.setNewInstance(couponList);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SystemDetailBean.DataDTO.ClassesActivityDTO item = (SystemDetailBean.DataDTO.ClassesActivityDTO) adapter.getData().get(position);
            itemData = item;
            dealCouponData(item.getId());
        });
    }

    /**
     * Sets isCheck to 1 on every entry whose id equals item and to 0 on all others. For ids [a, b,
     * c] and item b, the flags become 0, 1, 0. item must be non-null because equals is called on
     * it.
     */
    private void dealCouponData(String item) {
        if (couponList == null){
            return;
        }
        for (int i = 0; i < couponList.size(); i++) {
            if (item.equals(couponList.get(i).getId())) {
                couponList.get(i).setIsCheck(1);
            } else {
                couponList.get(i).setIsCheck(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void dealBack() {
        // No result is set when nothing was tapped or when the tapped coupon is the one passed in,
        // so the caller then receives RESULT_CANCELED.
        if (itemData != null && !itemData.getId().equals(couponId)) {
            Intent intent = new Intent();
            intent.putExtra("back", itemData);
            setResult(RESULT_OK, intent);
        }
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the phone dialog when the screen leaves the foreground; keFuDialog is still null
        // if the dialog was never opened.
        DialogUtils.dismissDialog(keFuDialog);
    }

    @OnClick({R.id.tt_back_iv, R.id.ok_btn, R.id.tt_right_iv})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.ok_btn:
                dealBack();
                break;
            case R.id.tt_right_iv:
                keFuDialog= DialogUtils.showPhoneDialog(this,R.layout.dialog_phone,"400-555-0100");
                break;
            default:
                break;
        }
    }


    @Override
    public void onError(int whichApi, String errorMsg) {
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }
}
