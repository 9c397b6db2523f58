/*
 * Shows two three-column grids: the exams the user follows, from request 120, and every exam, from
 * request 8. Tapping a followed exam asks for confirmation and then unfollows it with 121. Tapping
 * an exam in the full grid follows it with 122, unless its id is already in the followed list.
 * After a successful 121 or 122 only the followed list is reloaded. The confirm dialog is kept in
 * a field so onPause() can dismiss it.
 */
package com.seltano.androidapp.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.home.bean.ChooseProjectBean;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.home.bean.SelectedProjectBean;
import com.seltano.androidapp.my.adapter.ProjectLikeAdapter;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注的考试：已关注列表（120，点击取消关注121），全部考试（8，点击关注122）
 */
public class MyFollowActivity extends BaseActivity<NetPresenter, MyModel> {
    /**
     * Both grids use the same adapter class over SelectedProjectBean items; the full exam list is
     * converted into that type when it arrives.
     */
    private ProjectLikeAdapter likeAdapter, allAdapter;
    private TextView likeTv;
    /**
     * This holds the most recent confirm dialog so it can be dismissed when the screen pauses.
     */
    private Dialog dialog;

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, MyFollowActivity.class);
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
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initView() {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText("关注的考试");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        likeTv = findViewById(R.id.like_tv);
        likeAdapter = new ProjectLikeAdapter(this);
        allAdapter = new ProjectLikeAdapter(this);
        RecyclerView likeRv = findViewById(R.id.like_rv);
        likeRv.setLayoutManager(new GridLayoutManager(this, 3));
        likeRv.setAdapter(likeAdapter);
        RecyclerView allRv = findViewById(R.id.all_rv);
        allRv.setLayoutManager(new GridLayoutManager(this, 3));
        allRv.setAdapter(allAdapter);
    }

    @Override
    protected void initData() {
        // The two loads are independent, and their responses are told apart by request number in
        // onResponse().
        mPresenter.getData(120);
        mPresenter.getData(8);
    }

    @Override
    protected void initListener() {
        // The id is read when the row is tapped, so confirming later still unfollows the exam that
        // was tapped.
        likeAdapter.setOnItemClickListener((adapter, view, position) -> {
            String id = likeAdapter.getData().get(position).getId();
            dialog = DialogUtils.showConfirmDialog(this, R.layout.dialog_confirm, "确定取消关注该考试吗？", new DialogUtils.ConfirmClick() {
                @Override
                public void okClick() {
                    mPresenter.getData(121, id);
                }

                @Override
                public void cancel() {
                }
            });
        });
        allAdapter.setOnItemClickListener((adapter, view, position) -> {
            String id = allAdapter.getData().get(position).getId();
            // A linear scan of the followed list by id stops a follow request for an exam that is
            // already followed; only a toast is shown.
            for (SelectedProjectBean.DataDTO like : likeAdapter.getData()) {
                if (like.getId().equals(id)) {
                    showLongToast("已关注该考试");
                    return;
                }
            }
            mPresenter.getData(122, id);
        });
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        switch (whichApi) {
            case 120://已关注
                SelectedProjectBean likeBean = (SelectedProjectBean) t[0];
                if (likeBean.getCode().equals("200")) {
                    // Null data is shown as an empty grid with a count of 0.
                    List<SelectedProjectBean.DataDTO> list = likeBean.getData() == null ? new ArrayList<>() : likeBean.getData();
                    likeTv.setText("已关注（" + list.size() + "）");
                    likeAdapter.setNewInstance(list);
                }
                break;
            case 8://全部考试
                ChooseProjectBean allBean = (ChooseProjectBean) t[0];
                if (allBean.getCode().equals("200") && allBean.getData() != null) {
                    List<SelectedProjectBean.DataDTO> list = new ArrayList<>();
                    // The full exam response is a category tree that is flattened to its children,
                    // keeping only id and name; for example, categories with 3 and 4 children give
                    // 7 tiles.
                    for (ChooseProjectBean.DataDTO category : allBean.getData()) {
                        for (ChooseProjectBean.DataDTO.ChildrenDTO child : category.getChildren()) {
                            SelectedProjectBean.DataDTO item = new SelectedProjectBean.DataDTO();
                            item.setId(child.getId());
                            item.setName(child.getName());
                            list.add(item);
                        }
                    }
                    allAdapter.setNewInstance(list);
                }
                break;
            case 121://取消关注
            case 122://关注
                MainBean bean = (MainBean) t[0];
                // Follow and unfollow share one handler, and the request number only picks the
                // success message.
                if (bean.getCode().equals("200")) {
                    showLongToast(whichApi == 122 ? "关注成功" : "已取消关注");
                    // Only the followed grid reloads; the full grid does not mark followed exams,
                    // so it needs no refresh.
                    mPresenter.getData(120);
                } else {
                    showLongToast(bean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast(errorMsg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing the confirm dialog on pause keeps it from staying open after the screen goes
        // to the background.
        DialogUtils.dismissDialog(dialog);
    }
}
