/*
 * Shows a PDF fetched from the url extra. onCreate sets the title and shows the agree button only
 * for type 1. It then downloads the file on a background thread and hands the bytes to PDFView on
 * the UI thread. The loading view stays until the PDF loads. A failed request, a non-success
 * status and a parse error all end in loadFailed. The back icon finishes without setting a result,
 * while the agree button sets RESULT_OK first.
 */
package com.seltano.androidapp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.seltano.androidapp.R;
import com.zjjy.comment.utils.StatusBarUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * PDF 协议阅读。type 1：底部按钮“我已阅读并同意”返回 RESULT_OK，由调用方继续签署；其他 type 只阅读。
 */
public class ShowPdfActivity extends AppCompatActivity {
    @BindView(R.id.title_view)
    ConstraintLayout titleView;
    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.tt_back_iv)
    ImageView ttBackIv;
    @BindView(R.id.tt_title_tv)
    TextView ttTitleTv;
    @BindView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @BindView(R.id.btn)
    TextView btn;

    /**
     * Returns the Intent rather than starting it, so the caller can launch it for a result and
     * read the type 1 agreement.
     */
    public static Intent actionStart(Context context, String title, String url, String orderId, int type) {
        Intent intent = new Intent(context, ShowPdfActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);
        ButterKnife.bind(this);
        StatusBarUtils.setPaddingSmart(this, titleView);
        ttTitleTv.setText(getIntent().getStringExtra("title"));
        btn.setVisibility(getIntent().getIntExtra("type", 0) == 1 ? View.VISIBLE : View.GONE);
        String url = getIntent().getStringExtra("url");
        new Thread(() -> {
            byte[] bytes = null;
            // try-with-resources closes the Response, and the whole body is read into memory. Any
            // exception, including one from an invalid url, leaves bytes null.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) bytes = response.body().bytes();
            } catch (Exception ignored) {
            }
            // Copied into an effectively final local so the UI lambda can capture it.
            byte[] pdf = bytes;
            // PDFView and the loading view are touched only on the UI thread, so both outcomes are
            // posted there.
            runOnUiThread(() -> {
                if (pdf == null) {
                    loadFailed();
                    return;
                }
                pdfView.fromBytes(pdf)
                        .onLoad(pages -> dialogLoadingView.setVisibility(View.GONE))
                        .onError(t -> loadFailed())
                        .load();
            });
        }).start();
    }

    private void loadFailed() {
        dialogLoadingView.setVisibility(View.GONE);
        Toast.makeText(this, "协议加载失败，请稍后重试", Toast.LENGTH_LONG).show();
    }

    @OnClick({R.id.tt_back_iv, R.id.btn})
    public void onClick(View view) {
        if (view.getId() == R.id.btn) {
            // Only the agree button sets RESULT_OK. The back icon finishes with the default
            // RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        finish();
    }
}
