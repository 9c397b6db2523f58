/*
 * Lists the packages of one order and opens tracking details for a tapped package. Callers start
 * it through actionStart, which puts the package list into the intent under "lists". initData
 * reads that list back, shows a count headline and fills the adapter. When the list is absent or
 * empty, it shows the no-message tip instead. No requests are issued, so onResponse stays empty.
 */
package com.seltano.androidapp.my;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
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
import com.seltano.androidapp.my.adapter.LogisticsItemAdapter;
import com.seltano.androidapp.my.bean.SendOrderVOListDTO;
import com.seltano.androidapp.my.model.MyModel;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity<NetPresenter, MyModel> {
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
    private LogisticsItemAdapter adapter;

    private String re_id = "", re_Name = "";
    List<SendOrderVOListDTO> re_listData = new ArrayList<>();

    /**
     * At runtime data must be an ArrayList of Parcelable elements, because it is cast before going
     * into the intent; any other List type throws ClassCastException.
     */
    public static void actionStart(Context mContext, List<SendOrderVOListDTO> data) {
        Intent intent = new Intent(mContext, LogisticsActivity.class);
        intent.putParcelableArrayListExtra("lists", (ArrayList<? extends Parcelable>) data);
        mContext.startActivity(intent);
    }

    /**
     * 描述：创建Presenter
     */
    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    /**
     * 描述：创建Model
     */
    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    /**
     * 处理界面响应
     *
     * @param whichApi 业务API
     * @param t        数据实体
     */
    @Override
    public void onResponse(int whichApi, Object[] t) {

    }

    /**
     * 初始化布局控件
     */
    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("查看物流");
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsItemAdapter(this);
        rv.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Replaces the initial empty list. getParcelableArrayListExtra returns null when the
            // extra is missing, and the check below handles that case.
            re_listData = getIntent().getParcelableArrayListExtra("lists");
        }
        if (re_listData == null || re_listData.size() == 0) {
            noMsgTipsTv.setVisibility(View.VISIBLE);
        } else {
            rvLl.setVisibility(View.VISIBLE);
            // Headline with the package count; for example, 3 entries produce 您的快递被分为3个包裹发出.
            nameTv.setText("您的快递被分为" + re_listData.size() + "个包裹发出");
            adapter.setNewInstance(re_listData);
        }
    }

    @Override
    protected void initListener() {
        // Uses the adapter created in initView, so initView must have run first. A tap passes the
        // package's logistics number and company number to LogisticsDetailsActivity.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SendOrderVOListDTO dto = (SendOrderVOListDTO) adapter.getData().get(position);
            LogisticsDetailsActivity.actionStart(LogisticsActivity.this, dto.getLogisticsNumber(), dto.getCompanyNo());
        });
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // Any failure shows the no-message tip, even though this screen sends no requests of its
        // own.
        noMsgTipsTv.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tt_back_iv, R.id.name_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_back_iv:
                finish();
                break;
            // name_tv is clickable, but this case does nothing.
            case R.id.name_tv:

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }
}
