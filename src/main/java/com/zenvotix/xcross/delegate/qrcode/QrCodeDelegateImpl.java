package com.zenvotix.xcross.delegate.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zenvotix.xcross.app.route.RouteKeys;
import com.zenvotix.xcross.app.route.Router;
import com.zenvotix.xcross.delegate.XDelegate;
import com.zenvotix.xcross.widget.qrcode.QrCodeHelper;
import com.zenvotix.xcross.widget.qrcode.zxing.activity.CaptureActivity;

/**
 * 二维码delegate：创建时启动扫码界面，扫到的链接在新页面打开，之后移除自身
 */
public final class QrCodeDelegateImpl extends XDelegate {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started from the delegate, not through QrCodeHelper's activity, so the result comes here.
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), QrCodeHelper.QR_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            final Bundle bundle = new Bundle();
            bundle.putString(RouteKeys.URL.name(), data.getStringExtra(CaptureActivity.RESULT));
            Router.getRouter().openActivity(getActivity(), getActivity().getClass(), bundle);
        }
        // The scan is over; the delegate has no view, so it leaves the container.
        getFragmentManager().beginTransaction().remove(this).commit();
    }
}
