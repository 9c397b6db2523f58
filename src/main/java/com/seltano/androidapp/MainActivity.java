/*
 * Hosts the app's five-tab main screen. A bottom navigation bar drives a ViewPager2 with swiping
 * turned off, and each page change checks the menu item at the same index, so menu order and
 * fragment order must line up. Setup runs through the base-class hooks, and every network reply
 * arrives in onResponse keyed by a numeric request code: update check, token refresh, user info,
 * default project, ad, latest playback and today's live list. The version, ad and live dialogs
 * check one another's state before popping up. A broadcast receiver, a persisted MainState flag
 * and fragment callbacks link tokens, the red dot and the dialogs to shared state.
 */
package com.seltano.androidapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.private_service.PrivateService;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.pelvador.business.PelvadorSDK;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.download.DownloadUtil;
import com.seltano.androidapp.base.net.NetNormalUtils;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.course.WatchCourseActivity;
import com.seltano.androidapp.course.bean.AdBean;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.home.HomeFragment;
import com.seltano.androidapp.home.HomeQaFragment;
import com.seltano.androidapp.home.adapter.HomeDialogLiveAdapter;
import com.seltano.androidapp.home.bean.AdListBean;
import com.seltano.androidapp.home.bean.ChooseProjectBean;
import com.seltano.androidapp.home.bean.LoginMsgBean;
import com.seltano.androidapp.home.bean.PlayerLatestBean;
import com.seltano.androidapp.home.bean.TodayLiveHomeBean;
import com.seltano.androidapp.home.bean.UpdateBean;
import com.seltano.androidapp.home.model.HomeModel;
import com.seltano.androidapp.my.MyInfoFragment;
import com.seltano.androidapp.my.bean.UserInfoBean;
import com.seltano.androidapp.questionbank.QuestionBankFragment;
import com.seltano.androidapp.study.StudyFragment;
import com.seltano.androidapp.view.VersionDialog;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.LoginEntity;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.define.Constants;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.DateUtils;
import com.zjjy.comment.utils.FileOperationUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.SysUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends BaseActivity<NetPresenter, HomeModel> {
    @BindView(R.id.bottom_view)
    BottomNavigationView bottomView;
    @BindView(R.id.tab_three)
    ImageView tabThree;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    /**
     * Menu ids whose long-press tooltip is suppressed by clearToast; tab_course is not in the
     * list, so it keeps its default long-press.
     */
    private final List<Integer> ids = Arrays.asList(R.id.tab_home, R.id.tab_study, R.id.tab_tk, R.id.tab_my);
    /**
     * Created once so that the same instances are both shown by the pager and wired to callbacks
     * in initListener.
     */
    private MyInfoFragment myInfoFragment = new MyInfoFragment();
    private HomeFragment homeFragment = new HomeFragment();
    private StudyFragment studyFragment = new StudyFragment();
    /**
     * Assigned only when the update reply shows a dialog; the ad and live dialogs stay hidden
     * while it is showing.
     */
    private VersionDialog versionDialog;

    /**
     * Last project id reported by the home fragment, and also the MMKV key under which the last
     * shown ad id for that project is stored. Starting empty, the first non-empty id always
     * differs and triggers an ad request.
     */
    private String projectId = "";
    /**
     * Set from the launching intent's "toWhere" extra before setupViewPager reads it; a value of 2
     * opens the course tab.
     */
    private int re_toWhere = 0;

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // A visitor who is not logged in and lacks a stored classify name or id gets request 8,
        // whose reply stores the first child of the first project as the default.
        if (!IconJumpUtils.getInstance().isLogin(this) && (TextUtils.isEmpty(MMKVUtils.getInstance().getString("classify_name"))
                || TextUtils.isEmpty(MMKVUtils.getInstance().getString("classify_id")))) {
            mPresenter.getData(8);
            try {
                // Blocks the calling thread for half a second before the rest of the setup runs.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if(getIntent() != null && getIntent().getExtras() != null){
            re_toWhere = getIntent().getExtras().getInt("toWhere");
        }

        bottomView.setItemIconTintList(null); // 取消染色
        // Paired with unregisterReceiver in onDestroy; a "refresh_token" broadcast starts a token
        // refresh while this activity exists.
        IntentFilter filter = new IntentFilter("refresh_token");
        registerReceiver(receiver, filter);

        if (bottomView.getId() == R.id.tab_course) {
            bottomView.setItemIconSize(SysUtils.dp2px(this, 42));
        }
        // Maps menu ids to pager positions 0 to 4; that is home, question bank, study, QA and
        // my-info fragments in setupViewPager order. Returning false for an unknown id leaves the
        // selection unchanged.
        bottomView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.tab_home:
                    viewPager.setCurrentItem(0, false);
                    return true;
                case R.id.tab_study:
                    viewPager.setCurrentItem(1, false);
                    return true;
                case R.id.tab_course:
                    viewPager.setCurrentItem(2, false);
                    return true;
                case R.id.tab_tk:
                    viewPager.setCurrentItem(3, false);
                    return true;
                case R.id.tab_my:
                    viewPager.setCurrentItem(4, false);
                    return true;

            }
            return false;
        });

        setupViewPager(viewPager);
        // Pages change only through the bottom bar, so the callback below and the selection
        // listener cannot conflict through swiping.
        viewPager.setUserInputEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in sync when the page is changed in code; position N checks menu
                // item N, which relies on the five menu items being in pager order.
                bottomView.getMenu().getItem(position).setChecked(true);
            }
        });

        clearToast(bottomView, ids);
    }

    @Override
    protected void initData() {
        // Runs on its own thread; see copyFile.
        copyFile();
        // User info (request 15) is fetched only for logged-in users, while the update check
        // (request 20) always runs.
        if(IconJumpUtils.getInstance().isLogin(this)) {
            mPresenter.getData(15);
        }

        mPresenter.getData(20, "1");

        NetNormalUtils.getAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.getInstance().d("MainActivity---onResume()");
        // MainState acts as a once-per-activity flag: the first resume sets it to 1 and onDestroy
        // resets it to 0, so today's live list is requested only once per MainActivity instance,
        // after a 100 ms delay.
        if(IconJumpUtils.getInstance().isLogin(MainActivity.this) && MMKVUtils.getInstance().getInt("MainState") != 1){
            new Handler().postDelayed(() -> mPresenter.getData(124), 100);
            MMKVUtils.getInstance().put("MainState",1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras; jump == 2
        // switches to the course tab.
        setIntent(intent);
        if (intent.getIntExtra("jump", 0) == 2) {
            bottomView.setSelectedItemId(R.id.tab_course);
        }
    }

    @Override
    protected void initListener() {
        // Both fragments report badge changes through setRedDot, so the latest caller decides
        // whether the dot shows.
        studyFragment.setUpdateListener(isShow -> {
            setRedDot(isShow);
        });
        myInfoFragment.setJumpListener(new MyInfoFragment.JumpListener() {
            @Override
            public void jumpStudy() {
                bottomView.setSelectedItemId(R.id.tab_course);
            }

            @Override
            public void upDateRedDot(boolean isShow) {
                MainActivity.this.setRedDot(isShow);
            }

        });
        homeFragment.setJumpQBListener(new HomeFragment.JumpQBListener() {
            @Override
            public void jumpQB() {
                bottomView.setSelectedItemId(R.id.tab_study);
            }

            @Override
            public void upDateRedDot(boolean isShow) {
                MainActivity.this.setRedDot(isShow);
            }
        });
        // Requests the project's ad (112) only when the id changes; reporting "a" twice in a row
        // sends one request.
        homeFragment.setBackListener(projectId -> {
            if (!MainActivity.this.projectId.equals(projectId)) {
                MainActivity.this.projectId = projectId;
                mPresenter.getData(112, MainActivity.this.projectId);
            }
        });
    }


    @Override
    public void onResponse(int whichApi, Object[] results) {
        switch (whichApi) {
            case 20: {
                UpdateBean bean = (UpdateBean) results[0];
                if (bean.getCode().equals("200") && bean.getData() != null) {
                    try {
                        LogUtils.getInstance().d("Home --- VersionCode: " + SysUtils.getVersionCode(this));
                        // results[1] carries the extra value passed with request 20; only when it
                        // equals 4 does the branch skip the version dialog.
                        if ((Integer) results[1] == 4) {
                            if (bean.getData() == null || (AppUtils.getInstance().stToNum(bean.getData().getNum()) != SysUtils.getVersionCode(this)
                                    || !"vivo".equalsIgnoreCase(SysUtils.getManufacturer()))) {
                                initBaiduStat();
                            }
                        } else {
                            // Shows the update dialog when the server version number beats the
                            // installed version code, a file name exists and state is not "2". For
                            // example, num "105" against installed 104 with state "0" shows it;
                            // state "1" is passed to the dialog as true.
                            if (AppUtils.getInstance().stToNum(bean.getData().getNum()) > SysUtils.getVersionCode(this) &&
                                    !TextUtils.isEmpty(bean.getData().getFileName())
                                    && !bean.getData().getState().equals("2")) {
                                versionDialog = new VersionDialog(this, bean.getData().getState().equals("1"), bean.getData().getName(),
                                        bean.getData().getContent(), bean.getData().getFileName());
                                versionDialog.getDialog().show();
                            }
                        }

                    } catch (Exception e) {
                        // Any failure while reading or comparing the version data falls back to
                        // the same call used by onError for request 20.
                        initBaiduStat();
                    }
                }
                break;
            }
            case 23: {
                LoginMsgBean bean = (LoginMsgBean) results[0];
                // Writes the refreshed token, its expiry and the new refresh token into the stored
                // login record; a failed refresh only shows the server message.
                if (bean.getCode().equals("200")) {

                    LoginEntity login = DBManager.getLogin(this);
                    login.setTokenExpire(bean.getData().getTokenExpire());
                    login.setToken(bean.getData().getToken());
                    login.setRefreshToken(bean.getData().getRefreshToken());
                    DBManager.updateLogin(this, login);
                } else {
                    showLongToast(bean.getMsg());
                }
                break;
            }
            case 15: {
                UserInfoBean bean = (UserInfoBean) results[0];
                if (bean.getCode().equals("200")) {
                    Gson gson = new Gson();
                    // Converts the reply through JSON into the database entity, then deletes
                    // before inserting so one user-info record remains.
                    UserInfoEntity entity = gson.fromJson(gson.toJson(bean.getData()), UserInfoEntity.class);
                    DBManager.delUserInfo(this);
                    DBManager.insertUserInfo(this, entity);
                    // Registers the user id as the push alias; an empty id is skipped inside
                    // setAlias.
                    setAlias(entity.getId());

                    // 调第三方接口
                    CommonUtils.getInstance().loginByThirdId(this);

                }
                break;
            }
            case 8: {
                ChooseProjectBean bean = (ChooseProjectBean) results[0];
                // Only the first child of the first project is kept as the default classify; an
                // empty list or missing children store nothing.
                if (bean.getCode().equals("200") && bean.getData() != null && bean.getData().size() > 0) {
                    if (bean.getData().get(0).getChildren() != null && bean.getData().get(0).getChildren().size() > 0) {
                        ChooseProjectBean.DataDTO.ChildrenDTO childrenDTO = bean.getData().get(0).getChildren().get(0);
                        if (childrenDTO != null) {
                            MMKVUtils.getInstance().put("classify_name", childrenDTO.getName());
                            MMKVUtils.getInstance().put("classify_id", childrenDTO.getId());
                        }
                    }
                } else {
                    showLongToast(bean.getMsg());
                }
                break;
            }
            case 112: {
                AdListBean bean = (AdListBean) results[0];
                if (bean.getCode().equals("200") && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getId())) {
                    // The ad waits while the version or live dialog is open or another ad is
                    // showing, and is skipped when its id equals the one already recorded for this
                    // project.
                    if (versionDialog == null || versionDialog.getDialog() == null|| !versionDialog.getDialog().isShowing()) {
                        if (liveDialog == null || !liveDialog.isShowing()) {
                            if ((dialog == null || !dialog.isShowing()) && !MMKVUtils.getInstance().getString(projectId).equals(bean.getData().getId())) {
                                showAdDialog(this, bean.getData().getId(), bean.getData().getImage(), bean.getData().getAndroidUrl(), !TextUtils.isEmpty(bean.getData().getTitle()) ? bean.getData().getTitle() : "");
                            }
                        }
                    }
                }
                break;
            }
            case 63: {
                AdBean bean = (AdBean) results[0];
                if (bean.getCode().equals("200")) {
                    // Saves the title video and watermark image under fixed names in the ad
                    // folder, so each download replaces the previous files.
                    DownloadUtil.getInstance().download(bean.getData().getTitlesUrl(), Constants.AD_FILEPATH, "title.mp4");
                    DownloadUtil.getInstance().download(bean.getData().getWatermarkUrl(), Constants.AD_FILEPATH, "mark.png");
                }
                break;
            }
            case 58: {
                PlayerLatestBean bean = (PlayerLatestBean) results[0];
                if (bean.getCode().equals("200")) {
                    // Kept in a field and handed to the course player; a missing course id, like a
                    // failed reply, shows the no-record toast.
                    mLatestData = bean.getData();
                    if (mLatestData != null && mLatestData.getCourseId() != null) {
                        WatchCourseActivity.actionStart(this, mLatestData, "");

                    } else {
                        showLongToast("暂无系统课的播放记录");
                    }

                } else {
                    showLongToast("暂无系统课的播放记录");
                }
                break;
            }
            case 124:{
                TodayLiveHomeBean bean = (TodayLiveHomeBean) results[0];
                if (bean.getCode().equals("200") && bean.getData() != null && bean.getData().size() > 0 ) {

                    // The live list pops up only while neither the version dialog nor an earlier
                    // live dialog is showing.
                    if(versionDialog == null || versionDialog.getDialog() == null|| !versionDialog.getDialog().isShowing()) {
                        if(liveDialog == null || !liveDialog.isShowing()){
                            showLiveDialog(this, bean.getData());
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Failures of request 58 show the same no-record toast as an empty reply; a failed update
        // check takes the same fallback as its exception path.
        if (whichApi == 58) {
            showLongToast("暂无系统课的播放记录");
        } else if (whichApi == 20) {
            initBaiduStat();
        }
    }

    private PlayerLatestBean.DataDTO mLatestData;

    /**
     * Fragment order here defines the pager positions used by the selection listener and
     * onPageSelected.
     */
    private void setupViewPager(ViewPager2 viewPager) {
        List<Fragment> fragments = new ArrayList<>();
        QuestionBankFragment questionBankFragment = new QuestionBankFragment();
        HomeQaFragment classRoomFragment = new HomeQaFragment();

        fragments.add(homeFragment);
        fragments.add(questionBankFragment);
        fragments.add(studyFragment);
        fragments.add(classRoomFragment);
        fragments.add(myInfoFragment);

        // createFragment returns the prebuilt instances, so the adapter never builds new ones.
        viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        LogUtils.getInstance().d("----re_toWhere-"+re_toWhere);
        // Selecting the menu item goes through the selection listener, which moves the pager to
        // position 2.
        if(re_toWhere == 2){
            bottomView.setSelectedItemId(R.id.tab_course);
        }
    }

    /**
     * The check-course button goes through the same path as tapping the course tab.
     */
    @OnClick(R.id.tv_check_serial_course)
    public void onClick() {
        bottomView.setSelectedItemId(R.id.tab_course);
    }


    // 屏蔽底部导航长按提示
    private void clearToast(BottomNavigationView bottomNavigationView, List<Integer> ids) {
        // The menu view is the bar's first child; a long-click listener returning true consumes
        // the press, so no tooltip appears.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        for (int i = 0; i < ids.size(); i++) {
            menuView.findViewById(ids.get(i)).setOnLongClickListener(view -> true);
        }
    }


    private void initBaiduStat() {
    }

    private void copyFile() {
        // Copies the asset file to disk on a background thread; PrivateService is initialized with
        // the copied path only when the copy succeeds.
        new Thread(() -> FileOperationUtils.copyAssetsToDst(this, "encryptedApp.dat", Constants.ALI_ASSETS_FILEPATH, new FileOperationUtils.CopyListener() {
            @Override
            public void onSuccess() {
                PrivateService.initService(getApplicationContext(), Constants.ALI_ASSETS_FILEPATH + "/" + "encryptedApp.dat");
            }

            @Override
            public void onFailed(String error) {

            }
        })).start();
    }

    private void setAlias(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            int sequence = DateUtils.currentDateParserLong().intValue();
            // The push alias is the user id, so pushes can target this user.
            JPushInterface.setAlias(this, 0, uid);
        }
    }

    long preClickBackTime;

    @Override
    public void onBackPressed() {
        // Two presses within 3000 ms exit; a press at 0 ms then another at 2500 ms leaves, while
        // one at 3500 ms only shows the toast again and resets the timer.
        if (System.currentTimeMillis() - preClickBackTime < 3000) {
            super.onBackPressed();
        } else {
            showLongToast("再按一次退出程序");
            preClickBackTime = System.currentTimeMillis();
        }
    }

    private View badge;

    /**
     * Inflates the badge once onto the fifth bar item (index 4) and afterwards only toggles its
     * visibility. The left margin equal to the icon size pushes it beside the icon, and the 28 dp
     * bottom margin raises it. A missing menu view makes the call do nothing.
     */
    private void setRedDot(Boolean isShow) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomView.getChildAt(0);
        if (menuView == null) return;
        if (badge == null) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(4);
            badge = LayoutInflater.from(this).inflate(R.layout.layout_badge, itemView, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = menuView.getItemIconSize();
            params.bottomMargin = SysUtils.dp2px(this, 28);
            itemView.addView(badge, params);
        }
        badge.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void showAdDialog(Activity context, String id, String imgUrl, String url, String title) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ad, null);
        // Stored in the dialog field so the ad check in onResponse can see whether an ad is
        // showing. The window size is set after show() and applied by setAttributes.
        dialog = new AlertDialog.Builder(context, R.style.MyDialogStyle)
                .setView(dialogView).setCancelable(true).create();
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        ImageView adImage = dialogView.findViewById(R.id.ad_iv);
        GlideEngine.getInstance().loadImage(this, imgUrl, R.drawable.bg_zw_item, adImage);
        View close = dialogView.findViewById(R.id.close_iv);
        close.setOnClickListener(v -> dialog.dismiss());
        dialogWindow.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(false);

        // 关闭后记录该项目已展示过的广告
        dialog.setOnDismissListener(dialog -> {

            MMKVUtils.getInstance().put(projectId, id);

        });
    }

    private Dialog liveDialog;
    private Dialog dialog;

    private void showLiveDialog(Activity context, List<LiveBean> liveBeans) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_live_list, null);
        // Stored in liveDialog so the update and ad paths can tell that the live list is open.
        liveDialog = new AlertDialog.Builder(context, R.style.MyDialogStyle)
                .setView(dialogView).setCancelable(true).create();
        liveDialog.show();
        Window dialogWindow = liveDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        RecyclerView liveList = dialogView.findViewById(R.id.rv);

        liveList.setLayoutManager(new LinearLayoutManager(this));
        HomeDialogLiveAdapter homeDialogLiveAdapter = new HomeDialogLiveAdapter(this);
        liveList.setAdapter(homeDialogLiveAdapter);
        homeDialogLiveAdapter.setNewInstance(liveBeans);
        // Every tapped item opens the live page, but the dialog closes only when the item's live
        // state is "1" or "3"; other states leave the list open.
        homeDialogLiveAdapter.setOnItemClickListener((adapter, view, position) -> {

            LiveBean item = (LiveBean) adapter.getData().get(position);
            String liveState = item.getLiveState();
           CommonUtils.getInstance().jumpToLive(this,item,0,"");
            if ("1".equals(liveState) || "3".equals(liveState)){
                liveDialog.dismiss();
            }

        });
        View close = dialogView.findViewById(R.id.close_iv);
        close.setOnClickListener(v -> liveDialog.dismiss());
        dialogWindow.setAttributes(lp);
        liveDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Sends a logged-out user to the login screen and returns true, so a caller can stop; returns
     * false when already logged in.
     */
    private boolean jumpLogin() {
        if (!IconJumpUtils.getInstance().isLogin(this)) {
            IconJumpUtils.getInstance().jumpToLogin(this);
            return true;
        }
        return false;
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Asks for new tokens with the stored refresh token; the reply is saved in case 23.
            if (intent.getAction().equals("refresh_token")) {
                mPresenter.getData(23, DBManager.getRefreshToken(MainActivity.this));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting MainState lets the next MainActivity instance request today's live list on its
        // first resume.
        MMKVUtils.getInstance().put("MainState",0);
        LogUtils.getInstance().d("MainActivity---onDestroy()");
        if(receiver != null){
            unregisterReceiver(receiver);
        }
        // Logs out of the third-party SDK session only when it reports being logged in.
        if (PelvadorSDK.isLogin()) {
            PelvadorSDK.logout();
        }
    }
}
