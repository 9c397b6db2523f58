/*
 * Shows one paged message list whose kind is set by the "type" argument. Type 1 uses
 * MsgCenterAdapter and request 70, while types 2 and 3 use MsgNoticeAdapter and request 67 with
 * flag 0 or 1. Each onResume builds a fresh adapter. If the user is not logged in it shows the
 * empty view and stops; otherwise it wires item clicks and load-more, then loads page 1. pageNum
 * is shared by refresh, load-more, onResponse and onError: page 1 replaces the list, a later page
 * appends or ends loading, and a failure steps the page back. Clicking an item marks it read
 * locally and, if it was unread, sends request 72 or 68.
 */
package com.seltano.androidapp.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.seltano.androidapp.MainActivity;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseFragment;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.base.utils.IconJumpUtils;
import com.seltano.androidapp.course.QaDetailsActivity;
import com.seltano.androidapp.home.SystemCourseActivity;
import com.seltano.androidapp.my.adapter.MsgCenterAdapter;
import com.seltano.androidapp.my.adapter.MsgNoticeAdapter;
import com.seltano.androidapp.my.bean.MessageListBean;
import com.seltano.androidapp.my.bean.NoticeListBean;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.view.H5NoticyActivity;
import com.zjjy.comment.utils.ActivityUtils;

public class MsgCenterFragment extends BaseFragment<NetPresenter, MyModel> {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;

    /**
     * pageNum is the page last requested and is read by onResponse to choose between replacing and
     * appending; pageSize stays at 10.
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * Stays 0 when no arguments are set. onResume then takes the notice branch, but getNetData
     * sends nothing for 0, so the list stays empty.
     */
    private int mType;
    private MsgNoticeAdapter noticeAdapter;
    private MsgCenterAdapter adapter;

    /**
     * The type is stored in the arguments bundle, so it is read back in initView rather than kept
     * in a field of the new fragment.
     */
    public static MsgCenterFragment newInstance(int type) {
        MsgCenterFragment fragment = new MsgCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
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
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is made on every resume, so the previous list, its listeners and its
        // load-more state are discarded.
        if (mType == 1) {
            adapter = new MsgCenterAdapter(getContext());
            rv.setAdapter(adapter);
            // For a user who is not logged in, the list is cleared and shows the empty view;
            // returning here skips the click and load-more wiring and the request at the end.
            if (!IconJumpUtils.getInstance().isLogin(getContext())) {
                adapter.setNewInstance(null);
                adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_notice, "暂无通知~"));
                return;
            }
            adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                MessageListBean.DataDTO.DataDTO1 msgData = (MessageListBean.DataDTO.DataDTO1) baseQuickAdapter.getData().get(i);
                // Request 72 is sent only for an unread message, but the local flag is set either
                // way, and the full redraw shows the change at once.
                if (!msgData.getIsRead()) {
                    mPresenter.getData(72, msgData.getId());
                }
                msgData.setIsRead(true);
                baseQuickAdapter.notifyDataSetChanged();
                // The jump runs after the item is marked, so the list is already updated when it
                // returns.
                dealJump(msgData);
            });

            adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                // The page number is raised before the request. If it fails, onError lowers it
                // again.
                pageNum++;
                getNetData();
            });
        } else {
            noticeAdapter = new MsgNoticeAdapter(getContext());
            rv.setAdapter(noticeAdapter);
            if (!IconJumpUtils.getInstance().isLogin(getContext())) {
                noticeAdapter.setNewInstance(null);
                noticeAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_notice, "暂无通知~"));
                return;
            }
            noticeAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                NoticeListBean.DataDTO.DataDTO1 msgData = (NoticeListBean.DataDTO.DataDTO1) baseQuickAdapter.getData().get(i);
                // Only a notice with a web URL sends request 68 and opens H5NoticyActivity, which
                // is given the notice id rather than the URL. The item is marked read locally in
                // either case.
                if (!TextUtils.isEmpty(msgData.getWebUrl())) {
                    if (!msgData.getIsRead()) {
                        mPresenter.getData(68, msgData.getId());
                    }
                    H5NoticyActivity.actionStart(getContext(), msgData.getId());
                }
                msgData.setIsRead(true);
                noticeAdapter.notifyDataSetChanged();
            });

            noticeAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                pageNum++;
                getNetData();
            });
        }

        // The rebuilt adapter starts empty, so the list is asked for from page 1 again.
        pageNum = 1;
        getNetData();
    }

    private void dealJump(MessageListBean.DataDTO.DataDTO1 msgData) {
        // A null skip code does nothing. Codes 0, 1, 2, 3 and 5 open a screen, and any other code
        // falls to default and does nothing.
        if (msgData.getAppSkip() != null) {
            switch (msgData.getAppSkip()) {
                case 0:
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    // MainActivity is started with extra "jump" set to 2.
                    intent.putExtra("jump", 2);
                    startActivity(intent);
                    break;
                case 1://我的订单
                    MyOrderActivity.actionStart(getContext(), 0);
                    break;
                case 2://查开票
                    MyInvoiceActivity.actionStart(getContext(), 2);
                    break;
                case 3:
                    ActivityUtils.jumpToActivity(getContext(), SystemCourseActivity.class, null);
                    break;
                case 5://提问详情
                    // Passes the message's label detail id and course id to the question details
                    // screen.
                    QaDetailsActivity.actionStart(getContext(), msgData.getLabelDetailId(), msgData.getCourseId());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initListener() {
        // A pull restarts at page 1. The spinner is stopped at once, without waiting for the
        // reply.
        refreshView.setOnRefreshListener(() -> {
            pageNum = 1;
            getNetData();
            refreshView.setRefreshing(false);
        });
    }

    private void getNetData() {
        // Any type other than 1, 2 or 3 sends no request.
        if (mType == 1) {
            mPresenter.getData(70, pageNum, pageSize);
        } else if (mType == 2) {
            mPresenter.getData(67, 0, pageNum, pageSize);
        } else if (mType == 3) {
            mPresenter.getData(67, 1, pageNum, pageSize);
        }
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        // Only replies to 67 and 70 are handled, each with the adapter built for its type in
        // onResume.
        if (whichApi == 67) {
            NoticeListBean bean = (NoticeListBean) t[0];
            if (bean.getCode().equals("200")) {
                // Page 1 replaces the whole list. The empty view is set after the data, so it
                // shows only when the new list is empty.
                if (pageNum == 1) {
                    noticeAdapter.setNewInstance(bean.getData().getData());
                    noticeAdapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_notice, "暂无通知~"));
                } else {
                    // An empty later page ends load-more. For example, if load-more raised pageNum
                    // to 3 and page 3 comes back with no items, no further pages are asked for.
                    if (bean.getData().getData().size() == 0) {
                        noticeAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        noticeAdapter.getLoadMoreModule().loadMoreComplete();
                        noticeAdapter.addData(bean.getData().getData());
                    }
                }
            } else {
                // A reply with any code other than "200" only stops the load-more indicator;
                // pageNum and the list stay as they are.
                noticeAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else if (whichApi == 70) {
            MessageListBean bean = (MessageListBean) t[0];
            if (bean.getCode().equals("200")) {
                if (pageNum == 1) {
                    adapter.setNewInstance(bean.getData().getData());
                    adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(getContext(), R.drawable.empty_notice, "暂无通知~"));
                } else {
                    if (bean.getData().getData().size() == 0) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                        adapter.addData(bean.getData().getData());
                    }
                }
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        // A failed list request stops the load-more indicator and is not sent again. A failed
        // later page is asked for again on the next load-more.
        if (whichApi == 70 || whichApi == 67) {
            // On page 1 the number stays at 1, so it never drops to 0.
            if (pageNum > 1) {
                pageNum--;
            }
            // Each request code maps to the adapter that requested it: 70 to the message adapter,
            // 67 to the notice adapter.
            if (whichApi == 70) {
                adapter.getLoadMoreModule().loadMoreFail();
            } else {
                noticeAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_center;
    }
}
