/*
 * Shows a 300 dp wide, full-height chapter menu at the end edge of the screen. Tapping a chapter
 * row flips that chapter's expend flag and rebinds only that row. Lesson taps go through the
 * adapter's second-level listener, which is set in show().
 */
package com.seltano.androidapp.course.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.course.adapter.PlayMenuPopAdapter;
import com.seltano.androidapp.course.bean.ChildrenDTO;
import com.seltano.androidapp.course.bean.ChildrenDTO1;
import com.zjjy.comment.utils.SysUtils;

import java.util.List;

/**
 * 全屏时播放器右侧的选集菜单：点章节展开/收起，点课次回调并关闭。
 */
public class PlayerMenuPop extends PopupWindow {
    private final PlayMenuPopAdapter adapter;

    public PlayerMenuPop(Activity activity) {
        super(activity);
        View root = LayoutInflater.from(activity).inflate(R.layout.pop_player_menu, null);
        RecyclerView rv = root.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PlayMenuPopAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            ChildrenDTO chapter = adapter.getData().get(position);
            // The flag lives on the caller's ChildrenDTO objects, so expansion persists if the
            // same list is shown again.
            chapter.setExpend(!chapter.isExpend());
            adapter.notifyItemChanged(position);
        });
        setContentView(root);
        setWidth(SysUtils.dp2px(activity, 300));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xCC000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void show(View anchor, List<ChildrenDTO> data, MenuClickListener listener) {
        // Replaced on every show(), so only the latest listener is called. The listener must be
        // non-null, since it is invoked unchecked, and the menu closes after it returns.
        adapter.setTwoClickListener(dto -> {
            listener.onMenuClick(dto);
            dismiss();
        });
        adapter.setNewInstance(data);
        showAtLocation(anchor, Gravity.END, 0, 0);
    }

    public interface MenuClickListener {
        void onMenuClick(ChildrenDTO1 data);
    }
}
