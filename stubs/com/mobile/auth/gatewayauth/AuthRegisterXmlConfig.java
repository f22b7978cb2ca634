/*
 * Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth). One-key sign-in is
 * not rebuilt: the stand-in reports itself unavailable, so the password login is used.
 * A custom layout for the auth page.
 */
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {

    private AuthRegisterXmlConfig() {
    }

    public static class Builder {
        public Builder setLayout(int layoutResId, AbstractPnsViewDelegate delegate) {
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return new AuthRegisterXmlConfig();
        }
    }
}
