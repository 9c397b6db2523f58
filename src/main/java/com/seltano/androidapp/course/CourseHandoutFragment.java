/*
 * Lists a course's handout files, marks which ones already exist on disk, and starts downloading
 * or opening them. initView sends request 50 with the id from the arguments and registers a local
 * broadcast receiver. The reply sets listData, which dealList merges with the files in the handout
 * folder before handing it to the adapter. Button taps start DownloadService or open a finished
 * file. The service's progress, success and pause broadcasts then update the shared rows through
 * dealBackList until onDestroyView unregisters the receiver.
 */
package com.seltano.androidapp.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.view.QPVideoActivity;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.download.DownloadService;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.course.adapter.CourseHandoutAdapter;
import com.seltano.androidapp.course.bean.WatchKjListBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.study.bean.ElDataAddressBean;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.FileBean;
import com.zjjy.comment.utils.FileOperationUtils;
import com.zjjy.comment.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 课程-资料列表fragment
 */
public class CourseHandoutFragment extends BaseFragment<NetPresenter, CourseModel> {

    @BindView(R.id.rv)
    RecyclerView rv;


    private CourseHandoutAdapter adapter;

    private String re_kId;//课程id
    private Timer timer;
    /**
     * Holds the rows from request 50. dealList and dealBackList change these row objects' state
     * and progress in place, and the adapter shows the same rows.
     */
    private List<WatchKjListBean.DataDTO> listData = new ArrayList<>();

    public static CourseHandoutFragment newInstance(String id) {
        CourseHandoutFragment fragment = new CourseHandoutFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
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
        return R.layout.fragment_course_handout;
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        if (getArguments() != null) {
            re_kId = getArguments().getString("id");
        }
        adapter = new CourseHandoutAdapter(getContext());
        rv.setAdapter(adapter);

        mPresenter.getData(50, re_kId);

        //注册广播
        IntentFilter filter = new IntentFilter("bc_down");
        filter.addAction("bc_down");
        filter.addAction("bc_down_suc");
        filter.addAction("bc_down_pause");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    protected void initListener() {
        adapter.setDownBtnCtrlClickListener((position, item) -> {
            // When checkLoginAndJump returns true, the tap stops here and no download is started.
            if (IconJumpUtils.getInstance().checkLoginAndJump(getContext())) {
                return;//未登录、去登陆
            }
            Intent intent = new Intent(getContext(), DownloadService.class);
            intent.putExtra("url", item.getUrl());
            intent.putExtra("id", item.getId());
            intent.putExtra("name", item.getName());
            // States 0, 1 and 2 share one start action. State 4, which the progress broadcasts
            // set, sends the other action. State 3 opens the local copy. Any other value falls
            // through and does nothing.
            switch (item.getDownType()) {
                case 0://未下载、开始下载
                case 1://下载开始
                case 2://下载暂停
                    intent.setAction("0x01");
                    getContext().startService(intent);
                    break;
                case 3://下载完成
                    // A type ending in mp4 plays from the item's remote url. Other files open from
                    // the handout folder under the item's name, the same name dealList matches
                    // against.
                    if (item.getType().trim().endsWith("mp4")){
                        QPVideoActivity.actionStart(getContext(),item.getUrl().trim());
                    }else {
                        FileOperationUtils.openFile(getContext(), AppUtils.getInstance().getKJPath() + "/" + item.getName());
                    }
                    break;
                case 4://下载中
                    intent.setAction("0x02");
                    getContext().startService(intent);
                    break;
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 50) {
            WatchKjListBean watchKjListBean = (WatchKjListBean) t[0];
            // A non-200 code keeps the previous list unchanged.
            if (watchKjListBean.getCode().equals("200")) {
                listData = watchKjListBean.getData();
                adapter.setNewInstance(dealList());
            }
        } else if (whichApi == 150) {
            // Starts a download with the returned file url, id and filename, using the same start
            // action as the list button. Null data or a non-200 code only shows a toast.
            ElDataAddressBean adressBean = (ElDataAddressBean) t[0];
            if ("200".equals(adressBean.getCode())) {
                if (adressBean.getData() != null) {
                    Intent intent = new Intent(getContext(), DownloadService.class);
                    intent.putExtra("url", adressBean.getData().getFileUrl());
                    intent.putExtra("id", adressBean.getData().getId());
                    intent.putExtra("name", adressBean.getData().getFilename());
                    intent.setAction("0x01");
                    getContext().startService(intent);
                } else {
                    showLongToast("下载地址为空！");
                }
            } else {
                showLongToast("下载地址为空！");
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    //处理列表数据、
    private List<WatchKjListBean.DataDTO> dealList() {
        List<FileBean> listBean = FileOperationUtils.getFilesAllMsg(AppUtils.getInstance().getKJPath());
        // Local files are matched to rows by exact name, and rows with no matching file keep the
        // state they arrived with. An empty or missing folder listing returns listData unchanged.
        if (listBean != null && listBean.size() > 0) {
            for (int i = 0; i < listBean.size(); i++) {
                for (int j = 0; j < listData.size(); j++) {
                    if (listBean.get(i).getName().equals(listData.get(j).getName())) {
                        if (listData.get(j).getSize() == listBean.get(i).getSize()) {//100%
                            listData.get(j).setDownType(3);
                        } else {//按比例计算进度，>100%  按照一百处理
                            // Worked example: 450 bytes on disk of an expected 1000 gives
                            // (int)45.0 = 45, so the row becomes paused at 45. A local file larger
                            // than expected goes over 100 and is marked finished. An expected size
                            // of 0 gives an infinite ratio, which the int cast turns into the
                            // largest int, so that row is also marked finished.
                            int progressInt2 = (int) ((double) listBean.get(i).getSize() / (double) listData.get(j).getSize() * 100);
                            if (progressInt2 > 100) {
                                listData.get(j).setDownType(3);
                            } else {
                                listData.get(j).setDownType(2);
                                listData.get(j).setProgress(progressInt2);
                            }
                        }
                    }
                }
            }
        }
        return listData;
    }

    //处理列表数据、收到广播
    private List<WatchKjListBean.DataDTO> dealBackList(String name, int dowmType, int progress) {
        // Every row whose name equals the broadcast name gets the new state and progress, and the
        // list is redrawn after each match. A name matching no row changes nothing, and the
        // returned list is not used by the receiver.
        for (int i = 0; i < listData.size(); i++) {
            if (name.equals(listData.get(i).getName())) {
                listData.get(i).setProgress(progress);
                listData.get(i).setDownType(dowmType);
                adapter.notifyDataSetChanged();
            }
        }

        return listData;
    }

    //广播接收者
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String name = intent.getStringExtra("name");
            LogUtils.getInstance().d("name----" + name + "----" + action);
            if (action.equals("bc_down")) {
                int progress = intent.getIntExtra("progress", 0);
                dealBackList(name, 4, progress);//下载中
            } else if (action.equals("bc_down_suc")) {
                // On success the row's stored progress is overwritten with 0 together with state
                // 3.
                dealBackList(name, 3, 0);//下载完成  progress传递一个0的值
            } else if (action.equals("bc_down_pause")) {
                int progress = intent.getIntExtra("progress", 0);
                dealBackList(name, 2, progress);//下载暂停
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView, so broadcasts stop changing rows once the view
        // is gone.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
        super.onDestroyView();
    }
}
