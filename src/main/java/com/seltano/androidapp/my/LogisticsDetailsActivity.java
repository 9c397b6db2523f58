/*
 * Shows the tracking trail for one shipment, whose id and name come in as the "id" and "name"
 * intent extras set by actionStart. initView prepares an empty list adapter. initData reads the
 * extras and either posts request 56 with the name and id or shows the no-message tip at once.
 * onResponse turns the reply to 56 into one of three screens: the trace list, a panel with the
 * copy button and no-message text when the data reports no success, or the no-message tip for any
 * other outcome. onError shows the tip for any failure, and the copy button puts the id on the
 * clipboard.
 */
package com.seltano.androidapp.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.my.adapter.LogisticsAdapter;
import com.seltano.androidapp.my.bean.LogisticsDetailsBean;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.Collections;
import java.util.List;

/**
 * 物流详情
 */
public class LogisticsDetailsActivity extends BaseActivity<NetPresenter, MyModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.no_msg_tips_tv)
    TextView noMsgTipsTv;
    @BindView(R.id.rv_ll)
    LinearLayout rvLl;
    @BindView(R.id.copy_tv)
    TextView copyTv;
    @BindView(R.id.no_msg_tv)
    TextView noMsgTv;

    /**
     * Both start empty and are overwritten from the intent in initData. getStringExtra gives null
     * for a missing extra, and TextUtils.isEmpty treats null as empty, so a missing extra leads to
     * the no-message tip.
     */
    private String re_id = "";
    private String re_Name = "";
    private LogisticsAdapter adapter;

    /**
     * The extra keys must match the ones initData reads back; a caller that passes a null or empty
     * value gets the no-message tip instead of a request.
     */
    public static void actionStart(Context mContext, String id, String name) {
        Intent intent = new Intent(mContext, LogisticsDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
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
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("物流详情");

        // The adapter is created here, before initData posts the request, so onResponse always has
        // an adapter to fill.
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsAdapter(this);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            re_id = getIntent().getStringExtra("id");
            re_Name = getIntent().getStringExtra("name");
        }

        // Both values are needed because the request takes both; with either one missing no
        // request is sent. The header then reads like "name：id".
        if (!TextUtils.isEmpty(re_id) && !TextUtils.isEmpty(re_Name)) {
            // Arguments go in the order name, then id; the reply is handled in onResponse under
            // the same code 56.
            mPresenter.getData(56, re_Name, re_id);
            nameTv.setText(re_Name + "：" + re_id);
        } else {
            noMsgTipsTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Only the reply to 56 is handled here; any other request code is ignored.
        if (whichApi == 56) {
            LogisticsDetailsBean bean = (LogisticsDetailsBean) t[0];
            if (bean.getCode().equals("200")) {
                if (bean.getData() != null) {
                    if (bean.getData().getSuccess()) {
                        // A successful reply with an empty trace list falls through to the
                        // no-message tip.
                        if (bean.getData().getTraces().size() > 0) {
                            rvLl.setVisibility(View.VISIBLE);
                            List<LogisticsDetailsBean.DataDTO.TracesDTO> traces = bean.getData().getTraces();
                            // The reversal happens in place, so the bean's own list is reordered
                            // too. For example, traces [A, B, C] from the server become [C, B, A]
                            // on screen.
                            Collections.reverse(traces);
                            // State "3" marks only the head of the reversed list; in the example
                            // above, C gets type "success" and A and B keep their type.
                            if (!TextUtils.isEmpty(bean.getData().getState()) && bean.getData().getState().equals("3")) {
                                traces.get(0).setType("success");
                            }
                            adapter.setNewInstance(traces);
                        } else {
                            noMsgTipsTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // When the data reports no success, the list panel is still shown, but
                        // with the copy button and no-message text, so the id can still be copied.
                        rvLl.setVisibility(View.VISIBLE);
                        copyTv.setVisibility(View.VISIBLE);
                        noMsgTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    noMsgTipsTv.setVisibility(View.VISIBLE);
                }
            } else {
                noMsgTipsTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        noMsgTipsTv.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tt_back_iv, R.id.copy_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                this.finish();
                break;
            case R.id.copy_tv:
                // The copied value is the id, not the name; it is empty only when the extra was
                // missing.
                if (!TextUtils.isEmpty(re_id)) {
                    AppUtils.copyText(this, re_id);
                    showLongToast("已复制到剪切板！");
                } else {
                    showLongToast("没有可复制单号！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_details;
    }
}
