// Stand-in for zxinglibrary's com.yzq.zxinglibrary.android.CaptureActivity: there is no camera, so the code's content is typed in as if scanned and returned as result extra "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike zxinglibrary's camera scanner, this stub returns whatever text is typed as codedContent
 * and ignores any zxingConfig extra.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("扫一扫");
        EditText content = new EditText(this);
        content.setId(android.R.id.edit);
        content.setHint("二维码内容");
        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", content.getText().toString()));
            finish();
        });

        root.addView(title);
        root.addView(content);
        root.addView(confirm);
        setContentView(root);
    }
}
