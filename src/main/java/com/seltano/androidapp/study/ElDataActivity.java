/*
 * Lists a student's class materials, lets the user narrow them by subject and category, and
 * downloads, resumes, opens or plays each one. initData asks for the subject list (103), the
 * category list (114) and the material list (113), and every reply is handled in onResponse by its
 * API number. A material reply is first merged with the files already in the storage folder by
 * dealList, then handed to the adapter. A row's button either requests a download address (150),
 * whose reply starts DownloadService, or sends a control action to that service, or opens the
 * file. The service's progress comes back as local broadcasts that dealBackList writes into the
 * same listData items the adapter shows.
 */
package com.seltano.androidapp.study;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.study.adapter.ElDataAdapter;
import com.seltano.androidapp.study.bean.ElDataAddressBean;
import com.seltano.androidapp.study.bean.ElDataBean;
import com.seltano.androidapp.study.bean.ElDataEntity;
import com.seltano.androidapp.study.bean.ElDataTypeBean;
import com.seltano.androidapp.study.model.StudyModel;
import com.seltano.androidapp.study.view.ElCheckPop;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.FileBean;
import com.zjjy.comment.utils.FileOperationUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 班课电子资料：按科目（103）和分类（114）筛选资料（113），下载（150 取地址后交给 DownloadService）并打开。
 */
public class ElDataActivity extends BaseActivity<NetPresenter, StudyModel> {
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
    private ElCheckPop elCheckPop;
    /**
     * After a 113 reply this is the same list object the adapter holds, so dealList and
     * dealBackList change rows in place and then notify.
     */
    private List<ElDataEntity> listData = new ArrayList<>();
    private List<ScreenBean.DataDTO> screenData = new ArrayList<>();
    private List<ElDataTypeBean.DataDTO> typeDTO = new ArrayList<>();
    /**
     * Read from the launching Intent and sent with every 103, 114 and 113 request.
     */
    private String re_studentId = "";
    /**
     * Both filter ids start empty, the same id the prepended "all" entries carry, so picking an
     * "all" entry sends the same arguments as the first request.
     */
    private String oneValue = "";//科目
    private String twoValue = "";//分类

    /**
     * Maps DownloadService broadcasts to row states by file name: progress gives state 4 with its
     * percentage, success gives 3 with progress 0, and pause gives 2 with the last percentage.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("name");
            switch (intent.getAction()) {
                case "bc_down":
                    dealBackList(name, 4, intent.getIntExtra("progress", 0));
                    break;
                case "bc_down_suc":
                    dealBackList(name, 3, 0);
                    break;
                case "bc_down_pause":
                    dealBackList(name, 2, intent.getIntExtra("progress", 0));
                    break;
            }
        }
    };

    /**
     * The studentId extra is the only value initData reads from this Intent.
     */
    public static void actionStart(Context context, String studentId) {
        Intent intent = new Intent(context, ElDataActivity.class);
        intent.putExtra("studentId", studentId);
        context.startActivity(intent);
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
        return R.layout.activity_el_data;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("电子资料");
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built here, before initData sends any request whose reply writes to it.
        adapter = new ElDataAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        re_studentId = getIntent().getStringExtra("studentId");
        // The three requests are independent, and their replies may arrive in any order.
        mPresenter.getData(103, re_studentId);
        mPresenter.getData(114, re_studentId);
        getNetData();
        // elCheckPop is created here and initListener dereferences it, so initListener must run
        // after initData.
        elCheckPop = new ElCheckPop(this, selectLl);
        IntentFilter filter = new IntentFilter("bc_down");
        filter.addAction("bc_down_suc");
        filter.addAction("bc_down_pause");
        // Registered with LocalBroadcastManager, so only in-process broadcasts arrive; it is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        fileAddTv.setText("文件存储位置：" + AppUtils.getInstance().getKJPath());
    }

    @Override
    protected void initListener() {
        // Both arrows are reset on dismiss because either filter bar may have opened the popup.
        elCheckPop.setOnDismissListener(() -> {
            iv1.setImageResource(R.drawable.ic_sj_down);
            iv2.setImageResource(R.drawable.ic_sj_down);
        });
        adapter.setDownBtnCtrlClickListener((type, obj) -> {
            // The button state picks the action: 0, 1 and 2 fetch a download address through
            // request 150, 4 (the state set while progress broadcasts arrive) sends action "0x02"
            // to DownloadService for the same file, and 3 opens the result.
            switch (obj.getDownType()) {
                case 0:
                case 1:
                case 2:
                    mPresenter.getData(150, obj.getId());
                    break;
                case 4:
                    Intent intent = new Intent(this, DownloadService.class);
                    intent.putExtra("url", obj.getFileUrl());
                    intent.putExtra("id", obj.getId());
                    intent.putExtra("name", obj.getFilename());
                    intent.setAction("0x02");
                    startService(intent);
                    break;
                case 3:
                    // Videos play from their remote URL instead of the storage folder, because
                    // dealList marks every mp4 as state 3 without downloading it.
                    if (obj.getFileFormat().trim().endsWith("mp4")) {
                        if (obj.getFileUrl() != null) {
                            QPVideoActivity.actionStart(this, obj.getFileUrl().trim());
                        } else {
                            showLongToast("下载地址为空！");
                        }
                    } else {
                        // Other finished files are opened from the storage folder under the same
                        // file name that dealList matched.
                        FileOperationUtils.openFile(this, AppUtils.getInstance().getKJPath() + "/" + obj.getFilename());
                    }
                    break;
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 103:
                ScreenBean screenBean = (ScreenBean) t[0];
                // A non-200 reply leaves only the "all subjects" entry; its empty id clears the
                // subject filter when it is chosen.
                screenData = "200".equals(screenBean.getCode()) ? screenBean.getData() : new ArrayList<>();
                ScreenBean.DataDTO dto = new ScreenBean.DataDTO();
                dto.setName("全部科目");
                dto.setId("");
                screenData.add(0, dto);
                break;
            case 114:
                ElDataTypeBean typeBean = (ElDataTypeBean) t[0];
                // Unlike 103, a non-200 reply keeps the previous typeDTO list, which starts empty,
                // and still prepends "all categories".
                if ("200".equals(typeBean.getCode())) {
                    typeDTO = typeBean.getData();
                }
                ElDataTypeBean.DataDTO dtoType = new ElDataTypeBean.DataDTO();
                dtoType.setName("全部分类");
                dtoType.setId("");
                typeDTO.add(0, dtoType);
                break;
            case 113:
                ElDataBean bean = (ElDataBean) t[0];
                // Cleared first so a failed or empty reply shows no stale rows.
                listData.clear();
                if ("200".equals(bean.getCode()) && bean.getData() != null) {
                    listData.addAll(bean.getData().getData());
                }
                // dealList returns listData itself, the list object the adapter already holds, so
                // the adapter is reset to null first and then given the list again as a new data
                // set.
                adapter.setNewInstance(null);
                adapter.setNewInstance(dealList());
                // The empty view is set only when nothing came back.
                if (listData.isEmpty()) {
                    adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty, "暂无资料~"));
                }
                break;
            case 150:
                ElDataAddressBean addressBean = (ElDataAddressBean) t[0];
                // Action "0x01" is sent with the url, id and name from this reply; later progress
                // broadcasts find the row by that name.
                if ("200".equals(addressBean.getCode()) && addressBean.getData() != null) {
                    Intent intent = new Intent(this, DownloadService.class);
                    intent.putExtra("url", addressBean.getData().getFileUrl());
                    intent.putExtra("id", addressBean.getData().getId());
                    intent.putExtra("name", addressBean.getData().getFilename());
                    intent.setAction("0x01");
                    startService(intent);
                } else {
                    showLongToast("下载地址为空！");
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Only a failed material list is reported; failures of 103, 114 and 150 show nothing.
        if (whichApi == 113) {
            showLongToast(errorMsg);
            adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty, "暂无资料~"));
        }
    }

    /**
     * 与本地已下文件按文件名比对：大小相同（或更大）为已下载（3），否则为暂停（2）并带进度；mp4 直接播放（3）。
     */
    private List<ElDataEntity> dealList() {
        // Lists the files in the storage folder; a null result skips matching and leaves the
        // server's states unchanged.
        List<FileBean> files = FileOperationUtils.getFilesAllMsg(AppUtils.getInstance().getKJPath());
        for (ElDataEntity item : listData) {
            if (files != null) {
                for (FileBean file : files) {
                    if (file.getName().equals(item.getFilename())) {
                        // Example: a 512-byte local file for a 2048-byte item gives 25, so state 2
                        // with progress 25; a local file of 2048 bytes or more gives at least 100
                        // and state 3. If several files share the name, the last one wins.
                        int progress = (int) ((double) file.getSize() / item.getFileSize() * 100);
                        item.setDownType(progress >= 100 ? 3 : 2);
                        item.setProgress(progress);
                    }
                }
            }
            // Runs once per item per 113 reply, because listData is refilled from each reply; for
            // example, title "Notes " with format " pdf" becomes "Notes.pdf".
            item.setTitle(item.getTitle().trim() + "." + item.getFileFormat().trim());
            // Checked after the file match, so an mp4 always ends as state 3 and overrides any
            // partial match.
            if (item.getFileFormat().trim().endsWith("mp4")) {
                item.setDownType(3);
            }
        }
        return listData;
    }

    /**
     * Updates every row whose filename equals the broadcast name and refreshes the whole list once
     * per match; names with no row are ignored.
     */
    private void dealBackList(String name, int downType, int progress) {
        for (ElDataEntity item : listData) {
            if (name.equals(item.getFilename())) {
                item.setDownType(downType);
                item.setProgress(progress);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.tt_back_iv, R.id.one_rl, R.id.two_rl})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.one_rl:
                // The arrow points up while the popup is open, and the dismiss listener turns it
                // back. The popup gets the label now shown and only the list for its filter:
                // subjects for 1, categories for 2.
                iv1.setImageResource(R.drawable.ic_sj_up);
                elCheckPop.show(selectLl, 1, oneTv.getText().toString(), screenData, null, (pos, name, id) -> {
                    oneTv.setText(name);
                    // Picking an entry stores its id and reloads the list at once with both
                    // current filter ids.
                    oneValue = id;
                    getNetData();
                });
                break;
            case R.id.two_rl:
                iv2.setImageResource(R.drawable.ic_sj_up);
                elCheckPop.show(selectLl, 2, twoTv.getText().toString(), null, typeDTO, (pos, name, id) -> {
                    twoTv.setText(name);
                    twoValue = id;
                    getNetData();
                });
                break;
        }
    }

    private void getNetData() {
        mPresenter.getData(113, re_studentId, oneValue, twoValue);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps broadcasts from reaching dealBackList after the
        // activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }
}
