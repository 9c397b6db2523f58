/*
 * Shows a small popup centred above an anchor view. It lists either playback values from a List of
 * Float (type 1) or VideoQuality tracks (type 2). A row click hands the listener the position or
 * the track, then closes the popup. Each show restarts a 3-second timer that closes it if it is
 * still open. The content is measured before showing, so its size can be used to compute the
 * screen position.
 */
package com.seltano.androidapp.txcloud.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltano.androidapp.R;
import com.seltano.androidapp.aliyun.view.BKVideoAdapter;

import java.util.List;

public class BKVideoSwitchTxPop extends PopupWindow {
    private View root_view;
    private RecyclerView rv;
    //上下文
    private Context mContext;
    /**
     * The handler and runnable are kept as fields so that a later show can remove the callback
     * that is still pending.
     */
    private final Handler dismissHandler = new Handler();
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // The user may already have closed the popup by the time the timer fires.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public BKVideoSwitchTxPop(Context context) {
        super(context);
        this.mContext = context;
        root_view = LayoutInflater.from(context).inflate(R.layout.pop_video_f, null);
        rv = root_view.findViewById(R.id.rv);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(manager);


        this.setContentView(root_view);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A new adapter is built on each call. The list whose type is not chosen is ignored, and any
     * other type keeps the previous adapter.
     */
    public void show(View view, List<Float> list, int type, List<VideoQuality> tracks, ItemClickListener listener) {
        if (type == 1) {
            BKVideoAdapter adapter = new BKVideoAdapter(mContext);
            rv.setAdapter(adapter);
            adapter.setNewInstance(list);
            adapter.setOnItemClickListener((adapter1, view1, position) -> {
                // With a null listener a click does nothing, and the popup stays open until the
                // timer or an outside touch.
                if (listener != null) {
                    // Only the position is passed, and the varargs names are left empty.
                    listener.itemClick(position);
                    dismiss();
                }
            });
        } else if (type == 2) {
            BKVideoTrackTxAdapter videoTrackAdapter = new BKVideoTrackTxAdapter(mContext);
            rv.setAdapter(videoTrackAdapter);
            videoTrackAdapter.setNewInstance(tracks);
            videoTrackAdapter.setOnItemClickListener((adapter, view1, position) -> {
                if (listener != null) {
                    listener.itemTrackClick(videoTrackAdapter.getData().get(position));
                    dismiss();
                }
            });
        }

        // Closes after 3 s if still open. The Handler uses the looper of the thread that built the
        // pop, and the timer from an earlier show is cancelled first.
        dismissHandler.removeCallbacks(dismissRunnable);
        dismissHandler.postDelayed(dismissRunnable, 3000);


        setOutsideTouchable(true);
        setFocusable(true);
        // Passing UNSPECIFIED as the whole spec gives size 0 in unspecified mode, so the content
        // measures at its natural wrap size.
        root_view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);  //获取measure
        int measuredWidth = root_view.getMeasuredWidth();
        int measuredHeight = root_view.getMeasuredHeight();
        int[] location = new int[2];
        // 获取需要在其上方显示的控件的位置信息
        view.getLocationOnScreen(location);
        // 在控件上方显示
        showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - measuredWidth / 2, location[1] - measuredHeight);
    }


    public interface ItemClickListener {
        void itemClick(int pos, String... string);

        void itemTrackClick(VideoQuality videoQuality);

    }

}
