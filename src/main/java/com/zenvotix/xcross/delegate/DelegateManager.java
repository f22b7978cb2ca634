/*
 * Builds delegate fragments by kind. createDelegate maps a DelegateType to one of the three typed
 * factory methods, and each call returns a new instance.
 */
package com.zenvotix.xcross.delegate;

import com.zenvotix.xcross.delegate.bottom.BottomDelegateImpl;
import com.zenvotix.xcross.delegate.qrcode.QrCodeDelegateImpl;
import com.zenvotix.xcross.delegate.web.WebDelegate;
import com.zenvotix.xcross.delegate.web.WebDelegateImpl;

public final class DelegateManager {

    private DelegateManager() {
    }

    /**
     * A null type throws NullPointerException at the switch. Every current constant has a case, so
     * the default branch, which would return null, is not reached by them.
     */
    public static XDelegate createDelegate(DelegateType type) {
        XDelegate delegate = null;
        switch (type) {
            case web:
                delegate = createWebDelegate();
                break;
            case qrCode:
                delegate = createQrDelegate();
                break;
            case bottom:
                delegate = createBottomDelegate();
                break;
            default:
                break;
        }
        return delegate;
    }

    public static WebDelegate createWebDelegate() {
        return new WebDelegateImpl();
    }

    public static QrCodeDelegateImpl createQrDelegate() {
        return new QrCodeDelegateImpl();
    }

    public static BottomDelegateImpl createBottomDelegate() {
        return new BottomDelegateImpl();
    }
}
