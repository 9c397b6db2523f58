/*
 * Shows the signed-in user's purchased classes in a list and turns each tap into a chain of server
 * requests that ends on a course screen. A tap first sends request 105 for the tapped order with
 * an action code. When its data is true, the agreement-signing flow starts: agreement screen,
 * identity dialog, signature screen, then upload of the signature and submission (21, then 106).
 * Otherwise request 157 lists unsigned classes, and only an empty list lets dealJump open the
 * screen for the action. The item fields hold the tapped row for all these later responses.
 */
package com.seltano.androidapp.study;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.base.utils.OssUtils;
import com.seltano.androidapp.course.CourseHistoryActivity;
import com.seltano.androidapp.course.CourseQaActivity;
import com.seltano.androidapp.course.QianMingActivity;
import com.seltano.androidapp.course.WatchCourseActivity;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.course.bean.VideoStateBean;
import com.seltano.androidapp.home.SystemCourseActivity;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.home.bean.MainListBean;
import com.seltano.androidapp.home.bean.MsgNoReadBean;
import com.seltano.androidapp.home.bean.PlayerLatestBean;
import com.seltano.androidapp.live.LivePlayBackActivity;
import com.seltano.androidapp.my.MsgCenterActivity;
import com.seltano.androidapp.my.MyRichTextActivity;
import com.seltano.androidapp.my.bean.OssBean;
import com.seltano.androidapp.my.bean.UserInfoBean;
import com.seltano.androidapp.study.adapter.StudyAdapter;
import com.seltano.androidapp.study.bean.StudyYgListBean;
import com.seltano.androidapp.study.model.StudyModel;
import com.seltano.androidapp.pelvador.PelvadorPlayBackActivity;
import com.seltano.androidapp.view.DialogUtils;
import com.seltano.androidapp.view.ShowPdfActivity;
import com.zjjy.comment.db.UserInfoEntity;
import com.zjjy.comment.define.Constants;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.FileOperationUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * Every server answer comes back through onResponse or onError, keyed by the request number passed
 * to mPresenter.getData, so each step of a flow is a separate case there.
 */
public class StudyFragment extends BaseFragment<NetPresenter, StudyModel> {
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;

    @BindView(R.id.rv)
    RecyclerView rv;
    private View headView;
    @BindView(R.id.msg_iv)
    ImageView msg_iv;
    @BindView(R.id.tv_badge_num)
    TextView tv_badge_num;

    private StudyAdapter adapter;

    private Dialog dialog;
    private Dialog tipsDialog;

    /**
     * The item fields copy the tapped row before any request is sent, because the responses to
     * 105, 157 and 117 arrive later and read these fields rather than the row; they start empty.
     */
    private String itemName="";
    private String itemStudentId="";
    private String itemOrderId="";
    private String itemClassId="";
    private String itemLastCourseId="";
    private String itemLastSeriesId="";

    /**
     * Row last tapped through one of its child views; dealJump cases 2 and 4 read the project and
     * last-study data from it.
     */
    private StudyYgListBean.DataDTO dto;

    /**
     * Prefilled from the user-info response (15), replaced by what the user confirms in the
     * identity dialog, and sent with request 106 after the signature upload.
     */
    private String peopleNameStr="";
    private String peopleIdStr="";

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Agreement location from response 107; null until that response succeeds, and a value
     * containing ".pdf" opens the PDF viewer instead of the rich-text viewer.
     */
    private String xieyiStr;

    private ActivityResultLauncher<Intent> launcher;
    private ActivityResultLauncher<Intent> launcherQm;
    private Dialog unSignTipsDialog;

    /**
     * Optional host callback told whether unread messages exist; response 109 checks for null
     * before calling it.
     */
    private UpdateListener updateListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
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
        return R.layout.fragment_study;
    }
    /**
     * registerForActivityResult has to run before the fragment is started, so the launchers are
     * registered here; the later call in initView then finds both set and does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initLauncher();
    }
    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(getContext(), titleView);
        ttTitleTv.setText("学习");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StudyAdapter(getContext());
        rv.setAdapter(adapter);


        // Inflated without a parent and added to the adapter only while there are no classes to
        // list; its recommendation label is always hidden here.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.view_study_head, null);
        View tuijian_tv = headView.findViewById(R.id.tuijian_tv);
        tuijian_tv.setVisibility(View.GONE);
        initLauncher();
    }



    /**
     * Each launcher is registered once, guarded by its null check, so calling this from onAttach,
     * initView and the confirm button is harmless.
     */
    private void initLauncher() {
        if (launcher == null) {
            // Only an OK result from the signing screen triggers request 21.
            // That response uploads the signature file.
            launcher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        //请求数据
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            mPresenter.getData(21);
                        }
                    });
        }
        if (launcherQm == null) {
            launcherQm = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), result -> {
                        // The identity dialog opens only when the agreement screen returns OK.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            showPeopleMsgDialog();
                        }
                    });
        }
    }

    /**
     * Reloads the class list (42) and unread count (109) on every return to the screen; when
     * logged out only the empty-state header is added and rows already in the adapter stay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(IconJumpUtils.getInstance().isLogin(getContext())) {
            mPresenter.getData(42);
            mPresenter.getData(109);
        }
        else addHeadView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears a stuck spinner and closes all three dialogs so none stays open after the
        // fragment leaves the foreground.
        if(refresh.isRefreshing()) refresh.setRefreshing(false);
        DialogUtils.dismissDialog(dialog);
        DialogUtils.dismissDialog(unSignTipsDialog);
        DialogUtils.dismissDialog(tipsDialog);
    }

    @Override
    protected void initListener() {
        headView.findViewById(R.id.to_choose_tv).setOnClickListener(view -> {
            ActivityUtils.jumpToActivity(getContext(), SystemCourseActivity.class, null);
        });

        // Only these child views reach the child-click listener; other taps inside a row go to the
        // row click listener.
        adapter.addChildClickViewIds(R.id.dy_tv,R.id.jl_tv,R.id.go_course_tv,R.id.last_study_tv,R.id.zl_tv
                ,R.id.keep_tv,R.id.gkl_ll);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            // The field dto is replaced here, unlike the row click listener below, which uses a
            // local copy.
            dto = (StudyYgListBean.DataDTO) baseQuickAdapter.getData().get(i);

            itemName = dto.getName();
            itemStudentId = dto.getStudentId();
            itemOrderId = dto.getOrderId();
            itemClassId = dto.getId();//班课id
            itemLastCourseId=dto.getLastStudyCourseId();
            itemLastSeriesId=dto.getLastStudyCourseSeriesId();
            MMKVUtils.getInstance().put("share_bk_id",dto.getId());//分享保存班课id
            MMKVUtils.getInstance().put("share_student_id",dto.getStudentId());//分享保存学生id
            switch (view.getId()) {
                case R.id.dy_tv:
                    //课程答疑
                    mPresenter.getData(105,dto.getOrderId(),2);
                    break;
                case R.id.jl_tv:
                    //上课记录
                    mPresenter.getData(105,dto.getOrderId(),3);
                    break;
                case R.id.go_course_tv:
                    //进入课程
                    mPresenter.getData(105,dto.getOrderId(),1);
                    break;
                // Example: a row whose last-study course id is empty sends action 1 (enter course)
                // instead of action 4 (resume last course).
                case R.id.last_study_tv:
                case R.id.keep_tv:
                    //上次学到　及 续课
                    //判空
                    if(TextUtils.isEmpty(itemLastCourseId)) mPresenter.getData(105,dto.getOrderId(),1);
                    else mPresenter.getData(105,dto.getOrderId(),4);
                    break;
                case R.id.zl_tv:
                    //电子资料
                    mPresenter.getData(105,dto.getOrderId(),5);
                    break;
                case R.id.gkl_ll:
                    //公开课提示
                    showTipsDialog();
                    break;
            }
        });

        // Sets only name, student, order and class ids; dto and the two last-study ids keep the
        // values from the last child click.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            StudyYgListBean.DataDTO dto = (StudyYgListBean.DataDTO) baseQuickAdapter.getData().get(i);

            itemName = dto.getName();
            itemStudentId = dto.getStudentId();
            itemOrderId = dto.getOrderId();
            itemClassId = dto.getId();//班课id

            //点击条目默认为进入课程
            mPresenter.getData(105,dto.getOrderId(),1);
            MMKVUtils.getInstance().put("share_bk_id",dto.getId());//分享保存班课id
            MMKVUtils.getInstance().put("share_student_id",dto.getStudentId());//分享保存学生id

        });

        // Pull-to-refresh reloads only the class list, not the unread count, and hides the spinner
        // at once instead of waiting for the response.
        refresh.setOnRefreshListener(() -> {
            if(IconJumpUtils.getInstance().isLogin(getContext())) mPresenter.getData(42);
            refresh.setRefreshing(false);
        });

        msg_iv.setOnClickListener(view -> ActivityUtils.jumpToActivity(getContext(), MsgCenterActivity.class,null));
    }


    //公开课提示弹窗
    private void showTipsDialog(){
        tipsDialog = DialogUtils.showTipsDialog(getActivity(), R.layout.dialog_tips_msg,getString(R.string.gkl_tips_msg));

    }

    /**
     * Request 107, which fills xieyiStr, is sent just before this dialog opens, so a tap on the
     * button before that answer arrives gets the no-agreement toast.
     */
    private void showQmDialog() {
        dialog = DialogUtils.showConfirmOneDialog(getActivity(), R.layout.dialog_confirm_one,
                "您未签署协议，为了保障您的权益请先认真阅读协议并签名", "阅读并签订", new DialogUtils.ConfirmClick() {
                    @Override
                    public void okClick() {
                        if (!TextUtils.isEmpty(xieyiStr)) {
                            if (xieyiStr.contains(".pdf")) {
                                // Both viewers run through launcherQm, so closing them with an OK
                                // result leads on to the identity dialog.
                                launcherQm.launch(ShowPdfActivity.actionStart(getContext(), "产品购买协议", xieyiStr, itemOrderId, 1));
                            } else {
                                launcherQm.launch(MyRichTextActivity.actionStart(getContext(), "产品购买协议", xieyiStr, itemOrderId, 1));
                            }
                        } else showLongToast("暂无协议，请稍后查看");
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    /**
     * The parameter is the already joined list of class names built in the 157 case.
     */
    private void showUnSignTipsDialog(String toString) {
        unSignTipsDialog = DialogUtils.showConfirmOneDialog(getActivity(), R.layout.dialog_confirm_one_normal,
                "您购买的班课"+toString+"未签署协议，为保障您的合法权益，请签署协议后再进行学习。", "确定",
                new DialogUtils.ConfirmClick() {
                    @Override
                    public void okClick() {
                        unSignTipsDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    //人员信息弹框
    private void showPeopleMsgDialog() {
        // Built by hand as a full-width dialog anchored to the bottom of the screen, with its
        // fields prefilled from the stored name and ID number.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_qm_sure_people_msg, null);
        Dialog buyDialog = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle)
                .setView(view)
                .setCancelable(true)
                .create();
        buyDialog.show();
        Window bigWindow = buyDialog.getWindow();
        bigWindow.setGravity(Gravity.BOTTOM);//可设置dialog的位置
        bigWindow.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        //添加动画
        bigWindow.setWindowAnimations(R.style.dialogBottomAnim);  //添加动画
        WindowManager.LayoutParams lp = bigWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        bigWindow.setAttributes(lp);//属性 一定要设置，不然对话框的大小虽然变了。但是对话框内的控件大小不会随着改变。
        view.findViewById(R.id.close_iv).setOnClickListener(view1 -> {
            buyDialog.dismiss();
        });
        view.findViewById(R.id.cancel_tv).setOnClickListener(view1 -> {
            buyDialog.dismiss();
        });

        EditText nameEt = view.findViewById(R.id.people_name_et);
        EditText idEt = view.findViewById(R.id.people_id_et);
        LogUtils.getInstance().d("peopleNameStr----" + peopleNameStr);
        // Only a mask is logged for the ID number: "***" when one is stored, an empty string
        // otherwise.
        LogUtils.getInstance().d("peopleIdStr----" + (TextUtils.isEmpty(peopleIdStr) ? "" : "***"));
        nameEt.setText(peopleNameStr);
        idEt.setText(peopleIdStr);

        //正确姓名和身份证
        view.findViewById(R.id.ok_tv).setOnClickListener(view1 -> {
            // On valid input the signature screen is started in mode 1 and the trimmed values are
            // kept for request 106, which is sent only after the signature upload succeeds.
            if (checkPeopleMsg(nameEt.getText().toString().trim(), idEt.getText().toString().trim())) {
                buyDialog.dismiss();
                if (launcher == null) initLauncher();
                launcher.launch(QianMingActivity.actionStart(getContext(), 1));
                peopleNameStr = nameEt.getText().toString().trim();
                peopleIdStr = idEt.getText().toString().trim();

            }
        });
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false: empty name,
     * then empty ID number, then an ID number rejected by AppUtils.IDCardValidate.
     */
    private boolean checkPeopleMsg(String name, String cardNo) {
        if (TextUtils.isEmpty(name)) {
            showLongToast("请输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(cardNo)) {
            showLongToast("请输入身份证号");
            return false;
        }
        if (!TextUtils.isEmpty(cardNo) && !AppUtils.IDCardValidate(cardNo)) {
            showLongToast("请输入正确身份证号");
            return false;
        }
        return true;
    }

    /**
     * t[0] is the response bean and is cast to the type each request number returns; for 105 and
     * 157, t[1] is read as the action code of the tap.
     */
    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 42:
                StudyYgListBean ygListBean=(StudyYgListBean)t[0];
                // Rows are shown only for code "200" with at least one class; any other answer
                // empties the list and shows the header with its link to choose courses.
                if(ygListBean.getCode().equals("200") && ygListBean.getData().size()>0) {
                    adapter.removeHeaderView(headView);
                    adapter.setNewInstance(ygListBean.getData());
                } else {
                    adapter.setNewInstance(null);
                    addHeadView();
                }
                break;
            case 157:
                MainListBean mainListBean = (MainListBean) t[0];
                if (mainListBean.getCode().equals("200")) {
                    if (mainListBean.getData() != null && !mainListBean.getData().isEmpty()) {
                        StringBuffer name = new StringBuffer();
                        for (String names : mainListBean.getData()) {
                            // Example: names A and B give "【A】、【B】、", and the substring drops the
                            // final "、" to leave "【A】、【B】"; the list is non-empty here, so there
                            // is always a character to drop.
                            name.append("【").append(names).append("】").append("、");
                        }
                        showUnSignTipsDialog(name.toString().substring(0, name.length() - 1));
                    } else {
                        // No unsigned classes, so the screen chosen by the action code of the tap
                        // opens.
                        dealJump((Integer) t[1]);
                    }
                }
                break;
            case 105:
                MainBean res99 = (MainBean) t[0];
                if (res99.getCode().equals("200")) {
                    // A Boolean true starts the signing flow: agreement text, then user info for
                    // prefilling, then the prompt; any other value goes on to the unsigned-class
                    // check with the same action code.
                    if (res99.getData().equals(true)) {
                        mPresenter.getData(107, itemClassId, itemOrderId);
                        mPresenter.getData(15);
                        showQmDialog();//电子签章
                    } else {
                        mPresenter.getData(157, itemOrderId,(int)t[1]);
                    }
                } else showLongToast("订单不存在！");
                break;
            case 21:
                OssBean ossBean = (OssBean) t[0];
                if (ossBean.getCode().equals("200")) {
                    // The response carries upload credentials; the local signature is stored under
                    // a key of the current milliseconds, a slash and a random integer from 0 to
                    // 999999, e.g. random 0.5 gives "<millis>/500000.png".
                    OssUtils.getInstance().init(ossBean.getData());
                    OssUtils.getInstance().upload(new OssUtils.UploadResult() {
                        @Override
                        public void Success(String url) {
                            // The local file is deleted only after a successful upload, so after a
                            // failure it stays in place and the user can submit again.
                            FileOperationUtils.deleteFile(getQmLocalPath());

                            mPresenter.getData(106, itemOrderId, url, peopleNameStr, peopleIdStr);
                        }

                        @Override
                        public void Fail() {
                            showLongToast("请重新点击提交");
                        }
                    }, getQmLocalPath(), System.currentTimeMillis() + "/" + (int) (Math.random() * 1000000) + ".png");
                }
                break;
            case 106:
                MainBean res106 = (MainBean) t[0];
                if (res106.getCode().equals("200")) {
                    showLongToast("签名上传成功");
                } else showLongToast("签名上传失败");
                break;
            case 107:
                MainBean res107 = (MainBean) t[0];
                if (res107.getCode().equals("200")) {
                    // Cached for showQmDialog, which picks the viewer from this value.
                    xieyiStr=(String)res107.getData();
                }
                break;
            case 109:
                MsgNoReadBean res = (MsgNoReadBean) t[0];
                if (res.getCode().equals("200")) {
                    // A null data object counts as no unread messages; the same flag drives both
                    // the host's red dot and this screen's badge.
                    boolean showReadDot = res.getData() != null && res.getData().getNotRead() > 0;//根据未读数显示或隐藏小红点
                    if (updateListener != null) updateListener.upDateRedDot(showReadDot);
                    tv_badge_num.setVisibility(showReadDot ? View.VISIBLE : View.GONE);
                }
                break;
            case 15:
                UserInfoBean userInfoBean = (UserInfoBean) t[0];
                if (userInfoBean.getCode().equals("200")) {
                    Gson gson = new Gson();
                    // Converts the user data to UserInfoEntity by writing it to JSON and reading
                    // it back, so the field names of both types have to match; a missing real name
                    // or ID number becomes an empty string.
                    UserInfoEntity userInfoEntity = gson.fromJson(gson.toJson(userInfoBean.getData()), UserInfoEntity.class);
                    if (userInfoEntity != null) {
                        peopleNameStr = TextUtils.isEmpty(userInfoEntity.getRealName()) ? "" : userInfoEntity.getRealName();
                        peopleIdStr = TextUtils.isEmpty(userInfoEntity.getIdentity()) ? "" : userInfoEntity.getIdentity();
                    }
                }
                break;
            case 117:
                //最新观看课程切换
                VideoStateBean videoStateBean = (VideoStateBean) t[0];
                // Only a valid flag of "1" opens the last-watched course with the stored course
                // and series ids; any other answer switches to entering the course as action 1.
                if (videoStateBean.getCode().equals("200") && videoStateBean.getData() != null
                        && videoStateBean.getData().getValid() != null
                        && videoStateBean.getData().getValid().equals("1")) {
                    PlayerLatestBean.DataDTO playerLatestDto = new PlayerLatestBean.DataDTO();
                    playerLatestDto.setCourseId(itemLastCourseId);
                    playerLatestDto.setCourseSeriesId(itemLastSeriesId);
                    WatchCourseActivity.actionStart(getContext(), playerLatestDto, itemStudentId);
                } else {
                    showLongToast("课程有更新，已为您切换到最新课程");
                    dealJump(1);
                }
                break;
        }
    }
    /**
     * The cases match the action codes sent with request 105: 1 enter course, 2 course Q&A, 3
     * study history, 4 resume last course, 5 electronic materials.
     */
    private void dealJump(int what){
        switch (what) {
            case 1:
                //如果已签名则跳转学习页面
                EnterCourseActivity.actionStart(getContext(), itemName, itemStudentId);
                break;
            case 2:
                //课程答疑
                CourseQaActivity.actionStart(getContext(), itemStudentId,dto.getProjectId(),dto.getProjectName());
                break;
            case 3:
                //上课记录
                CourseHistoryActivity.actionStart(getContext(), itemStudentId);
                break;
            case 4:
                //上一次播放
                if(dto!=null&&dto.getLastStudyCourseType()!=null&&dto.getLastStudyCourseType().equals("0")) {
                    LiveBean liveBean=new LiveBean();
                    liveBean.setId(dto.getLastStudyCourseId());
                    liveBean.setWebinarId(dto.getLastStudyCourseWebinarId());
                    liveBean.setCurrKi("");
                    if(dto.getLastStudyCourseLivechannel() != null && "1".equals(dto.getLastStudyCourseLivechannel())) {
                        PelvadorPlayBackActivity.actionStart(getContext(), liveBean, 2);
                    } else {
                        LivePlayBackActivity.actionStart(getContext(), liveBean.getId(), 1, itemStudentId);
                    }
                } else mPresenter.getData(117,itemLastCourseId);
                break;
            case 5:
                //电子资料
                ElDataActivity.actionStart(getContext(),itemStudentId);
                break;
        }
    }

    /**
     * One fixed file for every signature, so a new signing replaces the last one; it is read by
     * the upload and deleted after it succeeds.
     */
    private String getQmLocalPath() {
        return Constants.QM_FILEPATH + "/qm.png";
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // A failed list load shows the empty-state header only when no rows are loaded, so rows
        // from an earlier success stay visible; every failure shows and logs the message.
        if (whichApi == 42){
            if (adapter.getData().size()==0) addHeadView();
        }
        showLongToast(errorMsg);
        LogUtils.getInstance().d(errorMsg);
    }

    private void addHeadView() {
        // Several paths call this (onResume, response 42, onError), so the check keeps the header
        // from being added twice.
        if(!adapter.hasHeaderLayout()) adapter.addHeaderView(headView);
    }

    /**
     * Implemented by the host to show or hide its red dot for unread messages.
     */
    public interface UpdateListener {
        public abstract void upDateRedDot(boolean showReadDot);
    }
}
