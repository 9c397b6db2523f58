/*
 * Shows two horizontal bar lists of last-week question statistics, one per stat type. initData
 * sends request 145 twice, with type 1 and type 2 and the project id read from MMKV. Each reply is
 * scaled so its bars are heights relative to the largest count in that list. The reply is then
 * handed to the adapter that matches its type.
 */
package com.seltano.androidapp.questionbank;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.questionbank.adapter.CountQbAdapter;
import com.seltano.androidapp.questionbank.bean.TkCountBean;
import com.seltano.androidapp.questionbank.model.QBModel;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：近7天答题统计（1 答题数，2 正确率）
 */
public class CountQBWeekActivity extends BaseActivity<NetPresenter, QBModel> {
    private CountQbAdapter oneAdapter;
    private CountQbAdapter twoAdapter;

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected QBModel initModel() {
        return new QBModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_count_qb_week;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText("答题统计");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        oneAdapter = new CountQbAdapter(this, 1);
        twoAdapter = new CountQbAdapter(this, 2);
        RecyclerView oneRv = findViewById(R.id.one_rv);
        RecyclerView twoRv = findViewById(R.id.two_rv);
        oneRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        twoRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        oneRv.setAdapter(oneAdapter);
        twoRv.setAdapter(twoAdapter);
    }

    @Override
    protected void initData() {
        for (int type = 1; type <= 2; type++) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("projectId", MMKVUtils.getInstance().getString("classify_id"));
            // The type is passed as the tag; onResponse reads it back from t[1] to choose the
            // adapter.
            mPresenter.getData(145, map, type);
        }
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Because the tag travels with each reply, the two replies may arrive in either order and
        // still fill the right list.
        if (whichApi == 145) {
            TkCountBean bean = (TkCountBean) t[0];
            if (!"200".equals(bean.getCode())) {
                showLongToast(bean.getMsg());
                return;
            }
            // Largest count in the list; stays 0 for an empty list or when every count is 0.
            int max = 0;
            for (TkCountBean.DataDTO.ListDTO item : bean.getData().getList()) {
                max = Math.max(max, AppUtils.getInstance().stToNum(item.getNum()));
            }
            // 柱高按本组最大值的比例
            for (TkCountBean.DataDTO.ListDTO item : bean.getData().getList()) {
                // Height is a 0..1 ratio, e.g. counts 3 and 6 give 0.5 and 1.0; a zero max yields
                // 0 instead of the NaN that 0 / 0f would give.
                item.setViewheight(max == 0 ? 0 : AppUtils.getInstance().stToNum(item.getNum()) / (float) max);
            }
            ((Integer) t[1] == 1 ? oneAdapter : twoAdapter).setNewInstance(bean.getData().getList());
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast("网络异常，请稍后重试");
    }
}
