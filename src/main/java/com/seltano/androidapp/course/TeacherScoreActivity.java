/*
 * Collects a learner's evaluation of a course instructor and posts it to the server. On load it
 * asks the presenter for the evaluation-label dictionary (API 92) and splits the labels into five
 * groups by their description. The overall rating bar then picks which group the tag layout shows,
 * and getTagValue maps the selected tag positions back into that group. On submit, a picked
 * picture leads to a request for upload credentials (API 21), then the upload, then the evaluation
 * post (API 126); with no picture the post goes out at once. Results and errors come back through
 * onResponse and onError, keyed by API number.
 */
package com.seltano.androidapp.course;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.OssUtils;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.adapter.MyScoreTagAdapter;
import com.seltano.androidapp.my.adapter.UpImageSizeAdapter;
import com.seltano.androidapp.my.bean.OssBean;
import com.seltano.androidapp.questionbank.bean.DictAllBean;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjjy.comment.utils.GlideEngine;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.ButtonZj;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TeacherScoreActivity extends BaseActivity<NetPresenter, CourseModel> {

    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.rbar_1)
    MaterialRatingBar rbar1;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.rbar_2)
    MaterialRatingBar rbar2;
    @BindView(R.id.rbar_3)
    MaterialRatingBar rbar3;
    @BindView(R.id.rbar_4)
    MaterialRatingBar rbar4;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ok_btn)
    ButtonZj okBtn;
    @BindView(R.id.one_ft)
    TagFlowLayout oneFt;

    /**
     * Picked image paths followed by one empty placeholder entry, which the grid shows as the add
     * tile; the real image count is always size minus one.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Remote paths returned by the upload; only the first is sent with the evaluation.
     */
    List<String> imgListOss = new ArrayList<>();
    private UpImageSizeAdapter adapter;
    /**
     * Cap on grid entries including the placeholder; selectImage gets 2 minus the current count,
     * so 1 with only the placeholder and 0 once an image is picked.
     */
    private int size = 2;
    /**
     * getStringExtra returns null when the intent lacks "courseId", which replaces this empty
     * default.
     */
    private String re_courseId = "";
    List<DictAllBean.DataDTO.TypeDTO> tagList;
    private MyScoreTagAdapter tagAdapter;

    /**
     * Backing list of the tag adapter; its contents are swapped for one of tagList1 to tagList5
     * when the overall rating changes.
     */
    List<DictAllBean.DataDTO.TypeDTO> list = new ArrayList<>();
    /**
     * Shared buffer that getTagValue clears and refills on each call and returns as the same
     * instance.
     */
    List<String> listTagV = new ArrayList<>();
    List<DictAllBean.DataDTO.TypeDTO> tagList1 = new ArrayList<>();
    List<DictAllBean.DataDTO.TypeDTO> tagList2 = new ArrayList<>();
    List<DictAllBean.DataDTO.TypeDTO> tagList3 = new ArrayList<>();
    List<DictAllBean.DataDTO.TypeDTO> tagList4 = new ArrayList<>();
    List<DictAllBean.DataDTO.TypeDTO> tagList5 = new ArrayList<>();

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
        return R.layout.activity_teacher_score;
    }


    /**
     * Puts the course id under "courseId", the key initData reads back.
     */
    public static void actionStart(Context context,String realId) {
        Intent intent = new Intent(context, TeacherScoreActivity.class);
        intent.putExtra("courseId",realId);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("讲师评价");

    }

    @Override
    protected void initData() {
        if(getIntent()!=null){
            re_courseId = getIntent().getStringExtra("courseId");
        }
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new UpImageSizeAdapter(this, 1);
        rv.setAdapter(adapter);

        // Seeds the placeholder so the grid starts with a single add tile.
        imgList.add("");
        adapter.setNewInstance(imgList);

        // The reply arrives in onResponse case 92, which fills the label groups and shows group 5.
        mPresenter.getData(92);

        tagAdapter = new MyScoreTagAdapter(list,this);
        oneFt.setAdapter(tagAdapter);
    }

    @Override
    protected void initListener() {
        adapter.addChildClickViewIds(R.id.remove_iv, R.id.add_pic_tv);
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            switch (view.getId()) {
                case R.id.remove_iv: {
                    // Reassigned to the adapter's data so later counts and uploads use the list
                    // the grid shows.
                    this.adapter.removeAt(i);
                    imgList = this.adapter.getData();
                }
                break;
                case R.id.add_pic_tv: {

                    // Missing permissions only produce a toast; the picker opens either way.
                    if (!XXPermissions.isGranted(this, "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        showLongToast("需要获取存储、相机权限以选择图片!");
                    }

                    selectImage(size - adapter.getData().size());
                }
                break;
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
                // Shows the length against 100, e.g. "37/100"; the toast fires only when the
                // length is exactly 100.
                countTv.setText(s.length() + "/100");
                if (s.length() == 100) {
                    showLongToast("请重点描述，最多能输入100个字");
                }
            }
        });

        // The rating is truncated to an int, so 3.0 loads tagList3 and the text "一般", while a
        // value below 1 leaves list empty and the score text as it was; notifyDataChanged then
        // redraws the tags from list.
        rbar1.setOnRatingChangeListener((bar,f) -> {
            list.clear();
            switch ((int) f){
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
            if(tagAdapter!=null) {
                tagAdapter.notifyDataChanged();
            }
        });

        // The submit button turns grey and disabled when no tag is selected, and blue and enabled
        // otherwise.
        oneFt.setOnTagClickListener((view, position, parent) -> {
            if(getTagValue().isEmpty()){
                okBtn.setBackColor(ContextCompat.getColor(this,R.color.c_99));
                okBtn.setEnabled(false);
            }else {
                okBtn.setBackColor(ContextCompat.getColor(this,R.color.c_blue_ef));
                okBtn.setEnabled(true);
            }
            return false;
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi){
            case 21:
                // On code "200" the uploader gets the credentials and imgList. Each success adds a
                // path, and submit runs once the count equals imgList.size() − 1, the real images
                // without the placeholder. A failure submits with the paths gathered so far, and
                // any other code submits with no image.
                OssBean beanOss = (OssBean) t[0];
                if (beanOss.getCode().equals("200")) {
                    imgListOss.clear();
                    OssUtils.getInstance().init(beanOss.getData());
                    OssUtils.getInstance().uploadList(new OssUtils.UploadResult() {
                        @Override
                        public void Success(String resultPath) {
                            imgListOss.add(resultPath);
                            if(imgListOss.size() == ( imgList.size()-1)){
                                submit();
                            }
                        }

                        @Override
                        public void Fail() {
                            submit();
                        }
                    }, imgList);

                } else {
                    submit();
                }
                break;
            case 92:
                // Labels whose description is not "1" to "5" are dropped. Group 5 is shown before
                // any rating change, and an empty label list leaves the tags empty.
                DictAllBean bean = (DictAllBean) t[0];
                if("200".equals(bean.getCode())){
                    tagList = bean.getData().getEvaluation_label();
                    if(!tagList.isEmpty()){
                        for(DictAllBean.DataDTO.TypeDTO b:tagList){
                            if(("1").equals(b.getDescription())){
                                tagList1.add(b);
                            }else if(("2").equals(b.getDescription())){
                                tagList2.add(b);
                            }else if(("3").equals(b.getDescription())){
                                tagList3.add(b);
                            }else if(("4").equals(b.getDescription())){
                                tagList4.add(b);
                            }else if(("5").equals(b.getDescription())){
                                tagList5.add(b);
                            }
                        }
                        list.addAll(tagList5);
                        tagAdapter.notifyDataChanged();
                    }
                }
                break;
            case 126:
                // On success the screen closes 500 ms after the toast; otherwise the server's
                // message is shown.
                MainBean beanMine = (MainBean) t[0];
                if ("200".equals(beanMine.getCode())) {
                    showLongToast("提交成功");

                    new Handler().postDelayed(() -> finish(),500);
                } else {
                    showLongToast(beanMine.getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // A failed credentials request still submits the evaluation, without an image; errors from
        // other APIs are only shown.
        if(whichApi==21){
            submit();
        }else {
            showLongToast(errorMsg);
        }
    }

    /**
     * Sends API 126 with the course id, overall rating, trimmed text, first uploaded path or "",
     * then the content, instructor and experience ratings, and tag values or null when none are
     * picked; each rating is truncated to an integer string, e.g. 4.0 gives "4".
     */
    private void submit() {
        mPresenter.getData(126,re_courseId
                ,
                //整体评价
                String.valueOf((int)rbar1.getRating())
                ,et.getText()
                .toString().trim(),
                imgListOss!=null && imgListOss.size()!=0?
                imgListOss.get(0):"",
                //课程内容
                String.valueOf((int)rbar2.getRating()),
                //讲师评价
                String.valueOf((int)rbar3.getRating()),
                //听课体验
                String.valueOf((int)rbar4.getRating()),
                //标签
                getTagValue().isEmpty()?null:getTagValue()
        );
    }

    /**
     * Only a nonzero overall rating is required before sending.
     */
    private boolean submitCheck() {
        return checkAllRatings();
    }

    private boolean checkFlow(){
        if(oneFt.getSelectedList().isEmpty()){
            showLongToast("请选择评价内容");
            return false;
        }
        return true;
    }

    /**
     * Positions index into the group for the current overall rating, which matches list's order
     * since list was filled from that group. Example: rating 4 with positions {0, 2} yields
     * tagList4 items 0 and 2. The exact float comparison means a non-whole rating adds nothing.
     */
    private List<String> getTagValue(){
        Set<Integer> selectedList = oneFt.getSelectedList();
        listTagV.clear();
        for(Integer i:selectedList){
            if(rbar1.getRating() == 1f){
                listTagV.add(tagList1.get(i).getValue());
            }else if(rbar1.getRating() == 2f){
                listTagV.add(tagList2.get(i).getValue());
            }else if(rbar1.getRating() == 3f){
                listTagV.add(tagList3.get(i).getValue());
            }else if(rbar1.getRating() == 4f){
                listTagV.add(tagList4.get(i).getValue());
            }else if(rbar1.getRating() == 5f){
                listTagV.add(tagList5.get(i).getValue());
            }
        }
        LogUtils.getInstance().d("getTagValue---"+listTagV.size());
        return listTagV;
    }

    private boolean checkTextIn(){
        if(TextUtils.isEmpty(et.getText().toString().trim())){
            showLongToast("请输入内容");
            return false;
        }
        return true;
    }

    private boolean checkAllRatings() {
        if (rbar1.getRating() == 0f) {
            showLongToast("请选择整体评价");
            return false;
        }
        return true;
    }

    /**
     * Checks the three sub-ratings in order and shows a toast only for the first one still at
     * zero.
     */
    private boolean checkRatings() {
        if (rbar2.getRating() == 0f) {
            showLongToast("请选择课程内容");
            return false;
        }
        if (rbar3.getRating() == 0f) {
            showLongToast("请选择讲师评价");
            return false;
        }
        if (rbar4.getRating() == 0f) {
            showLongToast("请选择听课体验");
            return false;
        }
        return true;
    }

    /**
     * Because of the placeholder, fewer than two entries means no image has been picked.
     */
    private boolean checkTextImage() {
        if (imgList.size() < 2) {
            showLongToast("请选择图片");
            return false;
        }
        return true;
    }

    /**
     * Opens the gallery for images only, with no crop or compression; each picked path is inserted
     * at index 0 so the placeholder stays last, and then the grid is refreshed.
     */
    private void selectImage(int max) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isSingleDirectReturn(true)
                .isEnableCrop(false)
                .isCompress(false)
                .isAndroidQTransform(false)
                .maxSelectNum(max)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            imgList.add(0, media.getRealPath());
                        }
                        adapter.setList(imgList);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    @OnClick({R.id.tt_back_iv, R.id.ok_btn})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            case R.id.ok_btn:
                // More than one entry means a real image sits beside the placeholder, so
                // credentials are fetched first and submit follows from case 21 in onResponse or
                // onError.
                if (submitCheck()) {
                    //有image
                        if(imgList.size()>1){
                            mPresenter.getData(21);
                        }else {
                            submit();
                        }
                }
                break;
        }
    }

}
