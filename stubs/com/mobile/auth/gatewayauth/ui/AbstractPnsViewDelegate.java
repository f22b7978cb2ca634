/*
 * Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth). One-key sign-in is
 * not rebuilt: the stand-in reports itself unavailable, so the password login is used.
 * Fills the views of a custom auth-page layout; no auth page is ever shown, so it finds no views.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return null;
    }
}
