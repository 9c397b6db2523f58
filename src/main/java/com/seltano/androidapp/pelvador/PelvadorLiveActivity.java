/*
 * Plays a live course session through the WatchLive player, with the course's question, intro and
 * handout pages in tabs below it. actionStart passes a LiveBean; initView mounts the video and
 * document containers, builds the tabs, requests course details (api 66) and calls initPelvador,
 * whose webinar-info callback starts playback. After that, three callbacks drive the screen:
 * WatchCallback for player state, MessageEventCallback for room events such as muting and document
 * display, and ChatCallback for questions. The video and the document view swap between the large
 * area (bigRl) and the draggable small window (smallView), tracked by videoIsBig. Rotation
 * switches between a portrait layout with tabs and a fullscreen landscape layout, tracked by
 * isFullScreen. Shared fields such as re_WebinarState, mWebinarInfo and canSpeak decide when the
 * chat input row is shown and whether sending is allowed.
 */
package com.seltano.androidapp.pelvador;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.pelvador.business.ChatServer;
import com.pelvador.business.MessageServer;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.WatchLive;
import com.pelvador.business.data.RequestCallback;
import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.WebinarInfo;
import com.pelvador.business.data.source.UserInfoDataSource;
import com.pelvador.business.data.source.WebinarInfoDataSource;
import com.pelvador.business.widget.PPTView;
import com.pelvador.business.widget.WhiteBoardView;
import com.pelvador.player.Constants;
import com.pelvador.player.VHPlayerListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.CourseHandoutFragment;
import com.seltano.androidapp.course.CourseOneFragment;
import com.seltano.androidapp.course.ScoreDialogFragment;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.course.bean.LiveDetailsBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.my.FeedbackActivity;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.OSUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.TextViewZj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.json.JSONObject;

public class PelvadorLiveActivity extends BaseActivity<NetPresenter, CourseModel> implements WatchContract.DocumentView {

    private static final String TAG = "PelvadorLiveActivity";
    /**
     * Starts this screen with the course as the "data" extra. initView reads that extra back with
     * getParcelableExtra and finishes the activity at once when it is missing.
     */
    public static void actionStart(Context context, LiveBean LiveBean,int type){
        Intent intent = new Intent(context,PelvadorLiveActivity.class);
        intent.putExtra("data",LiveBean);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp2)
    ViewPager2 vp2;

    /**
     * Tab labels by index, in the same order in which initFragment adds the fragments.
     * TabLayoutMediator labels tab i with titles.get(i), and index 0 is the page whose selection
     * controls chatView.
     */
    private final List<String> titles = Arrays.asList("问答","简介","资料");
    /**
     * Filled once by initFragment. The pager adapter returns these same instances instead of
     * creating new ones in createFragment.
     */
    private final List<Fragment> fragments = new ArrayList<>();


    private boolean isStart = false;
    /**
     * Receives the course description from the api 66 response in onResponse.
     */
    private CourseOneFragment courseOneFragment = new CourseOneFragment();

    /**
     * Course id stored by initFragment. It is reused as the "kid" extra for feedback, as the id in
     * error reports, and as the key that upErrorMsg remembers.
     */
    private String re_id = "";

    /**
     * Page 0 of the pager. initListener gives it a presenter that routes its sends to WatchLive,
     * and the chat and question callbacks push data into it.
     */
    private ChatFragment chatFragment =  ChatFragment.newInstance(1, true);

    @BindView(R.id.back_inn_iv)
    ShapeableImageView backInnIv;
    @BindView(R.id.live_info_ll)
    LinearLayout liveInfoLl;
    @BindView(R.id.cut_line)
    TextView cutLine;
    @BindView(R.id.cover_iv)
    ImageView coverIv;
    @BindView(R.id.cover_rl)
    RelativeLayout coverRl;
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    @BindView(R.id.chat_view)
    RelativeLayout chatView;
    @BindView(R.id.to_ask_tv)
    TextView toAskTv;
    @BindView(R.id.text_chat_content)
    EditText textChatContent;
    @BindView(R.id.test_send_custom)
    Button testSendCustom;
    @BindView(R.id.chat_flag_tv)
    TextView chatFlagTv;

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected CourseModel initModel() {
        return new CourseModel();
    }
    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    /**
     * Only api 66 is handled, and only when the response code is "200". Otherwise nothing on
     * screen changes. Both this method and initView write re_WebinarState, so whichever runs last
     * decides the chat and START behaviour.
     */
    @Override
    public void onResponse(int whichApi, Object[] params) {
        if (whichApi == 66){
            LiveDetailsBean liveDetailsBean = (LiveDetailsBean) params[0];
            if (liveDetailsBean.getCode().equals("200")){
                courseOneFragment.setWebView(liveDetailsBean.getData().getDescription());
                re_WebinarState = liveDetailsBean.getData().getWebinarState();

                // State "2" is the case treated as not started: the not-started text shows, the
                // big play button hides, and the cover is blurred with BlurTransformation(25, 2),
                // i.e. radius 25 and sampling 2. Any other state loads the cover with a
                // placeholder drawable.
                if (re_WebinarState.equals("2")){
                    noStartTv.setVisibility(View.VISIBLE);
                    bigPlayIv.setVisibility(View.GONE);

                    Glide.with(this).load(liveDetailsBean.getData().getCoverImage()).apply(RequestOptions.bitmapTransform(new BlurTransformation(25,2))).into(coverIv);
                }else{
                    GlideEngine.getInstance().loadImage(this,  liveDetailsBean.getData().getCoverImage(), R.drawable.bg_zw_item,coverIv);

                }

            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pelvador_live_2;
    }

    @Override
    protected void initData() {

    }

    /**
     * Not bound by ButterKnife. initAddView takes it from the inflated video layout, and
     * getWatchLive builds nothing while it is still null.
     */
    RelativeLayout rlContainer;
    @BindView(R.id.big_rl)
    RelativeLayout bigRl;
    @BindView(R.id.loading_view)
    LinearLayout mLoadDialog;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    @BindView(R.id.no_start_tv)
    TextView noStartTv;
    @BindView(R.id.jb_tv)
    TextViewZj jb_tv;

    /**
     * Taken from the inflated document layout in initAddView and placed in smallView, so the
     * document starts in the small window.
     */
    RelativeLayout docRl;//课件、白板容器布局

    @BindView(R.id.small_view)
    DragView smallView;


    /**
     * docView and videoView are the two views that changeViewBigByType moves between bigRl and
     * smallView. printView keeps the last H5 document view so it can be attached again after a
     * swap.
     */
    private View docView;//课件布局view
    private View videoView;//视频布局view
    private View printView;//h5课件布局view
    private PPTView iv_doc;
    private WhiteBoardView board;

    private FrameLayout h5FrameLayout;

    /**
     * Built lazily by getWatchLive and reused for the life of the activity. The later initPelvador
     * call from the live-start event starts this same instance again.
     */
    private WatchLive watchLive;//微吼直播观看

    /**
     * Kept so the handler's auto-hide can tell whether the definition picker is open.
     */
    private PelvadorSwitchFPop pelvadorSwitchFPop;//切换信号类
    private Dialog keFuDialog;//客服弹窗
    private Dialog tipsDialog;//提示弹窗

    @BindView(R.id.dialog_loading_tipTextView)
    TextView dialogLoadingTipTextView;
    @BindView(R.id.big_play_iv)
    ImageView bigPlayIv;
    @BindView(R.id.play_iv)
    ImageView playIv;
    @BindView(R.id.current)
    TextView current;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.fluency_tv)
    TextView fluencyTv;
    @BindView(R.id.speed_tv)
    TextView speedTv;
    @BindView(R.id.fullscreen)
    ImageView fullscreen;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.click_view)
    View clickView;

    private LiveBean re_data;

    /**
     * Real screen size, captured once in initView. The landscape layout uses max and min of the
     * two, so the order in which they were captured does not matter.
     */
    private int realW;
    private int realH;

    //activity页面初始化
    @Override
    protected void initView() {
        // Keeps the screen on for as long as this window is shown, so playback is not cut off by
        // the screen timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setPaddingSmart(this,rootRl);
        realW = SysUtils.getRealScreenWidth(this);
        realH = SysUtils.getRealScreenHeight(this);
        // Mounts the containers before initPelvador or any layout pass touches rlContainer or
        // smallView. updatePlayerViewMode sets layout params on these views as soon as the window
        // gains focus.
        initAddView();

        if (getIntent() != null){
            re_data = getIntent().getParcelableExtra("data");
        }

        // Without a course the activity finishes. re_WebinarState then keeps its default "2", and
        // no player or tabs are set up.
        if (re_data != null){
            initFragment(re_data.getId());
            // Asks the presenter for course details. The result comes back to onResponse as api
            // 66.
            mPresenter.getData(66,re_data.getId());
            nameTv.setText(re_data.getTitle());
            timeTv.setText("开始时间："+re_data.getBeginTime());
            teacherNameTv.setText("讲师："+re_data.getTeacherName());
            //初始化微吼
            initPelvador();

            re_WebinarState = re_data.getWebinarState();
        }else{
            finish();
        }
        //暂无时间显示
        timeLl.setVisibility(View.GONE);
    }

    //初始化videoView/docView  挂载布局
    private void initAddView() {
        videoView = LayoutInflater.from(this).inflate(R.layout.include_pelvador_live_video, null);
        rlContainer = videoView.findViewById(R.id.rl_container);
        //视频布局挂载到大屏
        bigRl.addView(rlContainer);

        docView = LayoutInflater.from(this).inflate(R.layout.include_pelvador_doc, null);
        iv_doc = docView.findViewById(R.id.iv_doc);
        board = docView.findViewById(R.id.board);
        h5FrameLayout = docView.findViewById(R.id.fl_h5_doc);
        docRl = docView.findViewById(R.id.doc_rl);

        // With docRl in smallView and the video in bigRl, the starting arrangement matches
        // videoIsBig being true.
        smallView.addView(docRl);

    }

    //初始化tabLayout和vp2
    private void initFragment(String id){
        this.re_id = id;
        fragments.add(chatFragment);
        fragments.add(courseOneFragment);
        fragments.add(CourseHandoutFragment.newInstance(id));

        // Each position returns a fragment that already exists in the list, so the pager never
        // constructs pages itself.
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

        // Selecting tab 0 shows the input row only when the state is not "2", webinar info has
        // loaded, and its qa_status is "1". Leaving tab 0 always hides the row, and other tabs
        // never show it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CommonUtils.getInstance().setTabTextStyle(tab, true);
                if (tab.getPosition() == 0){
                    if (re_WebinarState.equals("2")){
                        chatView.setVisibility(View.GONE);
                    }else{
                        if (mWebinarInfo != null){
                            if ("1".equals(mWebinarInfo.qa_status)) {
                                chatView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                CommonUtils.getInstance().setTabTextStyle(tab, false);
                if (tab.getPosition() == 0){
                    chatView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The mediator is attached after the adapter is set, because TabLayoutMediator.attach
        // requires the ViewPager2 to already have an adapter.
        new TabLayoutMediator(tabLayout, vp2, (tab, i) -> tab.setText(titles.get(i))).attach();

    }

    //初始化微吼
    private void initPelvador() {
        // Joins the webinar with an account built from the stored phone plus a fixed suffix, the
        // stored nickname and the course's getCurrKi value. onWebinarInfoLoaded then sets the mute
        // and question states and starts playback.
        PelvadorSDK.initWatch(re_data.getWebinarId(), DBManager.getPhone(this)+"@app-user.example", DBManager.getNickName(this), re_data.getCurrKi(), 1,
                new WebinarInfoDataSource.LoadWebinarInfoCallback() {
                    @Override
                    public void onWebinarInfoLoaded(String jsonStr, WebinarInfo webinarInfo) {
                        // When rlContainer is not yet set, getWatchLive returns null and the whole
                        // block is skipped, including mWebinarInfo and playback.
                        if (getWatchLive() != null) {
                            getWatchLive().setWebinarInfo(webinarInfo);
                            // chatAllForbid mutes everyone and chatOwnForbid mutes only this user.
                            // If chatforbid is false, chatState is not called and canSpeak keeps
                            // its current value.
                            if (webinarInfo.chatforbid) {
                                if (webinarInfo.chatAllForbid) {
                                    chatState(false,true);
                                } else if (webinarInfo.chatOwnForbid) {
                                    chatState(false,false);
                                }
                            }

                            mWebinarInfo = webinarInfo;
                            // The first tab selection came before this info, so the input row of
                            // the 问答 page is shown here under the same rules.
                            if (!isFullScreen && vp2.getCurrentItem() == 0 && !re_WebinarState.equals("2") && "1".equals(webinarInfo.qa_status)) {
                                chatView.setVisibility(View.VISIBLE);
                            }
                            // questionState runs after chatState and writes the same button and
                            // flag views, so its result is what stays on screen. For example, a
                            // muted user with questions open sees an enabled button, but canSpeak
                            // still blocks the send when it is clicked.
                            if (webinarInfo.question_status == 1) {
                                questionState(true);
                                LogUtils.getInstance().d("pelvador--- "+"问答已开启");
                            } else {
                                questionState(false);
                                LogUtils.getInstance().d("pelvador--- "+"问答未开启");
                            }

                            LogUtils.getInstance().d("----speakerAndShowLayout----" + webinarInfo.speakerAndShowLayout);

                            // A value of 1 makes showType return before it changes any document
                            // layout.
                            speakerAndShowLayout = webinarInfo.speakerAndShowLayout;

                            // This resolves through getWatchLive(), which is null until
                            // initAddView has set rlContainer. initView therefore calls
                            // initAddView before initPelvador.
                            getWatchLive().start();
                            getWatchLive().setScaleType(1);

                            // The small window stays hidden until a showType call with type 0, 1
                            // or 3 makes it visible again.
                            if (smallView != null) {
                                smallView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // This one code shows a dialog whose OK button finishes the activity. Any
                        // other code shows a toast and is reported through upErrorMsg as type 1.
                        if (errorCode == 512514){
                            showDialog("您已被移出直播间，看看别的课吧");
                        }else{
                            LogUtils.getInstance().d("---errorCode--"+errorCode+"--errorMsg--"+errorMsg);
                            showLongToast(errorMsg);
                            upErrorMsg(1,errorCode,"initWatch：",errorMsg);
                        }

                    }
                });

    }


    //用户交互操作
    @Override
    protected void initListener() {

        // sendChat checks both login and canSpeak. sendCustom and sendQuestion check only login.
        // All three send through the shared WatchLive instance.
        chatFragment.setPresenter(new ChatContract.ChatPresenter() {
            @Override
            public void sendChat(String text) {
                if (!PelvadorSDK.isLogin()) {
                    showLongToast("请先登录");
                    return;
                }else{
                    if (!canSpeak) {
                        showLongToast("你被禁言了");
                        return;
                    }
                    getWatchLive().sendChat(text, new RequestCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.getInstance().d("pelvador--- "+text);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            LogUtils.getInstance().d("pelvador--- "+msg);
                        }
                    });
                }

            }

            @Override
            public void sendCustom(JSONObject text) {
                if (!PelvadorSDK.isLogin()) {
                    showLongToast("请先登录");
                    return;
                }else{
                    getWatchLive().sendCustom(text, new RequestCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int i, String s) {
                            showLongToast(s);
                        }
                    });
                }
            }

            @Override
            public void sendQuestion(String text) {
                if (!PelvadorSDK.isLogin()) {
                    showLongToast("请先登录");
                    return;
                }else{
                    getWatchLive().sendQuestion(text, new RequestCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtils.getInstance().d("pelvador---qa--- "+text);
                        }

                        @Override
                        public void onError(int i, String s) {
                            showLongToast(s);
                        }
                    });
                }
            }

            @Override
            public void showChatView(boolean isShow, int type) {

            }


            @Override
            public void showSurvey(String id) {

            }

            @Override
            public void showSurvey(String pageUrl,String title) {

            }

            @Override
            public void onLoginReturn() {
            }
        });

        // The listener is enabled only in changeToFull and disabled in changeToSmall, and it acts
        // only when isFullScreen is true. For example, 270 degrees requests landscape and 90
        // degrees requests reverse landscape; other angles leave the orientation as it is, and it
        // never requests portrait.
        mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                int requestedOrientation = getRequestedOrientation();
                if (orientation > 225 && orientation < 315) {
                    //设置为横屏
                    Log.d(TAG, "设置横屏");
                    if (isFullScreen) {
                        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                } else if (isFullScreen) {
                    if (orientation > 45 && orientation < 135) {
                        //反向横屏
                        Log.d(TAG, "反向横屏");
                        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        }
                    }
                }
            }
        };


        // Clicks are throttled by AppUtils.isCanClick(1000). Passing videoIsBig as videoSmall
        // makes each accepted click swap the two views: true moves the document to the large area,
        // and false moves it back.
        smallView.setOnDragViewClickListener(new DragView.onDragViewClickListener() {
            @Override
            public void onDragViewClick() {
                if (AppUtils.isCanClick(1000)){
                    //点击小屏，进行课件/主讲切换
                    changeViewBigByType(videoIsBig);
                }

            }
        });

    }

    /**
     * Built on first call once rlContainer exists, with a 10000 ms connect timeout and this
     * activity's three callbacks. It returns null until then, so callers that run earlier get null
     * back.
     */
    private WatchLive getWatchLive() {
        if (watchLive == null && rlContainer != null) {
            watchLive = new WatchLive.Builder()
                    .context(this)
                    .containerLayout(rlContainer)
                    .callback(new WatchCallback())
                    .messageCallback(new MessageEventCallback())
                    .connectTimeoutMils(10000)
                    .chatCallback(new ChatCallback())
                    .build();
        }

        return watchLive;
    }

    /**
     * The definition choices parsed from player event -261. The fluency_tv click offers them only
     * when the list is non-empty.
     */
    private List<String> fluencys;

    /**
     * Single-step and full-history variants: setStep applies one message, and setSteps replaces
     * the drawing for a document id with a list of messages.
     */
    @Override
    public void paintBoard(MessageServer.MsgInfo messageInfo) {
        if (board != null) {
            board.setStep(messageInfo);
        }
    }

    @Override
    public void paintBoard(String docId, List<MessageServer.MsgInfo> messageInfos) {
        if (board != null) {
            board.setSteps(docId, messageInfos);
        }
    }

    @Override
    public void paintPPT(MessageServer.MsgInfo messageInfo) {
        if (board != null) {
            iv_doc.setStep(messageInfo);
        }
    }

    /**
     * Restores every recorded step for one document id on the PPT view, where the single-message
     * variant applies one step.
     */
    @Override
    public void paintPPT(String docId, List<MessageServer.MsgInfo> messageInfos) {
        if (iv_doc != null) {
            iv_doc.setSteps(docId, messageInfos);
        }
    }

    /**
     * The last type passed to showType. It is recorded even when the layout is left unchanged.
     */
    private int showType = -1;
    /**
     * @param type 展示文档类型
     *             0：显示PPT，隐藏白板
     *             1：显示PPT和白板
     *             -1、2：隐藏文档，视频大屏
     *             3：显示h5课件
     */
    @Override
    public void showType(int type) {
        LogUtils.getInstance().d("show---type : "+type);
        showType = type;
        if (iv_doc != null && smallView != null){
            // With layout 1, incoming document types are recorded but the screen arrangement stays
            // as it is.
            if (speakerAndShowLayout == 1){
               return;
            }
            switch (type) {
                case 0://显示PPT
                    iv_doc.setVisibility(View.VISIBLE);
                    board.setVisibility(View.GONE);
                    board.setShowDoc(true);
                    smallView.setVisibility(View.VISIBLE);
                    changeViewBigByType(true);
                    break;
                case 1://显示PPT和白板
                    iv_doc.setVisibility(View.VISIBLE);
                    board.setVisibility(View.VISIBLE);
                    board.setShowDoc(true);
                    smallView.setVisibility(View.VISIBLE);
                    changeViewBigByType(true);
                    break;
                case -1://隐藏文档视图
                case 2:
                    iv_doc.setVisibility(View.GONE);
                    board.setVisibility(View.GONE);
                    board.setShowDoc(false);
                    h5FrameLayout.setVisibility(View.GONE);
                    smallView.setVisibility(View.GONE);
                    changeViewBigByType(false);
                    break;
                case 3://h5课件
                    iv_doc.setVisibility(View.GONE);
                    board.setVisibility(View.GONE);
                    h5FrameLayout.setVisibility(View.VISIBLE);
                    smallView.setVisibility(View.VISIBLE);
                    changeViewBigByType(true);
                    break;

            }

        }

    }

    //将H5课件view设置到指定的布局上
    @Override
    public void paintH5DocView(View view) {
        LogUtils.getInstance().d("paintH5DocView : "+view);
        if (view == null) {
            return;
        }
        // Storing the view lets changeViewBigByType call this again after a swap. removeAllViews
        // detaches the previous child first, which also lets the same view be added back without a
        // parent conflict.
        printView = view;
        h5FrameLayout.removeAllViews();
        h5FrameLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The layout is applied again on focus and on configuration change, which covers both the
     * first display and every rotation.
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

    /**
     * Toggles between portrait and landscape by the requested orientation. Reverse landscape
     * counts as not portrait, so it also returns to portrait. Returns the new requested value.
     */
    public int changeOrientation() {
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return this.getRequestedOrientation();
    }


    /**
     * 调整视图为竖屏样式或者全屏样式
     */
    private void updatePlayerViewMode() {
        // The choice depends on the actual configuration, not on the requested orientation, so a
        // rotation made by the orientation listener also takes this path.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            changeToSmall();
            clickView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Portrait gives the video container, the big area and clickView the screen width by
            // 222 dp, so clickView covers the video exactly for tap handling.
            rlContainer.setLayoutParams(new RelativeLayout.LayoutParams(SysUtils.getScreenWidth(this), SysUtils.dp2px(this,222)));
            bigRl.setLayoutParams(new RelativeLayout.LayoutParams(SysUtils.getScreenWidth(this), SysUtils.dp2px(this,222)));
            clickView.setLayoutParams(new RelativeLayout.LayoutParams(SysUtils.getScreenWidth(this), SysUtils.dp2px(this,222)));
            smallView.setSizeByOut(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeToFull();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            clickView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            LogUtils.getInstance().d("live---realW---"+realW+"---realH---"+realH);
            // With realW 1080 and realH 2340, all three views become 2340 by 1080, i.e. the long
            // side as width whichever way the screen was measured.
            rlContainer.setLayoutParams(new RelativeLayout.LayoutParams(Math.max(realW, realH), Math.min(realW, realH)));
            bigRl.setLayoutParams(new RelativeLayout.LayoutParams(Math.max(realW, realH), Math.min(realW, realH)));
            clickView.setLayoutParams(new RelativeLayout.LayoutParams(Math.max(realW, realH), Math.min(realW, realH)));
            smallView.setSizeByOut(true);
        }
    }

    /**
     * 视频是否在大屏显示
     */
    private boolean videoIsBig = true;


    /**
     * 两者位移操作，界面显示互换
     */
    private void changeViewBigByType(boolean videoSmall) {
        LogUtils.getInstance().d("changeViewBigByType---"+videoSmall+"---"+videoIsBig);
        if (videoSmall && !videoIsBig||
                !videoSmall && videoIsBig){
            return;
        }
        videoIsBig = !videoSmall;//切换标志位

        // Both views are removed from their current parents before either is added, because a view
        // can have only one parent and addView throws otherwise.
        smallView.removeView(videoSmall ? docView : videoView);
        //大屏显示
        bigRl.removeView(videoSmall ? videoView : docView);
        bigRl.addView(videoSmall ? docView : videoView);
        smallView.addView(videoSmall ? videoView : docView);

        // Re-attaches the stored H5 document view. When none has arrived yet, printView is null
        // and paintH5DocView returns at once.
        paintH5DocView(printView);
    }


    /**
     * Hides the tabs, course info and input row. It sets isFullScreen and enables the sensor
     * listener so the screen can flip between the two landscapes, and drops the status bar
     * padding.
     */
    private void changeToFull() {//全屏
        fullscreen.setImageResource(R.drawable.ic_ctrl_small);

        tabLayout.setVisibility(View.GONE);
        vp2.setVisibility(View.GONE);
        liveInfoLl.setVisibility(View.GONE);
        chatView.setVisibility(View.GONE);

        isFullScreen = true;
        mOrientationListener.enable();

        rootRl.setPadding(0,0,0,0);

    }

    /**
     * Restores the portrait chrome and disables the sensor listener, so rotation is then driven
     * only by the buttons and back key.
     */
    private void changeToSmall() {//小屏显示状态
        fullscreen.setImageResource(R.drawable.ic_ctrl_full);
        tabLayout.setVisibility(View.VISIBLE);
        vp2.setVisibility(View.VISIBLE);
        liveInfoLl.setVisibility(View.VISIBLE);
        // The chat input is shown again only when the state is not "2" and the pager is on the
        // 问答 page (index 0).
        if (!re_WebinarState.equals("2")){
            if (vp2.getCurrentItem() == 0){
                chatView.setVisibility(View.VISIBLE);
            }
        }

        isFullScreen = false;
        mOrientationListener.disable();

        StatusBarUtils.setPaddingSmart(this,rootRl);

        StatusBarUtils.setPaddingSmart(this,rootRl);
    }

    OrientationEventListener mOrientationListener;
    private boolean isFullScreen = false;


    private int speakerAndShowLayout;


    /**
     * Written only by chatState and read at send time. The button state alone does not decide
     * whether a send goes through, because questionState can re-enable the button.
     */
    private boolean canSpeak = true;
    private void setFluency(String s) {
        getWatchLive().setDefinition(s);

    }
    /**
     * Starts as "2", the value for which the not-started UI is shown and the input row kept
     * hidden. It is overwritten by the course data, by the details response, and by the first
     * START, which sets it to "1".
     */
    private String re_WebinarState = "2";
    /**
     * Counts STOP states over the activity's life. Only the first one opens the score dialog.
     */
    private int stopNum = 0;



    //根据播放状态更新play按钮图标
    private void updatePlayStateBtn() {
        // Called on every player state change and after a definition change, so the icon follows
        // isPlaying.
        if (playIv != null) {
            if (getWatchLive().isPlaying()) {
                playIv.setImageResource(R.drawable.alivc_playstate_pause);
            } else {
                playIv.setImageResource(R.drawable.alivc_playstate_play);
            }
        }
    }

    /**
     * Message 1 hides the control bar after the timeout. The hide is skipped while the definition
     * picker is showing, and that picker's dismiss listener hides the bar itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (pelvadorSwitchFPop == null || !pelvadorSwitchFPop.isShowing()) {
                        refreshCtrlBar(false);
                    }
                    break;
            }
        }
    };

    /**
     * 更新全屏播放器操作layout显示状态
     *
     * @param visiable true显示，false隐藏
     */
    private void refreshCtrlBar(boolean visiable) {

        if (layoutBottom != null) {
            layoutBottom.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }

        if (null != backInnIv) {
            backInnIv.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
        if (visiable) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }


    /**
     * Receives player errors, state changes and definition events from WatchLive.
     */
    private class WatchCallback implements VHPlayerListener {

        @Override
        public void onError(int errorType, int errorValue, String errorSeId) {
            LogUtils.getInstance().d("pelvador---errorCode" + errorType + "  innerCode " + errorValue + "   msg " + errorSeId);

            // errorType -1 is reported as a connect failure with type 2, and any other errorType
            // is reported with type 3.
            if (errorType != -1){
                upErrorMsg(3,errorType,"观看：",errorSeId);
                LogUtils.getInstance().d("pelvador---ERROR" + errorSeId);
            }else{
                upErrorMsg(2,errorType,"观看：ERROR_CONNECT",errorSeId);
                LogUtils.getInstance().d("pelvador---ERROR_CONNECT" + errorSeId);
            }
        }

        @Override
        public void onStateChanged(Constants.State state) {
            updatePlayStateBtn();
            switch (state) {
                // On START the not-started text, cover and loading view go away. The first START
                // after state "2" moves the state to "1" and shows the input row if the screen is
                // in portrait on tab 0.
                case START:
                    LogUtils.getInstance().d("pelvador---START");
                    noStartTv.setVisibility(View.GONE);
                    if (coverRl != null) {
                        coverRl.setVisibility(View.GONE);
                    }

                    if (mLoadDialog != null) {
                        mLoadDialog.setVisibility(View.GONE);
                    }

                    if (re_WebinarState.equals("2")){
                        if (!isFullScreen){
                            if (vp2.getCurrentItem() == 0){
                                chatView.setVisibility(View.VISIBLE);
                            }
                        }
                        re_WebinarState = "1";
                    }

                    refreshCtrlBar(true);
                    break;
                case BUFFER:
                    LogUtils.getInstance().d("pelvador---BUFFER");
                    break;
                case STOP:
                    stopNum++;
                    LogUtils.getInstance().d("pelvador---STOP"+"---num---"+stopNum);
                    if (stopNum == 1){
                        ScoreDialogFragment.actionStart(PelvadorLiveActivity.this, re_data.getId()).show(getSupportFragmentManager(), "");
                    }

                    break;
            }
        }

        @Override
        public void onEvent(int eventType, String data) {
            // Strips the brackets and quotes, so a payload like ["x","a"] becomes x,a before
            // splitting. Only the first "a" entry is removed, and the loop breaks right after the
            // removal, so the shifted indexes are never read.
            if (eventType == -261) {//清晰度列表
                if (coverRl != null) {
                    coverRl.setVisibility(View.GONE);
                }
                if (mLoadDialog != null) {
                    // The loading view is shown here, and the START state hides it again.
                    mLoadDialog.setVisibility(View.VISIBLE);
                }

                String replace = data.replace("[", "").replace("]", "").replace("\"", "");
                List<String> split = new ArrayList<>(AppUtils.getInstance().splitToList(replace));
                int len = split.size();
                for (int i = 0; i < len; i++) {//去掉a信号
                    if (split.get(i).equals("a")) {
                        split.remove(i);
                        break;
                    }
                }

                fluencys = split;
                LogUtils.getInstance().d("pelvador---EVENT_DPI_LIST" + "  " + replace);
            } else if (eventType == -260) {//清晰度切换
                if (fluencyTv != null) {
                    fluencyTv.setText(PelvadorUtils.getDefinition(data));
                }
                updatePlayStateBtn();
                LogUtils.getInstance().d("pelvador---EVENT_DPI_CHANGED" + "  " + data);
            }
        }
    }

    /**
     * Room events by number: removal, muting, document and whiteboard drawing, question open or
     * close, live start and H5 documents. Event numbers not listed are ignored.
     */
    private class MessageEventCallback implements MessageServer.Callback {

        @Override
        public void onConnectFailed() {
            LogUtils.getInstance().d("pelvador MessageServer CONNECT FAILED");
        }

        @Override
        public void onMsgServerConnected() {

        }

        @Override
        public void onEvent(MessageServer.MsgInfo messageInfo) {
            LogUtils.getInstance().d("pelvador messageInfo " + messageInfo.event);
            switch (messageInfo.event) {
                case 1://移出直播间
                    showDialog("您已被移出直播间，看看别的课吧");
                    break;
                case 3://禁言
                    chatState(false,false);
                    break;
                case 4://解除禁言
                    chatState(true,false);
                    break;
                case 6://文档操作
                case 24:
                case 25:
                case 32:
                    LogUtils.getInstance().d(" event "+messageInfo.event);
                    paintPPT(messageInfo);
                    break;
                case 17: //问答开启结束
                    // Status 1 opens questions. Any other status closes them through
                    // questionState.
                    boolean questionOpen = messageInfo.status == 1;
                    questionState(questionOpen);
                    break;
                case 19://开启画笔权限
                    // Stores whether the board is in use from the message, then draws the step
                    // only while documents are in use.
                    getWatchLive().setIsUseBoard(messageInfo.showType);
                    if (getWatchLive().isUseDoc()) {
                        paintBoard(messageInfo);
                    }
                    break;
                case 20://白板绘制
                case 21:
                case 22:
                case 23:
                    if (getWatchLive().isUseDoc()) {
                        paintBoard(messageInfo);
                    }
                    break;
                case 26://文档类型切换
                    LogUtils.getInstance().d("pelvador onEvent:show_docType:watchType= " + messageInfo.watchType);
                    // Stores the new document mode, and operationDocument turns the stored flags
                    // into a showType call.
                    getWatchLive().setIsUseDoc(messageInfo.watchType);
                    operationDocument();
                    break;
                case 33://直播开播
                    noStartTv.setVisibility(View.GONE);
                    // Live start re-runs initPelvador, which reloads webinar info and starts the same
                    // WatchLive instance again.
                    initPelvador();
                    break;
                case 34: //开启全体禁言、解除全体禁言
                    // Status 0 lifts the mute for everyone. Any other status mutes everyone.
                    if (messageInfo.status == 0) {
                        chatState(true,true);
                    } else {
                        chatState(false,true);
                    }
                    break;
                case 64://插入h5文档
                    LogUtils.getInstance().d("pelvador " + "onEvent:EVENT_SHOWH5DOC= ");
                    // watchType 1 shows the H5 document in the small window. Any other value hides
                    // all document views and returns the video to the large area.
                    if (messageInfo.watchType == 1) {
                        showType(3);
                    } else {
                        showType(2);
                    }

                    break;

                case 65://h5文档操作
                    LogUtils.getInstance().d("pelvador " + "onEvent:EVENT_PAINTH5DOC= ");
                    paintH5DocView(messageInfo.h5DocView);
                    break;
                default:
                    //未处理的消息类型
                    break;
            }
        }

        @Override
        public void onMsgServerClosed() {

        }

    }

    //操作文档步骤
    private void operationDocument(){
        // Maps the stored flags to a layout: documents off gives type 2, documents with the board
        // gives type 1, and documents alone give type 0.
        if (!getWatchLive().isUseDoc()) {
            showType(2);
        } else {
            if (getWatchLive().isUseBoard()){
                showType(1);
            }else{
                showType(0);
            }
        }
    }


    /**
     * Loads the answer list once the chat server connects, and filters incoming questions before
     * passing them to chatFragment.
     */
    private class ChatCallback implements ChatServer.Callback {
        @Override
        public void onChatServerConnected() {
            Log.e("pelvador---", "CHAT CONNECTED ");

            getAnswerList();
        }

        @Override
        public void onChatMessageReceived(ChatServer.ChatInfo chatInfo) {
            LogUtils.getInstance().d("pelvador---eventQuestion---"+chatInfo.event);
            switch (chatInfo.event) {
                // A question passes when it has no question data, has an answer marked open, or
                // was asked by this user, matched by join_id. mWebinarInfo is read only when the
                // first two tests fail.
                case "question":
                    //只显示已公开回答的问题和自己的问题
                    if (chatInfo.questionData == null
                            || (chatInfo.questionData.answer != null && chatInfo.questionData.answer.is_open != 0)
                            || chatInfo.questionData.join_id.equals(mWebinarInfo.join_id)) {
                        chatFragment.notifyDataChangedQe(chatInfo);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onChatServerClosed() {

        }

        @Override
        public void onConnectFailed() {
            Log.e("pelvador---", "CHAT CONNECT FAILED");
        }
    }

    /**
     * Set when webinar info loads. It is read by the tab listener, the question filter and the
     * answer list request.
     */
    private WebinarInfo mWebinarInfo;

    /**
     * Sets canSpeak, the send button and the flag together. For example, (false, true) disables
     * sending, shows the flag with "暂未开启课堂讨论~" and toasts "全员禁言".
     */
    private void chatState(boolean isCan,boolean isAll){
        canSpeak = isCan;
        testSendCustom.setEnabled(isCan);
        chatFlagTv.setVisibility(isCan?View.GONE:View.VISIBLE);
        showLongToast(isCan?(isAll ?"解除全员禁言" : "您已被解除禁言"):(isAll ? "全员禁言" : "您已被禁言"));
        chatFlagTv.setText(isAll?"暂未开启课堂讨论~":"您暂时不能参与课堂讨论~");
    }
    /**
     * Shows chatFragment's empty view while questions are closed. It leaves canSpeak unchanged, so
     * an open question state does not undo a mute.
     */
    private void questionState(boolean isCan){
        if (chatFragment != null){
            chatFragment.showEmptyView(!isCan);
        }
        testSendCustom.setEnabled(isCan);
        chatFlagTv.setVisibility(isCan?View.GONE:View.VISIBLE);
        chatFlagTv.setText(isCan?"":"讲师未创建问答，暂不支持提问~");
    }


    @OnClick({R.id.back_inn_iv, R.id.fullscreen, R.id.big_play_iv,R.id.jb_tv,R.id.play_iv,R.id.test_send_custom , R.id.click_view, R.id.speed_tv, R.id.fluency_tv,R.id.to_ask_tv})
    public void onBindClick(View view) {
        switch (view.getId()) {
            // This button sends the typed text as a question, not as chat. Login and mute refusals
            // return before the keyboard is closed. An input that is empty after trim only shows a
            // toast, and the input is cleared before the send result is known.
            case R.id.test_send_custom://讲课 - 发送问题
                if (!PelvadorSDK.isLogin()) {
                    showLongToast("请先登录");
                    return;
                }else{
                    if (!canSpeak) {
                        showLongToast("你被禁言了");
                        return;
                    }
                    String s = textChatContent.getText().toString().trim();
                    if (TextUtils.isEmpty(s)){
                        showLongToast("发送的消息不能为空");
                    }else{
                        textChatContent.setText("");
                        getWatchLive().sendQuestion(s, new RequestCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int i, String s) {
                                showLongToast(s);
                            }
                        });
                    }
                }

                AppUtils.getInstance().closeInputMethod(this,view);
                break;
            case R.id.play_iv:
                // Toggles playback. Each start is followed by setScaleType(1), as in the
                // webinar-info callback.
                if (getWatchLive().isPlaying()) {
                    getWatchLive().stop();
                } else {
                    getWatchLive().start();
                    getWatchLive().setScaleType(1);
                }
                break;
            case R.id.big_play_iv:
                getWatchLive().start();
                getWatchLive().setScaleType(1);
                break;
            case R.id.back_inn_iv:
                // The back arrow turns landscape back to portrait. From portrait, and also from
                // reverse landscape, it finishes the activity.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    changeOrientation();
                } else {
                    finish();
                }
                break;
            case R.id.fullscreen:
                changeOrientation();
                break;
            case R.id.fluency_tv:
                // Opens the picker only when event -261 has supplied choices. A choice calls
                // setFluency, and dismissing the picker hides the control bar.
                if (fluencys != null && fluencys.size() > 0) {
                    pelvadorSwitchFPop = new PelvadorSwitchFPop(this);
                    pelvadorSwitchFPop.show(fluencyTv, null, fluencys, 2, new PelvadorSwitchFPop.ItemClickListener() {
                        @Override
                        public void itemClick(int position, String... data) {

                        }

                        @Override
                        public void itemFluencyClick(String definition) {
                            setFluency(definition);
                        }
                    });

                    pelvadorSwitchFPop.setOnDismissListener(() -> refreshCtrlBar(false));
                }
                break;
            case R.id.click_view:
                refreshCtrlBar(true);
                break;
            case R.id.jb_tv:
                // Stored so that onStop can dismiss it.
                keFuDialog = DialogUtils.showPhoneDialog(this,R.layout.dialog_phone,"400-000-0000");
                break;
            case R.id.to_ask_tv:
                // Opens feedback with type 2, an empty id and this course's id as "kid".
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("type",2);
                intent.putExtra("id","");
                intent.putExtra("kid",re_id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Logs in to the SDK with the stored user id, nickname and icon. Both success and failure are
     * only logged.
     */
    private void loginByThirdId() {
        LogUtils.getInstance().d("pelvador---"+"getIcon "+DBManager.getIcon(this));
        LogUtils.getInstance().d("pelvador---"+"getId "+DBManager.getUserId(this));
        PelvadorSDK.loginByThirdId(DBManager.getUserId(this), DBManager.getNickName(this), DBManager.getIcon(this), new UserInfoDataSource.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo data) {
                LogUtils.getInstance().d("pelvador---"+"登录成功");
                LogUtils.getInstance().d("pelvador---"+"nick_name "+data.nick_name);
                LogUtils.getInstance().d("pelvador---"+"account "+data.account);
                LogUtils.getInstance().d("pelvador---"+"user_id "+data.user_id);
                LogUtils.getInstance().d("pelvador---"+"avatar "+data.avatar);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.getInstance().d("pelvador---"+"登录失败：" + errorMsg);
            }
        });
    }


    /**
     * Converts each record with MessageChatData.getChatData and reverses the list before passing
     * it to chatFragment with the value 2.
     */
    private void getChatHistory() {
        getWatchLive().acquireChatRecord(true, new ChatServer.ChatRecordCallback() {
            @Override
            public void onDataLoaded(List<ChatServer.ChatInfo> datas) {
                List<MessageChatData> messageChatData=new ArrayList<>();
                for (ChatServer.ChatInfo data : datas) {
                    MessageChatData msData=MessageChatData.getChatData(data);
                    messageChatData.add(msData);
                }
                LogUtils.getInstance().d("pelvador--- "+"onDataLoaded->:" + messageChatData.size());
                Collections.reverse(messageChatData);

                chatFragment.notifyDataChangedChatHistory(2,messageChatData);
            }

            @Override
            public void onFailed(int msg, String s) {
                LogUtils.getInstance().d("pelvador--- "+"onFailed->" + msg + ":" + s);
            }
        });
    }


    private void getAnswerList() {
        PelvadorSDK.getAnswerList(mWebinarInfo.webinar_id, new ChatServer.ChatRecordCallback() {
            @Override
            public void onDataLoaded(List<ChatServer.ChatInfo> datas) {
                LogUtils.getInstance().d("pelvador---"+"qa"+" onDataLoaded->:" + datas.size());

                // Drops every record that is neither answered-and-open nor asked by this user.
                // This is the same rule as the live question filter, applied in place to the list
                // the SDK returned.
                datas.removeIf(f -> (f.questionData.answer == null || f.questionData.answer.is_open == 0) && !f.questionData.join_id.equals(mWebinarInfo.join_id));

                chatFragment.notifyDataChangedQaHistory(2, datas);
            }

            @Override
            public void onFailed(int msg, String s) {
                LogUtils.getInstance().d("pelvador--- "+"onFailed->" + msg + ":" + s);
            }
        });
    }

    /**
     * The dialog cannot be dismissed by an outside touch, and OK finishes the activity. It is
     * stored so onStop can dismiss it.
     */
    private void showDialog(String message){
        tipsDialog = DialogUtils.showConfirmOneDialog(this,
                false, R.layout.dialog_confirm_one, message, "确定", new DialogUtils.ConfirmClick() {
                    @Override
                    public void okClick() {
                        finish();
                    }

                    @Override
                    public void cancel() {

                    }
                });
        tipsDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Both dialogs are dismissed when the activity leaves the screen. DialogUtils receives
        // them even when they were never created.
        DialogUtils.dismissDialog(tipsDialog);
        DialogUtils.dismissDialog(keFuDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The steps run in order inside one try, so an exception from an earlier step is printed
        // and the later steps are skipped.
        try {
            if (mOrientationListener != null) {
                mOrientationListener.disable();
            }
            getWatchLive().destroy();
            //不再显示视图隐藏逻辑
            handler.removeMessages(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // Back from either landscape rotates to portrait instead of closing, because
        // changeOrientation treats any non-portrait request as a request for portrait.
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            changeOrientation();
            return;
        }

        super.onBackPressed();

    }
    /**
     * The last reported error type, code and course id, compared by upErrorMsg before it sends a
     * new report.
     */
    private int errorType = 0;
    private int errorValue = 0;
    private String errorSeId = "";
    private void upErrorMsg(int type,int code,String errorTag,String errorMsg){
        // Returns when the type matches, or the code matches, or the stored id equals re_id. Each
        // report sets the stored id to re_id, so after one report every later call for the same
        // course returns here.
        if (errorType == type || errorValue == code || errorSeId.equals(re_id)){
            return;
        }else{
            errorType = type;
            errorValue = code;
            errorSeId = re_id;
        }
        // Messages containing "初始化" are recorded above but not sent. Other messages add the source
        // tag, app version, code and text to the OS info map and send it as JSON through api 146.
        if (!errorMsg.contains("初始化")) {
            Map osMsg = OSUtils.getOsMsg();
            osMsg.put("from", "微吼直播观看" + errorTag);
            osMsg.put("APPVERSION", SysUtils.getVersionName(this));
            osMsg.put("errorCode", code);
            osMsg.put("errorMsg", errorMsg);
            mPresenter.getData(146, re_id,re_id,re_id, DBManager.getPhone(this), new Gson().toJson(osMsg));
        }
    }
}
