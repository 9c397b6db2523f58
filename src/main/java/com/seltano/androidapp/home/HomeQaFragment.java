/*
 * Shows a question-and-answer screen with two tabbed list pages, a project chooser, an entry for
 * asking a question and a filter drawer opened from the end side. The selected project id is read
 * from MMKV, and when it changes (on resume or after the chooser returns) the fragment re-requests
 * the filter list through presenter call 28 and tells the visible page to reload with no filter.
 * onResponse fills the drawer's three-column grid with the returned filters plus a leading
 * empty-id entry. Picking an entry stores its id in screenStr, closes the drawer and reloads the
 * visible page, so screenStr, screenSelPos and screenData are the filter state shared by these
 * paths.
 */
package com.seltano.androidapp.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.course.CourseQaFragment;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.home.adapter.ScreenViewAdapter;
import com.seltano.androidapp.my.QaSubmitActivity;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.ButtonZj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeQaFragment extends BaseFragment<NetPresenter, CourseModel> {
    private Context mContext;
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.to_ask_tv)
    TextView toAskTv;
    @BindView(R.id.sx_tv)
    TextView sxTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp2)
    ViewPager2 vp2;
    /**
     * Tab labels by pager position; the mediator only labels positions inside this list.
     */
    private final List<String> titles = Arrays.asList("精选答疑", "我的");
    /**
     * Filled once in initData in tab order, so index 0 is courseQaFragment1 and index 1 is
     * courseQaFragment2, which refreshData depends on when it matches the pager's current item.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Last project id used for a filter request; comparing it with the stored "classify_id" is how
     * a project change is detected.
     */
    private String projectId = "";
    private CourseQaFragment courseQaFragment1;
    private CourseQaFragment courseQaFragment2;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private ScreenViewAdapter screenAdapter;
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
    /**
     * Stays null until the first successful response, after which index 0 is always the added
     * empty-id entry.
     */
    private List<ScreenBean.DataDTO> screenData = null;
    /**
     * Empty string means no filter, matching the id of the leading entry.
     */
    private String screenStr = "";
    /**
     * Index into screenData of the chosen filter; it is re-applied to the adapter each time the
     * drawer opens.
     */
    private int screenSelPos = 0;

    public String getScreenStr() {
        return screenStr;
    }

    @BindView(R.id.top_hide_rv)
    RelativeLayout topHideRv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_qa;
    }

    private ActivityResultLauncher<Intent> launcher;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Registered in onAttach because the Activity Result API requires registration before the
        // fragment is created.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The result code is ignored, so any return from the chooser re-checks the stored
                // id.
                String new_id = MMKVUtils.getInstance().getString("classify_id");
                if (!projectId.equals(new_id)){
                    projectId = new_id;
                    mPresenter.getData(28, projectId);
                    screenStr = "";
                    refreshData();
                }
            }
        });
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
        StatusBarUtils.setPaddingSmart(getContext(), selectTv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same change check as the launcher callback, so a project chosen elsewhere is picked up
        // when the screen returns.
        final String new_id = MMKVUtils.getInstance().getString("classify_id");
        selectTv.setText(MMKVUtils.getInstance().getString("classify_name"));
        if (!projectId.equals(new_id)){
            projectId = new_id;
            mPresenter.getData(28, projectId);
            screenStr = "";
            refreshData();
        }
        // Once the flag is set the top container is hidden; nothing here makes it visible again.
        if (MMKVUtils.getInstance().getBoolean("vivo_sh")){
            topHideRv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        projectId = MMKVUtils.getInstance().getString("classify_id");
        // Both pages start with the current filter, which is empty at this point.
        courseQaFragment1 = CourseQaFragment.newInstance(1, screenStr);
        courseQaFragment2 = CourseQaFragment.newInstance(2, screenStr);

        fragments.add(courseQaFragment1);
        fragments.add(courseQaFragment2);

        // Returns the prebuilt instances instead of creating new ones, so the fields above stay
        // the pages actually shown.
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        vp2.setAdapter(fragmentStateAdapter);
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
        new TabLayoutMediator(tabLayout, vp2, (tab, position) -> {
            if (position < titles.size()) {
                tab.setText(titles.get(position));
            }
        }).attach();
        // First filter request; the drawer grid stays empty until onResponse.
        mPresenter.getData(28, projectId);
        // Locked closed so a swipe cannot open it, while openDrawer from the sx_tv click still
        // can.
        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        drRv.setPadding(SysUtils.dp2px(mContext, 18), 0, SysUtils.dp2px(mContext, 12), 0);
        drRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Column is position modulo 3: positions 0, 3, 6 sit flush left, while 1, 2, 4, 5
                // get an 8dp left gap.
                int pos = parent.getChildLayoutPosition(view);
                if (pos % 3 == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = SysUtils.dp2px(mContext, 8);
                }
            }
        });
        screenAdapter = new ScreenViewAdapter(mContext);
        drRv.setAdapter(screenAdapter);
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        screenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the entry already chosen does nothing and leaves the drawer open.
                if (screenSelPos == position) {
                    return;
                }
                screenSelPos = position;
                screenAdapter.setSelect(position);
                closeDraw();
                // Before the list has loaded only the highlight and index change; no reload
                // happens.
                if (screenData != null && screenData.size() > screenSelPos) {
                    screenStr = screenData.get(position).getId();
                    refreshData();
                }
            }
        });
    }

    /**
     * Only the page currently shown reloads with screenStr; the other page keeps its data. It also
     * stops the swipe spinner, since pull-to-refresh ends here.
     */
    private void refreshData() {
        // Null checks guard calls made from callbacks after the views were unbound.
        if (vp2 != null) {
            if (vp2.getCurrentItem() == 0 && courseQaFragment1 != null) {
                courseQaFragment1.refresh(screenStr);
            } else if (vp2.getCurrentItem() == 1 && courseQaFragment2 != null) {
                courseQaFragment2.refresh(screenStr);
            }
        }
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void onResponse(int whichApi, Object[] bean) {
        if (whichApi == 28) {
            ScreenBean bean1 = (ScreenBean) bean[0];
            // The response code is compared as the string "200"; any other value shows the server
            // message.
            if (bean1.getCode().equals("200")) {
                screenData = bean1.getData();
                ScreenBean.DataDTO dtoAll = new ScreenBean.DataDTO();
                dtoAll.setName("全部");
                dtoAll.setId("");
                // Inserts the empty-id entry at the front of the returned list itself, shifting
                // every server filter up by one index.
                screenData.add(0, dtoAll);
                screenAdapter.setNewInstance(screenData);
                // Selection resets to the leading entry, but the pages are not reloaded here.
                screenSelPos = 0;
                screenStr = "";
            } else {
                showLongToast(bean1.getMsg());
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
    }

    @OnClick({R.id.select_tv, R.id.to_ask_tv, R.id.sx_tv})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.select_tv:
                if (launcher!=null){
                    Intent intent = new Intent(mContext, ChooseProjectActivity.class);
                    // Extra "type" is passed as 0; its result is handled by the launcher callback
                    // in onAttach.
                    intent.putExtra("type", 0);
                    launcher.launch(intent);
                }
                break;
            case R.id.to_ask_tv:
                // Asking requires login; otherwise the user is sent to the login flow.
                if (!IconJumpUtils.getInstance().isLogin(getContext())) {
                    IconJumpUtils.getInstance().jumpToLogin(getContext());
                } else {
                    QaSubmitActivity.actionStart(getContext());
                }
                break;
            case R.id.sx_tv:
                drawLayout.openDrawer(Gravity.END);
                // Re-applies the highlight so the grid shows screenSelPos each time the drawer
                // opens.
                screenAdapter.setSelect(screenSelPos);
                break;
        }
    }

    private void closeDraw() {
        // Closing only when open makes the call harmless when the drawer is already closed.
        if (drawLayout.isDrawerOpen(Gravity.END)) {
            drawLayout.closeDrawer(Gravity.END);
        }
    }
}
