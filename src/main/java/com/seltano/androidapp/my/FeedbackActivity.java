/*
 * Screen for sending feedback text with optional pictures. initData reads the type and ids from
 * the intent, requests the feedback type tags when the type is 1, and seeds the picture grid with
 * a single add cell. Submitting with no picture calls submit directly. With pictures, it first
 * fetches upload settings (21) and uploads through OssUtils into imgListOss, with submit handed
 * over as the callback. submit posts the form (36); a "200" reply closes the screen, and any
 * request failure shows as a toast.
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
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.adapter.MyFeedTagAdapter;
import com.seltano.androidapp.my.adapter.UpImageAdapter;
import com.seltano.androidapp.my.bean.FeedBackTypeBean;
import com.seltano.androidapp.my.bean.OssBean;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.view.DialogUtils;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.PermissionUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * type 1 问题反馈 (with a feedback type from 40), 2 课程咨询 (kid = course), 3 追问 (id = question).
 * Up to 200 characters and nine pictures, uploaded (21) before the feedback is sent (36).
 */
public class FeedbackActivity extends BaseActivity<NetPresenter, MyModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.one_ll)
    LinearLayout oneLl;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.one_tv)
    TextView oneTv;
    @BindView(R.id.one_ft)
    TagFlowLayout topFt;

    /**
     * Ends with the "" add cell, as in QaDetailsActivity.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Receives the upload results from OssUtils, and submit joins it into the "picture" field. It
     * stays empty when submit runs without an upload.
     */
    private final List<String> imgListOss = new ArrayList<>();
    private UpImageAdapter upImageAdapter;
    /**
     * Grid capacity counting the add cell. With 3 pictures the data holds 4 entries, so 10 - 4 = 6
     * more may be picked, which caps the grid at 9 pictures.
     */
    private final int size = 10;
    private int re_type;
    private String re_id, re_kId;
    /**
     * Replaced by the reply to 40. submit reads it by the index of the selected tag, so tags and
     * types must share order.
     */
    private List<FeedBackTypeBean.DataDTO> types = new ArrayList<>();

    /**
     * Only the type extra is set here, so id and kid stay null when the screen is started this
     * way.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
    }

    @Override
    protected void initData() {
        // Defaults to 1 when the extra is absent. Any value other than 1 or 2 gets the third
        // title.
        re_type = getIntent().getIntExtra("type", 1);
        re_id = getIntent().getStringExtra("id");
        re_kId = getIntent().getStringExtra("kid");
        ttTitleTv.setText(re_type == 1 ? "问题反馈" : re_type == 2 ? "课程咨询" : "追问");
        if (re_type == 1) {
            oneTv.setText("反馈类型");
            // The tags fill in only when 40 answers; until then no tag is selected.
            mPresenter.getData(40);
        } else {
            oneLl.setVisibility(View.GONE);
        }

        rv.setLayoutManager(new GridLayoutManager(this, 3));
        upImageAdapter = new UpImageAdapter(this);
        rv.setAdapter(upImageAdapter);
        // The empty string is the add cell, placed before any picture.
        imgList.add("");
        upImageAdapter.setNewInstance(imgList);
    }

    @Override
    protected void initListener() {
        upImageAdapter.addChildClickViewIds(R.id.remove_iv, R.id.add_pic_tv);
        upImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.add_pic_tv) {
                // Asks for at most the free slots, as worked out at size.
                showPermissionsDialog(size - adapter.getData().size());
            } else {
                upImageAdapter.removeAt(position);
                // Re-reading the adapter's data keeps imgList in step with what the grid shows
                // after the removal.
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
                // Shows the current length out of 200, such as "37/200". The toast appears when
                // the length reaches exactly 200.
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
            case 40:
                FeedBackTypeBean typeBean = (FeedBackTypeBean) t[0];
                // The reply is ignored unless the code is "200" and data is present, leaving types
                // empty and no tags shown.
                if ("200".equals(typeBean.getCode()) && typeBean.getData() != null) {
                    types = typeBean.getData();
                    List<String> names = new ArrayList<>();
                    for (FeedBackTypeBean.DataDTO type : types) {
                        names.add(type.getName());
                    }
                    MyFeedTagAdapter tagAdapter = new MyFeedTagAdapter(names, this);
                    topFt.setAdapter(tagAdapter);
                    // Pre-selects the first type, so submit normally has a feedbackType to send.
                    tagAdapter.setSelectedList(0);
                }
                break;
            case 21:
                OssBean ossBean = (OssBean) t[0];
                if ("200".equals(ossBean.getCode())) {
                    // The reply's settings configure OssUtils before the upload starts.
                    OssUtils.getInstance().init(ossBean.getData());
                    // submit is handed in as the callback rather than called here, so the form is
                    // posted from the upload step.
                    OssUtils.getInstance().uploadPictures(this, imgList, imgListOss, this::submit);
                } else {
                    showLongToast("" + ossBean.getMsg());
                }
                break;
            case 36:
                MainBean mainBean = (MainBean) t[0];
                if ("200".equals(mainBean.getCode())) {
                    showLongToast("提交成功");
                    // The screen closes only on success; on failure the text and pictures stay for
                    // another try.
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
            showLongToast("请输入反馈内容");
        } else if (imgList.size() > 1) {
            mPresenter.getData(21);
        } else {
            submit();
        }
    }

    private void submit() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", re_type);
        // feedbackType is sent only for type 1 with a selected tag. The first index from the
        // selected set picks the entry in types.
        if (re_type == 1 && !topFt.getSelectedList().isEmpty()) {
            map.put("feedbackType", types.get(topFt.getSelectedList().iterator().next()).getId());
        }
        map.put("content", et.getText().toString());
        map.put("picture", AppUtils.getInstance().listToSt(imgListOss));
        // courseId and questionId come from the kid and id extras, and are null when the intent
        // lacked them.
        map.put("courseId", re_kId);
        map.put("questionId", re_id);
        mPresenter.getData(36, map);
    }

    private void showPermissionsDialog(int size) {
        // An explanation dialog shows first when either permission is missing. Confirming it leads
        // to the same request as when both are already granted.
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
        // Opens the gallery for images only, in portrait, without cropping or compression, capped
        // at the free slots passed in.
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
                            // Each picked path goes to the front, so the add cell stays last and
                            // the picks end up in reverse order.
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
