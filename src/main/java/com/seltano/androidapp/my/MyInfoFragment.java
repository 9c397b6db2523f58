package com.seltano.androidapp.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.seltano.androidapp.ChangeHostActivity;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.base.utils.OssUtils;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.home.bean.MsgNoReadBean;
import com.seltano.androidapp.my.adapter.MyInfoOptionAdapter;
import com.seltano.androidapp.my.bean.InfoOptionBean;
import com.seltano.androidapp.my.bean.OssBean;
import com.seltano.androidapp.my.bean.ScanCodeBean;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.study.LocalNewElDataActivity;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.PermissionUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
public class MyInfoFragment extends BaseFragment<NetPresenter, MyModel> {
    @BindView(R.id.head_iv)
    ShapeableImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.scan_iv)
    ImageView scanIv;
    @BindView(R.id.msg_iv)
    ImageView msgIv;
    @BindView(R.id.one_iv)
    ImageView oneIv;
    @BindView(R.id.one_tv)
    TextView oneTv;
    @BindView(R.id.two_iv)
    ImageView twoIv;
    @BindView(R.id.two_tv)
    TextView twoTv;
    @BindView(R.id.three_iv)
    ImageView threeIv;
    @BindView(R.id.three_tv)
    TextView threeTv;
    @BindView(R.id.four_iv)
    ImageView fourIv;
    @BindView(R.id.four_tv)
    TextView fourTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MyInfoOptionAdapter adapter;
    @BindView(R.id.ts_phone_tv)
    TextView tsPhoneTv;
    @BindView(R.id.tv_badge_num)
    TextView tv_badge_num;
    @BindView(R.id.one)
    CardView one;
    @BindView(R.id.more_rl)
    RelativeLayout moreRl;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.setting_iv)
    ImageView settingIv;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private String normalPicUrl = "";//未设置头像
    private String dbPicUrl = "";//头像
    private ActivityResultLauncher<Intent> launcher;

    private Dialog keFuDialog;  //客服电话

    private String imagePath = "";//上传头像的路径
    private String imagePathOss = "";//上传后头像的地址

    /**
     * The listener is optional. Every use is null-checked, so study jumps and red dot updates are
     * skipped when none is set.
     */
    private JumpListener jumpListener;

    /**
     * 跳转到首页学习
     */
    public interface JumpListener {
        void jumpStudy();

        /**
         * 更新消息红点
         */
        void upDateRedDot(boolean isShow);
    }

    public void setJumpListener(JumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_info;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The launcher is registered in onAttach because registerForActivityResult must be called
        // before the fragment is created. Only RESULT_OK with a non-null Intent is handled. A
        // cancelled scan does nothing.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String content = result.getData().getStringExtra("codedContent");
                LogUtils.getInstance().d("result---" + content);
                Gson gson = new Gson();
                try {
                    ScanCodeBean bean = gson.fromJson(content, ScanCodeBean.class);
                    // Gson returns null for empty or null text. The toast is shown whenever the
                    // bean, its type or its content is missing or empty.
                    if (bean == null || TextUtils.isEmpty(bean.getType()) || TextUtils.isEmpty(bean.getContent())) {
                        showLongToast("无法识别该二维码，请重新扫码");
                        return;
                    }
                    //二维码类型为1时进入，其他类型为登录
                    if ("1".equals(bean.getType()))
                        ScanEnterActivity.actionStart(getContext(), bean.getType(), bean.getContent());
                    else ScanLoginActivity.actionStart(getContext(), bean.getType(), bean.getContent());
                } catch (JsonSyntaxException e) {
                    LogUtils.getInstance().e(e.toString());
                    showLongToast("无法识别该二维码，请重新扫码");
                }
            }
        });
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
    protected void initView() {
        // The fab and its click case stay in place, but while GONE it cannot be tapped.
        fab.setVisibility(View.GONE);
        StatusBarUtils.setPaddingSmart(getContext(), topRl);
        // The options grid has four items per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MyInfoOptionAdapter(getContext());
        rv.setAdapter(adapter);
        InfoOptionBean bean = new InfoOptionBean();
        adapter.setNewInstance(bean.getInfoOptions());
        tsPhoneTv.setText("投诉电话：400-555-0100");
        // The flag is read in initView, not on resume, and hides only the card one.
        if (MMKVUtils.getInstance().getBoolean("vivo_sh")) {
            one.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Routing uses the type stored in the item, not its position, so the list order in
            // InfoOptionBean can change without changing where a tap leads.
            int type = ((InfoOptionBean) adapter.getData().get(position)).getType();
            jumpTo(type);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the name, icon and login state changed in other screens
        // show on return. The unread count is requested only when logged in.
        initInfo();
    }

    /**
     * 初始化信息
     */
    private void initInfo() {
        dbPicUrl = DBManager.getIcon(getContext());
        GlideEngine.getInstance().loadImage(getContext(), dbPicUrl, R.drawable.bg_zw_people, headIv);
        if (!IconJumpUtils.getInstance().isLogin(getContext())) {
            nameTv.setText("未登录");
            accountTv.setText("");
        } else {
            nameTv.setText(DBManager.getNickName(getContext()));
            // The phone number goes through setHideTelNumber before it is shown.
            accountTv.setText("账号：" + AppUtils.getInstance().setHideTelNumber(DBManager.getPhone(getContext())));
            mPresenter.getData(109);
        }
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 109://未读消息数
                MsgNoReadBean bean = (MsgNoReadBean) t[0];
                // Only code "200" changes the dot. Null data or a notRead of 0 hides both the
                // listener dot and the badge, while any positive count shows both.
                if (bean.getCode().equals("200")) {
                    boolean isShow = false;
                    if (bean.getData() != null && bean.getData().getNotRead() > 0)
                        isShow = true;
                    if (jumpListener != null) jumpListener.upDateRedDot(isShow);
                    tv_badge_num.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
                break;
            // The avatar flow runs in this order: setHead stores imagePath and requests 21. Here
            // OSS is initialised, then the upload starts. Success stores the URL in imagePathOss,
            // then saveInfo requests 16, and case 16 reads imagePathOss again. Both fields must
            // keep their values until case 16 finishes.
            case 21://获取OSS配置后上传头像
                LogUtils.getInstance().d("---" + imagePath);
                OssBean ossBean = (OssBean) t[0];
                if (ossBean.getCode().equals("200")) {
                    OssUtils.getInstance().init(ossBean.getData());
                    OssUtils.getInstance().upload(new OssUtils.UploadResult() {

                        @Override
                        public void Success(String url) {
                            MyInfoFragment.this.imagePathOss = url;
                            saveInfo();
                        }

                        @Override
                        public void Fail() {

                        }

                    }, imagePath, System.currentTimeMillis() + "/" + ((int) (Math.random() * 1000000)) + ".jpg");
                }
                break;
            case 16://保存用户头像
                MainBean mainBean = (MainBean) t[0];
                // The icon is written to the local user record, so the next initInfo on resume
                // loads the new image. A non-200 code shows the server message and leaves the
                // record unchanged.
                if (mainBean.getCode().equals("200")) {
                    UserInfoEntity userInfoEntity = DBManager.getUser(getContext());
                    userInfoEntity.setIcon(imagePathOss);
                    DBManager.updateUserInfo(getContext(), userInfoEntity);
                    GlideEngine.getInstance().loadImage(getContext(), imagePathOss, R.drawable.bg_zw_people, headIv);
                    showLongToast("保存成功");
                } else {
                    showLongToast(mainBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    private void jumpTo(int type) {
        //客服中心和帮助中心不需要判断登录
        if (type == 5 || type == 7 || !IconJumpUtils.getInstance().checkLoginAndJump(getContext())) {
            switch (type) {
                case 0://个人信息
                    ActivityUtils.jumpToActivity(getContext(), PersonalInfoActivity.class, null);
                    break;
                case 1://我的下载
                    ActivityUtils.jumpToActivity(getContext(), DlVideoCenterActivity.class, null);
                    break;
                case 2://我的学习
                    if (jumpListener != null) jumpListener.jumpStudy();
                    break;
                case 3://地址管理
                    ActivityUtils.jumpToActivity(getContext(), MyAddressActivity.class, null);
                    break;
                case 4://发票与收据
                    ActivityUtils.jumpToActivity(getContext(), InvoiceAndReceiptActivity.class, null);
                    break;
                case 5://客服中心
                    keFuDialog = DialogUtils.showPhoneDialog(getActivity(), R.layout.dialog_phone, "400-555-0100");
                    break;
                case 6://意见反馈
                    FeedbackActivity.actionStart(getContext(), 1);
                    break;
                case 7://帮助中心
                    ActivityUtils.jumpToActivity(getContext(), HelpCenterActivity.class, null);
                    break;
                case 8://班主任
                    ActivityUtils.jumpToActivity(getContext(), MyBzrActivity.class, null);
                    break;
                case 9://关注
                    MyFollowActivity.actionStart(getContext(), 1);
                    break;
                case 10://离线数据
                    LocalNewElDataActivity.actionStart(getContext(), "");
                    break;
                case 11:
                    ActivityUtils.jumpToActivity(getContext(), ShowOnlyImageActivity.class, null);
                    break;
            }
        }
    }

    @OnClick({R.id.msg_iv, R.id.one_tv, R.id.two_tv, R.id.three_tv, R.id.four_tv, R.id.ts_phone_tv, R.id.head_iv,
            R.id.scan_iv, R.id.more_rl, R.id.setting_iv, R.id.fab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab://切换服务器
                ActivityUtils.jumpToActivity(getContext(), ChangeHostActivity.class, null);
                break;
            case R.id.head_iv://头像
                // A true result from checkLoginAndJump ends the click here. The msg, settings, fab
                // and complaint-phone clicks skip this check.
                if (IconJumpUtils.getInstance().checkLoginAndJump(getContext())) return;
                showPermissionsDialog();
                break;
            case R.id.more_rl:
                if (IconJumpUtils.getInstance().checkLoginAndJump(getContext())) return;
                ActivityUtils.jumpToActivity(getContext(), PersonalInfoActivity.class, null);
                break;
            case R.id.scan_iv://扫一扫
                if (IconJumpUtils.getInstance().checkLoginAndJump(getContext())) return;
                getPermissions();
                break;
            case R.id.msg_iv://我的消息
                ActivityUtils.jumpToActivity(getContext(), MsgCenterActivity.class, null);
                break;
            // The tab index passed to MyOrderActivity does not follow the view order: one_tv
            // passes 0, two_tv passes 2 and three_tv passes 1.
            case R.id.one_tv:
                if (IconJumpUtils.getInstance().checkLoginAndJump(getContext())) return;
                MyOrderActivity.actionStart(getContext(), 0);
                break;
            case R.id.two_tv:
                if (IconJumpUtils.getInstance().checkLoginAndJump(getContext())) return;
                MyOrderActivity.actionStart(getContext(), 2);
                break;
            case R.id.three_tv:
                if (IconJumpUtils.getInstance().checkLoginAndJump(getContext())) return;
                MyOrderActivity.actionStart(getContext(), 1);
                break;
            case R.id.setting_iv://设置
                ActivityUtils.jumpToActivity(getContext(), SettingsActivity.class, null);
                break;
            case R.id.four_tv:
                if (IconJumpUtils.getInstance().checkLoginAndJump(getContext())) return;
                MyCouponActivity.actionStart(getContext(), 0);
                break;
            case R.id.ts_phone_tv:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                intent.setData(Uri.parse("tel:" + "400-555-0100"));
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取头像权限
     */
    private void showPermissionsDialog() {
        // Both camera and MANAGE_EXTERNAL_STORAGE must already be granted to skip the explanation
        // dialog. If either is missing, only OK goes on to the request, and cancel does nothing.
        if (XXPermissions.isGranted(getContext(), Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)) {
            getPermissionsHead();
        } else {
            String text = "为了实现设置头像功能，需要访问您的相机和存储权限，" + getString(R.string.permissions_tips);
            DialogUtils.showConfirmOneDialog(getActivity(), R.layout.dialog_confirm_one, text, new DialogUtils.ConfirmClick() {
                @Override
                public void okClick() {
                    getPermissionsHead();
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    /**
     * 请求头像权限
     */
    private void getPermissionsHead() {
        // setHead is passed as the callback for the camera and storage request.
        PermissionUtils.getInstance().getPermissions(getContext(), () -> setHead(), Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE);
    }

    /**
     * 设置头像
     */
    private void setHead() {
        // One image is picked, then cropped to a 1:1 square without rotation and returned straight
        // after selection. Compression is off, so the uploaded file is the cropped image at its
        // full size.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .isCompress(false)
                .isAndroidQTransform(false)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .maxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The real file path is kept because the upload step reads it later from
                        // the field, not from this list.
                        imagePath = result.get(0).getRealPath();
                        LogUtils.getInstance().d(imagePath);
                        mPresenter.getData(21);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 保存信息
     */
    private void saveInfo() {
        Map<String, Object> map = new HashMap<>();
        String icon = imagePathOss;
        map.put("icon", icon);
        mPresenter.getData(16, map);
    }

    /**
     * 请求相机权限、扫描二维码
     */
    private void getPermissions() {
        // The explanation dialog appears only when the camera is not granted. With the camera
        // granted, the request goes straight to getPermissionsX.
        if (!XXPermissions.isGranted(getContext(), Permission.CAMERA)) {
            String text = "为了实现扫一扫，需要访问您的相机权限，" + getString(R.string.permissions_tips);
            DialogUtils.showConfirmOneDialog(getActivity(), R.layout.dialog_confirm_one, text, new DialogUtils.ConfirmClick() {
                @Override
                public void okClick() {
                    getPermissionsX();
                }

                @Override
                public void cancel() {
                }
            });
        } else {
            getPermissionsX();
        }
    }

    private void getPermissionsX() {
        /**
         * 请求相机权限
         */
        PermissionUtils.getInstance().getPermissions(getContext(), () -> {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            /*ZxingConfig是配置类，可以设置是否显示底部布局，
             * 是否播放提示音、震动等*/
            ZxingConfig config = new ZxingConfig();
            config.setPlayBeep(true);//是否播放扫描声音
            config.setShake(true);//是否震动
            config.setDecodeBarCode(true);//是否扫描条形码
            config.setShowbottomLayout(false);//底部布局（包括闪光灯和相册）
            config.setFullScreenScan(false);//是否全屏扫描  设为false则只会在扫描框中扫描
            // The config travels under the key zxingConfig. The scan text comes back under
            // codedContent, which the launcher callback reads.
            intent.putExtra("zxingConfig", config);
            // The launcher is set in onAttach, so the null check stops a launch before the
            // fragment is attached.
            if (launcher != null) launcher.launch(intent);
        }, Permission.CAMERA);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The customer service dialog is closed on pause so that it does not stay over the screen
        // after leaving, for example after switching to the dialer.
        DialogUtils.dismissDialog(keFuDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // This only logs. The grant is checked again rather than taken from resultCode.
        if (requestCode == 1025) {//从权限页面跳转回来
            if (XXPermissions.isGranted(getContext(), Permission.CAMERA)) {
                LogUtils.getInstance().d("权限页面成功---");
            } else {
                LogUtils.getInstance().d("权限页面失败---");
            }
        }
    }
}
