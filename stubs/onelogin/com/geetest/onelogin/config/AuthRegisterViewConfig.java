package com.geetest.onelogin.config;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for GeeTest OneLogin's AuthRegisterViewConfig (vendor one-click login, not served): a
 * custom view the app adds to the auth page, with its click handler. No auth page is shown here
 * (no carrier), so the view is never added.
 */
public class AuthRegisterViewConfig {

    public interface CustomInterface {
        void onClick(Context context);
    }

    private AuthRegisterViewConfig() {
    }

    public static class Builder {

        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
