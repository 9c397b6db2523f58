/*
 * Shows a live Q&A or chat list in a RecyclerView, with an empty-state text that replaces the list
 * when there is nothing to show. newInstance stores type and scrollToNew as arguments, which
 * onCreateView reads before building the adapter over the datas list. Later updates arrive either
 * one at a time through notifyDataChangedQe, which replaces by id or appends, or in batches
 * through the history methods, which clear or append. Every change goes through refresh, which
 * redraws the adapter and then re-evaluates the empty state.
 */
package com.seltano.androidapp.pelvador;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelvador.business.ChatServer;
import com.seltano.androidapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播问答/聊天列表。type 1：问答（问题+回答），其他：聊天
 */
public class ChatFragment extends Fragment {
    private ChatContract.ChatPresenter presenter;
    /**
     * Owned by the fragment and shared with the adapter. Updates may change it before the view
     * exists, and the adapter shows its contents once created.
     */
    private final List<MessageChatData> datas = new ArrayList<>();
    private BaseQuickAdapter<MessageChatData, BaseViewHolder> adapter;
    private RecyclerView chatRv;
    private TextView chatEmptyTv;
    /**
     * Set by showEmptyView; while true, the empty text shows even if datas holds items.
     */
    private boolean isEmpty;
    private int type;
    private boolean scrollToNew;

    /**
     * @param scrollToNew 新消息到达时滚动到最新一条
     */
    public static ChatFragment newInstance(int type, boolean scrollToNew) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("scrollToNew", scrollToNew);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPresenter(ChatContract.ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pelvador_chat, container, false);
        // type and scrollToNew are read here, so until the view is first created they keep their
        // defaults of 0 and false.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            scrollToNew = getArguments().getBoolean("scrollToNew");
        }
        chatRv = view.findViewById(R.id.chat_rv);
        chatEmptyTv = view.findViewById(R.id.chat_empty_tv);
        chatEmptyTv.setText(type == 1 ? "暂无问答" : "暂无聊天");
        chatRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<MessageChatData, BaseViewHolder>(R.layout.item_pelvador_chat, datas) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MessageChatData item) {
                holder.setText(R.id.chat_name_tv, item.userName);
                holder.setText(R.id.chat_time_tv, item.time);
                holder.setText(R.id.chat_content_tv, item.text);
                // 只有问答显示回答，未回答的问题不显示
                holder.setGone(R.id.chat_answer_tv, type != 1 || TextUtils.isEmpty(item.answerText));
                holder.setText(R.id.chat_answer_tv, item.answerName + "：" + item.answerText);
            }
        };
        chatRv.setAdapter(adapter);
        // Needed because updates made before the view existed skipped refreshEmpty while chatRv
        // was null.
        refreshEmpty();
        return view;
    }

    /**
     * 讲师未开启问答时显示空视图
     */
    public void showEmptyView(boolean isShow) {
        isEmpty = isShow;
        refreshEmpty();
    }

    /**
     * 实时收到的问题：同一问题（如被回答后）替换原条目，否则追加
     */
    public void notifyDataChangedQe(ChatServer.ChatInfo chatInfo) {
        add(MessageChatData.getChatData(chatInfo));
    }

    /**
     * @param mode 2：历史记录，替换列表；其他：追加
     */
    public void notifyDataChangedQaHistory(int mode, List<ChatServer.ChatInfo> list) {
        List<MessageChatData> chatData = new ArrayList<>();
        for (ChatServer.ChatInfo chatInfo : list) {
            chatData.add(MessageChatData.getChatData(chatInfo));
        }
        notifyDataChangedChatHistory(mode, chatData);
    }

    public void notifyDataChangedChatHistory(int mode, List<MessageChatData> list) {
        // Mode 2 clears the list first. Any other mode appends even if items repeat, since, unlike
        // add, nothing here checks ids.
        if (mode == 2) {
            datas.clear();
        }
        datas.addAll(list);
        refresh();
    }

    private void add(MessageChatData data) {
        for (int i = 0; i < datas.size(); i++) {
            // A null id never matches, so such messages are always appended. Example: with ids a
            // and b listed, an incoming b replaces index 1 without scrolling, while an incoming c
            // is appended at index 2.
            if (data.id != null && data.id.equals(datas.get(i).id)) {
                datas.set(i, data);
                refresh();
                return;
            }
        }
        datas.add(data);
        refresh();
        // Scrolls only for appended items, and only once the view exists.
        if (scrollToNew && chatRv != null) {
            chatRv.scrollToPosition(datas.size() - 1);
        }
    }

    private void refresh() {
        // adapter and chatRv are null before onCreateView, so both steps are skipped until then.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        refreshEmpty();
    }

    private void refreshEmpty() {
        if (chatRv == null) {
            return;
        }
        boolean showEmpty = isEmpty || datas.isEmpty();
        chatEmptyTv.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        chatRv.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
    }
}
