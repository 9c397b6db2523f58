/*
 * Shows trial courses as swipeable tabs, with a filter drawer on the right. initView requests the
 * filter list and the tab types, sets up the drawer's three-column grid and places one course
 * fragment in fl_layout. onResponse fills the grid with a 全部 entry on top and, for the tab types,
 * builds one course fragment per type in initTab. Picking a filter or pressing reset sends the
 * chosen id to the fl_layout fragment and to every tab fragment, then closes the drawer. The
 * drawer cannot be swiped open: only the title's right text opens it, and confirm, pause or back
 * close it.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.home.adapter.ScreenViewAdapter;
import com.seltano.androidapp.home.bean.OpenTypeBean;
import com.seltano.androidapp.home.model.HomeModel;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.ButtonZj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenCourseActivity extends BaseActivity<NetPresenter, HomeModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.tt_right_tv)
    TextView ttRightTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp2)
    ViewPager2 vp2;
    @BindView(R.id.dr_top_tv)
    TextView drTopTv;
    @BindView(R.id.dr_rv)
    RecyclerView drRv;
    @BindView(R.id.dr_reset_bt)
    ButtonZj drResetBt;
    @BindView(R.id.dr_sure_bt)
    Button drSureBt;
    @BindView(R.id.draw_layout)
    DrawerLayout drawLayout;
    private String classifyId;// 科目id
    /**
     * Filter list from response 28, with 全部 inserted at index 0. It stays null until that response
     * succeeds, which the item-click guard checks.
     */
    private List<ScreenBean.DataDTO> screenData = null;// 筛选数据
    private ScreenViewAdapter screenAdapter;
    /**
     * Id of the current filter. An empty string means no filter, the same id given to the 全部
     * entry.
     */
    private String screenStr = "";
    /**
     * Grid position tapped last, or -1 for none, so the first tap on any position, including 0,
     * gets applied.
     */
    private int screenSelPos = -1;
    /**
     * Course fragment in fl_layout, created with an empty id. It receives filter changes just like
     * the tab pages.
     */
    private SelectedCourseFragment selectedCourseFragment;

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
        return R.layout.activity_open_class;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("试听课");
        ttRightTv.setText("筛选");
        ttRightTv.setTextSize(8.0f);
        // The label is shown small with the filter icon in the top slot, so the icon sits above
        // the text.
        ttRightTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_screen, 0, 0);

        classifyId = MMKVUtils.getInstance().getString("classify_id");
        // The results arrive in onResponse under cases 28 and 46.
        mPresenter.getData(28, classifyId);
        mPresenter.getData(46);
        // Locked closed so edge swipes cannot open the drawer. The openDrawer call in onClick
        // still opens it from code.
        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drRv.setLayoutManager(new GridLayoutManager(this, 3));
        drRv.setPadding(SysUtils.dp2px(this, 18f), 0, SysUtils.dp2px(this, 12f), 0);
        // Gives every item except the first in each row an 8dp left gap. For example, position 4
        // is column 4 % 3 = 1 and gets the gap, while position 6 is column 0 and gets none.
        drRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                if (pos % 3 == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = SysUtils.dp2px(OpenCourseActivity.this, 8f);
                }
            }
        });
        screenAdapter = new ScreenViewAdapter(this);
        drRv.setAdapter(screenAdapter);
        // Filter changes go to this fragment, which is placed in fl_layout, and to every tab's page.
        selectedCourseFragment = SelectedCourseFragment.newInstance("");
        AppUtils.addFragmentToActivity(getSupportFragmentManager(), selectedCourseFragment, R.id.fl_layout);
    }

    @Override
    protected void initListener() {
        screenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Tapping the current item again does nothing, so no duplicate filter update goes
                // out.
                if (screenSelPos == i) return;
                screenSelPos = i;
                screenAdapter.setSelect(i);
                // Skips taps made before response 28 has filled screenData. For example, with
                // three server filters the list has four entries, and tapping position 2 sends the
                // id of the second server filter.
                if (screenData != null && screenData.size() > screenSelPos) {
                    screenStr = screenData.get(i).getId();
                    if (selectedCourseFragment != null) {
                        selectedCourseFragment.updateScreen(screenStr);
                    }
                    // Every tab page gets the filter; a page not created yet sends it with its first
                    // request.
                    for (SelectedCourseFragment fragment : fragments) {
                        fragment.updateScreen(screenStr);
                    }
                }
                // The drawer closes even when the guard skipped the update.
                closeDraw();
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 46:
                // Tabs are built only when the code is 200 and the list is non-empty. Otherwise
                // the pager stays empty and no message is shown.
                OpenTypeBean openBean = (OpenTypeBean) t[0];
                if (openBean.getCode().equals("200")) {
                    List<OpenTypeBean.DataDTO> data = openBean.getData();
                    if (data != null && data.size() > 0) {
                        initTab(data);
                    }
                }
                break;
            case 28:
                ScreenBean screenBean = (ScreenBean) t[0];
                if (screenBean.getCode().equals("200")) {
                    screenData = screenBean.getData();
                    // 全部 goes first with an empty id, so position 0 means no filter, the same
                    // empty string reset sends. setSelect(0) highlights it as the starting choice
                    // while screenSelPos stays -1.
                    ScreenBean.DataDTO dto = new ScreenBean.DataDTO();
                    dto.setName("全部");
                    dto.setId("");
                    screenData.add(0, dto);
                    screenAdapter.setNewInstance(screenData);
                    screenAdapter.setSelect(0);
                } else {
                    showLongToast(screenBean.getMsg());
                }
                break;
        }
    }

    @OnClick({R.id.tt_back_iv, R.id.tt_right_tv, R.id.dr_reset_bt, R.id.dr_sure_bt, R.id.dr_rv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.tt_right_tv:
                drawLayout.openDrawer(Gravity.END);
                break;
            // Confirm only closes the drawer, because the filter was already applied on item tap.
            case R.id.dr_sure_bt:
                closeDraw();
                break;
            // Reset goes back to 全部 on this list and every tab's page.
            case R.id.dr_reset_bt:
                // Set to -1 rather than 0 so the next tap on any grid item, 全部 included, passes
                // the same-position check.
                screenSelPos = -1;
                screenAdapter.setSelect(0);
                screenStr = "";
                selectedCourseFragment.updateScreen(screenStr);
                for (SelectedCourseFragment fragment : fragments) {
                    fragment.updateScreen(screenStr);
                }
                closeDraw();
                break;
        }
    }

    /**
     * Tab fragments in tab order. The pager adapter hands out these same instances, so filter
     * updates reach the pages it shows.
     */
    private List<SelectedCourseFragment> fragments = new ArrayList<>();
    Map<Integer, Integer> screenMap = new HashMap<>();

    /**
     * Creates one course fragment per tab type from its id, in list order. fragments and data
     * therefore share indexes for both the pager pages and the tab titles.
     */
    private void initTab(List<OpenTypeBean.DataDTO> data) {
        int index = 0;
        for (OpenTypeBean.DataDTO dto : data) {
            SelectedCourseFragment fragment = SelectedCourseFragment.newInstance(dto.getId());
            fragments.add(fragment);
            screenMap.put(index, 0);
            index++;
        }
        // 界面滑动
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
        // 顶部tab切换
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Styles the newly selected tab's text as selected and restores the previous tab's
            // style. Reselecting a tab changes nothing.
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
        // 顶部tab名称
        new TabLayoutMediator(tabLayout, vp2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(data.get(position).getName());
            }
        }).attach();
    }

    /**
     * 筛选抽屉关闭
     */
    private void closeDraw() {
        // Only calls closeDrawer when the drawer is open. This runs after a filter pick, confirm,
        // reset and on pause.
        if (drawLayout.isDrawerOpen(Gravity.END)) {
            drawLayout.closeDrawer(Gravity.END);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing on pause means the screen comes back with the drawer shut.
        closeDraw();
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if (drawLayout.isDrawerOpen(Gravity.END)) {
            drawLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }
}
