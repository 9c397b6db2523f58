/*
 * Collects a question and sends it. initData works out the exam from the intent, or from the saved
 * classify entry when none was passed. It then asks for the type tags and, if no subject or course
 * was given, the subject tags. The picture grid shares imgList with the adapter. On submit, text
 * is required. If pictures exist, OSS credentials are fetched, the pictures are uploaded into
 * imgListOss, and submit runs as the upload callback. With no pictures, submit runs at once.
 * onResponse dispatches each reply by its api number.
 */
package com.seltano.androidapp.my;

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
import com.seltano.androidapp.course.bean.ScreenBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.adapter.MyFeedTagAdapter;
import com.seltano.androidapp.my.adapter.UpImageAdapter;
import com.seltano.androidapp.my.bean.FeedBackTypeBean;
import com.seltano.androidapp.my.bean.OssBean;
import com.seltano.androidapp.view.DialogUtils;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.PermissionUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ask a question: type (52), subject (28, only when the caller names neither subject nor course),
 * up to 200 characters and up to nine pictures, uploaded (21) before the question is sent (44).
 */
public class QaSubmitActivity extends BaseActivity<NetPresenter, CourseModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.project_tv)
    TextView projectTv;
    @BindView(R.id.subject_ll)
    LinearLayout subjectLl;
    @BindView(R.id.subject_ft)
    TagFlowLayout subjectFt;
    @BindView(R.id.type_ft)
    TagFlowLayout typeFt;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.check_rv)
    RecyclerView checkRv;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Ends with the "" add cell, as in QaDetailsActivity.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Filled by OssUtils.uploadPictures with the uploaded picture references; submit joins it with
     * listToSt into one request value.
     */
    private final List<String> imgListOss = new ArrayList<>();
    private UpImageAdapter upImageAdapter;
    /**
     * Nine pictures plus the add cell. The picker limit is size minus the adapter's data size.
     * With no pictures that is 10 - 1 = 9; with three pictures it is 10 - 4 = 6, so the total
     * stays at nine.
     */
    private final int size = 10;
    /**
     * Set from intent extras in initData. re_courseId reads the "kid" extra, which neither
     * actionStart overload puts.
     */
    private String re_projectId, re_projectName, re_subjectId, re_courseId;
    /**
     * Kept in the same order as the tag names built from them, so a selected tag position indexes
     * straight into types or subjects.
     */
    private List<FeedBackTypeBean.DataDTO> types = new ArrayList<>();
    private List<ScreenBean.DataDTO> subjects = new ArrayList<>();

    /**
     * With no extras, initData falls back to the saved classify id and name and shows the subject
     * picker.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, QaSubmitActivity.class));
    }

    /**
     * Passing a subjectId hides the subject picker, and that id is sent as is.
     */
    public static void actionStart(Context context, String projectId, String projectName, String subjectId) {
        Intent intent = new Intent(context, QaSubmitActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("subjectId", subjectId);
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
        return R.layout.activity_qa_submit;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("我要提问");
    }

    @Override
    protected void initData() {
        re_projectId = getIntent().getStringExtra("projectId");
        re_projectName = getIntent().getStringExtra("projectName");
        re_subjectId = getIntent().getStringExtra("subjectId");
        // OpenDetailsActivity 传课程 id（kid）
        re_courseId = getIntent().getStringExtra("kid");
        // An empty projectId means the caller named no exam, so the exam last saved under
        // "classify_id" and "classify_name" is used.
        if (TextUtils.isEmpty(re_projectId)) {
            re_projectId = MMKVUtils.getInstance().getString("classify_id");
            re_projectName = MMKVUtils.getInstance().getString("classify_name");
        }
        // nullToEmpty keeps a missing name from showing up in the label as text.
        projectTv.setText("所属考试：" + AppUtils.getInstance().nullToEmpty(re_projectName));
        mPresenter.getData(52);
        // The subject picker is shown and filled only when neither a subject nor a course came in.
        // submit reads it only while it is visible.
        if (TextUtils.isEmpty(re_subjectId) && TextUtils.isEmpty(re_courseId)) {
            subjectLl.setVisibility(View.VISIBLE);
            mPresenter.getData(28, re_projectId);
        }

        checkRv.setLayoutManager(new GridLayoutManager(this, 3));
        upImageAdapter = new UpImageAdapter(this);
        checkRv.setAdapter(upImageAdapter);
        // The add cell is put in before the first setNewInstance. Chosen pictures are later
        // inserted at index 0, so this cell stays last.
        imgList.add("");
        upImageAdapter.setNewInstance(imgList);
    }

    @Override
    protected void initListener() {
        // The child click listener below fires only for view ids registered here.
        upImageAdapter.addChildClickViewIds(R.id.remove_iv, R.id.add_pic_tv);
        upImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.add_pic_tv) {
                // The argument is the number of free picture slots, worked out from the data list
                // that still holds the add cell.
                showPermissionsDialog(size - adapter.getData().size());
            } else {
                upImageAdapter.removeAt(position);
                // Re-reading the adapter's data keeps imgList in step with the grid, which onClick
                // and the upload both read.
                imgList = upImageAdapter.getData();
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is updated on every edit. At exactly 200 characters a toast asks for
                // a shorter description.
                countTv.setText(s.length() + "/200");
                if (s.length() == 200) {
                    showLongToast("请重点描述问题，最多能输入200个字");
                }
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 52:
                FeedBackTypeBean typeBean = (FeedBackTypeBean) t[0];
                // On a non-200 code or null data, nothing is shown and the type flow layout stays
                // empty.
                if ("200".equals(typeBean.getCode()) && typeBean.getData() != null) {
                    types = typeBean.getData();
                    List<String> names = new ArrayList<>();
                    for (FeedBackTypeBean.DataDTO type : types) {
                        names.add(type.getName());
                    }
                    MyFeedTagAdapter typeAdapter = new MyFeedTagAdapter(names, this);
                    typeFt.setAdapter(typeAdapter);
                    // The first tag is preselected, so submit has a type unless the user clears
                    // it.
                    typeAdapter.setSelectedList(0);
                }
                break;
            case 28:
                ScreenBean screenBean = (ScreenBean) t[0];
                if ("200".equals(screenBean.getCode()) && screenBean.getData() != null) {
                    subjects = screenBean.getData();
                    List<String> names = new ArrayList<>();
                    for (ScreenBean.DataDTO subject : subjects) {
                        names.add(subject.getName());
                    }
                    MyFeedTagAdapter subjectAdapter = new MyFeedTagAdapter(names, this);
                    subjectFt.setAdapter(subjectAdapter);
                    subjectAdapter.setSelectedList(0);
                }
                break;
            case 21:
                OssBean ossBean = (OssBean) t[0];
                if ("200".equals(ossBean.getCode())) {
                    // OssUtils must be initialised with these credentials before uploadPictures.
                    // When the upload finishes it calls submit, which sends imgListOss.
                    OssUtils.getInstance().init(ossBean.getData());
                    OssUtils.getInstance().uploadPictures(this, imgList, imgListOss, this::submit);
                } else {
                    // The empty-string prefix turns a null message into text instead of failing.
                    showLongToast("" + ossBean.getMsg());
                }
                break;
            case 44:
                MainBean mainBean = (MainBean) t[0];
                if ("200".equals(mainBean.getCode())) {
                    showLongToast("提交成功");
                    finish();
                } else {
                    showLongToast("" + mainBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast(errorMsg);
    }

    @OnClick({R.id.tt_back_iv, R.id.submit_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.tt_back_iv) {
            finish();
        } else if (TextUtils.isEmpty(et.getText().toString().trim())) {
            showLongToast("请输入提问内容");
        } else if (imgList.size() > 1) {
            mPresenter.getData(21);
        } else {
            submit();
        }
    }

    private void submit() {
        // The subject defaults to the one from the intent. A tag picked in the visible subject
        // picker overrides it.
        String subjectId = re_subjectId;
        if (subjectLl.getVisibility() == View.VISIBLE && !subjectFt.getSelectedList().isEmpty()) {
            // getSelectedList holds tag positions. The first one from its iterator is used as the
            // index into subjects.
            subjectId = subjects.get(subjectFt.getSelectedList().iterator().next()).getId();
        }
        // If no type tag is selected, an empty string is sent as the type.
        String type = typeFt.getSelectedList().isEmpty() ? "" : types.get(typeFt.getSelectedList().iterator().next()).getId();
        // The text goes out untrimmed; the trim is used only for the empty check in onClick. The
        // fourth argument is always an empty string.
        mPresenter.getData(44, AppUtils.getInstance().listToSt(imgListOss), et.getText().toString(), re_courseId, "", subjectId, type);
    }

    private void showPermissionsDialog(int size) {
        // The explanation dialog appears only when camera or storage permission is still missing.
        // Otherwise the request goes straight through.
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
        PermissionUtils.getInstance().getPermissions(this, () -> selectImage(size),
                "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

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
                        for (LocalMedia localMedia : result) {
                            // Each picked path is inserted at index 0, so the batch ends up
                            // reversed ahead of older pictures. Picking A then B gives [B, A, ""].
                            imgList.add(0, localMedia.getRealPath());
                        }
                        upImageAdapter.setList(imgList);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
