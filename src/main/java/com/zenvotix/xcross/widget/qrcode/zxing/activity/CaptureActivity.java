/*
 * Stand-in for the zxing camera scanner screen, which needs a camera device: it shows that
 * scanning is not available here and returns RESULT_CANCELED to QrCodeHelper's caller, unless a
 * decoded text is handed to handleDecode, which returns it under RESULT.
 */
package com.zenvotix.xcross.widget.qrcode.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public final class CaptureActivity extends Activity {
    /** The result extra that holds the scanned text. */
    public static final String RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("此设备无法使用相机扫码");
        setContentView(message);
        setResult(RESULT_CANCELED);
    }

    /** Returns a decoded text to the caller and closes, as the camera decoder does. */
    public void handleDecode(String text) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT, text));
        finish();
    }
}
