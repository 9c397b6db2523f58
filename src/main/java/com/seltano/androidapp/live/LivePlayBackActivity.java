/*
 * Plays back a recorded live session whose id, type and student id arrive in the launch intent.
 * initView requests the session details (request 66). Their response fills the header and the
 * fragments, then requests a play auth (request 57), whose response sets up BKVideoView with a
 * resume position. Window focus and configuration changes run updatePlayerViewMode, which switches
 * between a 222dp portrait player with tabs and a full-screen landscape player; the sensor
 * listener is enabled only in full screen. Watch time is reported through upTime when the player
 * stops, the activity stops and the activity is destroyed. When type is 1, a download button saves
 * chapter and book records and queues the media with ADownloadManager after network checks.
 */
package com.seltano.androidapp.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.dlvideo.ADownloadManager;
import com.seltano.androidapp.aliyun.download.NetWatchdog;
import com.seltano.androidapp.aliyun.view.BKVideoView;
import com.seltano.androidapp.aliyun.view.PlayInfoBean;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.config.HostConfig;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.CourseCurrentQaFragment;
import com.seltano.androidapp.course.CourseHandoutFragment;
import com.seltano.androidapp.course.CourseOneFragment;
import com.seltano.androidapp.course.bean.LiveDetailsBean;
import com.seltano.androidapp.course.bean.PlayerAuthBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.my.FeedbackActivity;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.DlBkinfoEntity;
import com.zjjy.comment.db.DlChapterEntity;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.OSUtils;
import com.zjjy.comment.utils.PermissionUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.TextViewZj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * NetPresenter sends numbered requests, and each result comes back to onResponse under the same
 * number, so the numbers in getData calls must match the switch cases there.
 */
public class LivePlayBackActivity extends BaseActivity<NetPresenter, CourseModel> {

    @BindView(R.id.top_cl)
    BKVideoView videoView;


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.vp2)
    ViewPager2 vp2;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.time_tv)
    TextView timeTv;

    @BindView(R.id.live_info_ll)
    LinearLayout liveInfoLl;

    @BindView(R.id.down_tv)
    TextViewZj downTv;

    @BindView(R.id.root_rl)
    RelativeLayout rootRl;

    @BindView(R.id.big_rl)
    RelativeLayout bigRl;

    @BindView(R.id.to_ask_tv)
    TextView toAskTv;

    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;

    /**
     * Created up front rather than by the pager, so onResponse can pass it the description through
     * this same reference.
     */
    private CourseOneFragment courseOneFragment = new CourseOneFragment();

    /**
     * Order must match titles: the adapter and the TabLayoutMediator both index by page position.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Three titles for the three fragments added in initFragment; a size mismatch would make the
     * mediator throw for the extra position.
     */
    private final List<String> titles = Arrays.asList("简介", "资料", "答疑");

    /**
     * 是否横屏观看
     */
    private boolean isFullScreen = false;
    /**
     * Enabled in changeToFull and disabled in changeToSmall and onDestroy, so sensor rotation only
     * flips between the two landscape modes while in full screen.
     */
    OrientationEventListener mOrientationListener;
    /**
     * Starts as the intent extra and is replaced by the id from the details response.
     */
    private String re_id = "";
    private String re_studentId = "";
    /**
     * Only type 1 shows the download button; changeToFull and changeToSmall hide and restore it
     * under the same check.
     */
    private int re_type = 0;

    /**
     * Set only by onRestart, so the next play-auth response also calls changePlay; it is never
     * cleared afterwards.
     */
    private boolean isAutoPlay;

    /**
     * Null until response 66 arrives, which is why the listeners, the share action and the
     * download action check it first.
     */
    private LiveDetailsBean liveDetailsBean;
    private AudioFocusRequest mFocusRequest;
    private AudioManager mAudioManager;

    /**
     * errorValue and errorSeId hold the last reported error code value and session id, used to
     * hold back repeat error reports.
     */
    private int errorType = 0;
    private int errorValue = 0;
    private String errorSeId = "";

    private ADownloadManager mAliyunDownloadManager;

    private CourseCurrentQaFragment qaFragment;

    private Dialog shareDialog;
    private Dialog dialog;
    /**
     * Becomes true once the user accepts downloading over mobile data and stays true for the rest
     * of this activity's life.
     */
    private boolean isCan4GDown;
    /**
     * Built by initDlItem when the details arrive; showDlTips hands it to the download manager.
     */
    private AliyunDownloadMediaInfo dlItemInfo;
    private Dialog dlDialog;

    /**
     * The keys "id", "type" and "studentId" are the ones initView reads back.
     */
    public static void actionStart(Context context, String id, int type, String studentId) {
        Intent intent = new Intent(context, LivePlayBackActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("studentId", studentId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_play_back;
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
    protected void initView() {
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setPaddingSmart(this, rootRl);
        // getStringExtra gives null for a missing id, and the check below then finishes the
        // activity instead of loading.
        if (getIntent() != null) {
            re_id = getIntent().getStringExtra("id");
            re_type = getIntent().getIntExtra("type", 0);
            re_studentId = getIntent().getStringExtra("studentId");
        }
        // The pager is built before the details request, so the fragments already exist when the
        // response tries to fill them.
        if (re_id != null) {
            initFragment(re_id);

            mPresenter.getData(66, re_id);
        } else {
            finish();
        }
        initAudioManager();

        mAliyunDownloadManager = ADownloadManager.getInstance();


        // Download is offered only for type 1; every other type hides the button.
        downTv.setVisibility(re_type == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * The listener stops playback only on a permanent focus loss; transient losses and ducking
     * leave the player running.
     */
    private void initAudioManager() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener listener = focusChang -> {
            LogUtils.getInstance().d("---focusChange " + focusChang);
            if (focusChang == AudioManager.AUDIOFOCUS_LOSS) {
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        videoView.onStop();
                    }
                }
            }
        };
        // This request object is shared by requestAudio and abandonAudio, so the same instance
        // must be used for both.
        mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setOnAudioFocusChangeListener(listener)
                .build();
    }


    private void initFragment(String id) {
        fragments.add(courseOneFragment);
        fragments.add(CourseHandoutFragment.newInstance(id));

        qaFragment = CourseCurrentQaFragment.newInstance(id);

        fragments.add(qaFragment);
        // createFragment returns the prebuilt instances from the list, so courseOneFragment and
        // qaFragment stay the objects that onResponse later updates.
        vp2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(),
                this.getLifecycle()) {

            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }

        });
        // Bold and plain tab text are set through CommonUtils on select and unselect; reselect
        // needs no change.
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

        // attach() links tab clicks and page swipes, and labels each tab from titles by its
        // position.
        new TabLayoutMediator(tabLayout, vp2,
                (tab, position) -> tab.setText(titles.get(position))
        ).attach();
    }


    @Override
    protected void initListener() {

        // Rotation is in degrees. 225–315 (e.g. 270) asks for landscape and 45–135 (e.g. 90) for
        // reverse landscape, in both cases only while isFullScreen. Anything else, including near
        // 0 or the -1 reported when the device lies flat, changes nothing, so leaving full screen
        // goes through back or the player controls.
        mOrientationListener = new OrientationEventListener(this,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Comparing with the current request avoids asking again for the orientation
                // already in effect on every sensor tick.
                int orientation = getRequestedOrientation();
                // 设置横屏
                if (rotation > 225 && rotation < 315) {
                    if (isFullScreen && orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
                // 设置反向横屏
                else if (isFullScreen && rotation > 45 && rotation < 135 && orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };


        videoView.setScreenChangeListener(mode -> {
                }
        );
        videoView.setInnerViewClickListener(new BKVideoView.InnerViewClickListener() {

            @Override
            public void onNext() {

            }

            // Resetting startPointTime here makes the next upTime measure only from this start of
            // playback.
            @Override
            public void onStart() {
                requestAudio();
                startPointTime = System.currentTimeMillis();
            }

            // Fetches a new play auth for the same media and sets isAutoPlay, so the 57 response
            // restarts playback by calling changePlay.
            @Override
            public void onRestart() {
                requestAudio();
                if (liveDetailsBean != null && liveDetailsBean.getData() != null) {
                    mPresenter.getData(57, liveDetailsBean.getData().getPlaybackInfo(), liveDetailsBean.getData().getId());
                    isAutoPlay = true;
                }
            }

            // Each player stop reports the time watched since the last start or report.
            @Override
            public void onStop() {
                upTime();
            }

            @Override
            public void onMenuClickListener() {

            }

            @Override
            public void onCoverClickListener() {

            }

            @Override
            public void onScore() {

            }

            @Override
            public void onShareClickListener() {
                showShareDialog();
            }
        });
        // For brightness (id 1), y above 0.5 lowers by 5 and y below -0.5 raises by 5; values from
        // -0.5 to 0.5 do nothing. For volume (id 2) the threshold is 1: y = 1.4 calls
        // setVoiceVolume(1), y = -1.4 calls setVoiceVolume(-1).
        videoView.setInnerViewGestureListener((gestureId, x, y) -> {
            // 1：亮度手势，2：音量手势
            if (gestureId == 1) {
                if (y > 0.5 && Math.abs(y) > 0.5) {
                    setBrightness(-5);
                }
                if (y < 0.5 && Math.abs(y) > 0.5) {
                    setBrightness(5);
                }
            } else if (gestureId == 2) {
                if (y > 1 && Math.abs(y) > 1) {
                    setVoiceVolume(1);
                }
                if (y < 1 && Math.abs(y) > 1) {
                    setVoiceVolume(-1);
                }
            }
        });

        // Reports a playback error to the server (request 146) with device info serialized by
        // Gson. A report is sent only when both the code value and the session id differ from the
        // last reported ones. After the first report for a session, errorSeId equals its id, so
        // later errors in that session are not sent.
        videoView.setInfoMsgListener((msgId, errorInfo) -> {
            if (liveDetailsBean != null && liveDetailsBean.getData() != null) {
                String id;
                if (liveDetailsBean.getData() == null) {
                    id = "-1";
                } else {
                    id = liveDetailsBean.getData().getId();
                }
                if (errorInfo != null && errorInfo.getCode() != null) {
                    if ((errorValue != errorInfo.getCode().getValue()) && !(errorSeId.equals(id))) {
                        errorValue = errorInfo.getCode().getValue();
                        errorSeId = id;
                        // OSUtils supplies the base device map, and the entries below add the app
                        // version, current definition and error details.
                        Map osMsg = OSUtils.getOsMsg();
                        osMsg.put("from", "app直播回放播放" + msgId);
                        osMsg.put("APPVERSION", SysUtils.getVersionName(this));
                        osMsg.put("VodDefinition", videoView.getCurrentVodDefinition());
                        osMsg.put("errorCode", errorInfo.getCode());
                        osMsg.put("errorCodeValue", errorInfo.getCode().getValue());
                        osMsg.put("errorMsg", errorInfo.getMsg());
                        osMsg.put("errorExtra", errorInfo.getExtra());

                        mPresenter.getData(146, re_id, id, id, DBManager.getPhone(this), new Gson().toJson(osMsg));
                    }
                }

            }

        });
    }

    @Override
    public void onError(int whichApi, String err) {

    }

    @Override
    public void onResponse(int whichApi, Object[] response) {
        switch (whichApi) {
            case 66:
                // The result is kept even when the code is not "200", so later null checks on
                // liveDetailsBean pass even though the UI was not filled.
                liveDetailsBean = (LiveDetailsBean) response[0];
                if (liveDetailsBean.getCode().equals("200")) {
                    // From here re_id follows the server's id, which the download records, the
                    // feedback launch and the time reports use.
                    re_id = liveDetailsBean.getData().getId();

                    courseOneFragment.setWebView(liveDetailsBean.getData().getDescription());

                    videoView.setCover(liveDetailsBean.getData().getCoverImage());
                    nameTv.setText(liveDetailsBean.getData().getTitle());
                    timeTv.setText("开始时间：" + liveDetailsBean.getData().getLiveTimeFormat());
                    teacherNameTv.setText("讲师：" + liveDetailsBean.getData().getTeacherName());

                    if (qaFragment != null) {
                        qaFragment.setDetailsData(liveDetailsBean.getData().getSubjectId(), liveDetailsBean.getData().getProjectId(), liveDetailsBean.getData().getProjectName());
                    }

                    // Chains the play-auth request, with the playback info used as the media id.
                    mPresenter.getData(57, liveDetailsBean.getData().getPlaybackInfo(), liveDetailsBean.getData().getId());

                    initDlItem(liveDetailsBean.getData());
                }
                break;
            case 57:
                // Builds the player input from the auth data plus fields from liveDetailsBean, so
                // this case relies on response 66 having already arrived.
                PlayerAuthBean playerAuthBean = (PlayerAuthBean) response[0];
                if (playerAuthBean.getCode().equals("200")) {
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    playInfoBean.setPlayAuth(playerAuthBean.getData().getPlayAuth());
                    playInfoBean.setWatermarkState(playerAuthBean.getData().getWatermarkState());
                    playInfoBean.setWatermarkUrl(playerAuthBean.getData().getWatermarkUrl());
                    playInfoBean.setTitlesState(playerAuthBean.getData().getTitlesState());
                    playInfoBean.setTitlesUrl(playerAuthBean.getData().getTitlesUrl());
                    playInfoBean.setMediaId(liveDetailsBean.getData().getPlaybackInfo());
                    playInfoBean.setTitle(liveDetailsBean.getData().getTitle());
                    // 已看到结尾附近时从头播放
                    if (!TextUtils.isEmpty(liveDetailsBean.getData().getVideoDuration())) {
                        // With a video duration of 10000 and a learned duration of 9600: 9600 +
                        // 500 = 10100 ≥ 10000, so progress is "0". With a learned duration of
                        // 9000: 9500 < 10000, so playback resumes at 9000.
                        if ((Long.parseLong(liveDetailsBean.getData().getLearnDuration()) + 500) >= Long.parseLong(liveDetailsBean.getData().getVideoDuration())) {
                            LogUtils.getInstance().d("---set00 ");
                            playInfoBean.setProgress("0");
                        } else {
                            LogUtils.getInstance().d("---set 2 : " + liveDetailsBean.getData().getLearnDuration());
                            playInfoBean.setProgress(liveDetailsBean.getData().getLearnDuration());
                        }
                    } else {
                        LogUtils.getInstance().d("---set 3 : " + liveDetailsBean.getData().getLearnDuration());
                        playInfoBean.setProgress(liveDetailsBean.getData().getLearnDuration());
                    }
                    // Every configuration asks the player to auto-play; isAutoPlay adds an
                    // explicit changePlay for restarts.
                    playInfoBean.setAutoPlay(true);
                    videoView.setPlayInfo(playInfoBean);
                    if (isAutoPlay) {
                        videoView.changePlay();
                    }
                }
                break;
        }
    }


    /**
     * 当前activity焦点改变监听
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Re-applies the layout whenever focus changes, so the player size and system bars match
        // the orientation after the first draw and after returning to the app.
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
        LogUtils.getInstance().d("-----------onWindowFocusChanged");
    }


    /**
     * 屏幕方向的改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the player layout whenever the activity receives a configuration change.
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
        LogUtils.getInstance().d("-----------onWindowFocusChanged");
    }

    /**
     * Toggles the requested orientation: portrait becomes landscape, and any other value, reverse
     * landscape included, becomes portrait. It returns the value now requested.
     */
    public int changeOrientation() {
        LogUtils.getInstance().d("-----------changeOrientation");

        int ori = this.getRequestedOrientation();
        if (ori == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return this.getRequestedOrientation();
    }


    /**
     * 更新视频模式控件视图
     * （全屏、窗口）
     */
    private void updatePlayerViewMode() {
        LogUtils.getInstance().d("-----------updatePlayerViewMode");

        // Decided from the resulting configuration, not the requested one, so sensor-driven
        // landscape and reverse landscape both take the landscape branch.
        if (videoView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


                // The layout params object is edited in place; the portrait player is 222dp high
                // and as wide as the screen.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                lp.height = SysUtils.dp2px(this, 222);
                lp.width = SysUtils.getScreenWidth(this);

                changeToSmall();


                videoView.ctrlMenu(false);

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                // changeToFull runs first so the tabs and info views are hidden before the window
                // goes full screen.
                changeToFull();
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                videoView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                // min and max make the player fill the physical screen whichever way the size is
                // reported; for example 1080 × 2400 gives height 1080 and width 2400.
                lp.height = Math.min(SysUtils.getRealScreenHeight(this),
                        SysUtils.getRealScreenWidth(this));
                lp.width = Math.max(SysUtils.getRealScreenHeight(this),
                        SysUtils.getRealScreenWidth(this));

                videoView.ctrlMenu(false);

            }
        }
    }

    /**
     * Hides every view except the player and turns on sensor rotation between the two landscape
     * modes.
     */
    private void changeToFull() {
        LogUtils.getInstance().d("-----------changeToFull");

        tabLayout.setVisibility(View.GONE);
        vp2.setVisibility(View.GONE);
        liveInfoLl.setVisibility(View.GONE);
        toAskTv.setVisibility(View.GONE);
        if (re_type == 1) {
            downTv.setVisibility(View.GONE);
        }
        isFullScreen = true;
        mOrientationListener.enable();
        // Zero padding removes the status-bar padding that setPaddingSmart added for portrait.
        rootRl.setPadding(0, 0, 0, 0);

    }

    /**
     * The reverse of changeToFull: restores the tabs, pager, info and ask views, turns off the
     * sensor listener, and puts back the status-bar padding.
     */
    private void changeToSmall() {
        LogUtils.getInstance().d("-----------changeToSmall");

        tabLayout.setVisibility(View.VISIBLE);
        vp2.setVisibility(View.VISIBLE);
        liveInfoLl.setVisibility(View.VISIBLE);
        toAskTv.setVisibility(View.VISIBLE);
        if (re_type == 1) {
            downTv.setVisibility(View.VISIBLE);
        }
        isFullScreen = false;
        mOrientationListener.disable();
        StatusBarUtils.setPaddingSmart(this, rootRl);
        StatusBarUtils.setPaddingSmart(this, rootRl);
    }


    /**
     * 设置播放器界面亮度
     *
     * @param distance
     */
    public void setBrightness(float distance) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The step is distance/255, so each gesture tick of 5 moves brightness by about 0.02. The
        // result is clamped to [0.1, 1]. A window that has never been set holds -1, which means
        // follow the system setting, so the first step starts from the system brightness.
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = systemBrightness();
        }
        lp.screenBrightness = lp.screenBrightness + distance / 255.0f;
        if (lp.screenBrightness > 1.0f) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.1) {
            lp.screenBrightness = 0.1f;
        }
        // The window brightness applies only to this activity; the clamped value is also passed to
        // the player view.
        getWindow().setAttributes(lp);
        float brightValue = lp.screenBrightness;
        videoView.changeBrightness(brightValue, 100);

    }

    /**
     * 设置音量
     *
     * @param value
     */
    private void setVoiceVolume(float value) {
        // Each call moves the music stream by a tenth of its maximum: a positive value lowers it
        // and any other value raises it. With max 15 and current 7, value 1 gives (int)(7 − 1.5) =
        // 5 and value -1 gives (int)(7 + 1.5) = 8.
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = (int) (currentVolume + (value > 0 ? -1 : 1) * 0.1 * max);
        LogUtils.getInstance().d("max " + max + "  currentVolume :" + currentVolume);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                0);
        videoView.changeVoiceVolume(
                (int) Math.ceil(currentVolume),
                max);

    }

    /**
     * The share link is the host's live share URL plus the session id and the student id stored in
     * MMKV under "share_student_id", a key that onDestroy clears.
     */
    private void showShareDialog() {
        if (liveDetailsBean != null && liveDetailsBean.getData() != null) {
            String name = liveDetailsBean.getData().getTitle();
            shareDialog = DialogUtils.showShareDialog(this, R.layout.dialog_share, 1, type -> {
                CommonUtils.getInstance().showShare(this, type, name, "我正在学习：" + name + " 快来看看吧！",
                        HostConfig.getInstance().getShareLiveUrl() + liveDetailsBean.getData().getId() + "&studentId=" + MMKVUtils.getInstance().getString("share_student_id"));
            });
        } else {
            showLongToast("暂无分享");
        }
    }

    @Override
    public void onBackPressed() {

        // 2：全屏，1：小屏
        if (videoView != null) {
            // Back in full screen only returns the player to small mode and keeps the activity
            // open; the layout then follows through the configuration callbacks.
            if (videoView.getCurrentScreenMode() == 2) {
                videoView.changeScreenMode(1, true);
                return;
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called on every player start and restart; abandonAudio in onDestroy releases the same
     * request.
     */
    private void requestAudio() {
        if (mFocusRequest != null) {
            mAudioManager.requestAudioFocus(mFocusRequest);
        }
    }

    private void abandonAudio() {
        if (mFocusRequest != null) {
            mAudioManager.abandonAudioFocusRequest(mFocusRequest);
        }
    }

    /**
     * One handler serves both bound views, chosen by view id.
     */
    @OnClick({R.id.down_tv, R.id.to_ask_tv})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.down_tv:
                if (liveDetailsBean != null) {
                    // The network check and the record inserts run inside the callback for the
                    // storage permission request.
                    PermissionUtils.getInstance().getPermissions(this, () -> {
                        if (NetWatchdog.isConnected(this)) {
                            // On Wi-Fi, or after mobile data was accepted once, the records are
                            // saved at once; otherwise showNetTips(true) asks first. With no
                            // connection, showNetTips(false) only informs.
                            if (NetWatchdog.isWifi(this) || isCan4GDown) {
                                // The session id is used as both chapter keys, matching
                                // initDlItem, which uses it as both the series id and the chapter
                                // id.
                                DBManager.insertChapter(this, new DlChapterEntity(re_id, re_id, liveDetailsBean.getData().getTitle(), 1));
                                DBManager.insertBkInfo(this, new DlBkinfoEntity(DBManager.getUserId(this), re_id, liveDetailsBean.getData().getCoverImage(),
                                        liveDetailsBean.getData().getTitle(),
                                        AppUtils.getInstance().nullToEmpty(liveDetailsBean.getData().getOrderEndTime())));
                                showDlTips();
                            } else {
                                showNetTips(true);
                            }
                        } else {
                            showNetTips(false);
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                } else {
                    showLongToast("暂无可缓存");
                }
                break;
            case R.id.to_ask_tv:
                // The feedback screen opens with type 2, an empty id, and this session as "kid".
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", "");
                intent.putExtra("kid", re_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Holds the media id, series id, chapter id and title the download manager needs; the id fills
     * both the series and chapter fields.
     */
    private void initDlItem(LiveDetailsBean.DataDTO dataDTO) {
        dlItemInfo = new AliyunDownloadMediaInfo();
        dlItemInfo.setMediaId(dataDTO.getPlaybackInfo());
        dlItemInfo.setCourseSeriesId(dataDTO.getId());
        dlItemInfo.setChapterId(dataDTO.getId());
        dlItemInfo.setTitle(dataDTO.getTitle());
    }

    /**
     * Starts at creation time, then is reset on each player start and after every upTimeHost call.
     */
    private long startPointTime = System.currentTimeMillis();
    /**
     * Last reported position string; a report for the same position is skipped.
     */
    private String preDuration = "";

    /**
     * Reports only once details are loaded and the player has a position above 0. The video
     * duration, converted with stToNum, serves as the upper limit.
     */
    private void upTime() {
        if (videoView != null) {
            if (liveDetailsBean != null && liveDetailsBean.getData() != null && videoView.getCurrentPosition() > 0) {
                upTimeHost(AppUtils.getInstance().stToNum(liveDetailsBean.getData().getVideoDuration())
                        , liveDetailsBean.getData().getId(), videoView.getCurrentPosition() + "", re_id);
            }
        }
    }

    /**
     * elapsed = now − startPointTime, capped at maxTime when maxTime > 0. A report (request 62) is
     * sent only if elapsed exceeds 2000 and the position differs from the last one. For example,
     * 5000 elapsed at a new position sends 5000, while 1500 sends nothing; the start point is
     * reset either way, so those 1500 are not carried over.
     */
    private void upTimeHost(long maxTime, String courseSeriesId, String duration, String courseId) {
        long temp;
        if (startPointTime == 0) {
            temp = 0;
        } else {
            temp = System.currentTimeMillis() - startPointTime;
        }
        if (maxTime > 0) {
            temp = Math.min(temp, maxTime);
        }
        LogUtils.getInstance().d("upTimeHost---" + temp);
        if (temp > 2000) {
            if (!preDuration.equals(duration)) {
                LogUtils.getInstance().d("upTimeHost1---" + temp);
                mPresenter.getData(62, "", duration, courseId, temp, re_studentId, videoView.getCurrentSpeed());
                preDuration = duration;
            }
        }
        startPointTime = System.currentTimeMillis();
    }

    /**
     * isCon true means connected but not on Wi-Fi, and confirming saves the same records as the
     * Wi-Fi path. With isCon false, the dialog only tells the user there is no network and OK does
     * nothing.
     */
    private void showNetTips(boolean isCon) {
        dialog = DialogUtils.showConfirmDialog(this, R.layout.dialog_confirm,
                isCon ? "你正在使用非WIFI网络，缓存视频会产生手机流量，是否继续？" : "当前无网络",
                "取消", "确定",
                new DialogUtils.ConfirmClick() {
                    @Override
                    public void okClick() {
                        if (isCon) {
                            isCan4GDown = true;
                            // The mobile-data permission is also set on the shared download
                            // manager instance, not just on this screen.
                            mAliyunDownloadManager.setCan4G(true);

                            DBManager.insertChapter(LivePlayBackActivity.this, new DlChapterEntity(re_id, re_id, liveDetailsBean.getData().getTitle(), 1));
                            DBManager.insertBkInfo(LivePlayBackActivity.this, new DlBkinfoEntity(DBManager.getUserId(LivePlayBackActivity.this),
                                    re_id, liveDetailsBean.getData().getCoverImage(),
                                    liveDetailsBean.getData().getTitle(),
                                    AppUtils.getInstance().nullToEmpty(liveDetailsBean.getData().getOrderEndTime())));
                            showDlTips();
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * Only confirming this dialog queues dlItemInfo with the download manager; cancel leaves the
     * saved records without starting a download.
     */
    private void showDlTips() {
        dlDialog = DialogUtils.showConfirmDialog(this, R.layout.dialog_confirm,
                "确认缓存", "取消", "确定",
                new DialogUtils.ConfirmClick() {
                    @Override
                    public void okClick() {
                        mAliyunDownloadManager.startItem(dlItemInfo, true);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    @Override
    protected void onStop() {
        // Time is reported before super.onStop while the player still holds its position; the
        // share dialog is closed so it does not outlive the visible screen.
        upTime();
        LogUtils.getInstance().d("----onStop up success");
        DialogUtils.dismissDialog(shareDialog);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Reports again before releasing the player; preDuration skips the report if the position
        // is unchanged since onStop. Afterwards the share key is cleared, audio focus is released
        // and the sensor listener is turned off.
        upTime();
        LogUtils.getInstance().d("----onDestroy up success");
        if (videoView != null) {
            videoView.onStop();
            videoView.release();
        }
        MMKVUtils.getInstance().clear("share_student_id");
        abandonAudio();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        LogUtils.getInstance().d("----onDestroy6 " + videoView);
        super.onDestroy();
    }
}
