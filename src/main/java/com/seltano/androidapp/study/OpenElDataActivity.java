/*
 * Shows a paged list of downloadable materials, filtered by subject and category, and tracks the
 * download state of each file. initData reads the project id, requests the subject list (28), the
 * category list (149) and the first page of materials (148), and registers a local receiver for
 * download broadcasts. onResponse stores the filter lists and merges each page into listData.
 * dealList checks listData against the files in the getKJPath folder to set each row's state and
 * progress, and the receiver updates rows by file name as broadcasts report progress, completion
 * or pause. Choosing a filter in ElCheckPop clears the list and reloads it from page 1.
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
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.study.adapter.ElDataAdapter;
import com.seltano.androidapp.study.bean.ElDataAddressBean;
import com.seltano.androidapp.study.bean.ElDataEntity;
import com.seltano.androidapp.study.bean.ElDataTypeBean;
import com.seltano.androidapp.study.bean.OpenElDataBean;
import com.seltano.androidapp.study.model.StudyModel;
import com.seltano.androidapp.study.view.ElCheckPop;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.FileBean;
import com.zjjy.comment.utils.FileOperationUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class OpenElDataActivity extends BaseActivity<NetPresenter, StudyModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.select_ll)
    LinearLayout selectLl;
    @BindView(R.id.one_tv)
    TextView oneTv;
    @BindView(R.id.one_rl)
    RelativeLayout oneRl;
    @BindView(R.id.two_tv)
    TextView twoTv;
    @BindView(R.id.two_rl)
    RelativeLayout twoRl;
    @BindView(R.id.file_add_tv)
    TextView fileAddTv;
    private ElDataAdapter adapter;
    /**
     * Holds the rows of every page loaded under the current filters. The same list object is
     * handed to the adapter and is changed in place by dealList and dealBackList.
     */
    private List<ElDataEntity> listData = new ArrayList<>();
    /**
     * Subject options for the first selector. An "all" entry with an empty id is prepended once
     * the 28 response arrives.
     */
    private List<ScreenBean.DataDTO> screenData = new ArrayList<>();
    /**
     * Category options for the second selector, prepared the same way from the 149 response.
     */
    private List<ElDataTypeBean.DataDTO> typeDTO = new ArrayList<>();
    private ElCheckPop elCheckPop;
    private String projectId = "";
    /**
     * The 1-based page requested by getNetData. The load-more listener raises it, and a failed
     * later page lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The number of leading rows in listData whose title already has the file format appended.
     * dealList uses it so that each title is rebuilt only once.
     */
    private int titledCount = 0;
    /**
     * Maps download broadcasts onto row states by file name. "bc_down" gives state 4 with its
     * progress, "bc_down_suc" gives state 3, and "bc_down_pause" gives state 2 with its progress.
     * A missing progress extra counts as 0.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String name = intent.getStringExtra("name");
            LogUtils.getInstance().d("name----" + name + "----" + action);
            if (action.equals("bc_down")) {
                int progres = intent.getIntExtra("progress", 0);
                dealBackList(name, 4, progres);
            } else if (action.equals("bc_down_suc")) {
                dealBackList(name, 3, 0);
            } else if (action.equals("bc_down_pause")) {
                int progres = intent.getIntExtra("progress", 0);
                dealBackList(name, 2, progres);
            }
        }
    };

    public static void actionStart(Context mContext, String studentId) {
        Intent intent = new Intent(mContext, OpenElDataActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected StudyModel initModel() {
        return new StudyModel();
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }


    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("资料下载");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ElDataAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The project id stored under "classify_id" goes with every list and filter request.
        projectId = MMKVUtils.getInstance().getString("classify_id");
        mPresenter.getData(149, projectId);
        mPresenter.getData(28, projectId);
        getNetData();
        // initListener attaches a dismiss listener to elCheckPop, so the popup needs to be created
        // here before that happens.
        elCheckPop = new ElCheckPop(this, selectLl);
        // The receiver registered here is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("bc_down");
        filter.addAction("bc_down");
        filter.addAction("bc_down_suc");
        filter.addAction("bc_down_pause");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        fileAddTv.setText("文件存储位置：" + AppUtils.getInstance().getKJPath());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_el_data;
    }

    @Override
    protected void initListener() {
        // When the popup is dismissed, both arrows point down again. Each label is enabled and its
        // arrow tinted blue only when its filter id is non-empty; otherwise the label is disabled
        // and the arrow turns grey.
        elCheckPop.setOnDismissListener(() -> {
            iv1.setImageResource(R.drawable.ic_sj_down);
            iv2.setImageResource(R.drawable.ic_sj_down);
            if (TextUtils.isEmpty(oneValue)) {
                oneTv.setEnabled(false);
                iv1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.c_9a_b1)));
            } else {
                oneTv.setEnabled(true);
                iv1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.c_blue_f0)));
            }
            if (TextUtils.isEmpty(twoValue)) {
                twoTv.setEnabled(false);
                iv2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.c_9a_b1)));
            } else {
                twoTv.setEnabled(true);
                iv2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.c_blue_f0)));
            }
        });
        adapter.setDownBtnCtrlClickListener((position, obj) -> {
            // When checkLoginAndJump returns true, the click is dropped and nothing is downloaded
            // or opened.
            if (IconJumpUtils.getInstance().checkLoginAndJump(this)) {
                return;
            }
            Intent intent = new Intent(this, DownloadService.class);
            intent.putExtra("url", obj.getFileUrl());
            intent.putExtra("id", obj.getId());
            intent.putExtra("name", obj.getFilename());
            // States 0 to 2 first request a download address, and the service is started from the
            // 150 response. State 4 sends the same file to the service with action "0x02". State 3
            // opens the file. Any other value does nothing.
            switch (obj.getDownType()) {
                case 0:
                case 1:
                case 2:
                    mPresenter.getData(150, obj.getId());
                    break;
                case 4:
                    intent.setAction("0x02");
                    startService(intent);
                    break;
                case 3:
                    // Rows whose format ends in "mp4" are played from their remote URL instead of
                    // the local folder. This matches dealList, which always marks them as state 3.
                    if (obj.getFileFormat().trim().endsWith("mp4")) {
                        if (obj.getFileUrl() != null) {
                            QPVideoActivity.actionStart(this, obj.getFileUrl().trim());
                        } else {
                            showLongToast("下载地址为空！");
                        }
                    } else {
                        // The local path is the getKJPath folder joined with the file name, which
                        // is the same name dealList matches against.
                        FileOperationUtils.openFile(this, AppUtils.getInstance().getKJPath() + "/" + obj.getFilename());
                    }
                    break;
            }

        });
        // Each load-more event asks for the next page, and the 148 response appends it to
        // listData.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum = pageNum + 1;
            getNetData();
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 28:
                // On a non-200 code the subject list is replaced with an empty one, so only the
                // "all subjects" entry remains.
                ScreenBean screenbean = (ScreenBean) t[0];
                if (screenbean.getCode().equals("200")) {
                    screenData = screenbean.getData();
                } else {
                    screenData = new ArrayList<>();
                }
                ScreenBean.DataDTO dto = new ScreenBean.DataDTO();
                dto.setName("全部科目");
                dto.setId("");
                screenData.add(0, dto);
                break;
            case 148:
                OpenElDataBean bean = (OpenElDataBean) t[0];
                if (bean.getCode().equals("200") && bean.getData() != null) {
                    // Rows are appended before the page check. Page 1 therefore depends on
                    // listData being empty, which holds at start and after every filter choice.
                    listData.addAll(bean.getData().getData());
                    if (pageNum == 1) {
                        titledCount = 0;
                        // titledCount is reset because the list starts over on page 1. The adapter
                        // is then given the merged list that dealList returns.
                        adapter.setNewInstance(null);
                        adapter.setNewInstance(dealList());
                        // The filter bar is hidden only when the first page is empty and no filter
                        // is set. If a filtered search finds nothing, the bar stays visible so the
                        // user can change the filters.
                        if (bean.getData().getData().size() == 0) {
                            if (TextUtils.isEmpty(oneValue) && TextUtils.isEmpty(twoValue)) {
                                selectLl.setVisibility(View.GONE);
                            }
                            adapter.getLoadMoreModule().loadMoreEnd();
                            adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty, "暂无资料~"));
                        }
                    } else {
                        if (bean.getData().getData().size() == 0) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                            // dealList rescans the whole list but retitles only the rows beyond
                            // titledCount. The list it changes is the one the adapter already
                            // shows, so notifyDataSetChanged displays the new page.
                            dealList();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A non-200 code or missing data ends load-more. On the first page it also
                    // shows the empty view.
                    if (pageNum == 1) {
                        if (TextUtils.isEmpty(oneValue) && TextUtils.isEmpty(twoValue)) {
                            selectLl.setVisibility(View.GONE);
                        }
                        adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty, "暂无资料~"));
                    }
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
                break;
            case 149:

                ElDataTypeBean typeBean = (ElDataTypeBean) t[0];
                // On a non-200 code the earlier category list is kept, which is empty at start,
                // and the "all categories" entry is still prepended.
                if ("200".equals(typeBean.getCode())) {
                    typeDTO = typeBean.getData();
                }
                ElDataTypeBean.DataDTO dto_type = new ElDataTypeBean.DataDTO();
                dto_type.setName("全部分类");
                dto_type.setId("");
                typeDTO.add(0, dto_type);
                break;
            case 150:
                ElDataAddressBean addressBean = (ElDataAddressBean) t[0];
                if ("200".equals(addressBean.getCode())) {
                    if (addressBean.getData() != null) {
                        // The service gets the URL, id and file name from the address response,
                        // with action "0x01".
                        Intent intent = new Intent(this, DownloadService.class);
                        intent.putExtra("url", addressBean.getData().getFileUrl());
                        intent.putExtra("id", addressBean.getData().getId());
                        intent.putExtra("name", addressBean.getData().getFilename());
                        intent.setAction("0x01");
                        startService(intent);
                    } else {
                        showLongToast("下载地址为空！");
                    }

                } else {
                    showLongToast("下载地址为空！");
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        switch (whichApi) {
            case 148:
                // Errors on later pages mark load-more as failed so the page can be retried. Only
                // the first page shows the message and the empty view.
                if (pageNum == 1) {
                    showLongToast(errorMsg);
                    if (adapter != null) {
                        if (TextUtils.isEmpty(oneValue) && TextUtils.isEmpty(twoValue)) {
                            selectLl.setVisibility(View.GONE);
                        }
                        adapter.getLoadMoreModule().loadMoreEnd();
                        adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty, "暂无资料~"));
                    }
                } else if (adapter != null) {
                    // For example, if page 3 fails, pageNum goes back to 2, so the next load-more
                    // requests page 3 again.
                    pageNum = pageNum - 1;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                break;
        }
    }

    /**
     * 处理列表 已下载文件与列表匹配
     */
    private List<ElDataEntity> dealList() {
        // Local files are matched to rows by exact file name. A row with no matching file keeps
        // its current state.
        List<FileBean> list_file = FileOperationUtils.getFilesAllMsg(AppUtils.getInstance().getKJPath());
        if (list_file != null && list_file.size() > 0) {
            for (int i = 0; i < list_file.size(); i++) {
                for (int j = 0; j < listData.size(); j++) {
                    if (list_file.get(i).getName().equals(listData.get(j).getFilename())) {
                        //本地文件大小等于列表大小 则认为已下载
                        if (listData.get(j).getFileSize().longValue() == list_file.get(i).getSize()) {
                            listData.get(j).setDownType(3);
                        } else {
                            // For example, a 512-byte local file against a listed size of 2048
                            // gives 25, so the row becomes state 2 at 25 percent. If the listed
                            // size is 0 and the local file is not empty, the double division gives
                            // infinity, which casts to Integer.MAX_VALUE and so lands in state 3.
                            int progres = (int) (((double) list_file.get(i).getSize() / listData.get(j).getFileSize().longValue()) * 100.0);
                            //进度超过100 按已下载处理
                            if (progres > 100) {
                                listData.get(j).setDownType(3);
                            } else {
                                listData.get(j).setDownType(2);
                                listData.get(j).setProgress(progres);
                            }
                        }
                    }
                }
            }
        }
        for (int i = 0; i < listData.size(); i++) {
            // The title of each new row is rebuilt once as the trimmed title, a dot and the
            // trimmed format. For example, "Notes" and " pdf" become "Notes.pdf".
            if (i >= titledCount) {
                listData.get(i).setTitle(listData.get(i).getTitle().trim() + "." + listData.get(i).getFileFormat().trim());
            }
            //mp4 认为已下载 直接跳转播放
            if (listData.get(i).getFileFormat().trim().endsWith("mp4")) {
                listData.get(i).setDownType(3);
            }
        }
        // Recording the size marks every current row as titled, so the next page is renamed
        // starting at its first new row. For example, after 10 rows, the next 10 are renamed at
        // indexes 10 to 19.
        titledCount = listData.size();
        return listData;
    }

    /**
     * Every row whose file name equals the broadcast name gets the new state and progress, and the
     * adapter is refreshed after each match.
     */
    private List<ElDataEntity> dealBackList(String name, int downType, int progres) {
        LogUtils.getInstance().d("name--------listData.size();------" + listData.size());
        for (int i = 0; i < listData.size(); i++) {
            if (name.equals(listData.get(i).getFilename())) {
                LogUtils.getInstance().d("name--------------" + i);
                listData.get(i).setProgress(progres);
                listData.get(i).setDownType(downType);
                adapter.notifyDataSetChanged();
            }
        }
        return listData;
    }

    /**
     * Ids of the chosen subject and category. An empty id means no filter, and getNetData sends it
     * that way.
     */
    private String oneValue = "";
    private String twoValue = "";

    @OnClick({R.id.tt_back_iv, R.id.one_rl, R.id.two_rl})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.one_rl:
                iv1.setImageResource(R.drawable.ic_sj_up);
                // Opens the popup in mode 1 with the subject list and the current label. A choice
                // sets the label and the id, clears the list, and reloads from page 1.
                elCheckPop.show(selectLl, 1, oneTv.getText().toString(), screenData, null, new ElCheckPop.OnPopItemClickListener() {
                    @Override
                    public void onItemClick(int pos, String name, String name_id) {
                        oneTv.setText(name);
                        oneValue = name_id;
                        pageNum = 1;
                        listData.clear();
                        getNetData();
                    }
                });
                break;

            case R.id.two_rl:
                iv2.setImageResource(R.drawable.ic_sj_up);
                // Same as the subject selector, but in mode 2 with the category list, and the
                // choice sets twoValue.
                elCheckPop.show(selectLl, 2, twoTv.getText().toString(), null, typeDTO, new ElCheckPop.OnPopItemClickListener() {
                    @Override
                    public void onItemClick(int pos, String name, String name_id) {
                        twoTv.setText(name);
                        twoValue = name_id;
                        pageNum = 1;
                        listData.clear();
                        getNetData();
                    }
                });
                break;
        }
    }

    private void getNetData() {
        // Requests page pageNum with pageSize 10 for the project and both filter ids. The result
        // comes back as 148 in onResponse or onError.
        mPresenter.getData(148, pageNum, pageSize, projectId, oneValue, twoValue);
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in initData, so download broadcasts stop updating rows
        // of a destroyed screen.
        if (receiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
