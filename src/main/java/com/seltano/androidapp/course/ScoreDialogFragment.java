/*
 * Shows a course rating dialog in which the user sets an overall star rating and three
 * sub-ratings, picks tags that depend on the overall rating, writes up to 100 characters and may
 * attach images. initData requests api 92. Its reply sorts the evaluation labels into five
 * buckets, and each change of the first rating bar refills the shared tag list from the matching
 * bucket. The ok button checks the overall rating. It then requests upload credentials (api 21)
 * when an image was picked, or calls submit directly, which sends api 126. Every reply comes back
 * through onResponse or onError keyed by that api number.
 */
package com.seltano.androidapp.course;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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
import com.seltano.androidapp.base.basemvp.BaseDialogFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.OssUtils;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.adapter.MyScoreTagAdapter;
import com.seltano.androidapp.my.adapter.UpImageSizeAdapter;
import com.seltano.androidapp.my.bean.OssBean;
import com.seltano.androidapp.questionbank.bean.DictAllBean;
import com.seltano.androidapp.pelvador.PelvadorLiveActivity;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.SysUtils;
import com.zjjy.comment.widget.ButtonZj;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ScoreDialogFragment extends BaseDialogFragment<NetPresenter, CourseModel> {

    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.ok_btn)
    ButtonZj okBtn;
    @BindView(R.id.rbar_1)
    MaterialRatingBar rbar1;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.one_ft)
    TagFlowLayout oneFt;
    @BindView(R.id.close_right_iv)
    ImageView closeRightIv;

    /**
     * Local image paths backing the grid. initData adds one empty string, and picked paths are
     * inserted in front of it, so the size is always one more than the number of picked images.
     * That is why the ok handler uploads only when the size is above 1, and the upload waits for
     * size - 1 URLs.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * URLs returned by the upload, in completion order; submit sends only the first one.
     */
    List<String> imgListOss = new ArrayList<>();
    private UpImageSizeAdapter adapter;
    /**
     * Cap on grid entries including the empty entry, so with only that entry 2 - 1 = 1 image may
     * be picked.
     */
    private int size = 2;
    /**
     * Course id read from the arguments in initData; it stays empty when no arguments were set.
     */
    private String re_courseId = "";
    /**
     * Backing list of the tag flow layout. The tag adapter holds this same instance, so it is
     * cleared and refilled in place and then notifyDataChanged redraws it.
     */
    List<DictAllBean.DataDTO.TypeDTO> list = new ArrayList<>();
    /**
     * Result buffer reused by getTagValue; each call clears it, so a list returned earlier changes
     * on the next call.
     */
    List<String> listTagV = new ArrayList<>();
    List<DictAllBean.DataDTO.TypeDTO> tagList;
    /**
     * Labels grouped by description "1" to "5", one bucket per whole-star overall rating.
     */
    List<DictAllBean.DataDTO.TypeDTO> tagList1 = new ArrayList<>();
    List<DictAllBean.DataDTO.TypeDTO> tagList2 = new ArrayList<>();
    List<DictAllBean.DataDTO.TypeDTO> tagList3 = new ArrayList<>();
    List<DictAllBean.DataDTO.TypeDTO> tagList4 = new ArrayList<>();
    List<DictAllBean.DataDTO.TypeDTO> tagList5 = new ArrayList<>();


    private MyScoreTagAdapter tagAdapter;
    @BindView(R.id.rbar_2)
    MaterialRatingBar rbar2;
    @BindView(R.id.rbar_3)
    MaterialRatingBar rbar3;
    @BindView(R.id.rbar_4)
    MaterialRatingBar rbar4;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected CourseModel initModel() {
        return new CourseModel();
    }

    /**
     * Stores the course id under "courseId", the key initData reads back.
     */
    public static ScoreDialogFragment actionStart(Context context, String courseId) {
        ScoreDialogFragment mMyPresenter = new ScoreDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("courseId", courseId);
        mMyPresenter.setArguments(mBundle);
        return mMyPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Set in onResume so it applies whenever the window is shown: full width and three
        // quarters of the physical height, dividing first, e.g. 2400 / 4 * 3 = 1800.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SysUtils.getPhysicalHeight(getContext()) / 4 * 3);//设置宽，高
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_score;
    }

    @Override
    protected void initView() {
        // Hides the shared title bar and shows the corner close icon instead.
        titleView.setVisibility(View.GONE);
        closeRightIv.setVisibility(View.VISIBLE);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            re_courseId = getArguments().getString("courseId");
        }
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new UpImageSizeAdapter(getContext(), 1);
        rv.setAdapter(adapter);
        // Empty entry that stays last, because picked paths are always inserted at index 0.
        imgList.add("");
        adapter.setNewInstance(imgList);
        // The label dictionary reply arrives as api 92 in onResponse.
        mPresenter.getData(92);
        tagAdapter = new MyScoreTagAdapter(list, getContext());
        oneFt.setAdapter(tagAdapter);
    }

    @Override
    protected void initListener() {
        // Only these two child views reach the listener below, which tells them apart by view id.
        adapter.addChildClickViewIds(R.id.remove_iv, R.id.add_pic_tv);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            int id = view.getId();
            if (id == R.id.add_pic_tv) {
                if (!XXPermissions.isGranted(getContext(), Manifest.permission.CAMERA,
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    showLongToast("需要获取存储、相机权限以选择图片!");
                }
                // Allowed picks are size minus the current grid entries, e.g. 2 - 1 = 1 when only
                // the empty entry is present.
                selectImage(size - adapter1.getData().size());
            } else if (id == R.id.remove_iv) {

                adapter.removeAt(position);
                // Points imgList at the adapter's data so later size checks and the upload see the
                // removal.
                imgList = adapter.getData();
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter reads length over 100, e.g. "37/100"; the warning shows only when the
                // length is exactly 100.
                countTv.setText(editable.length() + "/100");
                if (editable.length() == 100) {
                    showLongToast("请重点描述，最多能输入100个字");
                }

            }
        });
        rbar1.setOnRatingChangeListener((ratingBar, rating) -> {
            list.clear();
            // The rating is cut to an int, so 3.5 shows the 3-star bucket. A rating of 0 leaves
            // the tags empty and does not change the score text.
            int i = (int) rating;
            switch (i) {
                case 0:
                    break;
                case 1:
                    list.addAll(tagList1);
                    tvScore.setText("非常差");
                    break;
                case 2:
                    list.addAll(tagList2);
                    tvScore.setText("差");
                    break;
                case 3:
                    list.addAll(tagList3);
                    tvScore.setText("一般");
                    break;
                case 4:
                    list.addAll(tagList4);
                    tvScore.setText("好");
                    break;
                case 5:
                    list.addAll(tagList5);
                    tvScore.setText("非常好");
                    break;
            }
            if (tagAdapter != null) {
                tagAdapter.notifyDataChanged();
            }
        });
        // After each tag click the ok button turns grey and disabled when no tag value is
        // selected, and blue and enabled otherwise.
        oneFt.setOnTagClickListener((view, position, parent) -> {
            if (getTagValue().isEmpty()) {
                okBtn.setBackColor(ContextCompat.getColor(getContext(),R.color.c_99));
                okBtn.setEnabled(false);
            } else {
                okBtn.setBackColor(ContextCompat.getColor(getContext(),R.color.c_blue_ef));
                okBtn.setEnabled(true);
            }
            return false;
        });
    }


    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 21:
                OssBean bean = (OssBean) t[0];
                // Any code other than "200" skips the upload and submits without an image URL.
                if (bean.getCode().equals("200")) {
                    imgListOss.clear();
                    OssUtils.getInstance().init(bean.getData());
                    // Each success adds one URL, and submit fires when the count reaches the
                    // picked images (imgList.size() - 1, leaving out the empty entry). For
                    // example, one picked image submits after the first URL.
                    OssUtils.getInstance().uploadList(new OssUtils.UploadResult() {
                        @Override
                        public void Success(String url) {
                            imgListOss.add(url);
                            if (imgListOss.size() == imgList.size() - 1) {
                                submit();
                            }
                        }

                        @Override
                        public void Fail() {
                            // A failed upload still submits, with whatever URLs have arrived so
                            // far.
                            submit();
                        }

                    }, imgList);
                } else {
                    submit();
                }
                break;
            case 92:
                DictAllBean bean1 = (DictAllBean) t[0];
                if ("200".equals(bean1.getCode())) {
                    tagList = bean1.getData().getEvaluation_label();
                    if (!tagList.isEmpty()) {
                        for (DictAllBean.DataDTO.TypeDTO dto : tagList) {
                            // A label whose description is not "1" to "5" goes into no bucket.
                            if ("1".equals(dto.getDescription())) {
                                tagList1.add(dto);
                            } else if ("2".equals(dto.getDescription())) {
                                tagList2.add(dto);
                            } else if ("3".equals(dto.getDescription())) {
                                tagList3.add(dto);
                            } else if ("4".equals(dto.getDescription())) {
                                tagList4.add(dto);
                            } else if ("5".equals(dto.getDescription())) {
                                tagList5.add(dto);
                            }
                        }
                        // The 5-star bucket is the tag list shown first.
                        list.addAll(tagList5);
                        tagAdapter.notifyDataChanged();
                    }

                }
                break;
            case 126:
                MainBean mainBean = (MainBean) t[0];
                if ("200".equals(mainBean.getCode())) {
                    showLongToast("提交成功");
                    // The Handler uses the current thread's looper. After 500 ms it finishes
                    // PelvadorLiveActivity through the app manager and then closes this dialog.
                    new Handler().postDelayed(() -> {
                        ActivityUtils.getAppManager().finishActivity(PelvadorLiveActivity.class);
                        dismiss();
                    }, 500);

                } else {
                    showLongToast(mainBean.getMsg());
                }
                break;
        }
    }


    @Override
    public void onError(int whichApi, String errorMsg) {
        // A credential error still submits without images; any other error is shown as a toast.
        if (whichApi == 21) {
            submit();
        } else {
            showLongToast(errorMsg);
        }
    }

    /**
     * 提交
     */
    private boolean submitCheck() {
        // Only the overall rating is required before submitting.
        return checkAllRatings();
    }

    private void submit() {

        // Each rating is sent as a whole-number string. The image is the first uploaded URL or "",
        // and the tags are sent as null when none are selected.
        mPresenter.getData(126,//评价
                re_courseId,//课程id
                (String.valueOf((int) rbar1.getRating())),// 评分，范围 1-5，int
                et.getText().toString().trim(),//评论
                imgListOss != null && imgListOss.size() != 0 ? imgListOss.get(0) : "",// 文件完整地址 http,可选填
                (String.valueOf((int) rbar2.getRating())),// 课程内容
                (String.valueOf((int) rbar3.getRating())),// 老师评分
                (String.valueOf((int) rbar4.getRating())), // 听课体验评分
                getTagValue().isEmpty() ? null : getTagValue()// 评价标签，可选填
        );

    }

    private boolean checkFlow() {
        Set<Integer> selectPos = oneFt.getSelectedList();
        if (selectPos.isEmpty()) {
            showLongToast("请选择评价内容");
            return false;
        }
        return true;
    }

    private List<String> getTagValue() {
        // Selected positions index the bucket for the current overall rating. This is the same
        // bucket the rating listener copied into the displayed list, so positions line up. The
        // rating is compared exactly, so 0 or a value like 3.5 adds nothing.
        Set<Integer> selectPos = oneFt.getSelectedList();
        listTagV.clear();
        // Iterates over a copy of the selected set.
        for (Integer i : new ArrayList<>(selectPos)) {
            if (rbar1.getRating() == 1) {
                listTagV.add(tagList1.get(i).getValue());
            } else if (rbar1.getRating() == 2) {
                listTagV.add(tagList2.get(i).getValue());
            } else if (rbar1.getRating() == 3) {
                listTagV.add(tagList3.get(i).getValue());
            } else if (rbar1.getRating() == 4) {
                listTagV.add(tagList4.get(i).getValue());
            } else if (rbar1.getRating() == 5) {
                listTagV.add(tagList5.get(i).getValue());
            }
        }
        LogUtils.getInstance().d("getTagValue---" + listTagV.size());
        return listTagV;
    }

    private boolean checkTextIn() {
        if (TextUtils.isEmpty(et.getText().toString().trim())) {
            showLongToast("请输入内容");
            return false;
        } else {
            return true;
        }
    }

    private boolean checkAllRatings() {
        if (rbar1.getRating() == 0) {
            showLongToast("请选择整体评价");
            return false;
        }
        return true;
    }

    private boolean checkRatings() {
        if (rbar2.getRating() == 0) {
            showLongToast("请选择课程内容");
            return false;
        } else if (rbar3.getRating() == 0) {
            showLongToast("请选择讲师评价");
            return false;
        } else if (rbar4.getRating() == 0) {
            showLongToast("请选择听课体验");
            return false;
        }
        return true;
    }

    private boolean checkTextImage() {
        if (imgList.size() < 2) {
            showLongToast("请选择图片");
            return false;
        }
        return true;
    }

    private void selectImage(int maxSize) {
        // Opens the gallery for images only, without crop or compression, allowing at most maxSize
        // picks.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isSingleDirectReturn(true)
                .isEnableCrop(false)
                .isCompress(false)
                .isAndroidQTransform(false)
                .maxSelectNum(maxSize)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        for (LocalMedia media : result) {
                            // Inserting at index 0 keeps the empty entry last; the whole list is
                            // then handed to the adapter.
                            imgList.add(0, media.getRealPath());
                        }
                        adapter.setList(imgList);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Close dismisses the dialog. Ok validates, then uploads first only when imgList holds more
     * than the empty entry. tt_back_iv is bound here but has no case, so its clicks do nothing.
     */
    @OnClick({R.id.tt_back_iv, R.id.ok_btn, R.id.close_right_iv})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.close_right_iv:
                dismiss();
                break;
            case R.id.ok_btn:
                if (submitCheck()) {
                    if (imgList.size() > 1) {
                        mPresenter.getData(21);
                    } else {
                        submit();
                    }
                }
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }

}
