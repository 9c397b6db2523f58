/*
 * Plays a course's video lessons, either streamed for an online course or from a local file path,
 * with a collapsing header and four content tabs below the player. For an online course, initView
 * requests the course details (request 48). Their response goes through dealPlayData, which merges
 * server progress with locally stored watch history, picks the current lesson and requests play
 * authorisation (57); that response then loads the player. Watch time goes to the server through
 * upTimeHost (62) on pause-like events, lesson switches and teardown. Orientation drives switching
 * between the small and full-screen layouts, and touch gestures adjust brightness and volume.
 */
package com.seltano.androidapp.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.source.UrlSource;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.view.BKVideoView;
import com.seltano.androidapp.aliyun.view.PlayInfoBean;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.adapter.CourseTeacherAdapter;
import com.seltano.androidapp.course.bean.ChildrenDTO;
import com.seltano.androidapp.course.bean.ChildrenDTO1;
import com.seltano.androidapp.course.bean.OpenDetailsBean;
import com.seltano.androidapp.course.bean.PlayerAuthBean;
import com.seltano.androidapp.course.bean.TeacherScoreStateBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.course.view.PlayerMenuPop;
import com.seltano.androidapp.home.bean.PlayerLatestBean;
import com.seltano.androidapp.my.QaSubmitActivity;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.WatchHistoryEntity;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.DateUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.OSUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.MarqueeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * desc 观看课程
 */
public class WatchCourseActivity extends BaseActivity<NetPresenter, CourseModel> {
    /**
     * Shown only while tab position 3 is selected and the layout is not full screen; the tab
     * listener, fullScreen and smallScreen all toggle it.
     */
    @BindView(R.id.to_ask_tv)
    TextView toAskTv;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    /**
     * The player every handler reads positions, speed and play state from; it is bound to the view
     * with id top_cl.
     */
    @BindView(R.id.top_cl)
    BKVideoView videoView;
    @BindView(R.id.f_back_iv)
    ImageView fBackIv;
    @BindView(R.id.f_title_tv)
    MarqueeTextView fTitleTv;
    @BindView(R.id.f_score_iv)
    ImageView fScoreIv;
    @BindView(R.id.f_share_iv)
    ImageView fShareIv;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.collbar)
    CollapsingToolbarLayout collbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp2)
    ViewPager2 vp2;
    @BindView(R.id.draw_layout)
    DrawerLayout drawLayout;
    /**
     * Stays hidden until sideClick opens the drawer, and is hidden again in onDrawerClosed.
     */
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.left_teacher_rv)
    RecyclerView teacherRv;
    /**
     * Set only by a "200" response to request 48, so it stays null for local-file playback and
     * until that response arrives; several handlers check it first.
     */
    private OpenDetailsBean.DataDTO courseData;
    private CourseTeacherAdapter teacherAdapter;
    /**
     * A new popup is created on every menu click; isOpenMenuPop reads the most recent one.
     */
    private PlayerMenuPop playerMenuPop;
    /**
     * 课程
     */
    private String re_id;
    /**
     * 课次
     */
    private PlayerLatestBean.DataDTO re_data;
    /**
     * A non-empty value selects local playback in initView, onRestart and onResume; upTime uses it
     * to tell the local branch apart.
     */
    private String re_path;
    /**
     * Used only by upTime for local playback, where it is sent as the lesson id and re_localBkId
     * as the course id.
     */
    private String re_localId;
    private String re_localBkId;
    /**
     * Overwritten in initView by the "studentId" extra, which is null when the activity was
     * started through actionStartFromDown; sent with every request 62.
     */
    private String re_studentId = "";

    /**
     * Holds the latest response to request 130. Case 48 applies the same score-entry rule, so
     * whichever of responses 48 and 130 arrives last decides whether the score entry is shown.
     */
    private TeacherScoreStateBean stateBean;

    /**
     * Starts online playback. initView calls re_data.getCourseId() whenever no path extra is
     * present, so dataBean must not be null here.
     */
    public static void actionStart(Context context, PlayerLatestBean.DataDTO dataBean, String studentId) {
        Intent intent = new Intent(context, WatchCourseActivity.class);
        intent.putExtra("data", dataBean);
        intent.putExtra("studentId", studentId);
        context.startActivity(intent);
    }

    /**
     * Starts playback of a downloaded file. No "data" extra is set, so re_data stays null and only
     * the local-source branch of initView runs.
     */
    public static void actionStartFromDown(Context context, String path, String id, String bkid) {
        Intent intent = new Intent(context, WatchCourseActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("id", id);
        intent.putExtra("bkid", bkid);
        context.startActivity(intent);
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
        return R.layout.activity_watch_course;
    }

    /**
     * Chapters, each holding lesson children. The same list is handed back to courseData and
     * mutated in place by dealPlayData, updatePlayData and updatePrePlayData.
     */
    private List<ChildrenDTO> chapterList;
    /**
     * 选集列表
     */
    private List<ChildrenDTO1> playLists = new ArrayList<>();
    /**
     * The lesson currently loaded. Lessons are matched by equals in the chapter scans and by id in
     * the playLists scans; dealPlayData, getNext and the two selection callbacks assign it.
     */
    private ChildrenDTO1 playerData;
    /**
     * Tab labels by pager position; their order must match the order in which initView adds the
     * fragments.
     */
    private final List<String> titles = Arrays.asList("目录", "讲义", "试卷", "答疑");
    /**
     * The adapter returns these prebuilt instances. Index 3 is the QA fragment, which is the
     * position tied to the ask button.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private CourseMenuFragment menuFragment;
    private CourseCurrentQaFragment qaFragment;
    private CourseExamPaperFragment examPaperFragment;
    /**
     * Set by fullScreen and cleared by smallScreen; it gates the orientation listener's requests
     * and its re-enabling in onResume.
     */
    private boolean isFullScreen = false;
    private Dialog shareDialog;
    private AudioManager mAudioManager;
    /**
     * Built once in initAudioManager; requestAudio and abandonAudio do nothing while it is null.
     */
    private AudioFocusRequest mFocusRequest;

    @Override
    protected void initView() {
        // White status bar with dark icons. setPaddingSmart pads mainRl below the status bar;
        // fullScreen zeroes that padding and smallScreen applies it again.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setPaddingSmart(this, mainRl);
        StatusBarUtils.setStatusBarDarkTheme(this, true);

        videoView.setKeepScreenOn(true);
        // Locking the drawer closed stops it being swiped open, so only the explicit openDrawer
        // call in sideClick shows the teacher list.
        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        teacherRv.setLayoutManager(new LinearLayoutManager(this));
        teacherAdapter = new CourseTeacherAdapter(this);
        teacherRv.setAdapter(teacherAdapter);
        // Only one set of extras is present: actionStart supplies data and studentId, and
        // actionStartFromDown supplies path, id and bkid. The rest read as null.
        if (getIntent() != null) {
            re_data = getIntent().getParcelableExtra("data");
            re_path = getIntent().getStringExtra("path");
            re_localId = getIntent().getStringExtra("id");
            re_localBkId = getIntent().getStringExtra("bkid");
            re_studentId = getIntent().getStringExtra("studentId");
        }
        LogUtils.getInstance().d("re_studentId---" + re_studentId);
        // Online branch. It requests the course details and builds the four tabs. re_id is
        // assigned inside the first newInstance argument, so it is already set when the later
        // fragments receive it.
        if (TextUtils.isEmpty(re_path)) {
            mPresenter.getData(48, re_data.getCourseId(), 0);
            menuFragment = CourseMenuFragment.newInstance(re_id = re_data.getCourseId(), re_data.getFromType());
            qaFragment = CourseCurrentQaFragment.newInstance(1, re_id);
            examPaperFragment = CourseExamPaperFragment.newInstance(re_id);
            fragments.add(menuFragment);
            fragments.add(CourseHandoutFragment.newInstance(re_id));
            fragments.add(examPaperFragment);
            fragments.add(qaFragment);
            // Returns the same instances kept in fragments instead of creating new ones, so the
            // references held in menuFragment, qaFragment and examPaperFragment stay the ones
            // shown.
            vp2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getItemCount() {
                    return fragments.size();
                }
            });
            // Restyles the selected and unselected tab text, and shows the ask button only while
            // position 3 is selected.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    CommonUtils.getInstance().setTabTextStyle(tab, true);
                    if (tab.getPosition() == 3) {
                        toAskTv.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    CommonUtils.getInstance().setTabTextStyle(tab, false);
                    if (tab.getPosition() == 3) {
                        toAskTv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Attached after the adapter is set; each tab takes its label from titles at the same
            // position.
            new TabLayoutMediator(tabLayout, vp2, (tab, position) -> tab.setText(titles.get(position))).attach();
        } else {
            // Local branch. No course request is made and no fragments are created, so
            // menuFragment and examPaperFragment stay null and initListener skips their hooks.
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(re_path);
            videoView.setLocalSource(urlSource);
        }
        initAudioManager();
    }

    private void initAudioManager() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Only a permanent focus loss stops playback, and only while playing. Focus gains and
        // transient losses are logged and otherwise ignored.
        AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> {
            LogUtils.getInstance().d("---focusChange " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (videoView != null && videoView.isPlaying()) {
                        videoView.onStop();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    break;
                default:
                    break;
            }
        };
        // Requests transient focus. AudioFocusRequest.Builder is available from API level 26.
        mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setOnAudioFocusChangeListener(mOnAudioFocusChangeListener).build();
    }

    /**
     * Presenter failures are ignored, so a failed request leaves every field as it was. For
     * example, a failed 57 keeps the previous play info loaded.
     */
    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    @Override
    protected void initListener() {
        // Null during local playback, so the lesson list hooks are attached only for online
        // courses.
        if (menuFragment != null) {
            menuFragment.setClickEvent(new CourseMenuFragment.ClickEventListener() {
                @Override
                public void sideClick() {
                    leftLl.setVisibility(View.VISIBLE);
                    drawLayout.openDrawer(GravityCompat.START);
                }

                @Override
                public void playItemClick(ChildrenDTO1 backData) {
                    // Order matters: savePreMsg reports and stores the old lesson's position
                    // before playerData is replaced. updatePlayData then marks the new lesson,
                    // getNetPlayAuth asks for its authorisation, and isAutoPlay lets the 57
                    // handler start playback.
                    savePreMsg(false);
                    playerData = backData;
                    updatePlayData();
                    getNetPlayAuth();
                    isAutoPlay = true;
                }

                @Override
                public void jumpDownload() {
                    if (videoView != null) {
                        videoView.onStop();
                    }
                }
            });
        }
        if (examPaperFragment != null) {
            // Opening the exam paper stops the player if it is playing.
            examPaperFragment.setClickEvent(() -> {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.onStop();
                }
            });
        }
        drawLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                super.onDrawerClosed(drawerView);
                leftLl.setVisibility(View.GONE);
            }
        });
        // Past half the scroll range the toolbar fades in. For example, with range 400 and offset
        // -300: 300 > 200, the title alpha is 0.75 and the background alpha byte is
        // (int)(300*255/400) = 191, so the colour is 0xBFFFFFFF. At offset -200 the toolbar is
        // hidden.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (toolBar == null) {
                return;
            }
            if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 2) {
                if (fTitleTv != null) {
                    fTitleTv.setAlpha(Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
                }
                toolBar.setVisibility(View.VISIBLE);
                toolBar.setBackgroundColor(((int) (Math.abs(verticalOffset * 1.0f) * 255 / appBarLayout.getTotalScrollRange()) << 24) | 0x00ffffff);
            } else {
                toolBar.setVisibility(View.GONE);
            }
        });

        videoView.setScreenChangeListener(screenMode -> {

        });
        videoView.setInnerViewClickListener(new BKVideoView.InnerViewClickListener() {
            @Override
            public void onCoverClickListener() {

            }

            @Override
            public void onShareClickListener() {
                // Goes through the same shareDialog field, so onStop dismisses it too.
                showShareDialog();
            }

            @Override
            public void onMenuClickListener() {
                // The popup lists courseData's chapters. A pick follows the same save, replace,
                // mark and authorise sequence as playItemClick.
                if (courseData != null) {
                    playerMenuPop = new PlayerMenuPop(WatchCourseActivity.this);
                    playerMenuPop.show(videoView, courseData.getChildren(), (backData) -> {
                        savePreMsg(false);
                        playerData = backData;
                        updatePlayData();
                        getNetPlayAuth();
                        isAutoPlay = true;
                    });
                } else {
                    showLongToast("无目录");
                }
            }

            @Override
            public void onStart() {
                // Takes audio focus and restarts the watch-time span at playback start. In
                // portrait it expands the header and drops the SCROLL flag, so the player cannot
                // scroll away while it plays.
                requestAudio();
                int mConfigureOrientation = getResources().getConfiguration().orientation;
                startPointTime = System.currentTimeMillis();
                if (mConfigureOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    appBar.setExpanded(true, true);
                    AppBarLayout.LayoutParams collap = (AppBarLayout.LayoutParams) collbar.getLayoutParams();
                    collap.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                }
            }

            @Override
            public void onRestart() {
                // A local file is reloaded from re_path. Online, play authorisation is requested
                // again for the same lesson with auto-play on.
                requestAudio();
                LogUtils.getInstance().d("InnerView---onRestart");
                if (!TextUtils.isEmpty(re_path)) {
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(re_path);
                    videoView.setLocalSource(urlSource);
                } else {
                    if (playerData != null) {
                        mPresenter.getData(57, playerData.getMediaId(), playerData.getId());
                        isAutoPlay = true;
                    }
                }
            }

            @Override
            public void onNext() {
                // savePreMsg(true) records the finished lesson at its full duration with progress
                // "100" before getNext moves playerData forward. If there is no next lesson,
                // getNext shows a toast and nothing is reloaded.
                requestAudio();
                LogUtils.getInstance().d("InnerView---onNext");
                savePreMsg(true);
                if (getNext()) {
                    if (playerData != null) {
                        getNetPlayAuth();
                        isAutoPlay = true;
                        updatePlayData();
                    }
                }
            }

            @Override
            public void onStop() {
                // Restores the SCROLL flag in portrait so the header can collapse again once
                // playback stops, then reports the watched time.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    AppBarLayout.LayoutParams collap = (AppBarLayout.LayoutParams) collbar.getLayoutParams();
                    collap.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                }
                LogUtils.getInstance().d("onStop() ---");
                upTime();
            }

            @Override
            public void onScore() {
                // Dereferences courseData, so it relies on the course details having loaded.
                TeacherScoreActivity.actionStart(WatchCourseActivity.this, courseData.getId());
            }
        });
        videoView.setInnerViewGestureListener(new BKVideoView.InnerViewGestureListener() {
            @Override
            public void onMoving(int type, int x, int y) {
                // Type 1 adjusts brightness and type 2 adjusts volume; other types are ignored.
                // Because y is an int, type 1 reacts to y >= 1 (darker by 5/255) and y <= -1
                // (brighter by 5/255). Type 2 reacts only to y > 1 and y < -1, so y = ±1 changes
                // nothing.
                if (type == 1) {
                    if (y > 0.5 && Math.abs(y) > 0.5) {
                        setBrightness(-5.0f);
                    }
                    if (y < 0.5 && Math.abs(y) > 0.5) {
                        setBrightness(5.0f);
                    }
                } else if (type == 2) {
                    if (y > 1 && Math.abs(y) > 1) {
                        setVoiceVolume(1);
                    }
                    if (y < 1 && Math.abs(y) > 1) {
                        setVoiceVolume(-1);
                    }
                }
            }
        });
        // Enabled in fullScreen() and again on resume while full screen. Angles 226–314 request
        // landscape and 46–134 reverse landscape. Any other angle leaves the orientation alone.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The current request is compared first, so setRequestedOrientation is called only
                // when the requested orientation actually changes, not on every sensor event.
                int configRequestOrientation = WatchCourseActivity.this.getRequestedOrientation();
                if ((orientation > 225) && (orientation < 315)) {
                    if (isFullScreen && configRequestOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        WatchCourseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if ((orientation > 45) && (orientation < 135)) {
                    if (isFullScreen && configRequestOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                        WatchCourseActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                }
            }
        };
        videoView.setInfoMsgListener((source, errorInfo) -> {
            // "-1" stands in for both ids when no lesson is loaded, as in local playback.
            String seId = "-1";
            if (playerData == null) {
                seId = "-1";
            } else {
                seId = playerData.getId();
            }
            String mediaId = "-1";
            if (playerData != null) {
                mediaId = playerData.getMediaId();
            }
            if (errorInfo != null && errorInfo.getCode() != null) {
                // A report is sent only when both the error code value and the lesson differ from
                // the last report. For example, after code A is reported on lesson "5", a
                // different code B on lesson "5" is not sent.
                if (errorValue != errorInfo.getCode().getValue() && !errorSeId.equals(seId)) {
                    errorValue = errorInfo.getCode().getValue();
                    errorSeId = seId;
                    // The device information map is extended with the error details, serialised
                    // with Gson and sent as the last argument of request 146.
                    Map osMsg = OSUtils.getOsMsg();
                    osMsg.put("from", "app视频播放" + source);
                    osMsg.put("APPVERSION", SysUtils.getVersionName(this));
                    osMsg.put("VodDefinition", videoView.getCurrentVodDefinition());
                    osMsg.put("errorCode", errorInfo.getCode());
                    osMsg.put("errorCodeValue", errorInfo.getCode().getValue());
                    osMsg.put("errorMsg", errorInfo.getMsg());
                    osMsg.put("errorExtra", errorInfo.getExtra());
                    mPresenter.getData(146, re_id, seId, mediaId, DBManager.getPhone(WatchCourseActivity.this), new Gson().toJson(osMsg));
                }
            }
        });
    }

    /**
     * Created in initListener. fullScreen and smallScreen call it without a null check, so it must
     * exist before updatePlayerViewMode first runs.
     */
    OrientationEventListener mOrientationListener;
    /**
     * Start of the span that upTimeHost measures. It is reset at playback start and after each
     * accepted report.
     */
    private long startPointTime = System.currentTimeMillis();
    /**
     * Last reported error code value and lesson id, used only to suppress repeated reports in the
     * info listener.
     */
    private int errorValue = 0;
    private String errorSeId = "";

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the layout on every focus change, so the player matches the current
        // orientation after returning from another window.
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * Portrait sets the player to 222dp by the screen width and restores the small layout.
     * Landscape uses the shorter real dimension as height and the longer as width: a 1080x2400
     * screen gives 1080 high by 2400 wide in either reported order. The landscape menu is enabled
     * only when re_data exists.
     */
    private void updatePlayerViewMode() {
        if (videoView != null) {
            int mConfigureOrientation = getResources().getConfiguration().orientation;
            if (mConfigureOrientation == Configuration.ORIENTATION_PORTRAIT) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                RelativeLayout.LayoutParams mVideoViewLayoutParam =
                        (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                mVideoViewLayoutParam.height = SysUtils.dp2px(this, 222);
                mVideoViewLayoutParam.width = SysUtils.getScreenWidth(this);
                smallScreen();
                videoView.ctrlMenu(false);
            } else if (mConfigureOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                fullScreen();
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                RelativeLayout.LayoutParams mVideoViewLayoutParam =
                        (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                mVideoViewLayoutParam.height = Math.min(SysUtils.getRealScreenHeight(this), SysUtils.getRealScreenWidth(this));
                mVideoViewLayoutParam.width = Math.max(SysUtils.getRealScreenHeight(this), SysUtils.getRealScreenWidth(this));
                videoView.ctrlMenu(re_data != null);
            }
        }
    }

    private void fullScreen() {
        // Hides every view around the player and pins the header with EXIT_UNTIL_COLLAPSED alone.
        // It also starts the orientation listener so the sensor can flip between the two
        // landscapes, and removes the status-bar padding.
        tabLayout.setVisibility(View.GONE);
        vp2.setVisibility(View.GONE);
        toolBar.setVisibility(View.GONE);
        toAskTv.setVisibility(View.GONE);
        AppBarLayout.LayoutParams collap = (AppBarLayout.LayoutParams) collbar.getLayoutParams();
        collap.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        isFullScreen = true;
        mOrientationListener.enable();

        mainRl.setPadding(0, 0, 0, 0);
    }

    private void smallScreen() {
        // The ask button returns only if the pager is still on position 3. The header may scroll
        // only when the player is not playing. The orientation listener is stopped and the
        // status-bar padding is restored.
        tabLayout.setVisibility(View.VISIBLE);
        vp2.setVisibility(View.VISIBLE);
        if (vp2.getCurrentItem() == 3) {
            toAskTv.setVisibility(View.VISIBLE);
        }
        AppBarLayout.LayoutParams collap = (AppBarLayout.LayoutParams) collbar.getLayoutParams();
        if (videoView.isPlaying()) {
            collap.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            collap.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        isFullScreen = false;
        mOrientationListener.disable();
        StatusBarUtils.setPaddingSmart(this, mainRl);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Dispatches by request id; each branch casts t[0] to the bean its request returns.
        switch (whichApi) {
            case 48:
                // Only a "200" code is handled. The handler stores the course and fills the menu,
                // QA tab, teacher list and title. dealPlayData then picks the lesson and requests
                // its play authorisation, and the cover is set.
                OpenDetailsBean detailsBean = (OpenDetailsBean) t[0];
                if (detailsBean.getCode().equals("200")) {
                    courseData = detailsBean.getData();
                    menuFragment.setData(detailsBean.getData());
                    if (qaFragment != null) {
                        qaFragment.setDetailsData(detailsBean.getData().getSubjectId(), detailsBean.getData().getProjectId(), detailsBean.getData().getProjectName());
                    }
                    teacherAdapter.setNewInstance(courseData.getTeacherList());
                    fTitleTv.setText(courseData.getTitle());
                    chapterList = courseData.getChildren();
                    dealPlayData();
                    videoView.setCover(courseData.getCoverImage());
                    //评价计算
                    if (stateBean != null && stateBean.getData() != null && stateBean.getData().getState() != null
                            && "0".equals(stateBean.getData().getState()) && courseData != null
                            && AppUtils.getInstance().stToNum(courseData.getProgress()) >= 50) {
                        // Reached when score state is "0" and course progress is at least 50:
                        // progress "60" shows the score entry, "49" hides it. A missing stateBean
                        // also hides it until response 130 decides.
                        videoView.ctrlByScoreView(true);
                        fScoreIv.setVisibility(View.VISIBLE);
                    } else {
                        videoView.ctrlByScoreView(false);
                        fScoreIv.setVisibility(View.GONE);
                    }
                }
                break;
            case 57:
                PlayerAuthBean authBean = (PlayerAuthBean) t[0];
                if (authBean.getCode().equals("200")) {
                    // Combines the authorisation data from the response with the title, media id
                    // and resume position of the current lesson.
                    PlayInfoBean infoBean = new PlayInfoBean();
                    infoBean.setPlayAuth(authBean.getData().getPlayAuth());
                    infoBean.setWatermarkState(authBean.getData().getWatermarkState());
                    infoBean.setWatermarkUrl(authBean.getData().getWatermarkUrl());
                    infoBean.setTitlesState(authBean.getData().getTitlesState());
                    infoBean.setTitlesUrl(authBean.getData().getTitlesUrl());

                    infoBean.setMediaId(playerData.getMediaId());
                    infoBean.setTitle(playerData.getTitle());
                    // Resumes from the learned position unless it is within 500 of the end. For
                    // example, with video 600000 and learned 599600, the sum 600100 reaches the
                    // end and playback restarts from "0"; learned 500000 resumes there. Both
                    // strings must parse as long, or NumberFormatException leaves onResponse.
                    if (Long.parseLong(playerData.getLearnDuration()) + 500 >= Long.parseLong(playerData.getVideoDuration())) {
                        LogUtils.getInstance().d("---set 00");
                        infoBean.setProgress("0");
                    } else {
                        LogUtils.getInstance().d("---set 00 : " + playerData.getLearnDuration());
                        infoBean.setProgress(playerData.getLearnDuration());
                    }
                    infoBean.setAutoPlay(true);
                    videoView.setPlayInfo(infoBean);
                    // isAutoPlay is only ever set to true, so the first load from dealPlayData is
                    // not started here. Every load after any selection, restart or next starts
                    // playing.
                    if (isAutoPlay) {
                        videoView.changePlay();
                    }
                }
                break;
            case 130:
                // Stored whatever the code, so case 48 can re-evaluate it later. The rule is the
                // inverse form of case 48's: state other than "0", missing course data or progress
                // under 50 hides the score entry.
                stateBean = (TeacherScoreStateBean) t[0];
                if ("200".equals(stateBean.getCode())) {
                    if (!"0".equals(stateBean.getData().getState()) || courseData == null || AppUtils.getInstance().stToNum(courseData.getProgress()) < 50) {
                        videoView.ctrlByScoreView(false);
                        fScoreIv.setVisibility(View.GONE);
                    } else {
                        videoView.ctrlByScoreView(true);
                        fScoreIv.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    private boolean isAutoPlay = false;

    /**
     * Writes the current position into the matching lesson. Percentage example: position 300000
     * with duration "600000" gives 50, so progress is "50". nextPlay forces "100". A parse failure
     * is swallowed and leaves the lesson's old values.
     */
    private void updatePrePlayData(boolean nextPlay) {
        if (videoView != null) {
            videoView.showReplayView(false);
        }
        for (int i = 0; i < chapterList.size(); i++) {
            for (int j = 0; j < chapterList.get(i).getChildren().size(); j++) {
                if (chapterList.get(i).getChildren().get(j).equals(playerData)) {
                    if (videoView != null && videoView.getCurrentPosition() > 0) {
                        try {
                            if (videoView.getCurrentPosition() > 0) {
                                chapterList.get(i).getChildren().get(j).setProgress(nextPlay ? "100" :
                                        (int) (videoView.getCurrentPosition() / Float.parseFloat(playerData.getVideoDuration()) * 100) + "");
                                chapterList.get(i).getChildren().get(j).setLearnDuration(videoView.getCurrentPosition() + "");
                            }
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
        }
        // Hands the mutated list back and refreshes the menu tab with it.
        courseData.setChildren(chapterList);
        if (courseData != null && menuFragment != null) {
            menuFragment.updateData(courseData);
        }
    }

    /**
     * Marks only playerData as learning ("1") and every other lesson "0". Unless the menu popup is
     * showing, it also collapses every chapter and expands the one holding the lesson. It then
     * updates the next button and the menu tab.
     */
    private void updatePlayData() {
        if (videoView != null) {
            videoView.showReplayView(false);
        }
        for (int i = 0; i < chapterList.size(); i++) {
            if (!isOpenMenuPop()) {
                chapterList.get(i).setExpend(false);
            }
            for (int j = 0; j < chapterList.get(i).getChildren().size(); j++) {
                if (chapterList.get(i).getChildren().get(j).equals(playerData)) {
                    if (!isOpenMenuPop()) {
                        chapterList.get(i).setExpend(true);
                    }
                    chapterList.get(i).getChildren().get(j).setLearning("1");
                } else {
                    chapterList.get(i).getChildren().get(j).setLearning("0");
                }
            }
        }
        courseData.setChildren(chapterList);
        isShowNext();
        if (courseData != null && menuFragment != null) {
            menuFragment.updateData(courseData);
        }
    }

    /**
     * Finds the current lesson in the flat playLists. The next button is shown unless it is the
     * last entry: with 5 lessons, index 4 hides it. If the lesson is absent, showNext is not
     * called and the button keeps its previous state.
     */
    private void isShowNext() {
        boolean show = false;
        LogUtils.getInstance().d("playLists---" + playLists.size());
        for (int i = 0; i < playLists.size(); i++) {
            if (playLists.get(i).getId().equals(playerData.getId())) {
                LogUtils.getInstance().d("playLists---" + i+"---"+playLists.size());
                if (i != playLists.size() - 1) {
                    show = true;
                }
                videoView.showNext(show);
                break;
            }
        }
    }

    /**
     * Moves playerData to the following entry of the flat playLists, crossing chapter boundaries.
     * At the last entry it shows a toast and returns false. If the lesson is not found, it returns
     * false with playerData unchanged.
     */
    private boolean getNext() {
        boolean canChoice = false;
        for (int i = 0; i < playLists.size(); i++) {
            if (playerData.getId().equals(playLists.get(i).getId())) {
                if (i + 1 < playLists.size()) {
                    canChoice = true;
                    playerData = playLists.get(i + 1);
                    break;
                } else {
                    canChoice = false;
                    showLongToast("暂无下一讲");
                    break;
                }
            }
        }

        return canChoice;
    }

    /**
     * Lesson id and position from the last accepted report; upTimeHost skips a report when both
     * match.
     */
    private String preCourseSeriesId = "";
    private String preDuration = "";

    private void dealPlayData() {
        // The last element of the stored history list is treated as the most recent entry.
        List<WatchHistoryEntity> dataList = DBManager.getAllWatchHistory(this);
        WatchHistoryEntity lastHistory = null;
        if (dataList.size() > 0) {
            lastHistory = dataList.get(dataList.size() - 1);
        }
        String tempId = "";
        for (int i = 0; i < chapterList.size(); i++) {
            for (int j = 0; j < chapterList.get(i).getChildren().size(); j++) {
                // The server's record time, or 0 when empty, is the baseline. A newer local entry
                // for the same lesson replaces its progress and learned duration, and an older one
                // is deleted from the database. Example: learned "120000" of "600000" gives
                // progress 20.
                long currentMaxTime = 0;
                if (!TextUtils.isEmpty(chapterList.get(i).getChildren().get(j).getRecordTime())) {
                    currentMaxTime = Long.parseLong(chapterList.get(i).getChildren().get(j).getRecordTime());
                }
                for (WatchHistoryEntity entity : dataList) {
                    if (entity.getSectionId().equals(chapterList.get(i).getChildren().get(j).getId())) {
                        if (Long.parseLong(entity.getRecordTime()) > currentMaxTime) {
                            chapterList.get(i).getChildren().get(j).setProgress("" + (int) (Float.parseFloat(entity.getLeanDuration()) / Float.parseFloat(chapterList.get(i).getChildren().get(j).getVideoDuration()) * 100));
                            chapterList.get(i).getChildren().get(j).setLearnDuration(entity.getLeanDuration());
                        } else {
                            DBManager.delHistory(this, entity);
                        }
                    }
                }
                // Skipped only when the lesson is already learning and is also the latest history
                // entry's lesson. Otherwise, if that entry is newer than the lesson's server time,
                // learning is set to "1" for its lesson and "0" for the rest.
                if (lastHistory != null && (!chapterList.get(i).getChildren().get(j).getLearning().equals("1") ||
                        !lastHistory.getSectionId().equals(chapterList.get(i).getChildren().get(j).getId()))) {
                    if (Long.parseLong(lastHistory.getRecordTime()) > currentMaxTime) {
                        if (lastHistory.getSectionId().equals(chapterList.get(i).getChildren().get(j).getId())) {
                            chapterList.get(i).getChildren().get(j).setLearning("1");
                        } else {
                            chapterList.get(i).getChildren().get(j).setLearning("0");
                        }
                    }
                }
                // Scanning runs in list order, so if several lessons end up marked learning, the
                // last one wins as playerData and its chapter is expanded.
                if (chapterList.get(i).getChildren().get(j).getLearning().equals("1")) {
                    playerData = chapterList.get(i).getChildren().get(j);
                    chapterList.get(i).setExpend(true);
                }

                // Records whether the lesson named in the launch data exists in this course, for
                // the toast below.
                if (chapterList.get(i).getChildren().get(j).getId().equals(re_data.getCourseSeriesId())) {
                    tempId = re_data.getCourseSeriesId();
                }
                // Flattens every lesson in chapter order into playLists, which isShowNext and
                // getNext walk.
                playLists.add(chapterList.get(i).getChildren().get(j));
            }
        }
        // With no learning lesson, the first lesson of the first chapter is chosen. The toast
        // appears only when the launch data named a lesson id that was not found.
        if (playerData == null) {
            if (chapterList.size() > 0) {
                if (chapterList.get(0).getChildren().size() > 0) {
                    playerData = chapterList.get(0).getChildren().get(0);
                    chapterList.get(0).getChildren().get(0).setLearning("1");
                }
                if (TextUtils.isEmpty(tempId) && !TextUtils.isEmpty(re_data.getCourseSeriesId())) {
                    showLongToast("课程有更新，已为您切换到最新课程");
                }
            }
        }
        // Writes the merged list back, then requests authorisation for the chosen lesson, updates
        // the next button and refreshes the menu.
        courseData.setChildren(chapterList);
        getNetPlayAuth();
        isShowNext();
        if (courseData != null && menuFragment != null) {
            menuFragment.updateData(courseData);
        }
    }

    private void getNetPlayAuth() {
        // Does nothing when no lesson is selected, such as when the course has no lessons.
        if (playerData != null) {
            mPresenter.getData(57, playerData.getMediaId(), playerData.getId());
        }
    }

    private void closeDraw() {
        if (drawLayout.isDrawerOpen(GravityCompat.START)) {
            drawLayout.closeDrawer(GravityCompat.START);
        }
    }

    private void requestAudio() {
        if (mFocusRequest != null) {
            // Uses the request built in initAudioManager, so the focus listener there receives the
            // later changes.
            mAudioManager.requestAudioFocus(mFocusRequest);
        }
    }

    private void abandonAudio() {
        if (mFocusRequest != null) {
            mAudioManager.abandonAudioFocusRequest(mFocusRequest);
        }
    }

    @Override
    protected void onResume() {
        // Shows the control bar top area and resumes orientation tracking if still full screen.
        // Online, the score state is requested again on every resume, and case 130 re-evaluates
        // the score entry.
        super.onResume();
        if (videoView != null) {
            videoView.updateCtrlBarShowTop(true);
        }
        if (isFullScreen && mOrientationListener != null) {
            mOrientationListener.enable();
        }
        if (TextUtils.isEmpty(re_path)) {
            mPresenter.getData(130, "1", re_data.getCourseId());
        }
    }

    @Override
    protected void onPause() {
        // Closes the teacher drawer, stops orientation tracking and hides the control bar while
        // the activity is not in front.
        super.onPause();
        LogUtils.getInstance().d("----onPause");
        closeDraw();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        if (videoView != null) {
            videoView.updateCtrlBarHide();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any share dialog, then reports the watched time.
        DialogUtils.dismissDialog(shareDialog);
        upTime();
    }

    @Override
    protected void onDestroy() {
        // upTime runs first while the player still holds its position. The player is then stopped
        // and released, and audio focus is given up.
        upTime();
        LogUtils.getInstance().d("----onDestroy up success");
        if (videoView != null) {
            videoView.onStop();
            videoView.release();
        }
        abandonAudio();
        LogUtils.getInstance().d("----onDestroy6 " + videoView);
        super.onDestroy();
    }

    private void savePreMsg(boolean isNext) {
        // Runs only once something has played. isNext reports and stores the full video duration
        // as the position, so a finished lesson is recorded at its end. It must run before
        // playerData changes, since every step reads the old lesson.
        if (videoView != null && videoView.getCurrentPosition() > 0) {
            upTimeHost(AppUtils.getInstance().stToNum(playerData.getVideoDuration()), playerData.getId(), isNext ? playerData.getVideoDuration() : videoView.getCurrentPosition() + "", re_id);
            updatePrePlayData(isNext);
            saveHistoryToDb(isNext ? playerData.getVideoDuration() : videoView.getCurrentPosition() + "");
        }
    }

    private void upTime() {
        // Online playback reports and saves history for the current lesson. Local playback (no
        // lesson, path set) reports with a duration of 0, which disables the cap in upTimeHost,
        // uses the local ids and saves nothing to the database.
        if (videoView != null) {
            if (playerData != null) {
                if (videoView.getCurrentPosition() > 0) {
                    upTimeHost(AppUtils.getInstance().stToNum(playerData.getVideoDuration()), playerData.getId(), videoView.getCurrentPosition() + "", re_id);
                    saveHistoryToDb(videoView.getCurrentPosition() + "");
                }
            } else if (re_path != null) {
                if (videoView.getCurrentPosition() > 0) {
                    upTimeHost(0, re_localId, videoView.getCurrentPosition() + "", re_localBkId);
                }
            }
        }
    }

    /**
     * The span is the time since startPointTime, capped at videoDuration when that is positive. It
     * is sent only when over 10000 ms and the lesson or position has changed. Example: 25 s
     * elapsed gives 25000 and a report, then a new span; 8 s sends nothing and keeps the old
     * start, so time keeps accumulating.
     */
    private void upTimeHost(long videoDuration, String courseSeriesId, String duration, String courseId) {
        long distanceTime;
        if (startPointTime == 0) {
            distanceTime = 0;
        } else {
            distanceTime = (System.currentTimeMillis() - startPointTime);//记录上传学习时长必须大于10s
        }
        if (videoDuration > 0) {
            distanceTime = Math.min(distanceTime, videoDuration);
        }
        LogUtils.getInstance().d("upTimeHost --- videoDuration---" + videoDuration + "---distanceTime---" + distanceTime);
        if (distanceTime > 10 * 1000) {
            if (!preCourseSeriesId.equals(courseSeriesId) || !preDuration.equals(duration)) {
                mPresenter.getData(62, courseSeriesId, duration, courseId, distanceTime, re_studentId, videoView.getCurrentSpeed());
                preCourseSeriesId = courseSeriesId;
                preDuration = duration;
                startPointTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In screen mode 2, back switches the player to mode 1 instead of leaving the activity.
        if (videoView != null && videoView.getCurrentScreenMode() == 2) {
            videoView.changeScreenMode(1, true);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.f_back_iv, R.id.f_score_iv, R.id.f_share_iv, R.id.to_ask_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.f_back_iv:
                finish();
                break;
            case R.id.f_score_iv:
                // Like onScore, this relies on courseData having loaded.
                TeacherScoreActivity.actionStart(this, courseData.getId());
                break;
            case R.id.f_share_iv:
                showShareDialog();
                break;
            case R.id.to_ask_tv:
                // Passes the course's project and subject to the question form when they are
                // known; otherwise the form opens without them.
                if (courseData != null) {
                    QaSubmitActivity.actionStart(this, courseData.getProjectId(), courseData.getProjectName(), courseData.getSubjectId());
                } else {
                    QaSubmitActivity.actionStart(this);
                }
                break;
        }
    }

    /**
     * Returns false when the popup is absent or hidden, and true while it is showing.
     */
    private boolean isOpenMenuPop() {
        if (playerMenuPop == null || !playerMenuPop.isShowing()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Steps by brightness/255 and clamps to [0.1, 1]. With no window override the value starts at
     * -1, so the first step starts from the system brightness setting.
     */
    public void setBrightness(float brightness) {
        // Example: from 0.5, a step of +5 gives 0.5 + 5/255 ≈ 0.5196. From 0.1, a step of -5 gives
        // ≈ 0.0804, which is clamped to 0.1. The final value is also shown on the player's
        // brightness indicator with 100.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = systemBrightness();
        }
        lp.screenBrightness = lp.screenBrightness + brightness / 255.0f;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        } else if (lp.screenBrightness < 0.1) {
            lp.screenBrightness = (float) 0.1;
        }
        getWindow().setAttributes(lp);
        float screenBrightness = lp.screenBrightness;
        videoView.changeBrightness(screenBrightness, 100);
    }

    /**
     * Steps by 10% of the maximum, with the sign opposite to delta. With max 15 and current 7,
     * delta 1 gives 7 - 1.5 = 5.5, truncated to 5; delta -1 gives 8.5, truncated to 8. The new
     * level is applied to the music stream and shown on the player.
     */
    private void setVoiceVolume(float delta) {
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int index = (int) (currentVolume + (delta > 0 ? -1 : 1) * 0.1 * maxVolume);

        LogUtils.getInstance().d("max " + maxVolume + "  currentVolume :" + index);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        videoView.changeVoiceVolume((int) Math.ceil(index), maxVolume);
    }

    private void showShareDialog() {
        // Without course data only a toast appears. Otherwise the share text uses the course
        // title, and the link joins the configured share URL with the "share_bk_id" value from
        // MMKV. The dialog is kept so onStop can dismiss it.
        if (courseData == null) {
            showLongToast("暂无分享");
        } else {
            String challengesTitle = courseData.getTitle();
            shareDialog = DialogUtils.showShareDialog(WatchCourseActivity.this, R.layout.dialog_share, 1,
                    viewId -> CommonUtils.getInstance().showShare(WatchCourseActivity.this, viewId, challengesTitle, "我正在学习：" + challengesTitle + " 快来看看吧！", HostConfig.getInstance().getShareWatchUrl() + MMKVUtils.getInstance().getString("share_bk_id")));
        }
    }

    /**
     * Stores the current lesson id, the current time string and the given position; playerData
     * must be set. dealPlayData later reads this record time back with Long.parseLong.
     */
    private void saveHistoryToDb(String duration) {
        //获取当前播放课次
        DBManager.insertHistory(this, new WatchHistoryEntity(playerData.getId(),
                DateUtils.getCurrentTimeStr(), duration));
    }
}
