/*
 * Shows a home list of banner, course, open-class and live sections for the project id saved in
 * MMKV under "classify_id", and routes taps to detail, login and web screens. Data flows from
 * presenter requests into onResponse, which rebuilds homeListBeans and notifies the adapter;
 * onError only reports failures of request 37. The same project id drives the list request and the
 * updataAd callback, and is reloaded after the project picker returns or when onResume sees a
 * changed saved id. Login state decides the extra requests 109 and 119 and the visibility of the
 * login and sign-order bars.
 */
package com.seltano.androidapp.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.course.OpenDetailsActivity;
import com.seltano.androidapp.course.SystemCourseDetailsActivity;
import com.seltano.androidapp.course.bean.LiveBean;
import com.seltano.androidapp.home.adapter.HomeAdapter;
import com.seltano.androidapp.home.bean.HomeListBean;
import com.seltano.androidapp.home.bean.HomeListEntity;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.home.bean.MsgNoReadBean;
import com.seltano.androidapp.home.bean.UpdateBean;
import com.seltano.androidapp.home.model.HomeModel;
import com.seltano.androidapp.my.OrderDetailsActivity;
import com.seltano.androidapp.questionbank.GatherActivity;
import com.seltano.androidapp.study.OpenElDataActivity;
import com.seltano.androidapp.view.DialogUtils;
import com.seltano.androidapp.view.H5UniversalActivity;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<NetPresenter, HomeModel> {
    @BindView(R.id.select_tv)
    TextView selectTv;
    @BindView(R.id.kefu_iv)
    ImageView kefu_iv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.ctrl_tv)
    TextView ctrlTv;
    private HomeAdapter adapter;
    /**
     * Passed to the HomeAdapter constructor in initView; onResponse clears and refills this same
     * list object, then calls notifyDataSetChanged.
     */
    private List<HomeListEntity> homeListBeans = new ArrayList<>();
    private String projectId;
    private Dialog keFuDialog;
    private boolean isPreCloseNewDialog;//上次是否关闭
    private Dialog newDialog;
    private Context mContext;
    /**
     * Told the current project id each time it is loaded (initData, picker result, onResume
     * change) so the host can refresh its ad.
     */
    private fragmentBackListener backListener;
    private JumpQBListener jumpQBListener;
    @BindView(R.id.close_qm_iv)
    ImageView closeQmIv;
    @BindView(R.id.qm_b_rl)
    RelativeLayout qmBRl;
    @BindView(R.id.go_login_tv)
    TextView goLoginTv;
    @BindView(R.id.login_b_rl)
    RelativeLayout loginBRl;

    public void setBackListener(fragmentBackListener backListener) {
        this.backListener = backListener;
    }

    public void setJumpQBListener(JumpQBListener jumpQBListener) {
        this.jumpQBListener = jumpQBListener;
    }

    /**
     * Built in onAttach; onClick checks it for null before launching the project picker.
     */
    private ActivityResultLauncher<Intent> launcher;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Registering in onAttach happens before the fragment starts, as the Activity Result API
        // requires.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // The result code is not checked, so the list reloads for whatever id is now
                // stored, whether the picker confirmed or was cancelled.
                projectId = MMKVUtils.getInstance().getString("classify_id");
                mPresenter.getData(37, projectId);
                if (backListener != null) backListener.updataAd(projectId);
            }
        });
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(getContext(), selectTv);
        StatusBarUtils.setPaddingSmart(getContext(), kefu_iv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must exist before initListener runs, because initListener attaches the click listener to
        // this adapter.
        adapter = new HomeAdapter(homeListBeans, getContext());
        rv.setAdapter(adapter);
    }
    /**
     * Read in case 37 to drop the first section; set only in case 20, which also saves it to MMKV
     * under "vivo_sh".
     */
    private boolean vivo_sh;
    @Override
    protected void initData() {
        projectId = MMKVUtils.getInstance().getString("classify_id");
        mPresenter.getData(37, projectId);
        // Unread-message (109) and sign-order (119) requests need a login, so guests get only the
        // list request.
        if (IconJumpUtils.getInstance().isLogin(getContext())) {
            mPresenter.getData(109);
            mPresenter.getData(119);//签名订单
        }
        if (backListener != null) backListener.updataAd(projectId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh does not request 119, so the sign-order bar keeps its state until
                // onResume or initData asks again.
                mPresenter.getData(37, projectId);
                if (IconJumpUtils.getInstance().isLogin(getContext()))
                    mPresenter.getData(109);
                // The spinner is stopped at once rather than when the response arrives.
                refreshView.setRefreshing(false);
            }
        });
        adapter.setViewClickListener(new HomeAdapter.OnViewClickListener() {
            @Override
            public void bannerClick(String url, String title, int pos) {
                LogUtils.getInstance().d("bannerClick---" + url);
                // Skipping empty URLs makes the placeholder banner that case 37 builds, whose URL
                // is "", do nothing when tapped.
                if (!TextUtils.isEmpty(url))
                    H5UniversalActivity.actionStart(getContext(), TextUtils.isEmpty(title) ? "" : title, url);

            }

            @Override
            public void iconClick(int id) {
                // Only the five icon ids are handled; any other id does nothing.
                if (id == R.id.one_tv) {//在线课程
                    ActivityUtils.jumpToActivity(mContext, SystemCourseActivity.class, null);
                } else if (id == R.id.two_tv) {
                    ActivityUtils.jumpToActivity(mContext, OpenCourseActivity.class, null);
                } else if (id == R.id.three_tv) {//押题数据
                    OpenElDataActivity.actionStart(getContext(), "");
                } else if (id == R.id.four_tv) {
                    ActivityUtils.jumpToActivity(mContext, LatelyLiveActivity.class, null);
                } else if (id == R.id.five_tv) {//真题汇编
                    GatherActivity.actionStart(getContext(), 12);
                }
            }

            @Override
            public void moreClick(int tag) {
                if (tag == 4) {//公开课
                    ActivityUtils.jumpToActivity(mContext, OpenCourseActivity.class, null);
                } else if (tag == 3) {//推荐课程
                    ActivityUtils.jumpToActivity(mContext, SystemCourseActivity.class, null);
                } else if (tag == 2) {//最新直播
                    ActivityUtils.jumpToActivity(mContext, LatelyLiveActivity.class, null);
                }
            }

            @Override
            public <T> void itemClick(int tag, T t) {
                // The tag selects the section type, and t is cast to that section's item class, so
                // the tags must match the types case 37 gives each HomeListEntity.
                if (tag == 4) {//公开课
                    HomeListBean.DataDTO.VideoListDTO videoListDTO = (HomeListBean.DataDTO.VideoListDTO) t;
                    OpenDetailsActivity.actionStart(getContext(), videoListDTO.getId(), videoListDTO.getTitle());
                } else if (tag == 3) {//推荐课程
                    HomeListBean.DataDTO.ClassesListDTO classesListBean = (HomeListBean.DataDTO.ClassesListDTO) t;
                    SystemCourseDetailsActivity.actionStart(getContext(), classesListBean.getId(), classesListBean.getName());
                } else if (tag == 2) {//最新直播
                    // Only live items need a login; jumpLogin has already opened the login screen
                    // when it returns true.
                    if (jumpLogin())
                        return;
                    LiveBean liveBean = (LiveBean) t;
                    CommonUtils.getInstance().jumpToLive(getContext(), liveBean, 0, "");
                }
            }
        });
    }

    @Override
    public void onResponse(int whichAPi, Object[] obj) {
        switch (whichAPi) {
            case 37:
                HomeListBean data = (HomeListBean) obj[0];

                // Clearing first means a response for a new project never mixes with the old
                // sections.
                homeListBeans.clear();

                if (data.getCode().equals("200") && homeListBeans.size() == 0) {
                    // The banner entity (type 1) is always added first; with no banners a single
                    // placeholder item with an empty URL fills it, so the header row still shows.
                    if (data.getData().getBannerList().size() > 0)
                        homeListBeans.add(new HomeListEntity(1, data.getData().getBannerList()));
                    else {
                        List<HomeListBean.DataDTO.BannerListDTO> list = new ArrayList<>();
                        list.add(new HomeListBean.DataDTO.BannerListDTO(""));
                        homeListBeans.add(new HomeListEntity(1, list));
                    }
                    // Other sections are added only when non-empty, in the order classes (3),
                    // videos (4), lives (2).
                    if (data.getData().getClassesList().size() > 0)
                        homeListBeans.add(new HomeListEntity(3, data.getData().getClassesList()));

                    if (data.getData().getVideoList().size() > 0)
                        homeListBeans.add(new HomeListEntity(4, data.getData().getVideoList()));

                    if (data.getData().getLiveList().size() > 0)
                        homeListBeans.add(new HomeListEntity(2, data.getData().getLiveList()));

                    // Removes the first entity, the banner. Example: 2 banners, 0 classes, 3
                    // videos and 1 live give types [1, 4, 2]; with vivo_sh true the list shown is
                    // [4, 2].
                    if (vivo_sh&&homeListBeans.size()>0)
                        homeListBeans.remove(0);

                    adapter.notifyDataSetChanged();

                } else {
                    showLongToast(data.getMsg() + "");
                }
                break;
            case 109:
                MsgNoReadBean msgNoReadBean = (MsgNoReadBean) obj[0];
                // The red dot is asked for only when the data is present and notRead > 0; a count
                // of 0 or missing data hides it.
                if (msgNoReadBean.getCode().equals("200"))
                    if (jumpQBListener != null)
                        jumpQBListener.upDateRedDot(msgNoReadBean.getData() != null && msgNoReadBean.getData().getNotRead() > 0);
                break;
            case 20:
                UpdateBean updateBean = (UpdateBean) obj[0];
                if (updateBean.getCode().equals("200")) {
                    // vivo_sh is set only when the parsed num equals the app's version code, and
                    // is then true only for manufacturer "oppo" (any case). A mismatch or missing
                    // data stores false but leaves the field as it was. A non-200 code stores
                    // nothing.
                    if (updateBean.getData() != null
                            && AppUtils.getInstance().stToNum(updateBean.getData().getNum()) == SysUtils.getVersionCode(mContext)) {
                        vivo_sh = "oppo".equalsIgnoreCase(SysUtils.getManufacturer());
                        MMKVUtils.getInstance().put("vivo_sh",vivo_sh);
                    } else
                        MMKVUtils.getInstance().put("vivo_sh",false);
                }
                break;
            case 119:
                MainBean mainBean = ((MainBean) obj[0]);
                // Resetting before parsing means a failed or empty reply hides the bar instead of
                // keeping an old order id.
                sign_order_id = "";
                if (mainBean.getCode().equals("200")) {
                    if (mainBean.getData() != null)
                        sign_order_id = (String) mainBean.getData();
                }
                if (!TextUtils.isEmpty(sign_order_id))
                    qmBRl.setVisibility(View.VISIBLE);
                else
                    qmBRl.setVisibility(View.GONE);
                break;
            case 154:
                MainBean signContractBean = ((MainBean) obj[0]);
                if (signContractBean != null && "200".equals(signContractBean.getCode())) {
                    showLongToast(signContractBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Errors of other requests are ignored silently.
        if (whichApi == 37) showLongToast(errorMsg + "");
    }

    private String sign_order_id;

    @OnClick({R.id.kefu_iv, R.id.select_tv, R.id.ctrl_tv, R.id.close_qm_iv, R.id.go_login_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_login_tv:
                IconJumpUtils.getInstance().jumpToLogin(getContext());
                break;
            case R.id.kefu_iv:
                keFuDialog = DialogUtils.showPhoneDialog(getActivity(), R.layout.dialog_phone, "400-000-0000");
                break;
            case R.id.select_tv:
                // Opens the project picker with type 0; the result is handled by the callback
                // registered in onAttach.
                if (launcher != null) {
                    Intent intent = new Intent(mContext, ChooseProjectActivity.class);
                    intent.putExtra("type", 0);
                    launcher.launch(intent);
                }
                break;
            case R.id.ctrl_tv:
                // Opens order details with the id from the last 119 response.
                OrderDetailsActivity.actionStart(getContext(), sign_order_id);
                break;
            case R.id.close_qm_iv:
                qmBRl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 是否跳转登录
     */
    private boolean jumpLogin() {
        // Returns true after starting the login screen, so callers must stop their own action.
        if (!IconJumpUtils.getInstance().isLogin(getContext())) {
            IconJumpUtils.getInstance().jumpToLogin(getContext());
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        selectTv.setText(MMKVUtils.getInstance().getString("classify_name"));
        String project = MMKVUtils.getInstance().getString("classify_id");
        // Reloads only when the saved id differs from the one in use, so returning from screens
        // that did not change the project sends no request.
        if (!projectId.equals(project)) {
            projectId = project;
            if (backListener != null) backListener.updataAd(projectId);
            mPresenter.getData(37, projectId);
        }
        boolean isLogin = IconJumpUtils.getInstance().isLogin(getContext());

        // Refreshes the sign-order state after login only while a bar is still visible, for
        // example the login bar shown before the user logged in. This check must read loginBRl
        // before the next line hides it.
        if (isLogin && (qmBRl.getVisibility() == View.VISIBLE || loginBRl.getVisibility() == View.VISIBLE)) {
            mPresenter.getData(119);
        }
        loginBRl.setVisibility(isLogin ? View.GONE : View.VISIBLE);

        LogUtils.getInstance().d("----home-onResume");
    }


    /**
     * 新手弹窗
     */
    private void showNewDialog() {
        // "newClick" is saved as "0" when the dialog is shown and becomes "1" only when its
        // confirm button opens login.
        MMKVUtils.getInstance().put("newClick", "0");
        newDialog = DialogUtils.showNewDialog(getActivity(), R.layout.dialog_new, new DialogUtils.ConfirmClick() {
            @Override
            public void okClick() {
                IconJumpUtils.getInstance().jumpToLogin(getContext());
                MMKVUtils.getInstance().put("newClick", "1");
            }

            @Override
            public void cancel() {

            }
        });
        // Dismissal sets isPreCloseNewDialog and updates the login bar for the current login
        // state.
        newDialog.setOnDismissListener(dialog -> {
            isPreCloseNewDialog = true;
            loginBRl.setVisibility(IconJumpUtils.getInstance().isLogin(getContext())?View.GONE:View.VISIBLE);

        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the phone dialog when the fragment pauses, so it does not stay open on return.
        DialogUtils.dismissDialog(keFuDialog);
    }

    /**
     * Implemented by the host to receive the project id whose ad should be shown.
     */
    public interface fragmentBackListener {
        void updataAd(String classifyId);
    }

    /**
     * 跳转及红点刷新回调
     */
    public interface JumpQBListener {
        /**
         * Called with the result of request 109: true when unread messages exist.
         */
        void upDateRedDot(boolean isShow);

        void jumpQB();
    }
}
