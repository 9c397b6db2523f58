/*
 * Binds each notice or announcement to the same row layout as the message centre, showing title
 * and time, collapsing the content line and toggling the red dot by read state. LoadMoreModule
 * adds the library's paging support.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.my.bean.NoticeListBean;

/**
 * 班课通知/系统公告，未读的显示红点
 */
public class MsgNoticeAdapter extends BaseQuickAdapter<NoticeListBean.DataDTO.DataDTO1, BaseViewHolder> implements LoadMoreModule {

    public MsgNoticeAdapter(Context context) {
        // Reuses item_msg_center so both lists look alike. The layout's content line has nothing
        // to show here, so convert collapses it.
        super(R.layout.item_msg_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean.DataDTO.DataDTO1 item) {
        helper.setText(R.id.title_tv, item.getTitle());
        // Notice items carry no content field, so the second text line is collapsed for every row.
        helper.setGone(R.id.content_tv, true);
        helper.setText(R.id.time_tv, item.getCreateTime());
        // Only an isRead of exactly TRUE hides the dot. A null value keeps it, exactly as in
        // MsgCenterAdapter.
        helper.setGone(R.id.dot_v, Boolean.TRUE.equals(item.getIsRead()));
    }
}
