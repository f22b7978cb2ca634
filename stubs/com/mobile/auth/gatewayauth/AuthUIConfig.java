/*
 * Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth). One-key sign-in is
 * not rebuilt: the stand-in reports itself unavailable, so the password login is used.
 * The look of the auth page; no auth page is ever shown.
 */
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    private AuthUIConfig() {
    }

    public static class Builder {
        public Builder setStatusBarColor(int color) {
            return this;
        }

        public Builder setLightColor(boolean light) {
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setSloganOffsetY(int offset) {
            return this;
        }

        public Builder setSloganTextSize(int size) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offset) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offset) {
            return this;
        }

        public Builder setLogBtnHeight(int height) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return this;
        }

        public Builder setSwitchOffsetY(int offset) {
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            return this;
        }

        public Builder setWebNavColor(int color) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
