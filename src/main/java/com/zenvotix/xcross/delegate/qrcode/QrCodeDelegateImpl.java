package com.zenvotix.xcross.delegate.qrcode;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zenvotix.xcross.delegate.XDelegate;
import com.zenvotix.xcross.widget.qrcode.QrCodeHelper;

/**
 * 二维码delegate：创建时启动扫码界面
 */
public final class QrCodeDelegateImpl extends XDelegate {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new QrCodeHelper(getActivity()).startScan();
    }
}
