/*
 * Builds an update dialog without showing it, so the caller takes it from getDialog and calls
 * show. isForce controls three things together: the back key cannot cancel, the cancel button is
 * hidden, and tapping update opens the url in a browser without closing the dialog. In that case
 * the user can only leave through the update.
 */
package com.seltano.androidapp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltano.androidapp.R;

/**
 * 版本更新弹窗，点击更新用浏览器下载安装包；强制更新时不能关闭
 */
public class VersionDialog {
    private final Dialog dialog;

    public VersionDialog(Activity activity, boolean isForce, String name, String content, String url) {
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(R.layout.dialog_version);
        dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(!isForce);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.version_tv)).setText("发现新版本 V" + name);
        ((TextView) dialog.findViewById(R.id.dia_content_tv)).setText(content);
        View cancelTv = dialog.findViewById(R.id.dia_cancel_tv);
        cancelTv.setVisibility(isForce ? View.GONE : View.VISIBLE);
        cancelTv.setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dia_ok_tv).setOnClickListener(v -> {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // In forced mode the dialog stays open after the url is opened, so returning to the
            // app shows it again.
            if (!isForce) {
                dialog.dismiss();
            }
        });
    }

    public Dialog getDialog() {
        return dialog;
    }
}
