/*
 * Lets the user report an error in a question. It reads the question and exam paper ids from the
 * launching intent, requests a list of error types (request 92) and shows their labels as
 * selectable tags with the first one preselected. On submit it checks that the description is not
 * blank, then sends request 85 with the trimmed text, the value of the selected tag and the two
 * ids. A "200" code in the reply closes the screen, and any other code shows the returned message.
 * Requests go through mPresenter, and results come back through onResponse and onError, keyed by
 * the same request numbers.
 */
package com.seltano.androidapp.questionbank;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.adapter.MyFeedTagAdapter;
import com.seltano.androidapp.questionbank.bean.DictAllBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.seltano.androidapp.view.DialogUtils;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicFeedbackActivity extends BaseActivity<NetPresenter, QBModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.top_cl)
    ConstraintLayout titleView;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.one_ft)
    TagFlowLayout topFt;
    private Dialog tipsDialog;
    /**
     * Error types from the last successful request-92 reply; checkType maps a selected tag
     * position back to an entry of this list by index.
     */
    private List<DictAllBean.DataDTO.TypeDTO> typeDTO;
    /**
     * Ids sent with the submission; they stay empty until initData reads the intent, and
     * getStringExtra replaces them with null if an extra is absent.
     */
    private String re_questionId = "";
    private String re_examPaperId = "";

    /**
     * Puts the ids under the same extra keys that initData later reads back.
     */
    public static void actionStart(Context context,String questionId,String examPaperId) {
        Intent intent = new Intent(context, TopicFeedbackActivity.class);
        intent.putExtra("questionId",questionId);
        intent.putExtra("examPaperId",examPaperId);
        context.startActivity(intent);
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected QBModel initModel() {
        return new QBModel();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("试题纠错");

    }

    @Override
    protected void initData() {
        if (getIntent() != null){
            re_questionId = getIntent().getStringExtra("questionId");
            re_examPaperId = getIntent().getStringExtra("examPaperId");
        }

        // Requests the error-type list; the reply arrives in onResponse under case 92.
        mPresenter.getData(92);
    }

    @Override
    protected void initListener() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 200, for example 37 characters gives "37/200";
                // the hint toast fires only when the length is exactly 200.
                countTv.setText(s.length()+"/200");
                if(s.length()==200){
                    showLongToast("请重点描述问题，最多能输入200个字");
                }
            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 92:
                DictAllBean bean = (DictAllBean) t[0];
                // Tags are built only for a "200" code with a non-empty type list; otherwise
                // typeDTO keeps its previous value and no tags are set.
                if ("200".equals(bean.getCode())){
                    if (bean.getData().getTiku_question_error_type() != null && bean.getData().getTiku_question_error_type().size()>0){
                        List<String> list = new ArrayList<>();
                        typeDTO = bean.getData().getTiku_question_error_type();
                        for (DictAllBean.DataDTO.TypeDTO type: typeDTO) {
                            list.add(type.getLabel());
                        }
                        // Labels keep the order of typeDTO, so tag position i stands for typeDTO
                        // entry i.
                        MyFeedTagAdapter myFeedTagAdapter = new MyFeedTagAdapter(list, this);
                        topFt.setAdapter(myFeedTagAdapter);
                        // Preselects position 0, the first error type in the reply.
                        myFeedTagAdapter.setSelectedList(0);
                    }
                }
                break;
            case 85:
                MainBean mainBean=(MainBean)t[0];
                // Success closes the screen; any other code keeps it open so the user can retry.
                // The empty-string prefix makes a null message display as the text null.
                if (mainBean.getCode().equals("200")) {
                    showLongToast("提交成功");
                    finish();
                }else{
                    showLongToast(""+mainBean.getMsg());
                }
                break;


        }

    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Failures of both requests land here and are only shown as a toast.
        showLongToast(""+errorMsg);
    }


    private void submit() {
        // After the request number, the arguments are in this order: description, error type
        // value, question id, exam paper id.
        mPresenter.getData(85,et.getText().toString().trim(),checkType(),re_questionId,re_examPaperId);

    }

    @OnClick({R.id.tt_back_iv, R.id.tv_submit})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                //提交
                if(checkData()){
                    submit();
                }
                LogUtils.getInstance().d("et---" + et.getText());
                break;
            case R.id.tt_back_iv:
                finish();
                break;


        }
    }

    private boolean checkData(){
        // Empty or blank input is blocked here.
        if(TextUtils.isEmpty(et.getText().toString().trim())){
            showLongToast("请输入描述内容");
            return false;
        }

        return true;
    }
    /**
     * 选中的纠错类型值
     */
    private String checkType(){

        List<Integer> selectPosSet = new ArrayList<>(topFt.getSelectedList());
        // Only the first position the selection yields is used, even if several are selected. No
        // selection, or a position beyond typeDTO, gives an empty string.
        if (selectPosSet.size()>0 && typeDTO.size()>selectPosSet.get(0)){
            return typeDTO.get(selectPosSet.get(0)).getValue();
        }
        return "";
    }




    @Override
    protected void onPause() {
        super.onPause();
        DialogUtils.dismissDialog(tipsDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_feedback;
    }



}
