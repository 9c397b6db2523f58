/*
 * Hosts one question-bank screen chosen by an integer type passed through actionStart, placing the
 * matching fragment into R.id.fl_layout and setting the title to match. initData reads the type,
 * adds the fragment, then asks the presenter for filter categories as API 28. onResponse fills a
 * three-column grid in a right-hand drawer, with an extra "全部" entry first. Picking a grid item
 * passes that entry's id to the current fragment's refreshType through refreshFragment, then
 * closes the drawer. Only the fragment field created for re_type is non-null, and refreshFragment
 * and dealBack both branch on re_type to reach it.
 */
package com.seltano.androidapp.questionbank;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.home.adapter.ScreenViewAdapter;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;

import java.util.List;

/**
 * 包含：错题集、试题收藏、做题记录以及模考大赛、月测试题等
 *
 */
public class GatherActivity extends BaseActivity<NetPresenter, QBModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.tt_right_tv)
    TextView ttRightTv;
    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.dr_top_tv)
    TextView drTopTv;
    @BindView(R.id.dr_rv)
    RecyclerView drRv;
    @BindView(R.id.draw_layout)
    DrawerLayout drawLayout;

    /**
     * Set once in initData from the "type" extra, or 0 when the extra is absent; 0, 5 or any value
     * above 13 adds no fragment and leaves the title unset.
     */
    private int re_type;//类型
    /**
     * Read from MMKV under "classify_id" and sent with the filter request.
     */
    private String classifyId;
    private WrongFragment wrongFragment;
    private CollectFragment collectFragment;
    private RecordFragment recordFragment;
    private StudyChapterFragment chapterFragment;
    private StudyYearFragment yearFragment;
    private StudyImitateFragment imitateFragment;
    private StudyErrorProneFragment errorProneFragment;
    private StudyDayMouthFragment dayMouthFragment;
    private ScreenViewAdapter screenAdapter;
    /**
     * Index of the highlighted filter entry; 0 is the "全部" entry that onResponse inserts first, so
     * the starting selection means no filter.
     */
    private int screenSelPos=0;
    /**
     * Null until API 28 answers with code "200"; the click listener checks it, so a tap before
     * then only moves the highlight.
     */
    private List<ScreenBean.DataDTO> screenData=null;

    /**
     * The type extra picks the fragment, the title and how back behaves.
     */
    public static void actionStart(Context context, int type){
        Intent intent = new Intent(context,GatherActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected QBModel initModel() {
        return new QBModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gather;
    }


    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        // The right title button becomes the filter trigger, with its icon drawn above the small
        // text.
        ttRightTv.setText("筛选");
        ttRightTv.setTextSize(8);
        ttRightTv.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_screen,0,0);
        // 禁用侧滑，只在点击筛选时手动打开
        drawLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drRv.setLayoutManager(new GridLayoutManager(this, 3));
        drRv.setPadding(SysUtils.dp2px(this,18),0,SysUtils.dp2px(this,12),0);

        // Only the left offset is set: positions 0, 3, 6 and so on sit flush against the padding,
        // the rest get the 8 passed to dp2px, so position 4 (second column) is shifted right by
        // that gap.
        drRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                if (position % 3 == 0) {
                    outRect.left = 0;//最左边的item设置为0
                }else {
                    outRect.left = SysUtils.dp2px(GatherActivity.this,8);//设置item之间的水平间距
                }
            }
        });

        // Starts empty; onResponse gives it the category list.
        screenAdapter=new ScreenViewAdapter(this);
        drRv.setAdapter(screenAdapter);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            re_type = getIntent().getIntExtra("type",0);
        }
        addFragmentByType();
        classifyId=MMKVUtils.getInstance().getString("classify_id");
        // The answer comes back through onResponse with whichApi 28.
        mPresenter.getData(28,classifyId);
    }

    @Override
    protected void initListener() {
        screenAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the already selected item returns before closeDraw, so the drawer stays
                // open.
                if(screenSelPos==position){
                    return;
                }
                screenSelPos=position;
                screenAdapter.setSelect(position);
                // If the data is missing or too short, screenSelPos and the highlight still change
                // but no fragment is refreshed.
                if(screenData!=null&&screenData.size()>screenSelPos){
                    // Example: with three server categories the list holds four entries, so
                    // position 2 sends the id of the second server category, and position 0 sends
                    // the empty id of "全部".
                    refreshFragment(re_type,screenData.get(position).getId());
                }
                closeDraw();
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] params) {
        // Responses for any other API id are ignored.
        if(whichApi==28){
            ScreenBean bean= (ScreenBean) params[0];
            // Any code other than "200" shows the message as a long toast and leaves screenData as
            // it was.
            if(bean.getCode().equals("200")){
                screenData=bean.getData();
                // The inserted entry with an empty id stands for no filter and takes position 0,
                // matching the starting value of screenSelPos.
                ScreenBean.DataDTO dto=new ScreenBean.DataDTO();
                dto.setName("全部");
                dto.setId("");
                screenData.add(0,dto);
                // The adapter gets the same list object that screenData holds.
                screenAdapter.setNewInstance(screenData);
            }else {
                showLongToast(bean.getMsg());
            }
        }
    }

    @Override
    public void onError(int whichApi, String msg) {

    }

    /**
     * Only the fragment created for this type is non-null, so each branch checks for null. Types
     * 11, 12 and 13 reuse yearFragment, as type 6 does. Type 5 has no fragment.
     */
    private void refreshFragment(int tag, String id){
        if(tag==1){ //错题集
            if(wrongFragment!=null){
                wrongFragment.refreshType(id);
            }
        }else if(tag==2){ //试题收藏
            if(collectFragment!=null){
                collectFragment.refreshType(id);
            }
        }else if(tag==3){ //做题记录
            if(recordFragment!=null){
                recordFragment.refreshType(id);
            }
        }else if(tag==4){ //章节练习
            if(chapterFragment!=null){
                chapterFragment.refreshType(id);
            }
        }else if(tag==5){ //高频考点

        }else if(tag==6){ //历年真题
            if(yearFragment!=null){
                yearFragment.refreshType(id);
            }
        }else if(tag==7){ //模拟试卷
            if(imitateFragment!=null){
                imitateFragment.refreshType(id);
            }
        }else if(tag==8){  //易错题
            if(errorProneFragment!=null){
                errorProneFragment.refreshType(id);
            }
        }else if(tag==9||tag==10){  //周考核、 月考核
            if(dayMouthFragment!=null){
                dayMouthFragment.refreshType(id);
            }
        }else if(tag==11||tag==12||tag==13){  //考试估分、模考大赛、课后训练
            if(yearFragment!=null){
                yearFragment.refreshType(id);
            }
        }
    }

    /**
     * Runs once from initData. Types 6, 11, 12 and 13 all use StudyYearFragment, told apart by the
     * type given to newInstance, and types 9 and 10 share StudyDayMouthFragment the same way.
     */
    private void addFragmentByType(){
        if(re_type==1){ //错题集
            ttTitleTv.setText("错题集");
            wrongFragment=new WrongFragment();
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),wrongFragment,R.id.fl_layout);
            // With the filter button gone, types 1 and 2 cannot open the drawer.
            ttRightTv.setVisibility(View.GONE);
        }else if(re_type==2){ //试题收藏
            ttTitleTv.setText("试题收藏");
            collectFragment=new CollectFragment();
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),collectFragment,R.id.fl_layout);
            ttRightTv.setVisibility(View.GONE);
        }else if(re_type==3){ //做题记录
            ttTitleTv.setText("做题记录");
            recordFragment=new RecordFragment();
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),recordFragment,R.id.fl_layout);
        }else if(re_type==4){ //章节练习
            ttTitleTv.setText("章节练习");
            chapterFragment=new StudyChapterFragment();
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),chapterFragment,R.id.fl_layout);
        }else if(re_type==5){ //高频考点

        }else if(re_type==6){ //历年真题
            ttTitleTv.setText("历年真题");
            yearFragment=StudyYearFragment.newInstance(re_type);
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),yearFragment,R.id.fl_layout);
        }else if(re_type==7){ //模拟试卷
            ttTitleTv.setText("模拟试卷");
            imitateFragment=new StudyImitateFragment();
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),imitateFragment,R.id.fl_layout);
        }else if(re_type==8){  //易错题
            ttTitleTv.setText("易错题");
            errorProneFragment=new StudyErrorProneFragment();
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),errorProneFragment,R.id.fl_layout);
        }else if(re_type==9||re_type==10){  //周考核、 月考核
            // Type 9 gets "周测试题", type 10 gets "月测试题".
            ttTitleTv.setText(re_type==9? "周测试题": "月测试题");
            dayMouthFragment=StudyDayMouthFragment.newInstance(re_type);
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),dayMouthFragment,R.id.fl_layout);
        }else if(re_type==11){  //考试估分
            ttTitleTv.setText("考试估分");
            yearFragment=StudyYearFragment.newInstance(re_type);
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),yearFragment,R.id.fl_layout);
        }else if(re_type==12){  //模拟大赛
            ttTitleTv.setText("模考大赛");
            yearFragment=StudyYearFragment.newInstance(re_type);
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),yearFragment,R.id.fl_layout);
        }else if(re_type==13){  //课后训练
            ttTitleTv.setText("课后训练");
            yearFragment=StudyYearFragment.newInstance(re_type);
            AppUtils.addFragmentToActivity(getSupportFragmentManager(),yearFragment,R.id.fl_layout);
        }
    }

    /**
     * Checks the END side, the side onBindClick opens.
     */
    private void closeDraw() {
        if (drawLayout.isDrawerOpen(Gravity.END)) {
            drawLayout.closeDrawer(Gravity.END);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing here means the drawer is shut when the screen comes back to the foreground.
        closeDraw();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only the next back goes through dealBack.
        if (drawLayout.isDrawerOpen(Gravity.END)) {
            drawLayout.closeDrawer(Gravity.END);
        } else {
            dealBack();
        }
    }

    @OnClick({R.id.tt_back_iv, R.id.tt_right_tv})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tt_right_tv:
                drawLayout.openDrawer(Gravity.END);
                // Re-applies the highlight for screenSelPos each time the drawer opens.
                screenAdapter.setSelect(screenSelPos);
                break;
            case R.id.tt_back_iv:
                dealBack();
                break;
        }
    }

    /**
     * For types 1 and 2 the fragment's back() decides what happens and the activity does not
     * finish here; a null fragment makes back do nothing. Every other type finishes at once.
     */
    private void dealBack() {
        if(re_type==1){ //错题集
            if(wrongFragment!=null){
                wrongFragment.back();
            }
        }else if(re_type==2){ //试题收藏
            if(collectFragment!=null){
                collectFragment.back();
            }
        }else {
            finish();
        }
    }
}
