/*
 * Wraps a LinePathView in a full-screen focusable popup with three controls that all act on the
 * same canvas; only the finish button writes a file.
 */
package com.seltano.androidapp.course.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.seltano.androidapp.R;
import com.zjjy.comment.define.Constants;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.widget.LinePathView;
import com.zjjy.comment.widget.TextViewZj;

import java.io.IOException;

/**
 * 全屏手写签名弹窗：完成时把签名存为 Constants.QM_FILEPATH/qm.png 并关闭，调用方在关闭时上传。
 */
public class QianMingPop extends PopupWindow {
    private final Activity mContext;
    private final LinePathView linePathView;

    public QianMingPop(Activity context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.activity_qian_ming, null);
        linePathView = view.findViewById(R.id.mPathView);
        view.findViewById(R.id.back).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.clear_iv).setOnClickListener(v -> linePathView.clear());
        view.findViewById(R.id.finish_tv).setOnClickListener(v -> {
            // Nothing is saved until the canvas has been drawn on; the popup stays open and shows
            // a toast.
            if (!linePathView.getTouched()) {
                Toast.makeText(mContext, "请先签名再点击完成", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                linePathView.save(Constants.QM_FILEPATH);
            } catch (IOException e) {
                LogUtils.getInstance().d("---" + e.toString());
                Toast.makeText(mContext, "签名文件保存失败", Toast.LENGTH_LONG).show();
                return;
            }
            // Cleared only after a successful save, so a reused instance opens blank next time;
            // back leaves the strokes in place.
            linePathView.clear();
            dismiss();
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }

    public void show(TextViewZj anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
