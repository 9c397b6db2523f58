/*
 * Lists a student's learning materials in pages, with three dropdown filters, and drives each
 * item's download through DownloadService. initData requests the subject tree (152), the category
 * list (153) and the first page (151), then registers a local receiver for download broadcasts.
 * Each page is appended to listData, and dealList compares it with the files in the storage folder
 * to set each item's download state. Item button taps start the service, play the video or open
 * the file, depending on that state. Progress broadcasts update the matching items through
 * dealBackList, and the receiver is unregistered in onDestroy.
 */
package com.seltano.androidapp.study;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.view.QPVideoActivity;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.download.DownloadService;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.study.adapter.ElDataAdapter;
import com.seltano.androidapp.study.bean.ElDataAddressBean;
import com.seltano.androidapp.study.bean.ElDataEntity;
import com.seltano.androidapp.study.bean.ElDataTypeBean;
import com.seltano.androidapp.study.bean.LocalElSubjectBean;
import com.seltano.androidapp.study.bean.OpenElDataBean;
import com.seltano.androidapp.study.model.StudyModel;
import com.seltano.androidapp.study.view.ElLocalNewCheckPop;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.FileBean;
import com.zjjy.comment.utils.FileOperationUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下资料
 */
public class LocalNewElDataActivity extends BaseActivity<NetPresenter, StudyModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.one_rl)
    RelativeLayout oneRl;
    @BindView(R.id.two_rl)
    RelativeLayout twoRl;
    @BindView(R.id.three_rl)
    RelativeLayout threeRl;
    @BindView(R.id.select_ll)
    LinearLayout selectLl;
    @BindView(R.id.one_tv)
    TextView oneTv;
    @BindView(R.id.two_tv)
    TextView twoTv;
    @BindView(R.id.three_tv)
    TextView threeTv;
    @BindView(R.id.file_add_tv)
    TextView fileAddTv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    private ElDataAdapter adapter;
    private ElLocalNewCheckPop elCheckPop;
    /**
     * Holds every page loaded so far, and dealList returns this same list to the adapter. Download
     * state and progress are written into these entries.
     */
    private List<ElDataEntity> listData = new ArrayList<>();

    private String re_studentId = "";
    /**
     * Subject tree from API 152, with an added first entry for all projects and an added first
     * child for all subjects under each project.
     */
    private List<LocalElSubjectBean.DataDTO> projectData = new ArrayList<>();
    private List<ElDataTypeBean.DataDTO> typeDTO = new ArrayList<>();

    /**
     * An empty value in any of the three filter fields means no filter on that field, and empty
     * ids are what the added entries carry.
     */
    private String oneValue = "";//科目
    private String twoValue = "";//分类
    private String threeValue = "";//项目
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Starts the screen for the given student id, which initData reads back from the intent.
     */
    public static void actionStart(Context mContext, String studentId) {
        Intent intent = new Intent(mContext, LocalNewElDataActivity.class);
        intent.putExtra("studentId",studentId);
        mContext.startActivity(intent);
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected StudyModel initModel() {
        return new StudyModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_el_data_local;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("已下资料");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ElDataAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (getIntent() != null){
            re_studentId = getIntent().getStringExtra("studentId");
        }
        // The subject and category lists load alongside the first page, and the filter popups use
        // whatever has arrived when they open.
        mPresenter.getData(152,re_studentId);
        mPresenter.getData(153, re_studentId);
        getNetData(1);
        elCheckPop = new ElLocalNewCheckPop(this, selectLl);
        IntentFilter intentFilter = new IntentFilter("bc_down");
        intentFilter.addAction("bc_down");
        intentFilter.addAction("bc_down_suc");
        intentFilter.addAction("bc_down_pause");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);

        // This is the same folder that dealList scans and that finished files are opened from.
        fileAddTv.setText("文件存储位置："+AppUtils.getInstance().getKJPath());
    }

    @Override
    protected void initListener() {

        //选择弹出框消失
        elCheckPop.setOnDismissListener(() -> {
            iv1.setImageResource(R.drawable.ic_sj_down);
            iv2.setImageResource(R.drawable.ic_sj_down);
            iv3.setImageResource(R.drawable.ic_sj_down);
            if (TextUtils.isEmpty(oneValue)){
                oneTv.setEnabled(false);
                iv1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.c_9a_b1)));
            }else {
                oneTv.setEnabled(true);
                iv1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.c_blue_f0)));
            }
            if (TextUtils.isEmpty(twoValue)){
                twoTv.setEnabled(false);
                iv2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.c_9a_b1)));
            }else {
                twoTv.setEnabled(true);
                iv2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.c_blue_f0)));
            }
            if (TextUtils.isEmpty(threeValue)){
                threeTv.setEnabled(false);
                iv3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.c_9a_b1)));
            }else {
                threeTv.setEnabled(true);
                iv3.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.c_blue_f0)));
            }
        });
        //条目中下载控制按钮点击
        adapter.setDownBtnCtrlClickListener((pos,entity) -> {
            Intent intent = new Intent(LocalNewElDataActivity.this, DownloadService.class);
            intent.putExtra("url", entity.getFileUrl());
            intent.putExtra("id", entity.getId());
            intent.putExtra("name", entity.getFilename());
            // Download states as used in this class: 0, 1 and 2 start a download, 3 marks a
            // finished file or an mp4, and 4 is the state set while progress broadcasts arrive.
            int downType = entity.getDownType();
            if (downType == 0 || downType == 1 || downType == 2) {
                // Without a URL, the address is first fetched through API 150, whose response
                // starts the service instead.
                if(entity.getFileUrl() == null){
                    mPresenter.getData(150,entity.getId());
                }else {
                    intent.setAction("0x01");
                    startService(intent);
                }

            } else if (downType == 3) {
                // Videos are played from their URL and are never opened from disk, which matches
                // dealList always marking mp4 items as state 3.
                if (entity.getFileFormat().trim().endsWith("mp4")) {
                    if (entity.getFileUrl() != null) {
                        QPVideoActivity.actionStart(LocalNewElDataActivity.this, entity.getFileUrl().trim());
                    } else {
                        showLongToast("下载地址为空！");
                    }
                } else {
                    //打开文件
                    FileOperationUtils.openFile(LocalNewElDataActivity.this, AppUtils.getInstance().getKJPath() + "/" + entity.getFilename());
                }
            } else if (downType == 4) {
                // A tap on an item whose progress broadcasts are arriving sends action "0x02" to
                // the service.
                intent.setAction("0x02");
                startService(intent);
            }
        });

        // Each load-more request asks for the next page, and onError steps the number back if that
        // page fails.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            getNetData(2);
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 150:
                ElDataAddressBean addressBean = (ElDataAddressBean) t[0];
                // The service is started only when the call returns code "200" with address data.
                // Otherwise the user sees the empty-address toast.
                if ("200".equals(addressBean.getCode())){
                    if(addressBean.getData() != null){
                        Intent intent1 = new Intent(LocalNewElDataActivity.this, DownloadService.class);
                        intent1.putExtra("url", addressBean.getData().getFileUrl());
                        intent1.putExtra("id", addressBean.getData().getId());
                        intent1.putExtra("name", addressBean.getData().getFilename());
                        intent1.setAction("0x01");
                        startService(intent1);
                    }else {
                        showLongToast("下载地址为空！");
                    }

                }else {
                    showLongToast("下载地址为空！");
                }

                break;
            case 151:
                OpenElDataBean dataBean = (OpenElDataBean) t[0];
                if (dataBean.getCode().equals("200") && dataBean.getData()!= null){
                    // A first page replaces everything. Both the list and the adapter are cleared
                    // before the new rows are appended.
                    if (pageNum == 1){
                        listData.clear();//数据清空加载
                        adapter.setNewInstance(null);
                    }
                    listData.addAll(dataBean.getData().getData());
                    if (pageNum == 1){
                        // The first page goes through dealList before the adapter gets it, so
                        // files already on disk show their state straight away.
                        adapter.setNewInstance(dealList());
                        if(dataBean.getData().getData().isEmpty()){
                            // The filter bar is hidden only when no subject, category or project is
                            // chosen, so a filter that matched nothing can still be changed.
                            if (noFilter()){
                                selectLl.setVisibility(View.GONE);
                            }
                            // An empty first page stops load-more and shows the empty view.
                            adapter.getLoadMoreModule().loadMoreEnd();
                            adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this,R.drawable.empty,"暂无资料~"));
                        }
                    }else {
                        if(dataBean.getData().getData().isEmpty()){
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            // A later page is appended to the shared list, and dealList sets the
                            // new rows' states before the adapter is refreshed.
                            adapter.getLoadMoreModule().loadMoreComplete();
                            dealList();
                            adapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // A failed code or missing data stops load-more on any page. Only the first
                    // page also shows the empty view.
                    if (pageNum == 1){
                        if (noFilter()){
                            selectLl.setVisibility(View.GONE);
                        }
                        adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this,R.drawable.empty,"暂无资料~"));
                    }
                    adapter.getLoadMoreModule().loadMoreEnd();
                }

                break;
            case 152://科目列表
                LocalElSubjectBean elSubjectBean = (LocalElSubjectBean) t[0];
                // The returned list must accept inserts, since entries are added at index 0 both
                // here and in each project's children.
                projectData = elSubjectBean.getData();
                LocalElSubjectBean.DataDTO itemDTO = new LocalElSubjectBean.DataDTO();
                itemDTO.setName("全部项目");
                itemDTO.setId("");
                projectData.add(0,itemDTO);
                // Each project also gets a first child for all subjects with an empty id. This
                // loop includes the added all-projects entry, which starts with a new empty child
                // list when it has none.
                for (int i = 0; i < projectData.size(); i++) {
                    List<LocalElSubjectBean.DataDTO.ChildrenDTO> childrenDTOS = projectData.get(i).getChildren();
                    if (childrenDTOS == null){
                        childrenDTOS = new ArrayList<>();
                    }
                    LocalElSubjectBean.DataDTO.ChildrenDTO itemDTO1 = new LocalElSubjectBean.DataDTO.ChildrenDTO();
                    itemDTO1.setName("全部科目");
                    itemDTO1.setId("");
                    childrenDTOS.add(0,itemDTO1);
                    projectData.get(i).setChildren(childrenDTOS);
                }

                break;
            case 153://分类列表
                ElDataTypeBean dataTypeBean = (ElDataTypeBean) t[0];
                // The same pattern adds an all-categories entry with an empty id at the front of
                // the category list.
                typeDTO = dataTypeBean.getData();
                ElDataTypeBean.DataDTO dtoBean = new ElDataTypeBean.DataDTO();
                dtoBean.setName("全部分类");
                dtoBean.setId("");
                typeDTO.add(0,dtoBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Only the page request with code 151 is handled here, and each failure shows its message
        // as a toast.
        if (whichApi == 151) {
            showLongToast(errorMsg);
            if (adapter != null && pageNum > 1) {
                // A failed later page is asked for again on the next load-more.
                pageNum--;
                adapter.getLoadMoreModule().loadMoreFail();
            } else if(adapter != null){
                // The first page failed, so the empty view is shown. The filter bar is hidden only
                // when no filter is set.
                if (noFilter()){
                    selectLl.setVisibility(View.GONE);
                }
                adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this,R.drawable.empty,"暂无资料~"));
            }

        }
    }

    /**
     * True when no subject, category or project is chosen; only then is the filter bar hidden.
     */
    private boolean noFilter() {
        return TextUtils.isEmpty(oneValue) && TextUtils.isEmpty(twoValue) && TextUtils.isEmpty(threeValue);
    }

    /**
     * Matches each file in the storage folder to the list entries by filename and compares their
     * sizes. For example, 512 bytes on disk against an expected 1024 gives 50, so the entry gets
     * state 2 with progress 50.
     */
    private List<ElDataEntity> dealList(){
        //遍历文件目录，获取正在下载或者下载完成的文件名
        List<FileBean> filesAllMsg = FileOperationUtils.getFilesAllMsg(AppUtils.getInstance().getKJPath());
        if(filesAllMsg != null && filesAllMsg.size() > 0){
            for (int i = 0; i < filesAllMsg.size(); i++) {
                for (int j = 0; j < listData.size(); j++) {
                    if(filesAllMsg.get(i).getName().equals(listData.get(j).getFilename())){
                        if(listData.get(j).getFileSize() == filesAllMsg.get(i).getSize()){
                            listData.get(j).setDownType(3);
                        }else {
                            // Equal sizes or a ratio above 100 mark the entry finished with state
                            // 3. The int cast truncates, so 1023 of 1024 bytes gives 99.
                            int downtype = (int) (((double) filesAllMsg.get(i).getSize() / listData.get(j).getFileSize()) * 100);
                            if(downtype > 100){
                                listData.get(j).setDownType(3);
                            }else {
                                listData.get(j).setDownType(2);
                                listData.get(j).setProgress(downtype);
                            }

                        }

                    }
                }
            }
        }

        // Every entry, matched or not, has its title trimmed, and every mp4 entry is forced to
        // state 3.
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setTitle(listData.get(i).getTitle().trim());
            if(listData.get(i).getFileFormat().trim().endsWith("mp4")){
                listData.get(i).setDownType(3);
            }
        }
        return listData;
    }

    /**
     * Updates each entry whose filename matches the broadcast name and refreshes the whole adapter
     * for each match. The returned list is listData itself.
     */
    private List<ElDataEntity> dealBackList(String name,int type,int progress){
        for (int i = 0; i < listData.size(); i++) {
            if(name.equals(listData.get(i).getFilename())){
                LogUtils.getInstance().d("name--------------"+i);
                listData.get(i).setProgress(progress);
                listData.get(i).setDownType(type);
                adapter.notifyDataSetChanged();
            }
        }
        return listData;
    }


    @OnClick({R.id.tt_back_iv, R.id.one_rl, R.id.two_rl, R.id.three_rl})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.one_rl:
                iv1.setImageResource(R.drawable.ic_sj_up);
                // The subject popup gets the project tree and an empty category list. Its callback
                // stores the chosen id and reloads from page 1.
                elCheckPop.show(selectLl,1, threeValue,oneValue, projectData, new ArrayList<>(),(position, one,Id) -> {
                    oneTv.setText(one);
                    oneValue = Id;
                    getNetData(1);
                });
                break;
            case R.id.two_rl:
                iv2.setImageResource(R.drawable.ic_sj_up);
                // The category popup gets the category list and an empty project tree.
                elCheckPop.show(selectLl,2, threeValue,twoValue,  new ArrayList<>(),typeDTO,(position, one,Id) -> {
                    twoTv.setText(one);
                    twoValue = Id;
                    getNetData(1);
                });
                break;
            case R.id.three_rl:
                iv3.setImageResource(R.drawable.ic_sj_up);
                // Choosing a project resets the subject to all subjects. Subjects are children of
                // a project in projectData, so the old subject may not belong to the new project.
                elCheckPop.show(selectLl,3, threeValue,threeValue,projectData,  new ArrayList<>(),(position, one,Id) -> {
                    threeTv.setText(one);
                    threeValue = Id;
                    LogUtils.getInstance().d("elCheckPop---"+one);
                    oneTv.setText("全部科目");
                    oneValue = "";
                    getNetData(1);
                });
                break;
            default:
                break;

        }
    }

    /**
     * Type 1 restarts from page 1. Any other type keeps the page number that the load-more
     * listener already increased.
     */
    private void getNetData(int type){
        if(type == 1){
            pageNum = 1;
        }
        mPresenter.getData(151,pageNum,pageSize,oneValue,twoValue,threeValue);

    }

    /**
     * Maps each broadcast to a download state. A progress broadcast sets state 4, success sets
     * state 3 with progress 0, and pause sets state 2 with the reported progress.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String name = intent.getStringExtra("name");
            LogUtils.getInstance().d("name----"+name+"----"+action);
            if(action.equals("bc_down")){
                int progress = intent.getIntExtra("progress",0);
                dealBackList(name,4,progress);
            }else if(action.equals("bc_down_suc")){
                dealBackList(name,3,0);
            }else if(action.equals("bc_down_pause")){
                int progress = intent.getIntExtra("progress",0);
                dealBackList(name,2,progress);
            }

        }
    };



    @Override
    protected void onDestroy() {
        if (receiver != null) {
            // The receiver is unregistered here, the counterpart of its registration in initData.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }


}
