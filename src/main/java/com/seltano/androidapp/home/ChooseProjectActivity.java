/*
 * Lets the user pick an exam category from a two-level option list and manage the exams already
 * picked. initData starts presenter requests, and onResponse receives their results by whichApi: 8
 * fills the option list, while 9 fills the picked-exams grid and may close the screen. Picking a
 * child saves its name and id in MMKV under classify_name and classify_id, marks it in the list
 * through dealListView, sends request 10 when logged in, and goes to MainActivity. The type extra
 * set by actionStart changes how the screen is left: with type 1 the close icon is hidden and back
 * leads to LoginActivity.
 */
package com.seltano.androidapp.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.home.adapter.ProjectListAdapter;
import com.seltano.androidapp.home.adapter.ProjectSelectedAdapter;
import com.seltano.androidapp.home.bean.ChooseProjectBean;
import com.seltano.androidapp.home.bean.SelectedProjectBean;
import com.seltano.androidapp.home.model.HomeModel;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.MMKVUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

//选择考试
public class ChooseProjectActivity extends BaseActivity<NetPresenter, HomeModel> {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.selected_num_tv)
    TextView selectedNumTv;
    @BindView(R.id.selected_rv)
    RecyclerView selectedRv;
    @BindView(R.id.option_rv)
    RecyclerView optionRv;

    List<SelectedProjectBean.DataDTO> selectedBean = new ArrayList<>();
    /**
     * Holds the option tree from request 8; dealListView edits its children's selected flags in
     * place.
     */
    List<ChooseProjectBean.DataDTO> chooseBeanList = new ArrayList<>();

    /**
     * Read from the type extra. A value of 1 hides the close icon and sends back presses to
     * LoginActivity; any other value keeps the normal behaviour.
     */
    private int re_type;
    private ProjectSelectedAdapter selectedAdapter;
    private ProjectListAdapter projectListAdapter;

    /**
     * Holds the current pick. It is seeded from MMKV in initData and replaced on each child click;
     * dealListView matches on selectId but runs the matching only when selectName is non-empty.
     */
    private String selectName;
    private String selectId;

    /**
     * The type passed here is read back in initData from the type extra.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, ChooseProjectActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_project;
    }

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected HomeModel initModel() {
        return new HomeModel();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, topRl);
        optionRv.setLayoutManager(new LinearLayoutManager(this));
        selectedRv.setLayoutManager(new GridLayoutManager(this, 3));
        selectedRv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Positions 1, 4, 7 and so on, the middle column of the 3-wide grid, get no
                // horizontal offset, while the side columns get 10dp on each side; for example
                // positions 0, 1 and 2 get 10/10, 0/0 and 10/10.
                int position = parent.getChildLayoutPosition(view);
                if (position % 3 == 1) {
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.left = SysUtils.dp2px(ChooseProjectActivity.this, 10);
                    outRect.right = SysUtils.dp2px(ChooseProjectActivity.this, 10);
                }
            }
        });

        selectedAdapter = new ProjectSelectedAdapter(this);
        selectedRv.setAdapter(selectedAdapter);

        projectListAdapter = new ProjectListAdapter(this);
        optionRv.setAdapter(projectListAdapter);


    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            // A missing extra leaves re_type at 0, which gives the normal close and back
            // behaviour.
            re_type = getIntent().getIntExtra("type", 0);
        }
        if (re_type == 1) {
            closeIv.setVisibility(View.GONE);
        }

        // Loads the option tree (whichApi 8) and, when logged in, the selected exams (whichApi 9).
        mPresenter.getData(8);
        if (IconJumpUtils.getInstance().isLogin(this)) {
            mPresenter.getData(9, 0);
        }


        // Restores the last saved pick from MMKV so the title and the list marking carry over; an
        // empty name falls back to the generic title.
        selectName = MMKVUtils.getInstance().getString("classify_name");
        selectId = MMKVUtils.getInstance().getString("classify_id");

        titleTv.setText(TextUtils.isEmpty(selectName) ? "考试选择" : selectName);
    }

    @Override
    protected void initListener() {
        projectListAdapter.setChildItemClickListener(new ProjectListAdapter.ChildItemClickListener() {
            @Override
            public void childItemClick(ChooseProjectBean.DataDTO.ChildrenDTO data) {
                // Without login the request is skipped, but the pick is still saved locally and
                // the screen still moves on.
                if (IconJumpUtils.getInstance().isLogin(ChooseProjectActivity.this)) {
                    // A pick sends request 10 with the trailing arguments 1, 1, while removing an
                    // exam below sends 0, 0.
                    mPresenter.getData(10, data.getId(), data.getName(), 1, 1);
                }
                titleTv.setText(data.getName());
                MMKVUtils.getInstance().put("classify_name", data.getName());
                MMKVUtils.getInstance().put("classify_id", data.getId());

                selectName = data.getName();
                selectId = data.getId();

                // Marks the new pick in the list before leaving, after the name and id are already
                // stored.
                dealListView(true);

                ActivityUtils.jumpToActivity(ChooseProjectActivity.this, MainActivity.class, null);
                ActivityUtils.getAppManager().finishActivity(ChooseProjectActivity.this);
                ChooseProjectActivity.this.setResult(RESULT_OK);
            }
        });
        // Only taps on clear_v reach the listener below, and the id must be registered before that
        // listener can fire.
        selectedAdapter.addChildClickViewIds(R.id.clear_v);
        selectedAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When the user is not logged in, tapping clear does nothing.
                if (IconJumpUtils.getInstance().isLogin(ChooseProjectActivity.this)) {
                    SelectedProjectBean.DataDTO dto = (SelectedProjectBean.DataDTO) adapter.getData().get(position);
                    mPresenter.getData(10, dto.getId(), dto.getName(), 0, 0);
                }

            }
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] object) {
        if (whichApi == 9) {
            SelectedProjectBean selectedProjectBean = (SelectedProjectBean) object[0];
            // The second response element is read as an int flag: 1 moves on to MainActivity after
            // the update, and any other value stays on this screen.
            int typeType = (int) object[1];
            // The code is compared with the string 200; any other code shows the server message
            // instead.
            if (selectedProjectBean.getCode().equals("200")) {
                selectedAdapter.setNewInstance(selectedProjectBean.getData());
                selectedNumTv.setText("已选考试（" + selectedProjectBean.getData().size() + "）");
                if (selectedProjectBean.getData().size() > 0) {
                    // The first selected exam becomes the title and overwrites the saved MMKV
                    // pick; an empty list leaves the saved pick unchanged.
                    titleTv.setText(selectedProjectBean.getData().get(0).getName());
                    MMKVUtils.getInstance().put("classify_name", selectedProjectBean.getData().get(0).getName());
                    MMKVUtils.getInstance().put("classify_id", selectedProjectBean.getData().get(0).getId());
                }

                if (typeType == 1) {
                    ActivityUtils.jumpToActivity(ChooseProjectActivity.this, MainActivity.class, null);
                    ActivityUtils.getAppManager().finishActivity(ChooseProjectActivity.this);
                    this.setResult(RESULT_OK);
                }

            } else {
                showLongToast(selectedProjectBean.getMsg());
            }
        } else if (whichApi == 8) {
            ChooseProjectBean chooseProjectBean = (ChooseProjectBean) object[0];
            if (chooseProjectBean.getCode().equals("200")) {
                // Replaces the list reference, then dealListView(false) marks it and hands the new
                // instance to the adapter.
                chooseBeanList = chooseProjectBean.getData();

                dealListView(false);


            } else {
                showLongToast(chooseProjectBean.getMsg());
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {

    }

    /**
     * Across all groups, sets selected to 1 on every child whose id equals selectId and to 0 on
     * all others; for example, with selectId 12 only children with id 12 are flagged. isUp true is
     * used after a click, when the adapter already shows these objects, so notifyDataSetChanged
     * redraws them; false passes the list in as a new instance.
     */
    private void dealListView(boolean isUp) {
        if (!TextUtils.isEmpty(selectName)) {
            for (int i = 0; i < chooseBeanList.size(); i++) {
                for (int j = 0; j < chooseBeanList.get(i).getChildren().size(); j++) {
                    if (chooseBeanList.get(i).getChildren().get(j).getId().equals(selectId)) {
                        chooseBeanList.get(i).getChildren().get(j).setSelected(1);
                    } else {
                        chooseBeanList.get(i).getChildren().get(j).setSelected(0);
                    }
                }
            }
        }
        if (isUp) {
            projectListAdapter.notifyDataSetChanged();
        } else {
            projectListAdapter.setNewInstance(chooseBeanList);
        }
    }

    @OnClick({R.id.close_iv, R.id.edit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // Leaves the same way as a pick does: it goes to MainActivity and finishes this
                // screen.
                ActivityUtils.jumpToActivity(ChooseProjectActivity.this, MainActivity.class, null);
                ActivityUtils.getAppManager().finishActivity(ChooseProjectActivity.this);
                ChooseProjectActivity.this.setResult(RESULT_OK);
                break;
            case R.id.edit_tv:
                // The label text is the mode flag. 编辑 turns the delete marks on and relabels the
                // button to 完成; any other text turns them off and restores 编辑.
                if (editTv.getText().equals("编辑")) {
                    selectedAdapter.showDel(true);
                    editTv.setText("完成");
                } else {
                    selectedAdapter.showDel(false);
                    editTv.setText("编辑");
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Type 1 replaces the normal back action with a move to LoginActivity and finishes this
        // screen.
        if (re_type == 1) {
            ActivityUtils.jumpToActivity(ChooseProjectActivity.this, LoginActivity.class, null);
            ActivityUtils.getAppManager().finishActivity(ChooseProjectActivity.this);
        } else {
            super.onBackPressed();

        }

    }

}
