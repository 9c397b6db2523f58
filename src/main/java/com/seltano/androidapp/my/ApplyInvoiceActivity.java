/*
 * Runs the screen that requests an invoice for one order, filled from the order id, amount, member
 * name and phone that actionStart puts into the intent. Two radio groups pick the invoice variant
 * and the header; each change clears the typed fields and, through whatShow, toggles which input
 * blocks and proof-image views are visible. A proof image is picked with PictureSelector, then
 * request 21 fetches upload credentials, and onResponse uploads the file and keeps the returned
 * URL for display and submission. submit validates the fields needed by the checked radio
 * combination and sends request 25; a "200" reply sets RESULT_OK and closes the screen.
 */
package com.seltano.androidapp.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.OssUtils;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.bean.AddressBean;
import com.seltano.androidapp.my.bean.OssBean;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.view.ShowBigImageActivity;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplyInvoiceActivity extends BaseActivity<NetPresenter, MyModel> {
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.tt_ll)
    LinearLayout ttLl;
    @BindView(R.id.tt_left_iv)
    ImageView ttLeftIv;
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.tt_right_tv)
    TextView ttRightTv;
    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;

    @BindView(R.id.rb1_1)
    RadioButton rb11;
    @BindView(R.id.rb1_2)
    RadioButton rb12;
    @BindView(R.id.rb1_3)
    RadioButton rb13;
    @BindView(R.id.rb2_1)
    RadioButton rb21;
    @BindView(R.id.rb2_2)
    RadioButton rb22;
    @BindView(R.id.rg1)
    RadioGroup rg1;
    @BindView(R.id.rg2)
    RadioGroup rg2;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.emall_ll)
    LinearLayout emallLl;
    @BindView(R.id.emall_et)
    EditText emallEt;
    @BindView(R.id.qy_name_et)
    EditText qyNameEt;
    @BindView(R.id.qy_code_et)
    EditText qyCodeEt;
    @BindView(R.id.ge_name_et)
    EditText geNameEt;
    @BindView(R.id.zc_phone_et)
    EditText zcPhoneEt;
    @BindView(R.id.ge_phone_et)
    TextView gePhoneEt;
    @BindView(R.id.prove_rl)
    RelativeLayout proveRl;
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.zc_add_et)
    EditText zcAddEt;
    @BindView(R.id.zc_bank_et)
    EditText zcBankEt;
    @BindView(R.id.zc_account_et)
    EditText zcAccountEt;
    @BindView(R.id.small_iv)
    ShapeableImageView smallIv;
    @BindView(R.id.remove_iv)
    ImageView removeIv;
    @BindView(R.id.gr_name_ll)
    LinearLayout grNameLl;
    @BindView(R.id.gr_phone_ll)
    LinearLayout grPhoneLl;
    @BindView(R.id.qy_msg_vs)
    LinearLayout qyMsgVsView;
    @BindView(R.id.qy_msg_1_flag_tv)
    TextView qyMsgFlagTv1;
    @BindView(R.id.qy_msg_2_flag_tv)
    TextView qyMsgFlagTv2;
    @BindView(R.id.qy_msg_3_flag_tv)
    TextView qyMsgFlagTv3;
    @BindView(R.id.qy_msg_4_flag_tv)
    TextView qyMsgFlagTv4;
    @BindView(R.id.prove_inner_rl)
    RelativeLayout proveInnerRl;
    @BindView(R.id.qy_vs)
    LinearLayout qyVsView;
    @BindView(R.id.qy_send_name_et)
    EditText qySendNameEt;
    @BindView(R.id.qy_send_phone_et)
    EditText qySendPhoneEt;
    @BindView(R.id.qy_send_add_et)
    EditText qySendAddEt;

    @BindView(R.id.add_people_tv)
    TextView addPeopleTv;
    @BindView(R.id.add_details_tv)
    TextView addDetailsTv;
    @BindView(R.id.big_price_tips_tv)
    TextView bigPriceTipsTv;
    @BindView(R.id.qy_send)
    LinearLayout qySend;
    @BindView(R.id.address_ll)
    RelativeLayout addressLl;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Start as empty strings, but initData overwrites them with getStringExtra, which yields null
     * for a missing key, so later code can see null here.
     */
    private String re_orderId = "";
    private String re_orderMoney = "";
    private String re_memberName = "";
    private String re_memberPhone = "";
    /**
     * Set only from the MyAddressActivity result; re_addressId is what checkAddress tests, so it
     * stays null until an address is chosen.
     */
    private AddressBean.DataDTO addressData;
    private String re_addressId;

    /**
     * imagePath is the picked file that the upload in onResponse reads; imagePathOss is the
     * uploaded URL, and an empty or null value means no proof image, which hides the thumbnail and
     * fails checkAll.
     */
    private String imagePath;  // 选择照片返回的本地路径
    private String imagePathOss;


    /**
     * The extra keys "id", "money", "name" and "phone" must match the ones initData reads back.
     */
    public static Intent actionStart(Context context, String orderId, String orderMoney, String name,
                                     String phone) {
        Intent intent = new Intent(context, ApplyInvoiceActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("money", orderMoney);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        return intent;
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
        return R.layout.activity_apply_invoice;
    }

    @Override
    protected void initView() {
        ttTitleTv.setText("申请发票");

        qyVsView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            re_orderId = getIntent().getStringExtra("id");
            re_orderMoney = getIntent().getStringExtra("money");
            re_memberName = getIntent().getStringExtra("name");
            re_memberPhone = getIntent().getStringExtra("phone");
        }

        // The span runs from 0 to length - 1, so only the amount is coloured and the trailing "元"
        // keeps the default colour; for "128.00元" (length 7) characters 0 to 5 are orange.
        SpannableString ss = new SpannableString(re_orderMoney + "元");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5000"));
        ss.setSpan(span, 0, ss.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceTv.setText(ss);
        // nullToEmpty keeps a missing name or phone from being shown as text; these fields are not
        // cleared by clearMsg, so they survive radio changes.
        geNameEt.setText(AppUtils.getInstance().nullToEmpty(re_memberName));
        gePhoneEt.setText(AppUtils.getInstance().nullToEmpty(re_memberPhone));
    }

    @Override
    protected void initListener() {
        // whatShow takes (hide company blocks, hide proof section); rb1_1 and rb1_2 pass true for
        // the second argument, while rb1_3 passes false, which shows the proof section and hides
        // rb22, so that variant cannot be combined with it.
        rg1.setOnCheckedChangeListener((group, checkedId) -> {
            clearMsg();
            switch (checkedId) {
                case R.id.rb1_1:
                    whatShow(rb22.isChecked(), true);
                    emallLl.setVisibility(View.VISIBLE);
                    rb22.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb1_2:
                    whatShow(rb22.isChecked(), true);
                    emallLl.setVisibility(View.GONE);
                    break;
                case R.id.rb1_3:
                    whatShow(rb22.isChecked(), false);
                    emallLl.setVisibility(View.VISIBLE);
                    rb22.setVisibility(View.GONE);
                    break;
            }
        });

        // rb2_1 shows the company blocks and restores rb13, with the proof section hidden only if
        // rb11 or rb12 is checked; rb2_2 hides the company blocks, hides rb13 and shows the name
        // and phone rows, passing !rb13.isChecked() so the proof section is hidden whenever rb13
        // was not checked.
        rg2.setOnCheckedChangeListener((group, checkedId) -> {
            clearMsg();
            switch (checkedId) {
                case R.id.rb2_1:
                    whatShow(false, rb11.isChecked() || rb12.isChecked());
                    grNameLl.setVisibility(View.GONE);
                    grPhoneLl.setVisibility(View.GONE);
                    rb13.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb2_2:
                    whatShow(true, !rb13.isChecked());
                    rb13.setVisibility(View.GONE);
                    grNameLl.setVisibility(View.VISIBLE);
                    grPhoneLl.setVisibility(View.VISIBLE);
                    break;
            }
        });

        // Returning true for Enter consumes the key, so these single-line fields take no line
        // break or editor action from it. An IME action such as Next or Done comes with no event
        // and keeps its default handling.
        geNameEt.setOnEditorActionListener(
                (v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        qyNameEt.setOnEditorActionListener(
                (v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        qyCodeEt.setOnEditorActionListener(
                (v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        zcAddEt.setOnEditorActionListener(
                (v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        zcBankEt.setOnEditorActionListener(
                (v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        zcAccountEt.setOnEditorActionListener(
                (v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }

    /**
     * Leaves the name, remark and proof image untouched, so only the email, company, registration
     * and delivery fields are reset when either radio group changes.
     */
    private void clearMsg() {
        emallEt.setText("");
        qyNameEt.setText("");
        qyCodeEt.setText("");
        zcBankEt.setText("");
        zcAccountEt.setText("");
        zcAddEt.setText("");
        zcPhoneEt.setText("");
        qySendAddEt.setText("");
        qySendNameEt.setText("");
        qySendPhoneEt.setText("");
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Request 21 returns upload credentials, which must be passed to init before upload; the
        // object key has the form "<millis>/<n>.jpg" where n is Math.random() * 1E06 truncated, so
        // 0 to 999999.
        if (whichApi == 21) {
            OssBean ossBean = (OssBean) t[0];
            if (ossBean.getCode().equals("200")) {
                OssUtils.getInstance().init(ossBean.getData());
                OssUtils.getInstance().upload(new OssUtils.UploadResult() {
                    @Override
                    public void Success(String imgUrl) {
                        LogUtils.getInstance().d("---Success: " + imgUrl);
                        imagePathOss = imgUrl;
                        // The upload callback is not assumed to be on the main thread, so the view
                        // updates are posted with runOnUiThread; refreshProveImg then shows the
                        // thumbnail and remove button because imagePathOss is now set.
                        runOnUiThread(() -> {
                            GlideEngine.getInstance().loadImage(ApplyInvoiceActivity.this, imagePathOss,
                                    smallIv);
                            refreshProveImg();
                        });
                    }

                    // A failed upload leaves imagePathOss unchanged, so the previous URL, if any,
                    // stays in use.
                    @Override
                    public void Fail() {

                    }
                }, imagePath, System.currentTimeMillis() + "/" + (int) (Math.random() * 1E06) + ".jpg");
            }
        } else if (whichApi == 25) {
            // Request 25 is the submission from submit; on any code other than "200" the screen
            // stays open and shows the server message.
            MainBean bean = (MainBean) t[0];
            if (bean.getCode().equals("200")) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                showLongToast(bean.getMsg());
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {


    }

    /**
     * One handler for the back button, address row, proof picker, remove button, thumbnail and
     * submit button, dispatched by view id.
     */
    @OnClick({R.id.tt_back_iv, R.id.address_ll, R.id.submit_tv, R.id.prove_inner_rl, R.id.remove_iv
            , R.id.small_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.address_ll:
                Intent address = new Intent(this, MyAddressActivity.class);
                // type 1 is passed to MyAddressActivity; the chosen address comes back through
                // launcher, not through this method.
                address.putExtra("type", 1);
                launcher.launch(address);
                break;
            case R.id.prove_inner_rl:
                // The toast only informs; selectImage runs whether or not both permissions are
                // granted.
                if (!XXPermissions.isGranted(this, Permission.CAMERA,
                        Permission.MANAGE_EXTERNAL_STORAGE)) {
                    showLongToast("需要获取存储、相机权限以选择图片!");
                }
                selectImage(1);
                break;
            case R.id.remove_iv:
                clearProveImgPath();
                break;
            case R.id.small_iv:
                // The viewer takes a list and a start index, so the single uploaded URL is wrapped
                // in a one-item list opened at index 0.
                ShowBigImageActivity.actionStart(this, new ArrayList<String>() {
                {add(imagePathOss);}}, 0);
                break;

            case R.id.submit_tv:
                submit();
                break;
        }
    }

    /**
     * Registered in a field initializer so that registration happens before the activity starts,
     * which registerForActivityResult requires; the result is read only for RESULT_OK with a
     * non-null "data" parcelable.
     */
    private final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (result != null && result.getData() != null) {
                                addressData = result.getData().getParcelableExtra("data");
                                if (addressData != null) {
                                    dealAddressView(addressData);
                                }
                            }
                        }
                    });

    /**
     * Keeps the address id for checkAddress and shows the name and phone separated by three
     * spaces, then province, city, town and detail joined with no separator.
     */
    private void dealAddressView(AddressBean.DataDTO data) {
        re_addressId = data.getId();
        addPeopleTv.setText(data.getName() + "   " + data.getPhone());
        addDetailsTv.setText(data.getProvince() + data.getCity() + data.getTown()
                + data.getAddressDetail());
    }

    /**
     * The request is sent only when rb11 or rb13 is checked; the validators are chained with &&,
     * so they run in order and only the first failure shows a toast.
     */
    private void submit() {
        AppUtils.getInstance().closeInputMethod(this, submitTv);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", re_orderId);
        map.put("money", re_orderMoney);
        // orderId, money and remark are always added first; in the branches that call removeIf
        // they are dropped if empty, and TextUtils.isEmpty treats a null orderId or money as empty
        // too.
        map.put("remark", remarkEt.getText().toString().trim());
        if (rb11.isChecked()) {
            if (rb21.isChecked()) {
                if (checkQy() && checkEmall()) {
                    map.put("bankAccount", zcBankEt.getText().toString());
                    map.put("bankAccounts", zcAccountEt.getText().toString());
                    map.put("registeredAddress", zcAddEt.getText().toString());
                    map.put("phone", zcPhoneEt.getText().toString());
                    // removeIf casts every value to String, so it must run before the Integer
                    // "header" and "type" entries are added; putting them earlier would throw
                    // ClassCastException. Fields added after this line are sent even when empty.
                    map.entrySet().removeIf(entry -> TextUtils.isEmpty((String) entry.getValue()));
                    map.put("header", 2);   // 2 为企业
                    map.put("type", 1);  // 1普通发票
                    map.put("companyName", qyNameEt.getText().toString());
                    map.put("taxNumber", qyCodeEt.getText().toString());
                    map.put("email", emallEt.getText().toString());
                    mPresenter.getData(25, map);
                }

            } else {
                // In this branch nothing is filtered, so an empty remark is sent, and the phone
                // comes from the intent rather than from any edit field.
                if (checkGr() && checkEmall()) {
                    map.put("header", 1);   // 1 为个人
                    map.put("type", 1);  // 1普通发票
                    map.put("memberName", geNameEt.getText().toString());
                    map.put("phone", re_memberPhone);
                    map.put("email", emallEt.getText().toString());
                    mPresenter.getData(25, map);
                }

            }
        } else {
            if (rb13.isChecked()) {
                if (checkQy() && checkAll() && checkEmall()) {
                    // Only certificate and the three base keys go through this removeIf; the
                    // company, bank, address, phone and email values added below are not filtered,
                    // and checkAll has already required those, except the email, which checkEmall
                    // checks.
                    map.put("certificate", imagePathOss);
                    map.entrySet().removeIf(entry -> TextUtils.isEmpty((String) entry.getValue()));
                    map.put("type", 4);
                    map.put("header", 2);   // 2 为企业
                    map.put("companyName", qyNameEt.getText().toString());
                    map.put("taxNumber", qyCodeEt.getText().toString());
                    map.put("bankAccount", zcBankEt.getText().toString());
                    map.put("bankAccounts", zcAccountEt.getText().toString());
                    map.put("registeredAddress", zcAddEt.getText().toString());
                    map.put("phone", zcPhoneEt.getText().toString());
                    map.put("email", emallEt.getText().toString());
                    mPresenter.getData(25, map);
                }
            }
        }
    }

    /**
     * Checks name before tax number, so with both empty only the name toast appears.
     */
    private boolean checkQy() {
        if (TextUtils.isEmpty(qyNameEt.getText().toString())) {
            showLongToast("请输入企业名称");
            return false;
        }

        if (TextUtils.isEmpty(qyCodeEt.getText().toString())) {
            showLongToast("请输入纳税人识别号");
            return false;
        }

        return true;
    }

    private boolean checkGr() {
        if (TextUtils.isEmpty(geNameEt.getText().toString())) {
            showLongToast("请输入个人名称");
            return false;
        }

        return true;
    }

    /**
     * The empty check comes first so an empty field shows its own toast instead of the format
     * message from isEmail.
     */
    private boolean checkEmall() {
        if (TextUtils.isEmpty(emallEt.getText().toString())) {
            showLongToast("请输入邮箱地址");
            return false;
        }

        if (!AppUtils.getInstance().isEmail(emallEt.getText().toString())) {
            showLongToast("请输入正确邮箱地址");
            return false;
        }

        return true;
    }

    /**
     * Passes only after an address has been returned through launcher and dealAddressView has
     * stored its id.
     */
    private boolean checkAddress() {
        if (TextUtils.isEmpty(re_addressId)) {
            showLongToast("请选择收货地址");
            return false;
        }

        return true;
    }

    /**
     * The recipient phone is optional: empty passes, and only a non-empty value must satisfy
     * isPhone.
     */
    private boolean checkSendAddress() {
        if (TextUtils.isEmpty(qySendPhoneEt.getText().toString())) {
            return true;
        }
        if (!AppUtils.getInstance().isPhone(qySendPhoneEt.getText().toString())) {
            showLongToast("请输入正确接收人手机号");
            return false;
        }

        return true;
    }

    /**
     * Requires the uploaded URL, not the local path, so an image that was picked but whose upload
     * has not succeeded still fails with the proof toast.
     */
    private boolean checkAll() {
        if (TextUtils.isEmpty(zcAddEt.getText().toString())) {
            showLongToast("请输入注册地址");
            return false;
        }

        if (TextUtils.isEmpty(zcPhoneEt.getText().toString())) {
            showLongToast("请输入注册电话");
            return false;
        }

        if (TextUtils.isEmpty(zcBankEt.getText().toString())) {
            showLongToast("请输入开户银行");
            return false;
        }

        if (TextUtils.isEmpty(zcAccountEt.getText().toString())) {
            showLongToast("请输入银行账户");
            return false;
        }

        if (TextUtils.isEmpty(imagePathOss)) {
            showLongToast("请上传在职证明");
            return false;
        }

        return true;
    }

    /**
     * isGr hides both company blocks; iszp hides the four flag labels and the proof section. The
     * final refresh keeps the thumbnail and remove button in step with imagePathOss after the
     * sections change.
     */
    private void whatShow(boolean isGr, boolean iszp) {
        qyVsView.setVisibility(isGr ? View.GONE : View.VISIBLE);
        qyMsgVsView.setVisibility(isGr ? View.GONE : View.VISIBLE);
        qyMsgFlagTv1.setVisibility(iszp ? View.GONE : View.VISIBLE);
        qyMsgFlagTv2.setVisibility(iszp ? View.GONE : View.VISIBLE);
        qyMsgFlagTv3.setVisibility(iszp ? View.GONE : View.VISIBLE);
        qyMsgFlagTv4.setVisibility(iszp ? View.GONE : View.VISIBLE);
        proveRl.setVisibility(iszp ? View.GONE : View.VISIBLE);
        refreshProveImg();
    }

    /**
     * The thumbnail and the remove button are always shown or hidden together, based only on
     * whether an uploaded URL exists.
     */
    private void refreshProveImg() {
        LogUtils.getInstance().d("---refreshProveImg --- " + imagePathOss);
        if (TextUtils.isEmpty(imagePathOss)) {
            smallIv.setVisibility(View.GONE);
            removeIv.setVisibility(View.GONE);
        } else {
            smallIv.setVisibility(View.VISIBLE);
            removeIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing both paths makes checkAll fail again until a new image is uploaded; the thumbnail
     * is only hidden, and its loaded image is not reset.
     */
    private void clearProveImgPath() {
        imagePathOss = "";
        imagePath = "";
        refreshProveImg();
    }

    /**
     * Opens an image-only gallery without cropping or compression and returns as soon as one item
     * is tapped; with count 1 at most one item comes back.
     */
    private void selectImage(int count) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isSingleDirectReturn(true)
                .isEnableCrop(false)
                .isCompress(false)
                .isAndroidQTransform(false)
                .maxSelectNum(count)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // imagePath must be set before request 21, because the upload started in
                        // onResponse reads this field; the upload itself happens only once the
                        // credentials response arrives.
                        imagePath = result.get(0).getRealPath();

                        mPresenter.getData(21);
                    }

                    // Cancelling changes nothing, so any earlier image and URL are kept.
                    @Override
                    public void onCancel() {

                    }
                });
    }
}
