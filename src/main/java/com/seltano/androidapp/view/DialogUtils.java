/*
 * Builds the app's dialogs from a layout the caller supplies. createDialog sets the style and
 * window size, then each show method finds its views by fixed ids, wires their clicks, shows the
 * dialog and returns it. Clicks that go through setViewClick or the ConfirmClick lambdas dismiss
 * first and then call back, so a callback that opens another dialog finds this one already closed.
 * Each id looked up must exist in the given layout, otherwise findViewById returns null and
 * setting text or a listener throws.
 */
package com.seltano.androidapp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.seltano.androidapp.R;

/**
 * 通用弹窗，布局由调用方传入，控件id统一为 dia_content_tv / dia_ok_tv / dia_cancel_tv
 */
public class DialogUtils {

    public interface ConfirmClick {
        void okClick();

        void cancel();
    }

    /**
     * 回调被点击控件的id
     */
    public interface ViewClick {
        void onClick(int viewId);
    }

    /**
     * isBottom pins the window to the screen bottom at full width with the slide animation.
     * Otherwise the width is 4/5 of the screen, computed as multiply then divide, e.g. 1080 gives
     * 864 and 1079 gives 863. Height always wraps content.
     */
    private static Dialog createDialog(Activity activity, int layoutId, boolean isBottom) {
        Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        if (isBottom) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogBottomAnim);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * Gives each listed id a listener that dismisses and then reports that id, so one ViewClick
     * can serve several buttons and tell them apart by id.
     */
    private static void setViewClick(Dialog dialog, ViewClick click, int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).setOnClickListener(v -> {
                dialog.dismiss();
                click.onClick(id);
            });
        }
    }

    /**
     * Accepts null and only dismisses a dialog that is showing, so calling it twice or after the
     * dialog has closed does nothing.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 客服/举报电话，点击呼叫打开拨号盘
     */
    public static Dialog showPhoneDialog(Activity activity, int layoutId, String phone) {
        // Centred dialog that shows the phone number as its content. Cancel only closes it.
        Dialog dialog = createDialog(activity, layoutId, false);
        ((TextView) dialog.findViewById(R.id.dia_content_tv)).setText(phone);
        dialog.findViewById(R.id.dia_cancel_tv).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dia_ok_tv).setOnClickListener(v -> {
            dialog.dismiss();
            // ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            activity.startActivity(intent);
        });
        dialog.show();
        return dialog;
    }

    public static Dialog showTipsDialog(Activity activity, int layoutId, String msg) {
        Dialog dialog = createDialog(activity, layoutId, false);
        ((TextView) dialog.findViewById(R.id.dia_content_tv)).setText(msg);
        dialog.findViewById(R.id.dia_ok_tv).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * Unlike the other methods, this one neither sizes nor shows the dialog, so the caller calls
     * show() and later dismissDialog. Only outside touches are blocked, so the back key still
     * cancels it.
     */
    public static Dialog showLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 底部分享弹窗 type 1：分享到平台 2：平台 + 浏览器打开/刷新/复制链接
     */
    public static Dialog showShareDialog(Activity activity, int layoutId, int type, ViewClick click) {
        Dialog dialog = createDialog(activity, layoutId, true);
        // The four platform buttons are wired for every type. Type 2 also wires browser, refresh
        // and copy, whose ids must then exist in the layout. Any other type behaves as type 1.
        setViewClick(dialog, click, R.id.wechat_ll, R.id.pyq_ll, R.id.qq_ll, R.id.qzone_ll);
        if (type == 2) {
            setViewClick(dialog, click, R.id.browser_ll, R.id.refresh_ll, R.id.copy_ll);
        }
        // Cancel closes without calling click, so the caller is not told.
        dialog.findViewById(R.id.dia_cancel_tv).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /**
     * 布局内的确定(dia_ok_tv)、协议(dia_xy_tv)点击回调其id
     */
    public static Dialog showConfirmInnerDialog(Activity activity, boolean cancelable, int layoutId, ViewClick click) {
        Dialog dialog = createDialog(activity, layoutId, false);
        // With cancelable false the back key no longer closes it, which leaves only the layout's
        // buttons.
        dialog.setCancelable(cancelable);
        setViewClick(dialog, click, R.id.dia_ok_tv, R.id.dia_xy_tv);
        // Cancel dismisses without a callback, unlike ok and dia_xy_tv.
        dialog.findViewById(R.id.dia_cancel_tv).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    public static Dialog showConfirmDialog(Activity activity, int layoutId, String content, ConfirmClick click) {
        // Fills in 取消 and 确定 as the button texts.
        return showConfirmDialog(activity, layoutId, content, "取消", "确定", click);
    }

    public static Dialog showConfirmDialog(Activity activity, int layoutId, String content, String cancelText, String okText, ConfirmClick click) {
        // Each button dismisses first and then calls its ConfirmClick method. Closing with the
        // back key calls neither method.
        Dialog dialog = createDialog(activity, layoutId, false);
        ((TextView) dialog.findViewById(R.id.dia_content_tv)).setText(content);
        TextView cancelTv = dialog.findViewById(R.id.dia_cancel_tv);
        cancelTv.setText(cancelText);
        cancelTv.setOnClickListener(v -> {
            dialog.dismiss();
            click.cancel();
        });
        TextView okTv = dialog.findViewById(R.id.dia_ok_tv);
        okTv.setText(okText);
        okTv.setOnClickListener(v -> {
            dialog.dismiss();
            click.okClick();
        });
        dialog.show();
        return dialog;
    }

    public static Dialog showConfirmOneDialog(Activity activity, int layoutId, String content, ConfirmClick click) {
        // Defaults to cancelable true and 确定 as the button text.
        return showConfirmOneDialog(activity, true, layoutId, content, "确定", click);
    }

    public static Dialog showConfirmOneDialog(Activity activity, int layoutId, String content, String okText, ConfirmClick click) {
        return showConfirmOneDialog(activity, true, layoutId, content, okText, click);
    }

    /**
     * Only dia_ok_tv is wired, so with cancelable false the OK button is the only way out. With
     * cancelable true, the back key closes the dialog without calling click.
     */
    public static Dialog showConfirmOneDialog(Activity activity, boolean cancelable, int layoutId, String content, String okText, ConfirmClick click) {
        Dialog dialog = createDialog(activity, layoutId, false);
        dialog.setCancelable(cancelable);
        ((TextView) dialog.findViewById(R.id.dia_content_tv)).setText(content);
        TextView okTv = dialog.findViewById(R.id.dia_ok_tv);
        okTv.setText(okText);
        okTv.setOnClickListener(v -> {
            dialog.dismiss();
            click.okClick();
        });
        dialog.show();
        return dialog;
    }

    /**
     * 新人弹窗：去登录 / 关闭
     */
    public static Dialog showNewDialog(Activity activity, int layoutId, ConfirmClick click) {
        // Unlike showConfirmDialog, this keeps the content and button texts as the layout defines
        // them.
        Dialog dialog = createDialog(activity, layoutId, false);
        dialog.findViewById(R.id.dia_ok_tv).setOnClickListener(v -> {
            dialog.dismiss();
            click.okClick();
        });
        dialog.findViewById(R.id.dia_cancel_tv).setOnClickListener(v -> {
            dialog.dismiss();
            click.cancel();
        });
        dialog.show();
        return dialog;
    }
}
