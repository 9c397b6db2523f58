/*
 * Shows a course's chapter list, its teachers and a download entry, and reports chapter plays and
 * teacher-name taps to its host through ClickEventListener. The host passes course details with
 * setData, which may run before or after the views exist; the details are kept in re_data and
 * applied in initView if the views were not ready. Tapping download goes through a permission
 * request, a connectivity check and, off Wi-Fi, a confirmation, then records the course in the
 * local database and opens DlCoursePop. Clicks in the popup start downloads in the shared
 * ADownloadManager, whose listener is registered on the first resume, refreshes the popup as
 * downloads start or finish, and is removed in onDestroy.
 */
package com.seltano.androidapp.course;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.source.VidAuth;
import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.dlvideo.ADownloadManager;
import com.seltano.androidapp.aliyun.download.AliyunDownloadInfoListener;
import com.seltano.androidapp.aliyun.download.NetWatchdog;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.adapter.CourseMenuAdapter;
import com.seltano.androidapp.course.bean.ChildrenDTO1;
import com.seltano.androidapp.course.bean.OpenChapterBean;
import com.seltano.androidapp.course.bean.OpenDetailsBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.course.view.DlCoursePop;
import com.seltano.androidapp.my.DlVideoDetailsActivity;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.db.AliyunDownloadMediaInfo;
import com.zjjy.comment.db.DBManager;
import com.zjjy.comment.db.DlBkinfoEntity;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.PermissionUtils;
import com.zjjy.comment.widget.TextViewZj;

import java.util.ArrayList;
import java.util.List;

public class CourseMenuFragment extends BaseFragment<NetPresenter, CourseModel>{
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.down_tv)
    TextViewZj downTv;
    @BindView(R.id.teacher_rl)
    RelativeLayout teacherRl;

    private DlCoursePop dlCoursePop;
    private CourseMenuAdapter adapter;
    /**
     * Course id from the arguments; it is written into the database row each time the download
     * popup is opened.
     */
    private String re_id = "";
    /**
     * When this is 2, setData never makes the download button visible.
     */
    private int re_type;
    /**
     * Last details given to setData or updateData; while it is null the download button only shows
     * a toast.
     */
    private OpenDetailsBean.DataDTO re_data;
    private ClickEventListener clickEvent;
    private Dialog dialog;
    /**
     * Starts false and becomes true only when the user confirms the non-Wi-Fi dialog; after that,
     * later downloads off Wi-Fi skip the prompt for the rest of this fragment's life.
     */
    private boolean isCan4GDown;//4g网络防弹框

    public void setClickEvent(ClickEventListener clickEvent) {
        this.clickEvent = clickEvent;
    }

    /**
     * Every call into this listener is null-checked, so events are simply dropped until the host
     * sets one.
     */
    public interface ClickEventListener{
        void playItemClick(ChildrenDTO1 data);
        void jumpDownload();
        void sideClick();
    }

    /**
     * The id and type are only stored as arguments here; initView reads them back.
     */
    public static CourseMenuFragment newInstance(String id,int type) {
        CourseMenuFragment fragment = new CourseMenuFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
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
        return R.layout.fragment_course_menu;
    }

    @Override
    protected void initView() {
        // Without arguments re_id stays an empty string and re_type stays 0.
        if (getArguments() != null) {
            re_id = getArguments().getString("id");
            re_type = getArguments().getInt("type");
        }
        LogUtils.getInstance().d("---re_type = "+re_type);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseMenuAdapter(getContext());
        rv.setAdapter(adapter);

        dlCoursePop = new DlCoursePop(getActivity());
        // The manager is a shared instance, so downloads started here continue independently of
        // this fragment.
        mAliyunDownloadManager = ADownloadManager.getInstance();
        // Data that setData kept before the views existed is shown now.
        if (re_data != null) {
            setData(re_data);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // mAliyunDownloadManager is assigned in initView. The first resume registers a listener that
        // refreshes the download popup; onDestroy removes it.
        if (mAliyunDownloadManager != null) {
            initAliListener();
        }
    }

    @Override
    protected void initListener() {
        // Taps on a chapter item are handed straight to the host, which decides how to play it.
        adapter.setTwoClickListener(data -> {
            if(clickEvent!=null){
                clickEvent.playItemClick(data);
            }
        });

        dlCoursePop.setOnPopClickListener(new DlCoursePop.OnPopClickListener() {
            @Override
            public void onPopItemClick(AliyunDownloadMediaInfo data) {
                // Keeps the item last chosen in the popup and starts that single download.
                dlItemInfo = data;
                mAliyunDownloadManager.startItem(dlItemInfo,true);
            }

            @Override
            public void onPopAllClick(List<AliyunDownloadMediaInfo> data) {
                LogUtils.getInstance().d("onPopAllClick---"+data.size());
                // The popup's list replaces mediaInfoList, and only unfinished items are queued.
                mediaInfoList = data;
                for (int i = 0; i <mediaInfoList.size() ; i++) {
                    if(mediaInfoList.get(i).getStatus() != AliyunDownloadMediaInfo.Status.Complete){
                        // An item starts only if it is not Complete and either has no VidAuth or
                        // is Idle; for example, an Idle item starts, while a Complete item or one
                        // that has a VidAuth and is not Idle is skipped.
                        if(mediaInfoList.get(i).getVidAuth()==null || mediaInfoList.get(i).getStatus() == AliyunDownloadMediaInfo.Status.Idle) {
                            //未缓存或者缓存失败的
                            mAliyunDownloadManager.startAll(mediaInfoList.get(i));
                        }
                    }
                }
            }

            @Override
            public void onPopJumpClick() {
                //跳转
                startActivity(DlVideoDetailsActivity.actionStart(getContext(),re_data.getTitle(),re_data.getId()));

            }
        });
    }

    private AliyunDownloadMediaInfo dlItemInfo;
    private ADownloadManager mAliyunDownloadManager;
    private List<AliyunDownloadMediaInfo> mediaInfoList = new ArrayList<>();
    private AliyunDownloadInfoListener aliListener;
    /**
     * onResume runs on every return to the screen, so this guard keeps one listener per fragment
     * instead of adding a new one each time.
     */
    private void initAliListener() {
        if (aliListener != null) {
            return;
        }
        aliListener = new AliyunDownloadInfoListener() {
            @Override
            public void onPrepared(List<AliyunDownloadMediaInfo> infoList, VidAuth vidAuth) {
            }

            @Override
            public void onStart(AliyunDownloadMediaInfo info) {
                //延迟后再刷新弹窗中的缓存列表
                new Handler().postDelayed(() -> {
                    if(dlCoursePop==null ||!dlCoursePop.isShowing()){
                        return;
                    }
                    LogUtils.getInstance().d("onStart ---"+info.getTitle());
                    dlCoursePop.notifyPopData();
                }, 1500);
            }

            @Override
            public void onProgress(AliyunDownloadMediaInfo outMediaInfo, int percent) {

            }

            @Override
            public void onStop(AliyunDownloadMediaInfo outMediaInfo) {

            }

            @Override
            public void onCompletion(AliyunDownloadMediaInfo outMediaInfo) {
                // Completion refreshes the popup at once, but only while it is showing.
                if(dlCoursePop==null ||!dlCoursePop.isShowing()){
                    return;
                }
                LogUtils.getInstance().d("onCompletion ---"+outMediaInfo.getTitle());
                dlCoursePop.notifyPopData();
            }

            @Override
            public void onError(AliyunDownloadMediaInfo outMediaInfo, ErrorCode code, String msg, String requestId) {

            }

            @Override
            public void onWait(AliyunDownloadMediaInfo outMediaInfo) {

            }

            @Override
            public void onFileProgress(AliyunDownloadMediaInfo infoList) {

            }

            @Override
            public void onAdd(AliyunDownloadMediaInfo infoList) {

            }

            @Override
            public void onDelete(AliyunDownloadMediaInfo infoList) {

            }

            @Override
            public void onDeleteAll() {

            }
        };
        // Registered once here; onDestroy removes this same instance.
        mAliyunDownloadManager.addDownloadInfoListener(aliListener);
    }


    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 49:
                OpenChapterBean bean = (OpenChapterBean)t[0];
                if (bean.getCode().equals("200")) {

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    /**
     * Both ids route here through the view binding; teacher_name_tv forwards to the host, and
     * down_tv starts the download flow.
     */
    @OnClick({R.id.teacher_name_tv, R.id.down_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.teacher_name_tv:
                if(clickEvent!=null){
                    clickEvent.sideClick();
                }
                break;
            case R.id.down_tv:
                if (re_data==null) {
                    showLongToast("暂无可缓存");
                    return;
                }
                // The network checks, the database insert and the popup all run inside the
                // callback passed to getPermissions along with the storage permission.
                PermissionUtils.getInstance().getPermissions(getContext(), () -> {
                    //判断网络
                    if(!NetWatchdog.isConnected(getContext())){
                        showNetTips(false);
                        return;
                    }
                    if(!NetWatchdog.isWifi(getContext())){
                        if(!isCan4GDown){
                            showNetTips(true);
                            return;
                        }
                    }
                    // Records the course for the current user with its id, cover, title and end
                    // time; a null end time is stored through nullToEmpty.
                    DBManager.insertBkInfo(getContext(),new DlBkinfoEntity(DBManager.getUserId(getContext()),re_id,re_data.getCoverImage(),re_data.getTitle(), AppUtils.getInstance().nullToEmpty(re_data.getEndTime())));
                    dlCoursePop.show(downTv,re_data);
                },Manifest.permission.MANAGE_EXTERNAL_STORAGE);

                break;
            default:
                break;
        }
    }

    /**
     * With isCon true the dialog asks about downloading off Wi-Fi, and its OK path sets the flag,
     * enables the manager's 4G mode and then does the same insert and popup as the direct path;
     * with isCon false, OK does nothing further. The dialog is kept in a field so onPause can
     * close it.
     */
    private void showNetTips(boolean isCon) {
        dialog = DialogUtils.showConfirmDialog(getActivity(), R.layout.dialog_confirm, isCon?"你正在使用非WIFI网络，缓存视频会产生手机流量，是否继续？":"当前无网络", "取消", "确定", new DialogUtils.ConfirmClick() {
            @Override
            public void okClick() {
                if (isCon) {
                    isCan4GDown = true;
                    mAliyunDownloadManager.setCan4G(true);
                    DBManager.insertBkInfo(getContext(),new DlBkinfoEntity(DBManager.getUserId(getContext()),re_id,re_data.getCoverImage(),re_data.getTitle(), AppUtils.getInstance().nullToEmpty(re_data.getEndTime())));
                    dlCoursePop.show(downTv,re_data);
                }
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * May be called before the views are bound, so the adapter and each view are null-checked.
     * re_data is stored either way, and initView applies it once the views exist.
     */
    public void setData(OpenDetailsBean.DataDTO data) {
        // Stored before any view work, so initView can apply it later if the adapter is not built
        // yet.
        re_data = data;
        if (adapter != null) {
            // If data is null, has no children or has an empty children list, the list shows the
            // empty view.
            if(data!=null&&data.getChildren()!=null&&re_data.getChildren().size()!=0){
                adapter.setNewInstance(re_data.getChildren());
            }else{
                adapter.setEmptyView(CommonUtils.getInstance().getEmptyViewH(getContext(), R.drawable.empty_course, "课程持续录制中~"));
            }
        }
        // Everything below reads fields of the details, so null data stops after the list update.
        if (re_data == null) {
            return;
        }
        if (teacherNameTv != null) {
            teacherNameTv.setVisibility(View.VISIBLE);
        }
        if (downTv != null&&re_type!=2) {
            downTv.setVisibility(View.VISIBLE);
        }
        if (data.getTeacherList()!=null&&data.getTeacherList().size() > 0) {
            if (teacherNameTv != null&&teacherRl!=null) {
                teacherRl.setVisibility(View.VISIBLE);
                // Names are each followed by the separator, and the last character is removed;
                // teachers A and B give A、B、 and then A、B.
                StringBuffer name = new StringBuffer();
                for (OpenDetailsBean.DataDTO.TeacherDTO item : data.getTeacherList()) {
                    name.append(item.getName()+"、");
                }
                String res = name.toString();
                teacherNameTv.setText("讲师："+res.substring(0,res.length()-1));
            }
        }
    }

    /**
     * A null value or a missing adapter leaves everything unchanged; otherwise re_data is replaced
     * and the list redraws its current items.
     */
    public void updateData(OpenDetailsBean.DataDTO upData) {
        if (upData != null&&adapter!=null) {
            re_data = upData;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes the popup and any confirm dialog, so neither stays open on
        // return.
        if (dlCoursePop!=null&&dlCoursePop.isShowing()) {
            dlCoursePop.dismiss();
        }
        DialogUtils.dismissDialog(dialog);
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy so the shared manager stops calling into this fragment.
        if (aliListener != null) mAliyunDownloadManager.removeDownloadInfoListener(aliListener);
        super.onDestroy();
    }

}
