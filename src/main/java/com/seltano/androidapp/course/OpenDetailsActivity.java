/*
 * Shows one course's details: a video player in a collapsing app bar above three tabs paged by a
 * ViewPager2, with share, phone-dialog, study and ask actions. initView reads the course id from
 * the Intent and sends the details request. onResponse fills the header and the fragments, then
 * dealPlayerMsg picks a lesson and requests play authorisation, whose reply configures the player.
 * Lesson taps in the catalogue fragment and the player's restart button use that same
 * authorisation request. Rotation runs updatePlayerViewMode, which switches between fullScreen and
 * smallScreen, and onStop reports the playback position and the time watched.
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
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.seltano.androidapp.course.bean.ChildrenDTO;
import com.seltano.androidapp.course.bean.ChildrenDTO1;
import com.seltano.androidapp.course.bean.OpenDetailsBean;
import com.seltano.androidapp.course.bean.PlayerAuthBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.my.QaSubmitActivity;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.utils.TextStyleUtils;
import com.zjjy.comment.widget.MarqueeTextView;
import com.zjjy.comment.widget.TextViewZj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Requests go out through mPresenter.getData with a number as the first argument, and onResponse
 * switches on that same number, handling 48 (course details) and 57 (play authorisation); replies
 * to 62 match no branch.
 */
public class OpenDetailsActivity extends BaseActivity<NetPresenter, CourseModel> {

    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.top_cl)
    BKVideoView videoView;
    @BindView(R.id.f_back_iv)
    ImageView fBackIv;
    @BindView(R.id.f_title_tv)
    MarqueeTextView fTitleTv;
    @BindView(R.id.f_share_iv)
    ImageView fShareIv;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.collbar)
    CollapsingToolbarLayout collbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.bk_name_tv)
    TextView bkNameTv;
    @BindView(R.id.teacher_name_tv)
    TextView teacher_name_tv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp2)
    ViewPager2 vp2;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.kefu_tv)
    TextView kefuTv;
    @BindView(R.id.study_btn)
    Button studyBtn;
    @BindView(R.id.to_ask_tv)
    TextViewZj toAskTv;

    /**
     * The fragments are built when the activity is created, so initListener and onResponse can
     * call their setters before the pager attaches them.
     */
    private CourseOneFragment courseOneFragment = new CourseOneFragment();
    private CourseTwoFragment courseTwoFragment = new CourseTwoFragment();
    private CourseOpenThreeFragment openThreeFragment = new CourseOpenThreeFragment();
    /**
     * Created in initView rather than here because newInstance needs re_id, which is only known
     * after the Intent is read.
     */
    private CourseCurrentQaFragment qaFragment;
    /**
     * Tab titles are looked up by page position, so this order must match the order in which
     * initView adds the fragments.
     */
    private final List<String> titles = Arrays.asList("课程简介", "课程目录", "课程答疑");
    private final List<Fragment> fragments = new ArrayList<>();
    private Dialog shareDialog;
    private Dialog keFuDialog;
    /**
     * Set true only by a user-driven lesson request (catalogue tap or restart); the first
     * authorisation from dealPlayerMsg leaves it false, so the player is loaded but not started.
     */
    private boolean autoPlay;
    /**
     * Course id from the Intent; it is used for the details request, the Q&A fragment, the
     * progress report and the ask screen.
     */
    private String re_id;

    /**
     * bkName and bkId stay empty until the details reply arrives, so a share before then sends
     * empty text and a bare share URL.
     */
    private String bkName = "";
    private String bkId = "";
    private String bkCover = "";
    /**
     * Lesson currently loaded in the player. The authorisation reply reads its media id, title and
     * progress, and onStop reads its id and duration.
     */
    private ChildrenDTO1 playerData;
    /**
     * 是否是全屏
     */
    private boolean isFullScreen = false;
    /**
     * Enabled only while full screen, so device rotation is followed only in that mode.
     */
    OrientationEventListener mOrientationListener;
    /**
     * 播放计时的起点时间
     */
    private long startPointTime = System.currentTimeMillis();

    /**
     * Used by setVoiceVolume to read and set the music stream volume.
     */
    private AudioManager mAudioManager;
    private String re_name;

    /**
     * Puts the extras "id" and "name" that initView reads back.
     */
    public static void actionStart(Context context, String courseId, String courseName) {
        Intent intent = new Intent(context, OpenDetailsActivity.class);
        intent.putExtra("id", courseId);
        intent.putExtra("name", courseName);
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
        return R.layout.activity_open_details;
    }

    @Override
    protected void initView() {
        // White status bar with dark icons, to match the light page header.
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        // Keeps the display awake while the player view is on screen.
        videoView.setKeepScreenOn(true);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Without an Intent, re_id stays null and the details request is still sent with it.
        if (getIntent() != null) {
            re_id = getIntent().getStringExtra("id");
            re_name = getIntent().getStringExtra("name");
        }
        //请求课程详情
        mPresenter.getData(48, re_id, 1);
        // Added in the same order as titles: intro, catalogue, Q&A.
        fragments.add(courseOneFragment);
        fragments.add(courseTwoFragment);
        qaFragment = CourseCurrentQaFragment.newInstance(re_id);
        fragments.add(qaFragment);
        // The adapter returns the prebuilt instances instead of creating new ones, which keeps the
        // references held in the fields as the ones shown.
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
        // With a limit of 2 and three pages, all pages stay created, so tab switches keep each
        // fragment's state.
        vp2.setOffscreenPageLimit(2);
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
        // attach() creates one tab per adapter item and names it from titles by position.
        new TabLayoutMediator(tabLayout, vp2, (tab, position) -> tab.setText(titles.get(position))).attach();
    }

    @Override
    protected void initListener() {
        // Past half the scroll range, the toolbar shows with a white background whose alpha
        // follows the offset. With a range of 400 and an offset of -300: 300 > 200, the title
        // alpha is 0.75, and (255*300)/400 = 191, shifted into the alpha byte over 0xffffff. At
        // -100 the toolbar is hidden.
        appBar.addOnOffsetChangedListener((layout, offset) -> {
            if (Math.abs(offset) > layout.getTotalScrollRange() / 2) {
                fTitleTv.setAlpha(Math.abs(offset) / (float) layout.getTotalScrollRange());
                toolBar.setVisibility(View.VISIBLE);
                toolBar.setBackgroundColor(((int) ((255 * Math.abs(offset)) / layout.getTotalScrollRange()) << 24) | 0xffffff);
            } else {
                toolBar.setVisibility(View.GONE);
            }
        });
        // Screen mode changes reported by the player are ignored here; layout follows the
        // configuration change instead.
        videoView.setScreenChangeListener(screenMode -> {
        });
        videoView.setInnerViewClickListener(new BKVideoView.InnerViewClickListener() {
            @Override
            public void onRestart() {
                // Restart asks for authorisation of the current lesson again and sets autoPlay so
                // the reply starts playback.
                if (playerData != null) {
                    mPresenter.getData(57, playerData.getMediaId(), playerData.getId());
                    autoPlay = true;
                }
            }

            @Override
            public void onCoverClickListener() {

            }

            @Override
            public void onStart() {
                //播放时展开播放器
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // In portrait, the header expands and loses SCROLL_FLAG_SCROLL, so the player
                    // cannot scroll away while playing. startPointTime is reset on each start, so
                    // onStop measures time since the last start.
                    appBar.setExpanded(true, true);
                    ((AppBarLayout.LayoutParams) collbar.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                    //播放计时
                    startPointTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onStop() {
                // Restores SCROLL_FLAG_SCROLL once playback stops, so the header can collapse
                // again; smallScreen applies the same rule from isPlaying().
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ((AppBarLayout.LayoutParams) collbar.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                }
            }

            @Override
            public void onMenuClickListener() {
            }

            @Override
            public void onNext() {
            }

            @Override
            public void onScore() {
            }

            @Override
            public void onShareClickListener() {
                showShareDialog();
            }
        });
        // A catalogue tap becomes the current lesson and is authorised with autoPlay, so the reply
        // starts it.
        courseTwoFragment.setStartPlayByClickBack(new CourseTwoFragment.StartPlayByClickBack() {
            @Override
            public void back(ChildrenDTO1 info) {
                playerData = info;
                mPresenter.getData(57, playerData.getMediaId(), playerData.getId());
                autoPlay = true;
            }

            @Override
            public void showSpec() {

            }
        });
        // Rotation is in degrees. 226–314 requests landscape and 46–134 reverse landscape, and
        // only while isFullScreen. Requested orientation is compared first to avoid repeated
        // calls. Other angles, including the unknown value -1, change nothing, so leaving full
        // screen is not driven by this listener.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                int screenMode = getRequestedOrientation();
                if (rotation > 225 && rotation < 315) {
                    //横屏
                    if (isFullScreen && screenMode != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                } else if (rotation > 45 && rotation < 135) {
                    //反向横屏
                    if (isFullScreen) {
                        if (screenMode != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }

                }
            }
        };
        // Type 1 drags change brightness and type 2 drags change volume. Because deltaY is an int,
        // type 1 acts for deltaY ≥ 1 (darker) or ≤ -1 (brighter). Type 2 acts for ≥ 2, which
        // passes 1.0 (quieter), or ≤ -2, which passes -1.0 (louder).
        videoView.setInnerViewGestureListener(new BKVideoView.InnerViewGestureListener() {
            @Override
            public void onMoving(int type, int deltaX, int deltaY) {
                if (type == 1) {
                    if (deltaY > 0.5 && Math.abs(deltaY) > 0.5) {
                        setBrightness(-5.0f);
                    }
                    if (deltaY < 0.5 && Math.abs(deltaY) > 0.5) {
                        setBrightness(5.0f);
                    }
                } else if (type == 2) {
                    if (deltaY > 1 && Math.abs(deltaY) > 1) {
                        setVoiceVolume(1.0f);
                    }
                    if (deltaY < 1 && Math.abs(deltaY) > 1) {
                        setVoiceVolume(-1.0f);
                    }
                }
            }
        });
    }

    /**
     * Failed requests are ignored, so the screen keeps its empty or previous content.
     */
    @Override
    public void onError(int whichApi, String errorMsg) {

    }


    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 48:
                OpenDetailsBean bean = (OpenDetailsBean) t[0];
                // Only a "200" code updates the screen; any other reply leaves it untouched.
                if (bean.getCode().equals("200")) {
                    bkName = bean.getData().getTitle();
                    bkId = bean.getData().getId();
                    bkNameTv.setText(bkName);
                    // Names are joined with "、" and the trailing separator is cut off: ["A","B"]
                    // gives "A、B、" and then "A、B". The text is passed to changeTextColor with the
                    // range 0 to s.length()-1.
                    if (bean.getData() != null && bean.getData().getTeacherList() != null && bean.getData().getTeacherList().size() > 0) {
                        teacher_name_tv.setText("讲师：");
                        StringBuffer sb = new StringBuffer();
                        for (OpenDetailsBean.DataDTO.TeacherDTO dto : bean.getData().getTeacherList()) {
                            sb.append(dto.getName()).append("、");
                        }
                        String s = sb.substring(0, sb.length() - 1).toString();
                        teacher_name_tv.append(TextStyleUtils.changeTextColor(s, 0, s.length() - 1, "#2A3036"));
                    }
                    // Gives the Q&A fragment the subject, project id and project name it needs
                    // from the details.
                    if (bean.getData() != null && qaFragment != null) {
                        qaFragment.setDetailsData(bean.getData().getSubjectId(), bean.getData().getProjectId(), bean.getData().getProjectName());
                    }
                    bkCover = bean.getData().getCoverImage();
                    // Runs before the remaining views are filled; it may finish the activity when
                    // the course has no lessons.
                    dealPlayerMsg(bean.getData());
                    fTitleTv.setText(bean.getData().getTitle());
                    courseOneFragment.setWebView(bean.getData().getDescription());//课程简介
                    courseTwoFragment.setListData(1, null, bean.getData());
                    videoView.setCover(bkCover);
                }
                break;
            case 57:
                // The player info combines the authorisation fields with the current lesson's
                // media id, title and saved progress. The info's own autoPlay is always true, but
                // changePlay is called only when this activity's autoPlay flag is set.
                PlayerAuthBean authBean = (PlayerAuthBean) t[0];
                if (authBean.getCode().equals("200")) {
                    PlayInfoBean info = new PlayInfoBean();
                    info.setPlayAuth(authBean.getData().getPlayAuth());
                    info.setWatermarkState(authBean.getData().getWatermarkState());
                    info.setWatermarkUrl(authBean.getData().getWatermarkUrl());
                    info.setTitlesState(authBean.getData().getTitlesState());
                    info.setTitlesUrl(authBean.getData().getTitlesUrl());
                    info.setMediaId(playerData.getMediaId());
                    info.setTitle(playerData.getTitle());
                    info.setProgress(playerData.getProgress());
                    info.setAutoPlay(true);
                    videoView.setPlayInfo(info);
                    if (autoPlay) {
                        videoView.changePlay();
                    }
                }
                break;
        }
    }

    /**
     * 封装要播放的 视频信息
     */
    private void dealPlayerMsg(OpenDetailsBean.DataDTO dto) {
        // Chapters and lessons are matched on learning "1". The break leaves only the inner loop,
        // so a later matching chapter overwrites the choice: with chapters c1 (lesson k2 marked)
        // and c3 (lesson k5 marked), k5 is chosen.
        for (ChildrenDTO chapterDTO : dto.getChildren()) {
            if (!TextUtils.isEmpty(chapterDTO.getLearning()) && chapterDTO.getLearning().equals("1")) {
                for (ChildrenDTO1 kj : chapterDTO.getChildren()) {
                    if (!TextUtils.isEmpty(kj.getLearning()) && kj.getLearning().equals("1")) {
                        playerData = kj;
                        break;
                    }
                }
            }
        }
        // The fallback checks only the first chapter's lessons. When that chapter has none, a
        // toast is shown and the screen closes.
        if (playerData == null) {
            if (dto.getChildren().size() > 0 && dto.getChildren().get(0).getChildren().size() > 0) {
                playerData = dto.getChildren().get(0).getChildren().get(0);
            } else {
                showLongToast("该课程下无章节");
                finish();
            }
        }
        // autoPlay is left unchanged here, so the first authorisation loads the lesson without
        // starting it.
        if (playerData != null)
            mPresenter.getData(57, playerData.getMediaId(), playerData.getId());
    }

    /**
     * 设置屏幕亮度 百分比
     */
    public void setBrightness(float addPercent) {
        // A negative screenBrightness means the window follows the system setting; it is replaced
        // with systemBrightness() before the step is added.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //修改屏幕亮度
        if (lp.screenBrightness < 0) {
            lp.screenBrightness = systemBrightness();
        }
        // The step is addPercent/255. For -5 from 0.5 this gives about 0.4804, and the result is
        // clamped to the range 0.1 to 1.0.
        lp.screenBrightness += (addPercent / 255.0f);
        if (lp.screenBrightness > 1.0) {
            lp.screenBrightness = 1.0f;
        } else if (lp.screenBrightness < 0.1) {
            lp.screenBrightness = 0.1f;
        }
        getWindow().setAttributes(lp);

        float curBrightnessValue2 = lp.screenBrightness;
        videoView.changeBrightness(curBrightnessValue2, 100.0f);

    }

    /**
     * 设置声音
     */
    private void setVoiceVolume(float volumePercent) {
        // A positive argument lowers and a negative one raises the volume by 10% of the maximum,
        // truncated to an int. With max 15 and current 7, raising gives 8.5 and then 8, and
        // lowering gives 5.5 and then 5. Flag 0 shows no system volume UI.
        int streamType = AudioManager.STREAM_MUSIC;
        int currentVolume = mAudioManager.getStreamVolume(streamType);
        int max = mAudioManager.getStreamMaxVolume(streamType);
        int addVolume;
        if (volumePercent > 0) {//减小声音
            addVolume = -1;
        } else
            addVolume = 1;
        currentVolume = (int) (currentVolume + addVolume * 0.1 * max);
        LogUtils.getInstance().d("max " + max + "  currentVolume :" + currentVolume);
        mAudioManager.setStreamVolume(streamType, currentVolume, 0);

        videoView.changeVoiceVolume(currentVolume, max);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus changes also re-run the layout switch, so the layout follows the current
        // orientation after focus returns.
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * 切换视频的屏幕模式
     */
    private void updatePlayerViewMode() {
        LogUtils.getInstance().d("updatePlayerViewMode---");
        if (videoView != null) {
            // Portrait sets the player to 222dp high and the screen width, without the fullscreen
            // flag. Landscape makes the player fill the real screen, using the long side as width
            // and the short side as height, whichever way the device reports them.
            int screenMode = getResources().getConfiguration().orientation;
            if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                //退出全屏显示
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                relativeLayoutParams.height = SysUtils.dp2px(this, 222f);
                relativeLayoutParams.width = SysUtils.getScreenWidth(this);
                smallScreen();
            } else if (screenMode == Configuration.ORIENTATION_LANDSCAPE) {
                fullScreen();
                //主动进入全屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                videoView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
                relativeLayoutParams.height = Math.min(SysUtils.getRealScreenHeight(this), SysUtils.getRealScreenWidth(this));
                relativeLayoutParams.width = Math.max(SysUtils.getRealScreenHeight(this), SysUtils.getRealScreenWidth(this));
            }
        }

    }

    /**
     * 全屏显示
     */
    private void fullScreen() {
        // Hides everything but the player, pins the header, and turns on rotation following
        // between the two landscapes. Root padding is removed so the video reaches the screen
        // edges.
        tabLayout.setVisibility(View.GONE);
        vp2.setVisibility(View.GONE);
        toolBar.setVisibility(View.GONE);
        bottomRl.setVisibility(View.GONE);
        toAskTv.setVisibility(View.GONE);
        ((AppBarLayout.LayoutParams) collbar.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        isFullScreen = true;
        //开始监听方向及重力感应改变
        mOrientationListener.enable();
        rootView.setPadding(0, 0, 0, 0);
    }

    /**
     * 普通屏幕
     */
    private void smallScreen() {
        // Brings back the tabs, pager and bottom bar. The header's scroll flags follow the play
        // state, as in the player's onStart and onStop.
        tabLayout.setVisibility(View.VISIBLE);
        vp2.setVisibility(View.VISIBLE);
        bottomRl.setVisibility(View.VISIBLE);
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) collbar.getLayoutParams();
        if(videoView.isPlaying()) {
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        isFullScreen = false;
        mOrientationListener.disable();
        StatusBarUtils.setPaddingSmart(this, rootView);
    }

    @Override
    public void onBackPressed() {
        // When the player reports mode 2, back asks it for mode 1 instead of closing the screen.
        if (videoView != null && videoView.getCurrentScreenMode() == 2) {
            videoView.changeScreenMode(1, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        // Stops the player and, when it has a position and the user is logged in, reports
        // progress. Watch time is time since the last start, capped at the lesson duration from
        // stToNum: an elapsed 90000 with a total of 60000 sends 60000.
        super.onStop();
        DialogUtils.dismissDialog(shareDialog);
        if (playerData != null && videoView != null) {
            videoView.onStop();
            if (videoView.getCurrentPosition() > 0 && IconJumpUtils.getInstance().isLogin(this)) {
                long totalTime = AppUtils.getInstance().stToNum(playerData.getVideoDuration());
                long playSpentTime = System.currentTimeMillis() - startPointTime;
                playSpentTime = Math.min(playSpentTime, totalTime);
                if (playSpentTime > 0) {
                    mPresenter.getData(62
                            , playerData.getId()
                            , videoView.getCurrentPosition()
                            , re_id
                            , playSpentTime > 0 ? playSpentTime : 0
                            , ""
                            , videoView.getCurrentSpeed()
                    );
                    //每次播放完毕之后都要把播放时间重新记为当前时间
                    startPointTime = System.currentTimeMillis();
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and stops orientation updates before the base class tears down.
        if (videoView != null) videoView.release();
        if (mOrientationListener != null) mOrientationListener.disable();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The phone dialog is closed on pause, while the share dialog is closed in onStop.
        DialogUtils.dismissDialog(keFuDialog);
    }

    @OnClick({R.id.f_back_iv, R.id.f_share_iv, R.id.kefu_tv, R.id.study_btn, R.id.to_ask_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.f_back_iv:
                finish();
                break;
            case R.id.f_share_iv:
                showShareDialog();
                break;
            case R.id.kefu_tv:
                // Keeps the dialog in keFuDialog so onPause can dismiss it.
                keFuDialog = DialogUtils.showPhoneDialog(this, R.layout.dialog_phone, "400-000-0000");
                break;
            case R.id.study_btn:
                if (videoView != null) {
                    videoView.changePlay();
                }
                break;
            case R.id.to_ask_tv:
                // Opens the question form with type 2, an empty id, and the course id as "kid".
                Intent intent = new Intent(OpenDetailsActivity.this, QaSubmitActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", "");
                intent.putExtra("kid", re_id);
                startActivity(intent);
                break;
        }
    }

    private void showShareDialog() {
        // The share link is the host's share URL followed by bkId, and the share text embeds
        // bkName.
        shareDialog = DialogUtils.showShareDialog(this, R.layout.dialog_share, 1, item ->
                CommonUtils.getInstance().showShare(OpenDetailsActivity.this, item
                        , bkName
                        , "我正在学习：" + bkName + " 快来看看吧！"
                        , HostConfig.getInstance().getShareUrl() + bkId));
    }
}
