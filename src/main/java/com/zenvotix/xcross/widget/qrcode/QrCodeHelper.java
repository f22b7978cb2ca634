/*
 * Opens the QR scan screen from a given activity; the scan result comes back to that activity's
 * onActivityResult under request code QR_SCAN, which is 8.
 */
package com.zenvotix.xcross.widget.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.zenvotix.xcross.widget.qrcode.zxing.activity.CaptureActivity;

public class QrCodeHelper {
    public static final int QR_SCAN = 0X8;
    private Activity mActivity = null;

    public QrCodeHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 启动二维码扫描
     */
    public void startScan() {
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        mActivity.startActivityForResult(intent, QR_SCAN);
    }
}
