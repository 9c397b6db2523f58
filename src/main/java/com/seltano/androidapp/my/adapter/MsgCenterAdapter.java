/*
 * Binds each system message to one row of item_msg_center, filling the title, content and time
 * text views and toggling the red dot by read state. Implementing LoadMoreModule gives the adapter
 * the library's load-more support for further pages.
 */
package com.seltano.androidapp.my.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.my.bean.MessageListBean;

/**
 * 系统消息，未读的显示红点
 */
public class MsgCenterAdapter extends BaseQuickAdapter<MessageListBean.DataDTO.DataDTO1, BaseViewHolder> implements LoadMoreModule {

    public MsgCenterAdapter(Context context) {
        super(R.layout.item_msg_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataDTO.DataDTO1 item) {
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.content_tv, item.getContent());
        helper.setText(R.id.time_tv, item.getCreateTime());
        // setGone hides the dot only when isRead is exactly Boolean.TRUE. A null or false isRead
        // keeps it visible, so a message with unknown state shows as unread.
        helper.setGone(R.id.dot_v, Boolean.TRUE.equals(item.getIsRead()));
    }
}
