/*
 * Lists system courses page by page with request code 27 and filters them by a category picked in
 * a right-side drawer, whose options come from request code 28. initView sets up the title bar,
 * the course list and a three-column option grid. initData reads the classify id and sends both
 * requests, and initListener wires taps, refresh and load-more. pageNum, the selected option
 * position screenSelPos and the filter id screenStr are shared by the listeners, onClick and the
 * response callbacks, and every list request sends screenStr. The drawer is locked closed against
 * swipes, so it opens only from the filter button, and it closes on pause, on back and after a
 * choice.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.SystemCourseDetailsActivity;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.course.bean.SystemListBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.home.adapter.ScreenViewAdapter;
import com.seltano.androidapp.home.adapter.SystemClassAdapter;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.ButtonZj;

import java.util.List;

public class SystemCourseActivity extends BaseActivity<NetPresenter, CourseModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_right_tv)
    TextView ttRightTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.dr_rv)
    RecyclerView drRv;
    @BindView(R.id.dr_reset_bt)
    ButtonZj drResetBt;
    @BindView(R.id.dr_sure_bt)
    Button drSureBt;
    @BindView(R.id.draw_layout)
    DrawerLayout drawLayout;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private SystemClassAdapter adapter;
    private ScreenViewAdapter screenAdapter;
    private String classifyId;
    /**
     * screenSelPos 0 is the "all" entry that onResponse inserts at the front of the options.
     */
    private int pageNum = 1, pageSize = 10, screenSelPos = 0;

    /**
     * Stays null until request 28 succeeds, and until then option taps leave screenStr unchanged.
     */
    private List<ScreenBean.DataDTO> screenData = null;
    /**
     * An empty string means no filter, which is the same id that the inserted "all" entry carries.
     */
    private String screenStr = "";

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
        return R.layout.activity_system_course;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("系统课");
        ttRightTv.setText("筛选");
        ttRightTv.setTextSize(8);
        ttRightTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_screen, 0, 0);

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SystemClassAdapter(this);
        rv.setAdapter(adapter);

        // Swipe gestures can't open the drawer, but openDrawer in onClick still can.
        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drRv.setLayoutManager(new GridLayoutManager(this, 3));
        drRv.setPadding(SysUtils.dp2px(this, 18), 0, SysUtils.dp2px(this, 12), 0);
        drRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Items in the first column (positions 0, 3, 6, …) get no left offset, and every
                // other item gets an 8dp gap from its neighbour. The 18dp and 12dp padding set
                // above frames the grid.
                if (parent.getChildLayoutPosition(view) % 3 == 0)//位于最左侧的就不处理
                    outRect.left = 0;
                else
                    outRect.left = SysUtils.dp2px(SystemCourseActivity.this, 8);
            }
        });
        screenAdapter = new ScreenViewAdapter(this);
        drRv.setAdapter(screenAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // classifyId is read before both requests because each of them sends it.
        classifyId = MMKVUtils.getInstance().getString("classify_id");
        getNetList();
        mPresenter.getData(28, classifyId);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SystemListBean.DataDTO.DataDTO1 bean = (SystemListBean.DataDTO.DataDTO1) adapter.getData().get(position);
            SystemCourseDetailsActivity.actionStart(this, bean.getId(), bean.getName());
        });
        screenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the option that is already selected does nothing, so no reload happens.
                if (screenSelPos == position) return;
                screenSelPos = position;
                screenAdapter.setSelect(position);
                pageNum = 1;
                // The filter changes only when options are loaded and the position is in range.
                // Otherwise the page resets to 1 and reloads with the previous filter.
                if (screenData != null && screenData.size() > screenSelPos)
                    screenStr = screenData.get(position).getId();
                getNetList();
                closeDraw();
            }
        });

        refresh.setOnRefreshListener(() -> {
            pageNum = 1;
            getNetList();
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getNetList();
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 27) {
            SystemListBean bean = (SystemListBean) t[0];
            if (bean.getCode().equals("200")) {
                // Page 1 stops the spinner and replaces the list, while later pages append, or end
                // load-more when they come back empty.
                if (pageNum == 1) {
                    if (refresh.isRefreshing())
                        refresh.setRefreshing(false);
                    adapter.setNewInstance(bean.getData().getData());
                    adapter.setEmptyView(CommonUtils.getInstance()
                            .getEmptyView(this,R.drawable.empty_course, "暂无课程~"));
                } else {
                    if (bean.getData().getData().size() == 0) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(bean.getData().getData());
                    }
                }
            } else {
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                // A failed later page is rolled back, for example from 4 to 3, so load-more
                // retries the same page.
                if (pageNum > 1) {
                    pageNum--;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        } else if (whichApi == 28) {
            ScreenBean bean = (ScreenBean) t[0];
            if (bean.getCode().equals("200")) {
                // Putting "all" with id "" at index 0 makes grid position p match
                // screenData.get(p) directly, and position 0 clears the filter.
                screenData = bean.getData();//第一个位置加一个默认的全部
                ScreenBean.DataDTO dataDTO = new ScreenBean.DataDTO();
                dataDTO.setName("全部");
                dataDTO.setId("");
                screenData.add(0, dataDTO);
                screenAdapter.setNewInstance(screenData);
            } else {
                // On a non-200 code only a message is shown, and screenData keeps its previous
                // value.
                showLongToast(bean.getMsg());
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // Only request 27 pages are rolled back; a failed options request just stops the spinner.
        if (whichApi == 27 && pageNum > 1) {
            pageNum--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @OnClick({R.id.tt_back_iv, R.id.tt_right_tv, R.id.dr_reset_bt, R.id.dr_sure_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.tt_right_tv:
                // The highlight is re-applied from screenSelPos when the drawer opens, so the grid
                // shows the active filter.
                drawLayout.openDrawer(Gravity.END);
                screenAdapter.setSelect(screenSelPos);
                break;
            case R.id.dr_reset_bt:
                // Reset returns to the "all" entry and reloads page 1 even when it was already
                // selected, unlike a grid tap.
                screenSelPos = 0;
                screenAdapter.setSelect(screenSelPos);
                screenStr = "";
                pageNum = 1;
                getNetList();
                closeDraw();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause keeps the drawer from staying open when the user returns.
        closeDraw();
    }

    private void closeDraw() {
        if (drawLayout.isDrawerOpen(Gravity.END)) {
            drawLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * The arguments go in the order filter, classify id, page, size, which is not the order
     * SelectedCourseFragment uses for request 47.
     */
    private void getNetList() {
        mPresenter.getData(27, screenStr, classifyId, pageNum, pageSize);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is shut.
        if (drawLayout.isDrawerOpen(Gravity.END)) {
            drawLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }
}
