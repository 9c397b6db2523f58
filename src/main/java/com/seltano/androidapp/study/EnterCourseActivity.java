/*
 * Shows a course's lessons on two swipeable tab pages (record and live) and lets the user filter
 * them from an end-side drawer holding three grids: subject, year and live state. initView reads
 * the course name and id from the intent, asks the presenter for the subject list and fills the
 * year and state grids locally. The subject reply (onResponse or onError, request 103) prepends an
 * "all" entry, picks the selected subject, creates both fragments and pushes the filter to the
 * page on screen. Grid clicks change the shared selection positions and id strings, and
 * refreshData hands those strings to the fragment of the current page.
 */
package com.seltano.androidapp.study;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.seltano.androidapp.study.adapter.EnterScreenViewAdapter;
import com.seltano.androidapp.study.model.StudyModel;
import com.zjjy.comment.utils.DateUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.ButtonZj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnterCourseActivity extends BaseActivity<NetPresenter, StudyModel> {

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
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.live_type_ll)
    LinearLayout liveTypeLl;

    private RecordCourseFragment recordCourseFragment;

    private LiveCourseFragment liveCourseFragment;

    /**
     * Replaced in initView by the intent extras, which are null when the starter did not put them.
     */
    private String re_name = "";
    private String re_id = "";
    /**
     * Tab labels are looked up by page position, so their order must match the order of fragments:
     * index 0 is the record page and index 1 the live page.
     */
    List<String> titles = Arrays.asList("网络课", "直播课");
    List<Fragment> fragments = new ArrayList<>();

    /**
     * The "name" and "id" keys must match those read back in initView.
     */
    public static void actionStart(Context context, String name, String id) {
        Intent intent = new Intent(context, EnterCourseActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_course;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected StudyModel initModel() {
        return new StudyModel();
    }

    private EnterScreenViewAdapter screenAdapter;
    /**
     * Index into screenData, where index 0 is always the prepended "all subjects" entry with id
     * "".
     */
    private int screenSelPos = 0;
    /**
     * Stays null until request 103 is answered, so the click listener and the reset button check
     * it before use.
     */
    private List<ScreenBean.DataDTO> screenData = null;
    private ScreenViewAdapter screenDateAdapter;
    private List<ScreenBean.DataDTO> screenDateData = new ArrayList<>();
    private int screenSelDatePos = 0;
    private ScreenViewAdapter screenStateAdapter;
    private List<ScreenBean.DataDTO> screenStateData = new ArrayList<>();
    private int screenSelStatePos = 0;
    /**
     * Id of the chosen subject, or "" for the "all" entry; both pages receive it through
     * refreshData.
     */
    private String screenStr = "";
    private String screenStrPre = "";

    /**
     * Chosen year id, or "" for "all"; only the live page receives it.
     */
    private String screenDateStr = "";
    private String screenDateStrPre = "";

    /**
     * Chosen live state id ("0" to "3"), or "" for "all"; only the live page receives it.
     */
    private String screenStateStr = "";
    private String screenStateStrPre = "";

    @Override
    protected void initData() {

    }

    /**
     * Returns the current subject id, which is "" while the "all subjects" entry is chosen.
     */
    public String getScreenStr() {
        return screenStr;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        if (getIntent() != null) {
            re_name = getIntent().getStringExtra("name");
            re_id = getIntent().getStringExtra("id");
        }
        // The reply arrives in onResponse or onError under 103, and only there are the fragments
        // created, so both pages stay empty until then.
        mPresenter.getData(103, re_id);//获取课程分类

        ttTitleTv.setText(re_name);
        // The right title view shows the filter icon above the chosen subject name, using one line
        // at most four ems wide, so long names end in an ellipsis.
        ttRightTv.setTextSize(8);
        ttRightTv.setLines(1);
        ttRightTv.setMaxEms(4);
        ttRightTv.setEllipsize(TextUtils.TruncateAt.END);
        ttRightTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_screen, 0, 0);

        // Swiping cannot open the drawer; it opens only when the right title view is clicked.
        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//关闭手势滑动

        //筛选科目开始
        drRv.setLayoutManager(new GridLayoutManager(this, 3));
        drRv.setPadding(SysUtils.dp2px(this, 18), 0, SysUtils.dp2px(this, 12), 0);

        // Gives each cell an 8dp left gap except the cells in the first column; for example,
        // position 4 gives 4 % 3 = 1, so it gets the gap, while position 3 gives 0 and gets none.
        drRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                if (pos % 3 == 0) {//左边第一个
                    outRect.left = 0;
                } else {
                    outRect.left = SysUtils.dp2px(EnterCourseActivity.this, 8);
                }
            }
        });

        //选择日期
        drDateRv.setLayoutManager(new GridLayoutManager(this, 3));
        drDateRv.setPadding(SysUtils.dp2px(this, 18), 0, SysUtils.dp2px(this, 12), 0);
        // Same three-column spacing as the subject grid.
        drDateRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                if (pos % 3 == 0) {//左边第一个
                    outRect.left = 0;
                } else {
                    outRect.left = SysUtils.dp2px(EnterCourseActivity.this, 8);
                }
            }
        });
        //选择状态
        drStateRv.setLayoutManager(new GridLayoutManager(this, 3));
        drStateRv.setPadding(SysUtils.dp2px(this, 18), 0, SysUtils.dp2px(this, 12), 0);
        // Same three-column spacing as the subject grid.
        drStateRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildLayoutPosition(view);
                if (pos % 3 == 0) {//左边第一个
                    outRect.left = 0;
                } else {
                    outRect.left = SysUtils.dp2px(EnterCourseActivity.this, 8);
                }
            }
        });

        // The subject grid shows selection through each item's selected flag (see refreshAdapter),
        // while the year and state grids use setSelect with a position.
        screenAdapter = new EnterScreenViewAdapter(this);
        drRv.setAdapter(screenAdapter);

        screenDateAdapter = new ScreenViewAdapter(this);
        drDateRv.setAdapter(screenDateAdapter);


        screenStateAdapter = new ScreenViewAdapter(this);
        drStateRv.setAdapter(screenStateAdapter);

        // The year and state choices are built here without any request, so these two grids are
        // ready before the subject reply arrives.
        initDateAdapterDate();
        initStateAdapterDate();
    }

    /**
     * Rebuilds both pages for the given subject id; it runs each time dealNormalData runs. A new
     * adapter is set so that ViewPager2 asks again for fragments from the refreshed list.
     */
    private void initFragment(String ismp3Str) {
        fragments.clear();
        recordCourseFragment = RecordCourseFragment.newInstance(re_id, 1, ismp3Str);//网络课
        liveCourseFragment = LiveCourseFragment.newInstance(re_id, ismp3Str);//直播课
        fragments.add(recordCourseFragment);
        fragments.add(liveCourseFragment);
        // createFragment returns the stored instances, so recordCourseFragment and
        // liveCourseFragment stay the objects actually shown, which refreshData depends on.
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

        // Switches the tab text style between selected and unselected as tabs change.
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

        // Binds tabs to pages by position; titles and fragments both hold two entries, so
        // titles.get(position) never goes out of range.
        new TabLayoutMediator(tabLayout, vp2,
                (tab, position) -> tab.setText(titles.get(position))).attach();

    }

    @Override
    protected void initListener() {

        // Picking a subject marks it, stores its id, shows its name in the title bar and sends
        // request 147 with the course and subject ids. The list refreshes and the drawer closes at
        // once only on the record page; on the live page the choice waits for the confirm or reset
        // button.
        screenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A second tap on the selected cell does nothing.
                if (screenSelPos == position) {
                    return;
                }
                screenSelPos = position;
                refreshAdapter(position);

                // Skipped while the subject list has not arrived or the position is out of range.
                if (screenData != null && screenData.size() > screenSelPos) {
                    screenStr = screenData.get(position).getId();
                    ttRightTv.setText(screenData.get(position).getName());
                    mPresenter.getData(147,re_id,screenStr);
                }

                //把课程分类的id传递给课程界面
                if (vp2 != null) {
                    if (vp2.getCurrentItem() == 0 && recordCourseFragment != null) {
                        refreshData();
                        closeDraw();
                    }
                }
            }
        });

        // Only records the chosen year; nothing is reloaded until the confirm or reset button
        // calls refreshData.
        screenDateAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (screenSelDatePos == position) {
                return;
            }
            screenSelDatePos = position;
            screenDateAdapter.setSelect(screenSelDatePos);
            if (screenDateData != null && screenDateData.size() > screenSelDatePos) {
                screenDateStr = screenDateData.get(position).getId();
            }
        });


        // Only records the chosen state; the list reloads later, as with the year grid.
        screenStateAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (screenSelStatePos == position) {
                return;
            }
            screenSelStatePos = position;
            screenStateAdapter.setSelect(screenSelStatePos);
            if (screenStateData != null && screenStateData.size() > screenSelStatePos) {
                screenStateStr = screenStateData.get(position).getId();
            }
        });


    }


    /**
     * Clears the flag on every subject, then sets "1" on the given one, so exactly one subject
     * shows as selected. It needs screenData to be non-null and the position to be in range.
     */
    private void refreshAdapter(int position) {
        for (int i = 0; i < screenData.size(); i++) {
            screenData.get(i).setSelected("0");
        }
        screenData.get(position).setSelected("1");//"1"表示选中
        screenAdapter.notifyDataSetChanged();
    }

    /**
     * For request 103, a "200" code keeps the server's subjects and any other code starts from an
     * empty list. In both cases the "all subjects" entry with id "" goes in at index 0 before the
     * selection is settled and the grid is filled.
     */
    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 103://获取课程分类
                ScreenBean sfBean = (ScreenBean) t[0];
                if (sfBean.getCode().equals("200")) {
                    screenData = sfBean.getData();//科目


                } else {
                    screenData = new ArrayList<>();
                }
                ScreenBean.DataDTO dataDTO1 = new ScreenBean.DataDTO();
                dataDTO1.setName("全部科目");
                dataDTO1.setId("");
                screenData.add(0, dataDTO1);
                dealNormalData();
                screenAdapter.setNewInstance(screenData);
                break;
        }

    }

    //初始化查询日期信息
    private void initDateAdapterDate() {
        // Each of the three years is inserted at index 0, so the list runs newest first; if
        // getCourseYear returns Y, the final order is "all", Y, Y-1, Y-2.
        int currentYear = DateUtils.getCourseYear();
        int startYear = currentYear - 2;

        for (int i = 0; i < 3; i++) {
            ScreenBean.DataDTO dataDTO = new ScreenBean.DataDTO();
            int year = startYear + i;
            dataDTO.setName("" + year);
            dataDTO.setId("" + year);
            dataDTO.setSelected("0");
            screenDateData.add(0, dataDTO);
        }

        ScreenBean.DataDTO dataDTO0 = new ScreenBean.DataDTO();
        dataDTO0.setName("全部");
        dataDTO0.setId("");
        dataDTO0.setSelected("1");
        // The "all" entry at index 0 starts selected, matching the initial screenSelDatePos of 0
        // and screenDateStr of "".
        screenDateData.add(0, dataDTO0);

        screenDateAdapter.setNewInstance(screenDateData);
    }

    //初始化状态信息（0未开始，1直播中，2已结束，3查看回放）
    private void initStateAdapterDate() {
        // States are appended in order, so once "all" is put in front, state i sits at index i + 1
        // with id "" + i.
        for (int i = 0; i < 4; i++) {
            ScreenBean.DataDTO dataDTO = new ScreenBean.DataDTO();
            dataDTO.setName(getStateName(i));
            dataDTO.setId("" + i);
            dataDTO.setSelected("0");
            screenStateData.add(dataDTO);
        }

        ScreenBean.DataDTO dataDTO0 = new ScreenBean.DataDTO();
        dataDTO0.setName("全部");
        dataDTO0.setId("");
        dataDTO0.setSelected("1");//默认选中
        screenStateData.add(0, dataDTO0);
        screenStateAdapter.setNewInstance(screenStateData);
    }


    /**
     * Index 0 is marked first so that there is always a choice. The scan keeps the last entry
     * flagged "1" and clears index 0 when that entry is another one; for example, if the server
     * flags index 3, then screenSelPos becomes 3 and its id and name are used. The fragments are
     * then built for that id and the shown page is refreshed.
     */
    private void dealNormalData() {
        //默认选第一个
        screenData.get(0).setSelected("1");
        String name = "";
        for (int i = 0; i < screenData.size(); i++) {
            if ("1".equals(screenData.get(i).getSelected())) {
                if (i != 0) {
                    screenData.get(0).setSelected("0");
                }
                screenSelPos = i;
                screenStr = screenData.get(i).getId();
                name = screenData.get(i).getName();
            }
        }

        initFragment(screenStr);
        ttRightTv.setText(name);

        refreshData();
    }

    /**
     * If the subject request fails, the grid holds only the "all subjects" entry, and the pages
     * are still built so the course lists can load.
     */
    @Override
    public void onError(int whichApi, String errorMsg) {
        switch (whichApi) {
            case 103://获取课程分类
                screenData = new ArrayList<>();
                ScreenBean.DataDTO dataDTO1 = new ScreenBean.DataDTO();
                dataDTO1.setName("全部科目");
                dataDTO1.setId("");
                screenData.add(0, dataDTO1);
                dealNormalData();
                screenAdapter.setNewInstance(screenData);
                break;
        }

    }


    /**
     * Only the page on screen is told of the filter: the record page gets the subject id, and the
     * live page gets the subject, year and state ids. The other page is not updated here.
     */
    private void refreshData() {
        //重新请求对应的fragment
        if (vp2 != null) {
            if (vp2.getCurrentItem() == 0 && recordCourseFragment != null) {
                recordCourseFragment.refresh(screenStr);
            } else {
                if (vp2.getCurrentItem() == 1 && liveCourseFragment != null) {
                    liveCourseFragment.refresh(screenStr, screenDateStr, screenStateStr);
                }
            }
        }
    }


    @OnClick({R.id.tt_back_iv, R.id.tt_right_tv, R.id.dr_rv, R.id.dr_reset_bt, R.id.dr_sure_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            // The bottom row and the live-type section are shown only on the live page, since only
            // that page uses the year and state filters. The year and state grids are then set to
            // the stored positions before the drawer is shown.
            case R.id.tt_right_tv:
                if (vp2 != null) {
                    if (vp2.getCurrentItem() == 0 && recordCourseFragment != null) {
                        bottomLl.setVisibility(View.GONE);
                        liveTypeLl.setVisibility(View.GONE);//直播类型
                    } else if (vp2.getCurrentItem() == 1 && liveCourseFragment != null) {
                        bottomLl.setVisibility(View.VISIBLE);
                        liveTypeLl.setVisibility(View.VISIBLE);//直播类型

                    }
                }

                drawLayout.openDrawer(Gravity.END);
                screenDateAdapter.setSelect(screenSelDatePos);
                screenStateAdapter.setSelect(screenSelStatePos);

                break;
            case R.id.dr_reset_bt:
                // Restores the default picks, refreshes the shown page and closes the drawer.
                if (screenData != null && !screenData.isEmpty()) {
                    // The subject part is skipped when the subject list is not loaded, but the
                    // year and state are still reset below.
                    screenSelPos = 0;
                    refreshAdapter(0);
                    screenStr = screenData.get(0).getId();
                    ttRightTv.setText(screenData.get(0).getName());
                }
                // Position 0 with an empty id is the "all" entry in both grids.
                screenSelDatePos = 0;
                screenDateStr = "";
                screenDateAdapter.setSelect(screenSelDatePos);
                screenSelStatePos = 0;
                screenStateStr = "";
                screenStateAdapter.setSelect(screenSelStatePos);
                refreshData();
                closeDraw();
                break;
            // Applies the choices collected in the drawer to the page on screen.
            case R.id.dr_sure_bt:
                refreshData();
                closeDraw();
                break;
        }
    }

    /**
     * Closes the drawer only when it is open, so it is safe to call whatever the drawer's state.
     */
    private void closeDraw() {
        if (drawLayout.isDrawerOpen(Gravity.END)) {
            drawLayout.closeDrawer(Gravity.END);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The drawer is shut when the activity loses the foreground, so it starts closed when the
        // user comes back.
        closeDraw();
    }

    /**
     * 获取直播的状态
     * 0未开始，1直播中，2已结束，3查看回放
     */
    private String getStateName(int liveState) {
        if (liveState == 0) {
            return "未开始";
        } else if (liveState == 1) {
            return "直播中";
        } else if (liveState == 2) {
            return "已结束";
        } else if (liveState == 3) {
            return "查看回放";
        }
        // Any value outside 0 to 3 gives an empty name; initStateAdapterDate passes only 0 to 3.
        return "";
    }
}
