/*
 * A popup that lists the player's definitions. show fills a RecyclerView adapter, measures the
 * content, and places the popup centred over the anchor with its bottom edge at the anchor's top.
 * Picking a row passes the raw definition key to the listener and closes the popup.
 */
package com.seltano.androidapp.pelvador;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;

import java.util.List;

/**
 * 直播清晰度切换弹窗，显示在锚点控件上方
 */
public class PelvadorSwitchFPop extends PopupWindow {
    private final View root_view;
    private final RecyclerView rv;

    public PelvadorSwitchFPop(Activity context) {
        super(context);
        // Inflated with no parent, so the root's layout params are ignored and the size comes from
        // WRAP_CONTENT below.
        root_view = LayoutInflater.from(context).inflate(R.layout.pop_video_f, null);
        rv = root_view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        this.setContentView(root_view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * type 2：清晰度列表 definitions，点击回调 itemFluencyClick；speeds 暂不使用
     */
    public void show(View view, List<Float> speeds, List<String> definitions, int type, ItemClickListener listener) {
        // Only type 2 sets an adapter; any other type shows whatever adapter the list already has,
        // or none.
        if (type == 2) {
            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_video_f, definitions) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, String item) {
                    // Rows show display names but clicks pass the raw key: "720p" shows 超清, yet
                    // the listener receives "720p".
                    holder.setText(R.id.tv, PelvadorUtils.getDefinition(item));
                }
            };
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                // Without a listener, a row click does nothing and the popup stays open.
                if (listener != null) {
                    listener.itemFluencyClick(definitions.get(position));
                    dismiss();
                }
            });
        }
        setOutsideTouchable(true);
        setFocusable(true);
        // Measuring with UNSPECIFIED gives the content's natural size before showing, which the
        // offsets below need.
        root_view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // An anchor at x 300 that is 100 wide, with its top at y 900, and a popup 160 wide and 200
        // tall, puts the popup at (270, 700).
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - root_view.getMeasuredWidth() / 2, location[1] - root_view.getMeasuredHeight());
    }

    public interface ItemClickListener {
        void itemClick(int position, String... data);

        void itemFluencyClick(String definition);
    }
}
