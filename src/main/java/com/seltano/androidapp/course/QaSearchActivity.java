/*
 * Runs a search over course Q&A entries and shows the hits in a list. The screen reads an id, a
 * source flag and a project id from its launch extras, and shows the stored search history as
 * tags. A search starts either from the keyboard's search action or from a tapped tag. Each search
 * sends request 43 through the presenter. The reply comes back in onResponse, which replaces the
 * adapter's data, and tapping a row opens QaDetailsActivity. initListener uses the adapter built
 * in initView, so initView has to run first.
 */
package com.seltano.androidapp.course;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.course.adapter.CourseQaAdapter;
import com.seltano.androidapp.course.bean.QaListBean;
import com.seltano.androidapp.course.model.CourseModel;
import com.seltano.androidapp.view.DialogUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;

import java.util.List;

public class QaSearchActivity extends BaseActivity<NetPresenter, CourseModel> {

    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_cancel_tv)
    TextView searchCancelTv;
    @BindView(R.id.search_et_clear_iv)
    ImageView searchEtClearIv;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.del_iv)
    ImageView delIv;
    @BindView(R.id.search_history_flow)
    TagFlowLayout searchHistoryFlow;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;


    /**
     * The shown code never changes pageNum or pageSize, so every request asks for page 1 with 10
     * items.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private CourseQaAdapter adapter;
    /**
     * The three re_ values come from the launch extras and are forwarded unchanged with every
     * request; re_id also goes to the detail screen.
     */
    private String re_id;
    private int re_from = 0;
    private String re_projectId;
    /**
     * The confirm dialog is kept in a field so that onPause can dismiss it.
     */
    private Dialog dialog;//二次确认对话框


    /**
     * The extra keys "id", "from" and "projectId" must match the keys that initView reads back.
     */
    public static void actionStart(Context ctx, String id,int from, String projectId) {
        Intent intent = new Intent(ctx, QaSearchActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from", from);
        intent.putExtra("projectId", projectId);
        ctx.startActivity(intent);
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
        return R.layout.activity_qa_search;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText("答疑搜索");

        // If an extra is absent, re_from stays 0 and re_id and re_projectId are null.
        if (getIntent() != null) {
            re_from = getIntent().getIntExtra("from", 0);
            re_id = getIntent().getStringExtra("id");
            re_projectId = getIntent().getStringExtra("projectId");
        }
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseQaAdapter(QaSearchActivity.this, 3);
        searchRv.setAdapter(adapter);
        // Adds a 1dp gap under every row, converted with the screen density.
        searchRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = SysUtils.dp2px(QaSearchActivity.this, 1);
            }
        });

        /**
         * 获取搜索历史并初始化
         */
        List<String> searchHistory = AppUtils.getInstance().getSearchHistory();
        // The history list is read once here, and the tag-click listener indexes into this same
        // list, so a tag's position always maps to its text.
        searchHistoryFlow.setAdapter(new TagAdapter<String>(searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView mTv = (TextView) LayoutInflater.from(QaSearchActivity.this)
                        .inflate(R.layout.flow_historty_tv, searchHistoryFlow, false);
                mTv.setText(s);
                return mTv;
            }
        });

        /**
         *点击历史标签时搜索
         */
        searchHistoryFlow.setOnTagClickListener((view, position, parent) -> {
            // A tag tap hides the history panel and puts the tag text in the field with the cursor
            // at the end. It then closes the keyboard and searches for that text. Unlike the
            // keyboard path, it does not save the text to history again.
            historyLl.setVisibility(View.GONE);
            searchEt.setText(searchHistory.get(position));
            searchEt.setSelection(searchHistory.get(position).length());
            AppUtils.getInstance().closeInputMethod(QaSearchActivity.this, view);
            mPresenter.getData(43, pageNum, pageSize, re_id, searchHistory.get(position), re_from, re_projectId);
            return false;
        });
    }

    @Override
    protected void initListener() {
        // The adapter item is cast to DataDTO1. Its id and this screen's re_id are what the detail
        // screen receives.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            QaDetailsActivity.actionStart(QaSearchActivity.this, ((QaListBean.DataDTO.DataDTO1) adapter.getData().get(position)).getId(), re_id);
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//改变时更改清除按钮的隐藏显示
                // Visibility is checked before it is set, so the clear icon changes state only
                // when the field moves between empty and non-empty.
                if (s.length() > 0) {
                    if (searchEtClearIv.getVisibility() == View.GONE) {
                        searchEtClearIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (searchEtClearIv.getVisibility() == View.VISIBLE) {
                        searchEtClearIv.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Only IME_ACTION_SEARCH is consumed (returns true); any other editor action returns false
        // and keeps the default handling.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.getInstance().closeInputMethod(this, searchEt);
                // The text is trimmed before the check, the save and the request. For example, "
                // abc " is stored and searched as "abc". Whitespace-only input shows a toast,
                // sends nothing and leaves the history panel visible.
                if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                    AppUtils.getInstance().saveSearchHistory(searchEt.getText().toString().trim());
                    mPresenter.getData(43, pageNum, pageSize, re_id, searchEt.getText().toString().trim(), re_from, re_projectId);
                    historyLl.setVisibility(View.GONE);
                } else {
                    showLongToast("请输入问题内容");
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Only request 43, sent from both search paths, is handled here; other ids are ignored.
        switch (whichApi) {
            case 43:
                QaListBean listBean = (QaListBean) t[0];
                // The code is compared as the string "200"; any other code leaves the current list
                // as it is.
                if (listBean.getCode().equals("200")) {
                    if (listBean.getData().getData().size() > 0) {
                        adapter.setNewInstance(listBean.getData().getData());
                    } else {
                        // drop results of an earlier search so the empty view can show
                        adapter.setNewInstance(listBean.getData().getData());
                        // The empty view is set only when a search returns no rows; a search with
                        // rows simply replaces the data.
                        adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty_qa, "暂无答疑~"));
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tt_back_iv, R.id.search_cancel_tv, R.id.search_et_clear_iv,R.id.del_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow and the cancel text both close the screen.
            case R.id.tt_back_iv:
            case R.id.search_cancel_tv:
                finish();
                break;
            case R.id.search_et_clear_iv:
                // Setting empty text fires afterTextChanged, which hides the clear icon again.
                searchEt.setText("");
                break;
            case R.id.del_iv:
                // On OK the stored history is cleared and the tag layout is hidden; the list that
                // feeds the tag adapter is left as it was.
                dialog = DialogUtils.showConfirmDialog(this, R.layout.dialog_confirm, "确定清空搜索记录", new DialogUtils.ConfirmClick() {
                    @Override
                    public void okClick() {
                        AppUtils.getInstance().clearHistory();
                        searchHistoryFlow.setVisibility(View.GONE);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the confirm dialog when the screen leaves the foreground, so it is not left
        // showing over a paused activity.
        DialogUtils.dismissDialog(dialog);
    }
}
