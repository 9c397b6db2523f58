package com.seltano.androidapp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 资料下载按钮。type：0 未下载，1 开始，2 暂停，3 完成，4 下载中；点击把当前 type 交给回调。
 */
public class DownButtonView extends AppCompatTextView {
    private int type;

    public DownButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(12);
        setOnClickListener(v -> {
            if (onDownCtrlClick != null) {
                onDownCtrlClick.onClick(type);
            }
        });
        setType(0, 0);
    }

    public void setType(int type, int progress) {
        this.type = type;
        switch (type) {
            case 1:
                setText("等待中");
                break;
            case 2:
                setText("继续 " + progress + "%");
                break;
            case 3:
                setText("打开");
                break;
            case 4:
                setText("暂停 " + progress + "%");
                break;
            default:
                setText("下载");
                break;
        }
        setTextColor(type == 3 ? Color.parseColor("#2F6CEF") : Color.WHITE);
        setBackgroundColor(Color.parseColor(type == 3 ? "#F0F5FF" : type == 2 ? "#FF5000" : "#2F6CEF"));
    }

    public interface OnDownCtrlClick {
        void onClick(int type);
    }

    private OnDownCtrlClick onDownCtrlClick;

    public void setOnDownCtrlClick(OnDownCtrlClick listener) {
        onDownCtrlClick = listener;
    }
}
