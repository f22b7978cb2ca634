/*
 * Stand-in for the zxing camera scanner screen, which needs a camera device: it shows that
 * scanning is not available here and returns RESULT_CANCELED to QrCodeHelper's caller.
 */
package com.zenvotix.xcross.widget.qrcode.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public final class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("此设备无法使用相机扫码");
        setContentView(message);
        setResult(RESULT_CANCELED);
    }
}
