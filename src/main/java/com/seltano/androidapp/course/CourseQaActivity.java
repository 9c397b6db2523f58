/*
 * Shows a course Q&A screen with a back button, a title and two tabs, each backed by a
 * CourseQaFragment. actionStart packs the student id, project id and project name into the Intent.
 * initData reads them back and passes the same three values to both fragments, which differ only
 * by their type argument (4 and 3). TabLayoutMediator links the tab strip to the ViewPager2, and
 * each tab takes its label from titles at the same index as its page in fragments.
 */
package com.seltano.androidapp.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.model.CourseModel;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseQaActivity extends BaseActivity<NetPresenter, CourseModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp2)
    ViewPager2 vp2;

    private String re_studentId;
    //  课程项目id
    private String re_projectId = "";
    // 课程项目名
    private String re_projectName = "";

    /**
     * Tab labels by position: index 0 pairs with the type-4 fragment and index 1 with the type-3
     * fragment, so this list and fragments must keep the same order and size.
     */
    private final List<String> titles = Arrays.asList("我的提问", "本课提问");
    private final List<Fragment> fragments = new ArrayList<>();

    /**
     * These extra keys must match the ones initData reads back.
     */
    public static void actionStart(Context context, String id, String projectId, String projectName) {
        Intent intent = new Intent(context, CourseQaActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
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
    protected void initView() {
        StatusBarUtils.setPaddingSmart(CourseQaActivity.this,titleView);
        ttTitleTv.setText("课程答疑");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_qa;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing key, so an absent extra replaces the ""
        // defaults of the project fields with null.
        if (getIntent() != null) {
            re_studentId = getIntent().getStringExtra("id");
            re_projectId = getIntent().getStringExtra("projectId");
            re_projectName = getIntent().getStringExtra("projectName");
        }
        // Type 4 makes the fragment show its ask button and type 3 does not; both are 3 or more,
        // so neither fragment reads its id from a HomeQaFragment parent.
        fragments.add(CourseQaFragment.newInstance(4, re_studentId, re_projectId, re_projectName));
        fragments.add(CourseQaFragment.newInstance(3, re_studentId, re_projectId, re_projectName));
        // createFragment hands out the instances built above rather than new ones, so each page
        // uses the fragment that holds these arguments.
        vp2.setAdapter(new FragmentStateAdapter(this.getSupportFragmentManager(), this.getLifecycle()) {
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
        // Tab text is restyled through CommonUtils as a tab gains or loses selection; reselecting
        // a tab changes nothing.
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
        // attach must come after setAdapter because TabLayoutMediator needs the ViewPager2 adapter
        // to exist when it attaches; page i gets the label titles.get(i).
        new TabLayoutMediator(tabLayout, vp2, (tab, i) -> tab.setText(titles.get(i))).attach();
    }

    @OnClick({R.id.tt_back_iv})
    public void onClick(View view) {
        if (view.getId() == R.id.tt_back_iv) {
            finish();
        }
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        
    }
}
