/*
 * Shows a paged list of live classes for a category id read from MMKV, with a right-side drawer
 * holding three filter grids for course, year and state. initData starts two presenter requests,
 * and onResponse tells their results apart by api number: 45 fills or extends the live list, and
 * 28 fills the course grid. Tapping a filter only stores its position and id. Filters take effect
 * when the confirm or reset button sets pageNum to 1 and calls getNetData, which sends every
 * current filter with the page. Refresh, load-more and errors all move pageNum, and onResponse
 * reads it to decide between replacing and appending.
 */
package com.seltano.androidapp.home;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.home.adapter.LatelyLiveAdapter;
import com.seltano.androidapp.home.adapter.ScreenViewAdapter;
import com.seltano.androidapp.home.bean.LatelyLiveListBean;
import com.seltano.androidapp.home.model.HomeModel;
import com.zjjy.comment.utils.DateUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.ButtonZj;

import java.util.ArrayList;
import java.util.List;

public class LatelyLiveActivity extends BaseActivity<NetPresenter, HomeModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.tt_right_tv)
    TextView ttRightTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.dr_rv)
    RecyclerView drRv;
    @BindView(R.id.dr_date_rv)
    RecyclerView drDateRv;
    @BindView(R.id.dr_state_rv)
    RecyclerView drStateRv;
    @BindView(R.id.dr_reset_bt)
    ButtonZj drResetBt;
    @BindView(R.id.dr_sure_bt)
    Button drSureBt;
    @BindView(R.id.draw_layout)
    DrawerLayout drawLayout;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Category id loaded from the "classify_id" MMKV key in initData. It is sent with the
     * course-filter request and with every page request.
     */
    private String classifyId;
    /**
     * One-based page index. It is reset to 1 on refresh, confirm and reset, raised before each
     * load-more request and lowered again when that request fails. onResponse uses it to decide
     * between replacing and appending.
     */
    private int pageNum = 1;
    /**
     * Fixed page size sent with each api 45 request.
     */
    private int pageSize = 10;

    private LatelyLiveAdapter liveAdapter;
    private ScreenViewAdapter screenAdapter;           //筛选课程
    private ScreenViewAdapter screenDateAdapter;       //筛选时间
    private ScreenViewAdapter screenStateAdapter;      //筛选状态

    /**
     * Course filter options. This stays null until the api 28 response arrives, which is why the
     * course click listener checks it before reading an id.
     */
    private List<ScreenBean.DataDTO> screenData = null;
    private List<ScreenBean.DataDTO> screenDateData = new ArrayList<>();
    private List<ScreenBean.DataDTO> screenStateData = new ArrayList<>();
    /**
     * Selected position in each grid. Position 0 is the "全部" entry in every grid once its data is
     * set, which is why reset returns all three to 0.
     */
    private int screenSelPos = 0;
    private int screenSelDatePos = 0;
    private int screenSelStatePos = 0;
    /**
     * Filter ids that getNetData sends. The "全部" entries carry the same empty id as these starting
     * values.
     */
    private String screenStr = "";
    private String screenStrPre ="";
    private String screenDateStr = "";
    private String screenDateStrPre ="";
    private String screenStateStr = "";
    private String screenStateStrPre ="";

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("公开课");
        ttRightTv.setText("筛选");
        ttRightTv.setTextSize(8);
        // Puts the filter icon above the small "筛选" label.
        ttRightTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_screen, 0, 0);

        // Locking it closed stops the drawer opening by swipe, so it opens only through openDrawer
        // on the title's right text.
        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //筛选列表
        drRv.setLayoutManager(new GridLayoutManager(this, 3));
        drRv.setPadding(SysUtils.dp2px(this, 18), 0, SysUtils.dp2px(this, 12),
                0);
        drRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                // In the 3-column grid, positions 0, 3, 6 and so on begin a row and get no left
                // gap. For example, position 4 is in the second column and gets an 8dp gap.
                if (pos % 3 == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = SysUtils.dp2px(LatelyLiveActivity.this, 8);
                }
            }
        });

        //时间筛选列表
        drDateRv.setLayoutManager(new GridLayoutManager(this, 3));
        drDateRv.setPadding(SysUtils.dp2px(this, 18), 0, SysUtils.dp2px(this, 12),
                0);
        drDateRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                if (pos % 3 == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = SysUtils.dp2px(LatelyLiveActivity.this, 8);
                }
            }
        });

        //状态筛选列表
        drStateRv.setLayoutManager(new GridLayoutManager(this, 3));
        drStateRv.setPadding(SysUtils.dp2px(this, 18), 0, SysUtils.dp2px(this, 12),
                0);
        drStateRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                if (pos % 3 == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = SysUtils.dp2px(LatelyLiveActivity.this, 8);
                }
            }
        });

        screenAdapter = new ScreenViewAdapter(this);
        drRv.setAdapter(screenAdapter);

        screenDateAdapter = new ScreenViewAdapter(this);
        drDateRv.setAdapter(screenDateAdapter);

        screenStateAdapter = new ScreenViewAdapter(this);
        drStateRv.setAdapter(screenStateAdapter);

        //本地筛选时间数据
       initDateAdapterDate();
        //本地状态筛选数据
       initStateAdapterDate();

        //直播列表
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                if (parent.getAdapter() != null ){
                    // Only the last item, where pos + 1 equals the item count, gets a 15dp bottom
                    // margin.
                    if ((pos + 1) == parent.getAdapter().getItemCount()){
                        outRect.bottom = SysUtils.dp2px(LatelyLiveActivity.this, 15);
                    }
                }
            }
        });
        liveAdapter = new LatelyLiveAdapter(this);
        rv.setAdapter(liveAdapter);

    }

    @Override
    protected void initData() {
        classifyId = MMKVUtils.getInstance().getString("classify_id");
        getNetData();
        // Requests the course filter options for the same category. The answer arrives in
        // onResponse as api 28.
        mPresenter.getData(28, classifyId);
    }

    @Override
    protected void initListener() {
        screenAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Tapping the grid's current selection does nothing.
            if (screenSelPos == i){
                return;
            }

            screenSelPos = i;
            screenAdapter.setSelect(screenSelPos);
            // Only the position and id are stored here. No request is made until the drawer's
            // confirm button is pressed.
            if (screenData != null && screenData.size() > screenSelPos) {
                screenStr = screenData.get(i).getId();
            }
        });

        screenDateAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (screenSelDatePos == i){
                return;
            }

            screenSelDatePos = i;
            screenDateAdapter.setSelect(screenSelDatePos);
            if (screenDateData != null && screenDateData.size() > screenSelDatePos) {
                screenDateStr = screenDateData.get(i).getId();
            }
        });

        screenStateAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (screenSelStatePos == i){
                return;
            }

            screenSelStatePos = i;
            screenStateAdapter.setSelect(screenSelStatePos);
            if (screenStateData != null && screenStateData.size() > screenSelStatePos) {
                screenStateStr = screenStateData.get(i).getId();
            }
        });

        // Registers the go_live button so that its taps reach the child-click listener and not the
        // row listener.
        liveAdapter.addChildClickViewIds(R.id.go_live);
        liveAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Stops here when checkLoginAndJump returns true. Otherwise the row's LiveBean is
            // passed to jumpToLive.
            if (IconJumpUtils.getInstance().checkLoginAndJump(this)) {
                return;
            }

            LiveBean listBean = (LiveBean) adapter.getData().get(i);
            CommonUtils.getInstance().jumpToLive(this, listBean, 0, "");

        });

        liveAdapter.setOnItemClickListener((adapter, view, i) -> {
            // A row tap without login opens the login screen instead of the live class.
            if (!IconJumpUtils.getInstance().isLogin(this)) {
                IconJumpUtils.getInstance().jumpToLogin(this);
                return;
            }
            LiveBean listBean = (LiveBean) adapter.getData().get(i);
            CommonUtils.getInstance().jumpToLive(this, listBean, 0, "");
        });

        refresh.setOnRefreshListener(() -> {
            pageNum = 1;
            getNetData();
            // The spinner is stopped right after the request is sent, not when the response
            // arrives.
            refresh.setRefreshing(false);
        });

        liveAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so that getNetData sends the next page. onError lowers
                // it again if that request fails.
                pageNum++;
                getNetData();
            }
        });
    }

    /**
     * 筛选时间数据
     */
    private void initDateAdapterDate(){
        // With getCourseYear() returning Y, the loop adds Y-2, Y-1 and Y, each at index 0. That
        // gives [Y, Y-1, Y-2], and inserting "全部" gives [全部, Y, Y-1, Y-2]. Each year's name and id
        // are the same text.
        int year = DateUtils.getCourseYear()-2;
        for (int i = 0;i<3;i++){
            ScreenBean.DataDTO screenDTO = new ScreenBean.DataDTO();
            screenDTO.setName(""+ (year + i));
            screenDTO.setId(""+ (year + i));
            screenDTO.setSelected("0");
            screenDateData.add(0,screenDTO);
        }

        ScreenBean.DataDTO screenDTO = new ScreenBean.DataDTO();
        screenDTO.setName("全部");
        screenDTO.setId("");
        screenDTO.setSelected("1");
        // Only "全部" starts selected, which matches screenSelDatePos = 0.
        screenDateData.add(0,screenDTO);

        screenDateAdapter.setNewInstance(screenDateData);
    }

    /**
     * 筛选状态数据
     */
    private void initStateAdapterDate(){
        // Produces ids "0" to "3", named by getStateName. With "全部" inserted in front, the list
        // becomes [全部, 0, 1, 2, 3], so grid position p maps to state id p - 1.
        for (int i = 0;i<4;i++){
            ScreenBean.DataDTO screenDTO = new ScreenBean.DataDTO();
            screenDTO.setName(getStateName(i));
            screenDTO.setId(""+ i);
            screenDTO.setSelected("0");
            screenStateData.add(screenDTO);
        }

        ScreenBean.DataDTO dataDTO = new ScreenBean.DataDTO();
        dataDTO.setName("全部");
        dataDTO.setId("");
        dataDTO.setSelected("1");
        screenStateData.add(0,dataDTO);

        screenStateAdapter.setNewInstance(screenStateData);
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Page results for the request sent by getNetData.
        if (whichApi == 45){
            LatelyLiveListBean liveListBean = (LatelyLiveListBean) t[0];
            if (liveListBean.getCode().equals("200")) {
                // The first page replaces the whole list and installs the empty view shown when it
                // has no rows.
                if (pageNum == 1) {
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                    liveAdapter.setNewInstance(liveListBean.getData().getData());
                    liveAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this,R.drawable.empty_course,"暂无直播课程~"));
                } else {
                    // An empty later page ends paging through loadMoreEnd. A non-empty page is
                    // appended.
                    if (liveListBean.getData().getData().size() == 0) {
                        liveAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        liveAdapter.getLoadMoreModule().loadMoreComplete();
                        liveAdapter.addData(liveListBean.getData().getData());
                    }
                }
            } else {
                liveAdapter.getLoadMoreModule().loadMoreComplete();
            }

        }else if (whichApi == 28){
            // Course filter options requested in initData.
            ScreenBean screenBean = (ScreenBean) t[0];
            if (screenBean.getCode().equals("200")) {
                screenData = screenBean.getData();
                ScreenBean.DataDTO screenDTO = new ScreenBean.DataDTO();
                screenDTO.setName("全部");
                screenDTO.setId("");
                // Puts a "全部" entry with an empty id at index 0 of the received list, so course
                // position 0 means no course filter, as for the other grids.
                screenData.add(0, screenDTO);
                screenAdapter.setNewInstance(screenData);
            } else {
                showLongToast(screenBean.getMsg());
            }

        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        if (whichApi == 45) {
            // A failed load-more rolls pageNum back so the retry asks for the same page. A failed
            // first page only stops the refresh spinner.
            if (pageNum > 1) {
                pageNum--;
                liveAdapter.getLoadMoreModule().loadMoreFail();
            } else if (refresh.isRefreshing()) {
                refresh.setRefreshing(false);
            }
            showLongToast(errorMsg);
        }
    }

    @OnClick({R.id.tt_back_iv, R.id.tt_right_tv, R.id.dr_reset_bt, R.id.dr_sure_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.tt_right_tv:
                drawLayout.openDrawer(Gravity.END);
                // Re-applies the stored positions, so the grids show what was last chosen.
                screenAdapter.setSelect(screenSelPos);
                screenDateAdapter.setSelect(screenSelDatePos);
                screenStateAdapter.setSelect(screenSelStatePos);
                break;
            case R.id.dr_reset_bt:
                // Clears all three filters back to their "全部" entries, then reloads from page 1 at
                // once, without waiting for confirm.
                screenSelPos = 0;
                screenSelDatePos = 0;
                screenSelStatePos = 0;
                screenStr = "";
                screenDateStr = "";
                screenStateStr = "";
                screenAdapter.setSelect(screenSelPos);
                screenDateAdapter.setSelect(screenSelDatePos);
                screenStateAdapter.setSelect(screenSelStatePos);
                pageNum = 1;
                getNetData();
                closeDraw();
                break;
            case R.id.dr_sure_bt:
                // Reloads from page 1 with whatever ids the grid listeners have stored.
                pageNum = 1;
                getNetData();
                closeDraw();
                break;

        }
    }

    private void getNetData(){
        // Sends api 45 with the page, page size, category id and the three filter ids, in that
        // order.
        mPresenter.getData(45,pageNum,pageSize,classifyId,screenStr,screenDateStr,screenStateStr);
    }

    private void closeDraw(){
        // Closes only an open end-side drawer, so calling it with the drawer shut is harmless.
        if (drawLayout.isDrawerOpen(Gravity.END)){
            drawLayout.closeDrawer(Gravity.END);
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer and only leaves the screen when no drawer is
        // open.
        if (drawLayout != null && drawLayout.isDrawerOpen(Gravity.END)){
            closeDraw();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the drawer when the screen pauses, so it is not still open on return.
        closeDraw();
    }

    /**
     * Maps 0 to 3 to the state labels used in the state grid. Any other value gives an empty
     * string.
     */
    private String getStateName(int i){
      String state = "";
      if (i == 0){
          state = "未开始";
      } else if (i == 1){
          state = "直播中";
      } else if (i == 2){
          state = "已结束";
      } else if (i == 3){
          state = "查看回放";
      }
      return state;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lately_live;
    }

}
