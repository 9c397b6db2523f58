/*
 * Shows one course's detail screen: a header video player, a price and label panel, three tabbed
 * pages, and a purchase flow that ends in the order confirmation screen. initView takes the course
 * id from the launching intent and sends the detail and chapter requests. onResponse routes each
 * reply by its request code: the detail reply fills the panel, and the chapter reply picks the
 * first previewable lesson, which leads to a playback-auth request whose reply loads the player.
 * Buying runs through a login check, the spec popup, an order-book request and then submitOrder,
 * which combines the stored detail with the chosen spec and ranks the applicable promotions.
 * Rotation and the player's own callbacks switch between a portrait layout with a collapsing
 * header and a landscape full-screen layout, and the shared flags isFullScreen and autoPlay steer
 * the later callbacks.
 */
package com.seltano.androidapp.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.view.BKVideoView;
import com.seltano.androidapp.aliyun.view.PlayInfoBean;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.course.adapter.MyCouponTagAdapter;
import com.seltano.androidapp.course.bean.ChapterNewBean;
import com.seltano.androidapp.course.bean.ChildrenDTO;
import com.seltano.androidapp.course.bean.ChildrenDTO1;
import com.seltano.androidapp.course.bean.OrderBookBean;
import com.seltano.androidapp.course.bean.PlayerAuthBean;
import com.seltano.androidapp.course.bean.SpecNeedListBean;
import com.seltano.androidapp.course.bean.SubmitNeedBean;
import com.seltano.androidapp.course.bean.SystemDetailBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.course.view.CouponPop;
import com.seltano.androidapp.course.view.SpecPop;
import com.seltano.androidapp.home.bean.TeacherListBean;
import com.seltano.androidapp.my.FeedbackActivity;
import com.seltano.androidapp.my.bean.CouponMyListBean;
import com.seltano.androidapp.questionbank.view.DataHolder;
import com.seltano.androidapp.view.DialogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.utils.TextStyleUtils;
import com.zjjy.comment.widget.MarqueeTextView;
import com.zjjy.comment.widget.TextViewZj;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class SystemCourseDetailsActivity extends BaseActivity<NetPresenter, CourseModel> {

    /**
     * Starts this screen. initView reads the "id" extra as the course id, which is then used in
     * every request, in the share link and in the feedback entry.
     */
    public static void actionStart(Context context, String id, String name) {
        Intent intent = new Intent(context, SystemCourseDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.collbar)
    CollapsingToolbarLayout collbar;
    @BindView(R.id.f_share_iv)
    ImageView fShareIv;
    @BindView(R.id.f_back_iv)
    ImageView fBackIv;
    @BindView(R.id.f_title_tv)
    MarqueeTextView fTitleTv;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp2)
    ViewPager2 vp2;
    @BindView(R.id.coupon_tv)
    TextView couponTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.cen_ll)
    LinearLayout cenLl;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.promotion_ll)
    LinearLayout promotionLl;
    @BindView(R.id.one_ft)
    TagFlowLayout topFt;
    @BindView(R.id.pt_ll)
    LinearLayout ptLl;
    @BindView(R.id.fw_ft)
    TagFlowLayout fwFt;
    @BindView(R.id.kefu_tv)
    TextView kefuTv;
    @BindView(R.id.to_ask_tv)
    TextViewZj toAskTv;
    @BindView(R.id.bottom_right_btn)
    TextView bottomRightBtn;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    @BindView(R.id.top_cl)
    BKVideoView videoView;
    @BindView(R.id.promotion_line)
    View promotionLine;
    @BindView(R.id.teacher_name_tv)
    TextView teacher_name_tv;
    @BindView(R.id.fw_ll)
    LinearLayout fwLl;
    /**
     * Tab titles by position. TabLayoutMediator reads them with the same index as the fragments
     * list, so the two lists must stay in the same order and length.
     */
    private final List<String> titles = Arrays.asList("课程简介", "立即试听", "课程答疑");
    /**
     * Filled once in initView and returned as-is by the pager adapter, so each page keeps one
     * instance. The activity talks to the first two pages directly.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private String re_id, re_name;
    private Dialog shareDialog, keFuDialog;
    private SpecPop specPop;
    private Dialog buyDialog;
    /**
     * Spec chosen in the spec popup. It is stored before request 59 is sent so that the reply, or
     * the error, can pass it to submitOrder.
     */
    private SpecNeedListBean mNeedBeanList;
    /**
     * Whole detail reply. showSpecPop reads the name, max price, subject data and after-sales
     * labels from it.
     */
    private SystemDetailBean systemDetailBean;
    private CouponPop couponPop;
    private  CouponMyListBean couponMyListBean;
    private AudioManager mAudioManager;
    /**
     * Created when the field is initialised, so dealView can hand it the description whether or
     * not the pager has built its page yet.
     */
    private CourseOneFragment courseOneFragment = new CourseOneFragment();
    private CourseTwoFragment courseTwoFragment;
    /**
     * Lesson loaded into the player. It is set to the first previewable lesson from the chapters,
     * or to a lesson picked in the second tab. While it is null, a tap on the cover offers
     * purchase instead.
     */
    private ChildrenDTO1 playerData;
    /**
     * Set to true when the user restarts or picks a lesson. The preview loaded on open gets its
     * play info but is not started by changePlay.
     */
    private boolean autoPlay;
    /**
     * Data part of a successful detail reply. submitOrder and showShareDialog return early while
     * it is null.
     */
    private SystemDetailBean.DataDTO detailBean;

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected CourseModel initModel() {
        return new CourseModel();
    }

    @Override
    protected void initView() {
        // Status bar padding is applied here and again in smallScreen; fullScreen sets it back to
        // zero.
        StatusBarUtils.setPaddingSmart(this, rootRl);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        if (getIntent() != null) {
            re_id = getIntent().getStringExtra("id");
            re_name = getIntent().getStringExtra("name");
        }
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Must be assigned here, because initListener registers a callback on this fragment and
        // would dereference null otherwise.
        courseTwoFragment = CourseTwoFragment.newInstance(2, re_id);
        // Request 29's reply is handled as the course detail and request 31's as the chapter tree.
        // Both arrive through onResponse.
        mPresenter.getData(29, re_id);
        mPresenter.getData(31, re_id);
        // The order of adding fixes each page's position, and it must match the titles list.
        fragments.add(courseOneFragment);
        fragments.add(courseTwoFragment);
        fragments.add(CourseCurrentQaFragment.newInstance(re_id));
        // Hands back the prebuilt instances rather than creating new ones, so getItemCount and the
        // titles both depend on the list filled just above.
        vp2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        // Switches tab text between the selected and unselected style through CommonUtils;
        // reselecting a tab changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CommonUtils.getInstance().setTabTextStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                CommonUtils.getInstance().setTabTextStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // attach links tabs and pages in both directions. It has to come after setAdapter, because
        // the mediator reads the pager's adapter when it attaches.
        new TabLayoutMediator(tabLayout, vp2, (tab, position) -> tab.setText(titles.get(position))).attach();
    }

    @Override
    protected void initData() {
        couponPop = new CouponPop(this);
        // Keeps the display awake while the player view is on screen.
        videoView.setKeepScreenOn(true);
    }

    @Override
    protected void initListener() {
        // While the header collapses, offset runs from 0 down to minus the total scroll range. The
        // toolbar shows only past the halfway point and is gone otherwise.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            if (Math.abs(offset) > appBarLayout.getTotalScrollRange() / 2) {
                // The title fades in as the header collapses, from 0.5 at the halfway point to 1.0
                // when fully collapsed.
                fTitleTv.setAlpha(Math.abs(offset * 1f) / appBarLayout.getTotalScrollRange());
                toolBar.setVisibility(View.VISIBLE);
                // Puts the collapse ratio into the alpha byte of white. With a range of 400 and an
                // offset of -300, alpha is (int)(255 * 300 / 400) = 191, so the color is
                // 0xBFFFFFFF.
                int color = 0x00ffffff | (((int) ((255f * Math.abs(offset * 1f)) / appBarLayout.getTotalScrollRange())) << 24);
                toolBar.setBackgroundColor(color);
            } else {
                toolBar.setVisibility(View.GONE);
            }
        });
        videoView.setScreenChangeListener(mode -> {
        });
        videoView.setInnerViewClickListener(new BKVideoView.InnerViewClickListener() {
            @Override
            public void onNext() {

            }

            @Override
            public void onRestart() {
                // Replays the current lesson by asking for a fresh playback auth. autoPlay makes
                // the reply call changePlay; without a lesson nothing happens.
                if (playerData != null) {
                    mPresenter.getData(57, playerData.getMediaId(), playerData.getId());
                    autoPlay = true;
                }
            }

            @Override
            public void onStop() {
                // In portrait, when playback stops, the scroll flag is restored so the header can
                // collapse with the content again.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collbar.getLayoutParams();
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                }


            }

            @Override
            public void onScore() {

            }

            @Override
            public void onMenuClickListener() {

            }

            @Override
            public void onCoverClickListener() {
                // With no previewable lesson loaded, a tap on the cover leads into the purchase
                // prompt.
                if (playerData == null) {
                    showBuyDialog();
                }
            }

            @Override
            public void onShareClickListener() {
                showShareDialog();
            }

            @Override
            public void onStart() {
                // In portrait, when playback starts, the header is expanded and the scroll flag is
                // removed, which keeps the player pinned in view while it plays.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    appBar.setExpanded(true, true);
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collbar.getLayoutParams();
                    params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                }
            }
        });
        // The second tab reports lesson picks here, or asks for the purchase flow through
        // showSpec.
        courseTwoFragment.setStartPlayByClickBack(new CourseTwoFragment.StartPlayByClickBack() {
            @Override
            public void showSpec() {
                showBuyDialog();
            }

            @Override
            public void back(ChildrenDTO1 data) {
                // The picked lesson replaces playerData before the request, because the auth reply
                // reads the media id, title and progress from playerData.
                playerData = data;
                mPresenter.getData(57, playerData.getMediaId(), playerData.getId());
                autoPlay = true;
            }
        });
        // This listener is enabled only by fullScreen, and disabled by smallScreen and onDestroy.
        // It turns physical rotation into landscape or reverse landscape while the player fills
        // the screen.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                //当前界面方向
                int orie = getRequestedOrientation();
                //225到315度，全屏时切换为横屏
                if (orientation > 225 && orientation < 315) {
                    // Only requests landscape while in full screen and not already landscape, so
                    // repeated sensor events do not keep asking for the same orientation.
                    if (isFullScreen && orie != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    //45-135度，全屏时切换为反向横屏
                } else if (isFullScreen && orientation > 45 && orientation < 135) {
                    // Returning early when already in reverse landscape avoids re-requesting it on
                    // every sensor tick in this range.
                    if (orie == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                        return;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        videoView.setInnerViewGestureListener(new BKVideoView.InnerViewGestureListener() {
            @Override
            public void onMoving(int type, int lastLocation, int currentLocation) {
                // Type 1 drags adjust brightness and type 2 drags adjust volume; other types are
                // ignored.
                if (type == 1) {
                    // Because currentLocation is an int, any value of 1 or more dims by 5 steps,
                    // any value of -1 or less brightens by 5, and 0 does nothing.
                    if (currentLocation > 0.5 && Math.abs(currentLocation) > 0.5) {
                        setBrightness(-5);
                    }
                    if (currentLocation < 0.5 && Math.abs(currentLocation) > 0.5) {
                        setBrightness(5);
                    }
                } else if (type == 2) {
                    // Values of 2 or more call setVoiceVolume(1), values of -2 or less call
                    // setVoiceVolume(-1), and -1, 0 and 1 change nothing.
                    if (currentLocation > 1 && Math.abs(currentLocation) > 1) {
                        setVoiceVolume(1);
                    }
                    if (currentLocation < 1 && Math.abs(currentLocation) > 1) {
                        setVoiceVolume(-1);
                    }
                }
            }
        });
    }

    OrientationEventListener mOrientationListener; //屏幕方向改变监听器
    /**
     * Set by fullScreen and cleared by smallScreen. The orientation listener forces landscape only
     * while it is true.
     */
    private boolean isFullScreen = false;

    /**
     * Focus changes and configuration changes both re-apply the layout for the orientation the
     * screen is currently in.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    @Override
    public void onResponse(int ac, Object[] objects) {
        // Dispatches each network reply by the request code that was passed to getData.
        switch (ac) {
            case 39:
                // Only stores the coupon list; nothing else in this screen reads it.
                couponMyListBean = (CouponMyListBean) objects[0];
                break;
            case 57:
                PlayerAuthBean authBean = (PlayerAuthBean) objects[0];
                // Any code other than "200" leaves the player as it was.
                if (authBean.getCode().equals("200")) {
                    PlayInfoBean infoBean = new PlayInfoBean();
                    infoBean.setPlayAuth(authBean.getData().getPlayAuth());
                    infoBean.setWatermarkState(authBean.getData().getWatermarkState());
                    infoBean.setWatermarkUrl(authBean.getData().getWatermarkUrl());
                    infoBean.setTitlesState(authBean.getData().getTitlesState());
                    infoBean.setTitlesUrl(authBean.getData().getTitlesUrl());
                    infoBean.setPlayAuth(authBean.getData().getPlayAuth());
                    // Media id, title and saved progress come from playerData, so playerData must
                    // still be the lesson this auth was requested for.
                    infoBean.setMediaId(playerData.getMediaId());
                    infoBean.setTitle(playerData.getTitle());
                    infoBean.setProgress(playerData.getProgress());
                    infoBean.setAutoPlay(true);
                    videoView.setPlayInfo(infoBean);
                    // Play info is always set. Playback starts at once only for user-driven loads;
                    // the preview loaded on open waits for the user.
                    if (autoPlay) {
                        videoView.changePlay();
                    }
                }
                break;
            case 59:
                OrderBookBean orderBookBean = (OrderBookBean) objects[0];
                // Without a stored spec the reply is ignored. A 200 reply with a non-empty list
                // submits with type "1"; an empty list or any other code submits with type "2".
                if (mNeedBeanList != null)
                    if (orderBookBean.getCode().equals("200")) {
                        if (orderBookBean.getData() != null && orderBookBean.getData().size() > 0) {
                            submitOrder(mNeedBeanList, "1");
                        } else {
                            submitOrder(mNeedBeanList, "2");
                        }
                    } else {
                        submitOrder(mNeedBeanList, "2");
                    }
                break;
            case 29:
                systemDetailBean = (SystemDetailBean) objects[0];
                // On success the detail is kept for ordering and sharing, and it fills the panel
                // and the player cover. Otherwise the server message is shown as a toast.
                if (systemDetailBean.getCode().equals("200")) {
                    detailBean = systemDetailBean.getData();
                    dealView(systemDetailBean.getData());
                    videoView.setCover(detailBean.getCoverPicture());
                } else {
                    showLongToast(systemDetailBean.getMsg());
                }
                break;
            case 31:
                ChapterNewBean bean = (ChapterNewBean) objects[0];
                if (bean.getCode().equals("200")) {
                    // An empty or missing chapter list leaves playerData unset, so nothing is
                    // queued for the player.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        dealPlayData(bean.getData());
                    }
                }
                break;
        }
    }

    @Override
    public void onError(int ac, String msg) {
        // A failed request 59 still lets the purchase go on, using type "2", as long as a spec was
        // chosen.
        if (ac == 59)
            if (mNeedBeanList != null) {
                submitOrder(mNeedBeanList, "2");
            }
    }


    public void setBrightness(float brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The gesture step is in 0..255 units: 5/255 is about 0.02 per call. While no brightness
        // override is set, screenBrightness is -1, so the first step starts from the system
        // brightness setting.
        if (lp.screenBrightness < 0)
            lp.screenBrightness = systemBrightness();
        lp.screenBrightness += brightness / 255.0f;
        // Clamped to 0.1..1.0 so that repeated dimming never blanks the screen. For example, 0.11
        // minus 5/255 (about 0.0196) gives 0.0904, which is raised to 0.1.
        if (lp.screenBrightness > 1.0f)
            lp.screenBrightness = 1.0f;
        else if (lp.screenBrightness < 0.1f)
            lp.screenBrightness = 0.1f;
        window.setAttributes(lp);
        float result = lp.screenBrightness;
        videoView.changeBrightness(result, 100.0f);
    }

    /**
     * Moves the music stream by a tenth of its maximum: a positive argument lowers it and a zero
     * or negative argument raises it. The new level is also shown on the player view.
     */
    private void setVoiceVolume(float voice) {
        // 获取当前值
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 获取最大值
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curVolume = 0;
        int volume = voice > 0 ? -1 : 1;
        // With a maximum of 15 and a current level of 7, lowering gives (int)(7 - 1.5) = 5 and
        // raising gives (int)(7 + 1.5) = 8, because the cast truncates.
        curVolume = (int) (currentVolume + volume * 0.10 * maxVolume);
        LogUtils.getInstance().d("max " + maxVolume + "  currentVolume :" + curVolume);
        // 设置 音量
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
        videoView.changeVoiceVolume((int) Math.ceil(curVolume), maxVolume);
    }


    @OnClick({R.id.f_share_iv, R.id.f_back_iv, R.id.bottom_right_btn, R.id.kefu_tv, R.id.to_ask_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.f_share_iv:
                showShareDialog();
                break;
            case R.id.f_back_iv:
                finish();
                break;
            case R.id.to_ask_tv:
                // Opens feedback with type 2, an empty "id" and the course id as "kid".
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", "");
                intent.putExtra("kid", re_id);
                startActivity(intent);
                break;
            case R.id.bottom_right_btn:
                showSpecPop();
                break;
            case R.id.kefu_tv:
                // Kept in a field so that onPause can dismiss it.
                keFuDialog = DialogUtils.showPhoneDialog(this, R.layout.dialog_phone, "400-000-0000");
                break;
        }
    }

    /**
     * Requires login first. The popup opens only after the detail has loaded, since all of its
     * content comes from systemDetailBean.
     */
    private void showSpecPop() {
        if (!IconJumpUtils.getInstance().isLogin(this)) {
            IconJumpUtils.getInstance().jumpToLogin(this);
            return;
        }
        if (systemDetailBean != null && systemDetailBean.getData() != null) {
            specPop = new SpecPop(this);
            specPop.show(bottomRightBtn, "" + systemDetailBean.getData().getName(), "￥" + systemDetailBean.getData().getMaxPrice(), systemDetailBean.getData().getClassesSubjectData(), systemDetailBean.getData().getAfterSalesLabels(), new SpecPop.OnBottomClickListener() {
                @Override
                public void onBottomClick(SpecNeedListBean needBean) {
                    // A null spec is ignored, and the request goes out only when
                    // AppUtils.isCanClick(2000) returns true.
                    if (needBean != null && AppUtils.isCanClick(2000)) {
                        mNeedBeanList = needBean;
                        // The chosen spec ids are joined with commas and sent along with the
                        // course id. The reply returns through onResponse as code 59.
                        mPresenter.getData(59, re_id, AppUtils.getInstance().listToSt(needBean.getIds(), ","));
                    }
                }

                @Override
                public void showToastTips(String str) {
                    showLongToast(str);
                }
            });
        }
    }

    private void dealPlayData(List<ChapterNewBean.DataDTO> data) {
        // 取第一个可试听的小节
        boolean isFill = false;
        // Walks chapter, then section, then lesson, and stops at the first lesson whose preview
        // flag is "1". isFill carries that break out through all three loops.
        for (ChapterNewBean.DataDTO bean : data) {
            for (ChildrenDTO d : bean.getChildren()) {
                List<ChildrenDTO1> childrenDTO1List = d.getChildren();
                for (ChildrenDTO1 d1 : childrenDTO1List) {
                    if (!TextUtils.isEmpty(d1.getPreview()) && d1.getPreview().equals("1")) {
                        playerData = d1;
                        isFill = true;
                        break;
                    }
                }
                if (isFill)
                    break;
            }
            if (isFill)
                break;
        }
        // The auth request is sent without setting autoPlay, so the lesson is prepared but does
        // not start.
        if (playerData != null) {
            mPresenter.getData(57, playerData.getMediaId(), playerData.getId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_course_details;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Popups and dialogs are closed when the screen leaves the foreground, so none stays
        // attached after the user has left.
        if (specPop != null && specPop.isShowing()) {
            specPop.dismiss();
        }
        DialogUtils.dismissDialog(shareDialog);
        DialogUtils.dismissDialog(keFuDialog);
    }

    @Override
    public void onBackPressed() {
        // When the player reports screen mode 2, back switches it to mode 1 instead of closing the
        // screen.
        if (videoView != null && videoView.getCurrentScreenMode() == 2) {
            videoView.changeScreenMode(1, true);
        } else {
            super.onBackPressed();
        }
    }

    private void updatePlayerViewMode() {
        if (videoView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                // Portrait gives the player a 222dp-high strip across the full screen width.
                params.height = SysUtils.dp2px(this, 222);
                params.width = SysUtils.getScreenWidth(this);
                smallScreen();
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullScreen();
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                // Taking the smaller and larger of the real screen dimensions gives a
                // landscape-shaped player whichever way the device reports its size.
                params.height = Math.min(SysUtils.getRealScreenHeight(this), SysUtils.getRealScreenWidth(this));
                params.width = Math.max(SysUtils.getRealScreenHeight(this), SysUtils.getRealScreenWidth(this));
            }
        }
    }

    /**
     * Hides the tabs, pages, toolbar, bottom bar and ask button, removes the header's scroll flag,
     * and starts following the sensor for landscape flips.
     */
    private void fullScreen() {
        this.tabLayout.setVisibility(View.GONE);
        vp2.setVisibility(View.GONE);
        toolBar.setVisibility(View.GONE);
        bottomRl.setVisibility(View.GONE);
        toAskTv.setVisibility(View.GONE);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collbar.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        isFullScreen = true;
        mOrientationListener.enable();
        rootRl.setPadding(0, 0, 0, 0);
    }

    /**
     * Brings back the tabs, pages and bottom bar, and stops following the sensor. The toolbar and
     * ask button are not restored here.
     */
    private void smallScreen() {
        this.tabLayout.setVisibility(View.VISIBLE);
        vp2.setVisibility(View.VISIBLE);
        bottomRl.setVisibility(View.VISIBLE);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collbar.getLayoutParams();
        // Keeps the header pinned while a video is playing; otherwise it can collapse with the
        // content, matching the player's start and stop callbacks.
        if (videoView.isPlaying()) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        isFullScreen = false;
        mOrientationListener.disable();
        StatusBarUtils.setPaddingSmart(this, rootRl);
    }

    /**
     * Fills the panel from the detail: title, labels, price range, promotions, description,
     * service tags and teachers. Each optional block is made visible only when its list has
     * entries.
     */
    private void dealView(SystemDetailBean.DataDTO data) {
        fTitleTv.setText(data.getName());
        nameTv.setText(data.getName());
        StringBuffer stringBuffer = new StringBuffer();
        List<String> s0 = data.getSupportingMaterialLabels();
        // Labels are joined with " · " and no trailing separator, so ["A", "B", "C"] becomes "A ·
        // B · C".
        if (s0 != null && s0.size() > 0) {
            for (int i = 0; i < s0.size(); i++) {
                stringBuffer.append(s0.get(i));
                if (i != s0.size() - 1)
                    stringBuffer.append(" · ");
            }
            promotionLine.setVisibility(View.VISIBLE);
            cenLl.setVisibility(View.VISIBLE);
            ptLl.setVisibility(View.VISIBLE);
            typeTv.setText(stringBuffer);
        }
        // Shows the range as the minimum and maximum price after a "￥" sign, for example
        // "￥199-599".
        priceTv.setText("￥" + data.getMinPrice() + "-" + data.getMaxPrice());
        if (data.getClassesActivityList() != null && data.getClassesActivityList().size() > 0) {
            promotionLl.setVisibility(View.VISIBLE);
            // Only activities with non-empty content become promotion tags; null entries are
            // dropped.
            List<String> data1 = data.getClassesActivityList().stream().filter(p -> p != null && !TextUtils.isEmpty(p.getContent()))
                    .map(p -> p.getContent()).collect(Collectors.toList());
            MyCouponTagAdapter ada = new MyCouponTagAdapter(data1, this);
            topFt.setAdapter(ada);
        }
        courseOneFragment.setWebView(data.getDescription());
        if (data.getSupportingServiceLabels() != null && data.getSupportingServiceLabels().size() > 0) {
            fwLl.setVisibility(View.VISIBLE);
            promotionLine.setVisibility(View.VISIBLE);
            cenLl.setVisibility(View.VISIBLE);
            // Each service label is inflated as its own TextView from item_service_text.
            fwFt.setAdapter(new TagAdapter<String>(data.getSupportingServiceLabels()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(SystemCourseDetailsActivity.this).inflate(R.layout.item_service_text,
                            fwFt, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }
        if (data != null && data.getTeacherList() != null && data.getTeacherList().size() > 0) {
            teacher_name_tv.setVisibility(View.VISIBLE);
            teacher_name_tv.setText("讲师：");
            StringBuffer stringBuffers = new StringBuffer();
            for (TeacherListBean s : data.getTeacherList()) {
                stringBuffers.append(s.getName()).append("、");
            }
            // Every name is followed by "、", and the last character is cut off, so "A、B、" becomes
            // "A、B". The list is non-empty here, so at least one separator is always present to
            // remove.
            String teacher = stringBuffers.substring(0, stringBuffers.length() - 1).toString();
            teacher_name_tv.append(TextStyleUtils.changeTextColor(teacher, 0, teacher.length() - 1, "#2A3036"));
        }
    }

    /**
     * 提交订单详情
     */
    private void submitOrder(SpecNeedListBean needBean, String type) {
        // Builds the order from the loaded detail and the chosen spec, and opens the confirmation
        // screen. It returns without doing anything until the detail has loaded.
        if (detailBean == null)
            return;
        SubmitNeedBean bean = new SubmitNeedBean();
        bean.setName(detailBean.getName());
        bean.setPicUrl(detailBean.getCoverPicture());
        bean.setOldPrice(needBean.getMarketPrice().toString());
        bean.setValidTime(detailBean.getEndTime());
        bean.setType(type);
        bean.setSpecId(needBean.getIds());
        bean.setProtocolId(detailBean.getProtocolId());
        if (detailBean.getClassesActivityList() != null && detailBean.getClassesActivityList().size() > 0) {
            List<SystemDetailBean.DataDTO.ClassesActivityDTO> myCouponList = new ArrayList<>();
            List<SystemDetailBean.DataDTO.ClassesActivityDTO> couponList = new ArrayList<>();
            for (SystemDetailBean.DataDTO.ClassesActivityDTO ac : detailBean.getClassesActivityList()) {
                // An activity whose threshold is above the spec price is marked canUse 1 and kept
                // aside as unusable for this spec.
                if (AppUtils.getInstance().stToNumDou(needBean.getPrice()) < AppUtils.getInstance().stToNumDou(ac.getThreshold())) {
                    ac.setCanUse(1);
                    couponList.add(ac);
                    continue;
                }
                // Despite the variable names, payPrice holds the activity's money value and
                // freePrice holds the spec price.
                BigDecimal payPrice = new BigDecimal(ac.getMoney());
                BigDecimal freePrice = new BigDecimal(needBean.getPrice());
                ac.setRealPrice(freePrice.doubleValue());
                // Type 1 takes a fixed amount off: a price of 100 with money 20 saves 20 and
                // leaves 80 to pay.
                if (ac.getDiscountType() == 1) {
                    ac.setFreePrice(payPrice.doubleValue());
                    ac.setPayPrice(freePrice.subtract(payPrice).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue());
                } else if (ac.getDiscountType() == 2) {
                    // Type 2 multiplies the price: a price of 100 with money 0.8 leaves 80 to pay
                    // and saves 20. Results are rounded half-up to two places.
                    ac.setFreePrice(freePrice.subtract(freePrice.multiply(payPrice)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                    ac.setPayPrice(freePrice.multiply(payPrice).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().doubleValue());
                }
                ac.setCanUse(2);
                myCouponList.add(ac);
            }
            if (myCouponList.size() > 0) {
                // Picks the usable activity with the largest saving. If none has a saving set, the
                // first usable activity is picked.
                SystemDetailBean.DataDTO.ClassesActivityDTO ac = myCouponList.stream()
                        .filter(p -> p != null && p.getFreePrice() != null)
                        .max(Comparator.comparingDouble(SystemDetailBean.DataDTO.ClassesActivityDTO::getFreePrice))
                        .orElse(myCouponList.get(0));
                bean.setCouponId("");
                bean.setObj(ac.getId() == null ? "" : ac.getId());
                bean.setObjType(ac.getDiscountType() == null ? "" : ac.getDiscountType() + "");
                bean.setObjPrice(ac.getMoney() == null ? "" : ac.getMoney() + "");
                bean.setObjName(ac.getName() == null ? "" : ac.getName());
                bean.setRemainDuration(ac.getRemainDuration() != null ? ac.getRemainDuration() : "");
            }
            // Usable activities come first and unusable ones follow. The combined list is handed
            // to the next screen through DataHolder under the key "couponList".
            myCouponList.addAll(couponList);
            DataHolder.getInstance().setData("couponList", myCouponList);
        }
        bean.setWorthName(needBean.getNames());
        bean.setEndTime(detailBean.getEndTime());
        bean.setTotalPrice(needBean.getPrice().toString());
        bean.setXieyiUrl(detailBean.getProtocolFileUrl());
        bean.setClassesId(detailBean.getId());
        bean.setSubjectIds(needBean.getIndexes());
        OrderConfirmActivity.actionStart(this, bean);
    }

    /**
     * Also closes the buy dialog and stops the player whenever the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        DialogUtils.dismissDialog(shareDialog);
        DialogUtils.dismissDialog(buyDialog);
        if (specPop != null && specPop.isShowing()) {
            specPop.dismiss();
        }
        if (videoView != null)
            videoView.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and turns off the sensor listener before the base class tears down.
        if (videoView != null)
            videoView.release();
        if (mOrientationListener != null)
            mOrientationListener.disable();
        super.onDestroy();
    }


    /**
     * Asks a logged-in user whether to buy; confirming opens the spec popup. Users who are not
     * logged in are sent to login instead.
     */
    private void showBuyDialog() {
        if (!IconJumpUtils.getInstance().isLogin(this)) {
            IconJumpUtils.getInstance().jumpToLogin(this);
            return;
        }
        buyDialog = DialogUtils.showConfirmDialog(this, R.layout.dialog_confirm, "您还未购买课程购买后才能\n观看，是否购买", new DialogUtils.ConfirmClick() {
            @Override
            public void okClick() {
                showSpecPop();
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void showShareDialog() {
        // Sharing needs the course name, so it does nothing until a successful detail reply has
        // arrived.
        if (detailBean == null || detailBean.getName() == null) {
            return;
        }
        String title = detailBean.getName();
        // The shared link is the host's class share URL followed by the course id, and the text
        // wraps the course title.
        shareDialog = DialogUtils.showShareDialog(this, R.layout.dialog_share, 1,
                type -> CommonUtils.getInstance().showShare(this, type, title, "我正在学习：" + title + " 快来看看吧！", HostConfig.getInstance().getShareClassUrl() + re_id));
    }
}
