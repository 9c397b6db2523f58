/*
 * Shows one question with its pictures and answers, and lets the user post a reply with attached
 * pictures. actionStart passes the qId and kId strings. initData reads them and requests the
 * details with code 53, and onResponse fills the header, the picture grid and the answer list.
 * onClick starts a post: with pictures it first requests upload credentials (code 21), uploads the
 * local paths and calls submit once every upload has reported success; without pictures it calls
 * submit directly, which sends code 44. imgList is shared by the picker, the picture adapter and
 * the upload step, and keeps an empty placeholder entry as its last item.
 */
package com.seltano.androidapp.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.OssUtils;
import com.seltano.androidapp.course.adapter.CourseQaDetailsAdapter;
import com.seltano.androidapp.course.adapter.QaImageAdapter;
import com.seltano.androidapp.course.bean.QaDetailsBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.FeedbackActivity;
import com.seltano.androidapp.my.adapter.UpImageAdapter;
import com.seltano.androidapp.my.bean.OssBean;
import com.seltano.androidapp.view.DialogUtils;
import com.seltano.androidapp.view.ShowBigImageActivity;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.PermissionUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class QaDetailsActivity extends BaseActivity<NetPresenter, CourseModel> {

    /**
     * Local paths of the pictures chosen for a reply, in display order, followed by an empty
     * string used for the add-picture cell; the number of real pictures is therefore size() - 1.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * URLs returned by the upload step; submit joins these into the reply's picture field, so the
     * field is empty when no pictures were attached.
     */
    List<String> imgListOss = new ArrayList<>();

    @BindView(R.id.check_rv)
    RecyclerView check_rv;

    private UpImageAdapter upImageAdapter;
    /**
     * Cap on imgList entries, placeholder included: with 2 pictures chosen imgList holds 3
     * entries, so the picker allows 10 - 3 = 7 more.
     */
    private int size = 10;
    /**
     * Question type taken from the details response and sent back unchanged with each reply.
     */
    private String type = "";


    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    private Dialog tipsDialog;

    @BindView(R.id.zw_ll)
    LinearLayout zw_ll;
    @BindView(R.id.q_tv)
    TextView qTv;
    @BindView(R.id.q_rv)
    RecyclerView qRv;
    private QaImageAdapter qaImageAdapter;
    @BindView(R.id.q_name_tv)
    TextView qNameTv;
    @BindView(R.id.q_time_tv)
    TextView qTimeTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    private CourseQaDetailsAdapter adapter;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.count_tv)
    TextView countTv;

    /**
     * Question id and kId from the launching intent; both stay null if the extras are absent.
     */
    private String re_qId, re_kId;

    public static void actionStart(Context context, String qId, String kId) {
        Intent intent = new Intent(context, QaDetailsActivity.class);
        intent.putExtra("kId", kId);
        intent.putExtra("qId", qId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_details;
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
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("问题详情");

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            re_kId = getIntent().getStringExtra("kId");
            re_qId = getIntent().getStringExtra("qId");
        }

        // Request code 53 loads the question; its result arrives in onResponse under the same
        // code.
        mPresenter.getData(53, re_qId);

        qRv.setLayoutManager(new GridLayoutManager(this, 3));
        qaImageAdapter = new QaImageAdapter(this);
        qRv.setAdapter(qaImageAdapter);

        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseQaDetailsAdapter(this);
        rv.setAdapter(adapter);

        check_rv.setLayoutManager(new GridLayoutManager(this, 3));
        upImageAdapter = new UpImageAdapter(this);
        check_rv.setAdapter(upImageAdapter);

        // Seeds the list with the placeholder that the adapter shows as the add-picture cell.
        imgList.add("");
        upImageAdapter.setNewInstance(imgList);

    }

    @Override
    protected void initListener() {
        //打开图片
        adapter.setOnImgClickListener((position, imgList) -> ShowBigImageActivity.actionStart(this, new ArrayList<>(imgList), position));

        // Only these two child ids report clicks; the handler below tells them apart by id.
        upImageAdapter.addChildClickViewIds(R.id.remove_iv, R.id.add_pic_tv);
        upImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.add_pic_tv: // 添加图片
                    // Passes the remaining room on to the permission flow, so the picker cannot
                    // push the list past size entries.
                    showPermissionsDialog(size - adapter.getData().size());
                    break;
                case R.id.remove_iv: // 删除图片
                    upImageAdapter.removeAt(position);
                    // Keeps imgList referring to the adapter's data after the removal, so later
                    // size checks see the shorter list.
                    imgList = upImageAdapter.getData();
                    break;
            }
        });

        //输入框监听
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 200, for example 57/200; the toast
                // fires only when the length is exactly 200.
                countTv.setText(s.length() + "/200");
                if (s.length() == 200) {
                    showLongToast("请重点描述问题，最多能输入200个字");
                }
            }
        });

    }

    @Override
    public void onResponse(int which, Object[] result) {
        switch (which) {
            case 53:
                QaDetailsBean response53 = (QaDetailsBean) result[0];
                // Only a "200" code updates the screen; any other code leaves it unchanged.
                if (response53.getCode().equals("200")) {
                    type = response53.getData().getType();
                    adapter.setNewInstance(response53.getData().getAnswerList());
                    dealView(response53.getData());
                }
                break;
            case 44:
                MainBean response44 = (MainBean) result[0];
                if (response44.getCode().equals("200")) {
                    // The dialog is kept so that onPause can dismiss it.
                    tipsDialog = DialogUtils.showConfirmOneDialog(this, R.layout.dialog_confirm_one, "提交成功", new DialogUtils.ConfirmClick() {
                        @Override
                        public void okClick() {
                            // After a successful post, this reloads the question so the new reply
                            // shows, then resets the compose area.
                            mPresenter.getData(53, re_qId);
                            clearSubView();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    showLongToast("" + response44.getMsg());
                }
                break;
            case 21://oss授权
                OssBean response21 = (OssBean) result[0];
                if (response21.getCode().equals("200")) {
                    // Cleared before uploading, so the count below starts from zero for this
                    // submission.
                    imgListOss.clear();
                    OssUtils.getInstance().init(response21.getData());
                    OssUtils.getInstance().uploadList(new OssUtils.UploadResult() {
                        @Override
                        public void Success(String imgUrl) {
                            imgListOss.add(imgUrl);
                            // Submits once one URL has arrived for each real picture: with 3
                            // pictures imgList holds 4 entries, so submit runs on the third
                            // success.
                            if (imgListOss.size() == imgList.size() - 1) {
                                //所有图片获取完成
                                submit();
                                LogUtils.getInstance().d("=--4--" + imgListOss.size());
                            }
                        }

                        @Override
                        public void Fail() {

                        }
                    }, imgList);
                } else {
                    showLongToast("" + response21.getMsg());
                }
                break;
        }
    }

    private void dealView(QaDetailsBean.DataDTO data) {
        // The null check comes first because getMyQuestion returns a boxed value, and comparing a
        // null to 1 would throw on unboxing.
        if (data.getMyQuestion() != null && data.getMyQuestion() == 1) {
            zw_ll.setVisibility(View.VISIBLE);
        }

        qTv.setText(data.getTitle());
        qNameTv.setText("提问者：" + data.getNickname());
        qTimeTv.setText(data.getCreateTime());

        // The picture string is split into a list; the grid and its click handler are set only
        // when at least one entry results.
        List<String> list = AppUtils.getInstance().splitToList1(data.getPicture());
        if (list != null && list.size() > 0) {
            qaImageAdapter.setNewInstance(list);
            // Each tap hands the viewer its own ArrayList copy of the pictures, opened at the
            // tapped position.
            qaImageAdapter.setOnItemClickListener((adapter, view, position) ->
                    ShowBigImageActivity.actionStart(this, new ArrayList<>(list), position));
        }
    }

    private void clearSubView() {
        // Resets to the state initData starts with: no uploaded URLs and only the placeholder
        // entry.
        imgList.clear();
        imgListOss.clear();
        imgList.add("");
        upImageAdapter.setNewInstance(imgList);

        et.setText("");
        upImageAdapter.setNewInstance(imgList);
    }

    @Override
    public void onError(int which, String errorMsg) {

    }

    @OnClick({R.id.tt_back_iv, R.id.follow_q_ll, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.follow_q_ll:
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("id", re_qId);
                intent.putExtra("kid", re_kId);
                startActivity(intent);
                break;
            case R.id.submit_btn:
                // More than one entry means at least one real picture besides the placeholder, and
                // those must be uploaded before the reply can carry their URLs.
                if (imgList.size() > 1) {
                    mPresenter.getData(21);//图片授权，再上传
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // Rejects blank or whitespace-only text; the text that is sent is not trimmed.
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            showLongToast("请输入提问内容");
            return;
        }
        // Sends the joined upload URLs, the reply text, the question id and the type with code 44;
        // the result comes back in onResponse.
        mPresenter.getData(44, AppUtils.getInstance().listToSt(imgListOss), et.getText().toString(), "", re_qId, "", type);
    }

    /**
     * 权限申请提示
     */
    private void showPermissionsDialog(int size) {
        // Checks both permissions; if either is missing, the user sees an explanation first, and
        // only confirming it leads to the request.
        if (!XXPermissions.isGranted(this, "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            DialogUtils.showConfirmOneDialog(this, R.layout.dialog_confirm_one, "为了实现图片上传功能，需要访问您的相机和存储权限，"
                    + getString(R.string.permissions_tips), new DialogUtils.ConfirmClick() {
                @Override
                public void okClick() {
                    getPermissionsX(size);
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            getPermissionsX(size);
        }
    }

    private void getPermissionsX(int size) {
        // The callback runs selectImage once the permissions are obtained, passing on the
        // remaining room.
        PermissionUtils.getInstance().getPermissions(this, () -> {
            //选择图片
            selectImage(size);
        }, "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /**
     * 选择图片
     */
    private void selectImage(int size) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isSingleDirectReturn(true)
                .isEnableCrop(false)
                .isCompress(false)
                .isAndroidQTransform(false)
                .maxSelectNum(size)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 结果回调
                        for (LocalMedia localMedia : result) {
                            // Inserting at index 0 keeps the placeholder last but reverses the
                            // picks: choosing A then B gives B, A, placeholder.
                            imgList.add(0, localMedia.getRealPath());
                        }
                        upImageAdapter.setList(imgList);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the success dialog if it is still showing when the screen leaves the
        // foreground.
        DialogUtils.dismissDialog(tipsDialog);
    }

}
