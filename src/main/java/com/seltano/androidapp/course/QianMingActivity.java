/*
 * Captures a handwritten signature on a landscape screen. The finish button calls getImage. If the
 * pad was touched, getImage saves the drawing to Constants.QM_FILEPATH, clears the pad and closes
 * the screen. It sets RESULT_OK only when the "type" extra was 1. Density conversion with a 640
 * basis runs in both onCreate and onResume.
 */
package com.seltano.androidapp.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.seltano.androidapp.R;
import com.zjjy.comment.define.Constants;
import com.zjjy.comment.utils.ActivityUtils;
import com.zjjy.comment.utils.LogUtils;
import com.zjjy.comment.utils.StatusBarUtils;
import com.zjjy.comment.widget.LinePathView;

import java.io.IOException;

import me.jessyan.autosize.AutoSize;

public class QianMingActivity extends AppCompatActivity {
    private LinePathView linePathView;
    private ImageView backIv;
    private int re_from;

    /**
     * Returns the intent rather than starting it, so the caller decides whether to start it for a
     * result; "type" is read back into re_from.
     */
    public static Intent actionStart(Context context, int type) {
        Intent intent = new Intent(context, QianMingActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The conversion runs again on every resume, not only at creation, using 640 as the width
        // basis.
        AutoSize.autoConvertDensity(this, 640f, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The conversion runs before setContentView, so the layout is inflated with the converted
        // density.
        AutoSize.autoConvertDensity(this, 640f, true);
        setContentView(R.layout.activity_qian_ming);
        ActivityUtils.getAppManager().addActivity(this);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        //设置横竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (getIntent() != null) {
            // A missing extra leaves re_from at 0, and then no result is set on finish.
            re_from = getIntent().getIntExtra("type", 0);
        }
        linePathView = findViewById(R.id.mPathView);


        backIv = findViewById(R.id.back);
        StatusBarUtils.setPaddingSmart(this, backIv);
        backIv.setOnClickListener(v -> {
            finish();
        });

        findViewById(R.id.clear_iv).setOnClickListener(v -> {
            linePathView.clear();
        });
        findViewById(R.id.finish_tv).setOnClickListener(v -> {
            getImage();
        });

    }


    /**
     * 获取签名图片
     */
    private void getImage() {
        // An untouched pad saves nothing and shows a toast asking the user to sign first; the
        // screen stays open.
        if (linePathView.getTouched()) {

            try {
                linePathView.save(Constants.QM_FILEPATH);
            } catch (IOException e) {
                LogUtils.getInstance().d("---" + e.toString());
                Toast.makeText(QianMingActivity.this, "签名文件保存失败", Toast.LENGTH_LONG).show();
                return;
            }
            // These steps run only after a successful save; a failed save keeps the screen open.
            linePathView.clear();
            // Only type 1 reports RESULT_OK. Any other type finishes without setting a result, so
            // the caller sees the platform's default canceled result.
            if (re_from == 1) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        } else {
            Toast.makeText(QianMingActivity.this, "请先签名再点击完成", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
