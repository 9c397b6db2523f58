/*
 * Loads the page at the "url" extra into a WebView under a title bar set from the "title" extra.
 * The confirm button appears only when "type" is 1; tapping it finishes with RESULT_OK for whoever
 * launched the screen for a result.
 */
package com.seltano.androidapp.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltano.androidapp.R;
import com.zjjy.comment.utils.StatusBarUtils;

/**
 * 网页（富文本）协议阅读。type 1：底部按钮“我已阅读并同意”返回 RESULT_OK，由调用方继续签署；其他 type 只阅读。
 */
public class MyRichTextActivity extends AppCompatActivity {

    /**
     * Builds the Intent but does not start it, so the caller can launch it for a result when type
     * is 1.
     */
    public static Intent actionStart(Context context, String title, String url, String orderId, int type) {
        Intent intent = new Intent(context, MyRichTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rich_text);
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        View btn = findViewById(R.id.btn);
        // A missing type extra reads as 0, so the button stays hidden.
        btn.setVisibility(getIntent().getIntExtra("type", 0) == 1 ? View.VISIBLE : View.GONE);
        btn.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
