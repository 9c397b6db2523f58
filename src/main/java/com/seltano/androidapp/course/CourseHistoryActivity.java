/*
 * Shows the listening history, opens a chosen record in the matching player, and lets the user
 * select and delete records. initData reads the id extra and the stored classify_id and sends
 * request 60 for page 1; the reply replaces historyLists and the adapter data. A manage mode,
 * entered from the title's right icon, shows checkboxes and a bottom bar. The select-all box and
 * the per-row boxes keep checkLists in step with the rows. The delete button sends the chosen ids
 * as request 61, and a successful reply reloads page 1.
 */
package com.seltano.androidapp.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.adapter.CourseHistoryAdapter;
import com.seltano.androidapp.course.bean.CourseHistoryBean;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.home.bean.PlayerLatestBean;
import com.seltano.androidapp.live.LivePlayBackActivity;
import com.seltano.androidapp.pelvador.PelvadorPlayBackActivity;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 听课记录 界面
 */
public class CourseHistoryActivity extends BaseActivity<NetPresenter, CourseModel> {

    @BindView(R.id.all_cb)
    CheckBox allCb;
    @BindView(R.id.delete_btn)
    Button deleteBtn;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.tt_right_iv)
    ImageView ttRightIv;
    @BindView(R.id.tt_right_tv)
    TextView ttRightTv;
    @BindView(R.id.rv)
    RecyclerView rv;

    private String classifyId;

    private CourseHistoryAdapter adapter;
    private List<CourseHistoryBean.DataDTO.DataDTO1> historyLists;
    /**
     * pageNum and pageSize are sent with every request 60. After a delete, pageNum is set back to
     * 1 so the reload starts from the first page.
     */
    private int pageNum=1;
    private int pageSize=10;
    private String re_studentId="";

    /**
     * Set from the clicked row and passed to the live replay screen.
     */
    private String itemStudentId="";

    /**
     * The id extra is read back in initData and sent as the last argument of request 60.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, CourseHistoryActivity.class);
        intent.putExtra("id", id);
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
        return R.layout.activity_course_history;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttRightIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_del));
        ttRightIv.setVisibility(View.VISIBLE);
        // The right text is emptied so only the delete icon shows until manage mode starts.
        ttRightTv.setText("");
        ttTitleTv.setText("听课记录");

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseHistoryAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (getIntent()!=null){
            re_studentId = getIntent().getStringExtra("id");
        }
        classifyId = MMKVUtils.getInstance().getString("classify_id");
        mPresenter.getData(60,pageNum,pageSize,classifyId,re_studentId);
    }

    @Override
    protected void initListener() {
        //全选
        allCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The isPressed check filters out setChecked calls made from updateRight and
            // dealCheckOneClick, so only a user tap selects or clears every row.
            if (buttonView.isPressed()){
                dealListData(isChecked?1:2);
            }
        });
        //列表项选择
        adapter.setOnCbClickListener((check, item, position) -> {
            dealCheckOneClick(check,item);
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CourseHistoryBean.DataDTO.DataDTO1 historyBean = (CourseHistoryBean.DataDTO.DataDTO1) adapter.getData().get(position);
                //跳转
                itemStudentId=historyBean.getStudentId();
                // courseType "0" is a live session. For it, livechannel "1" opens the Pelvador replay
                // and any other value opens the live replay screen with the row's student id.
                // Other types open the course player only when a series title is present;
                // otherwise the click does nothing.
                if (historyBean.getCourseType()!=null&&historyBean.getCourseType().equals("0")){
                    LiveBean liveBean = new LiveBean();
                    liveBean.setId(historyBean.getCourseId());
                    liveBean.setWebinarId(historyBean.getWebinarId());
                    liveBean.setCurrKi("");
                    //历史直播
                    if (historyBean.getLivechannel()!=null&&"1".equals(historyBean.getLivechannel())){
                        PelvadorPlayBackActivity.actionStart(CourseHistoryActivity.this,
                                liveBean,2);
                    }else {
                        LivePlayBackActivity.actionStart(
                                CourseHistoryActivity.this,
                                liveBean.getId(),1,itemStudentId);
                    }
                }else {
                    if (!TextUtils.isEmpty(historyBean.getCourseSeriesTitle())){
                        PlayerLatestBean.DataDTO dataDto = new PlayerLatestBean.DataDTO();
                        dataDto.setCourseId(historyBean.getCourseId());
                        dataDto.setCourseSeriesId(historyBean.getCourseSeriesId());
                        WatchCourseActivity.actionStart(CourseHistoryActivity.this,dataDto,historyBean.getStudentId());
                    }
                }
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 60){
            CourseHistoryBean courseHistoryBean = (CourseHistoryBean) t[0];
            if (courseHistoryBean.getCode().equals("200")){
                // Clearing the old list empties the list the adapter still holds until
                // setNewInstance swaps in the reply's list.
                if (historyLists!=null){
                    historyLists.clear();
                }
                historyLists = courseHistoryBean.getData().getData();
                adapter.setNewInstance(historyLists);
            }
            // Set on every reply to request 60, so the placeholder is ready whenever the list ends
            // up empty.
            adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(CourseHistoryActivity.this,R.drawable.empty_course,"暂无课程~"));
        }else if (whichApi == 61){
            MainBean mainBean = (MainBean) t[0];
            if (mainBean.getCode().equals("200")){
                // After a successful delete the list is fetched again from page 1. A failed delete
                // leaves the rows as they are.
                pageNum=1;
                mPresenter.getData(60,pageNum,pageSize,classifyId,re_studentId);
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Any failed request, including a delete, only sets the empty placeholder.
        adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(CourseHistoryActivity.this,R.drawable.empty_course,"暂无课程~"));
    }

    @OnClick({R.id.delete_btn, R.id.tt_back_iv, R.id.tt_right_iv, R.id.tt_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_btn: {//删除选中的
                // An empty selection does nothing. Ids are joined with commas and the trailing
                // comma is removed, so ids 7 and 9 give "7,9". The selection is cleared and manage
                // mode is left at once, before the reply to request 61 arrives.
                if (checkLists.size()>0){
                    StringBuffer buffer = new StringBuffer();
                    for (CourseHistoryBean.DataDTO.DataDTO1 item:checkLists) {
                        buffer.append(item.getId()+",");
                    }
                    buffer.deleteCharAt(buffer.length()-1);
                    mPresenter.getData(61,buffer.toString());
                    LogUtils.getInstance().d("del---id = "+buffer.toString());
                    checkLists.clear();
                    //进入非管理状态
                    bottomRl.setVisibility(View.GONE);
                    updateRight(false);
                }
                break;
            }
            case R.id.tt_back_iv: {//返回
                finish();
                break;
            }
            case R.id.tt_right_iv: {//管理=删除
                updateRight(true);
                break;
            }
            case R.id.tt_right_tv: {//取消=管理
                updateRight(false);
                break;
            }
        }
    }

    /**
     * @param show true 影藏管理显示 取消  / false 显示管理影藏 取消
     */
    private void updateRight(boolean show) {
        // Manage mode opens only when the adapter has rows, and it first clears every selection so
        // the bottom bar starts without a count. Leaving manage mode only hides the checkboxes and
        // the bar, keeping any check flags and checkLists as they are.
        if (show){
            if (adapter.getData().size()>0){
                dealListData(2);
                allCb.setChecked(false);
                deleteBtn.setText("删除");
                bottomRl.setVisibility(View.VISIBLE);
                ttRightIv.setVisibility(View.GONE);
                ttRightTv.setText("取消");
                adapter.showCheckBox(true);
            }
        }else {
            adapter.showCheckBox(false);
            bottomRl.setVisibility(View.GONE);
            ttRightIv.setVisibility(View.VISIBLE);
            ttRightTv.setText("");
        }
    }


    /**
     * Holds the selected row objects themselves. contains and remove rely on the rows' equals, and
     * the count on the delete button always follows this list's size.
     */
    private List<CourseHistoryBean.DataDTO.DataDTO1> checkLists = new ArrayList<>();
    /**
     * 处理选择数据
     *
     * @param flag 1 全部选择，2  全不选
     */
    private void dealListData(int flag) {
        // Flag 1 copies every row into checkLists, so 10 rows give the label 删除（10）. Flag 2 clears
        // everything. Any other value changes nothing but still redraws.
        if (flag == 1) {
            checkLists.clear();
            for (int i = 0; i < historyLists.size(); i++) {
                historyLists.get(i).setCheck(true);
                checkLists.add(historyLists.get(i));
            }
            deleteBtn.setText("删除（" + checkLists.size() + "）");
        } else if (flag == 2) {
            checkLists.clear();
            for (int i = 0; i < historyLists.size(); i++) {
                historyLists.get(i).setCheck(false);
            }
            deleteBtn.setText("删除");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理选择数据    单独点击
     * @param check
     * @param item
     */
    private void dealCheckOneClick(boolean check, CourseHistoryBean.DataDTO.DataDTO1 item) {
        // A checked row is added only once, even if reported twice. When the selection reaches the
        // full row count, the select-all box is ticked, which is not a press, so its listener does
        // not redo the selection.
        if (check){
            if (!checkLists.contains(item)){
                checkLists.add(item);
                deleteBtn.setText("删除（" + checkLists.size() + "）");
            }
            if (historyLists!=null&& checkLists.size()==historyLists.size()){
                allCb.setChecked(true);
            }
        }else {
            // Unchecking removes the row, and any uncheck clears the select-all box. The button
            // text drops the count once nothing is left.
            if (checkLists.contains(item)){
                checkLists.remove(item);
                if (checkLists.size()>0){
                    deleteBtn.setText("删除（" + checkLists.size() + "）");
                }else {
                    deleteBtn.setText("删除");
                }
            }
            if (allCb.isChecked()){
                allCb.setChecked(false);
            }
        }
    }
}
