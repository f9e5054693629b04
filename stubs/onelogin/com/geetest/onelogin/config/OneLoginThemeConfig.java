package com.geetest.onelogin.config;

import android.graphics.Typeface;

/**
 * Stand-in for GeeTest OneLogin's OneLoginThemeConfig (vendor one-click login, not served): the
 * look of the carrier auth page. No auth page is ever shown here (there is no carrier to
 * authenticate with), so the builder takes the settings and builds an empty config.
 */
public class OneLoginThemeConfig {

    private OneLoginThemeConfig() {
    }

    public static class Builder {

        public Builder setAuthBGImgPath(String path) {
            return this;
        }

        public Builder setAuthNavTextView(String text, int color, int size, boolean bold, String webNavText,
                                          int webNavColor, int webNavSize) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String path, int width, int height, boolean hidden, int offsetX) {
            return this;
        }

        public Builder setLogoImgView(String path, int width, int height, boolean hidden, int offsetY,
                                      int offsetYB, int offsetX) {
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetYB, int offsetX) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY,
                                     int offsetYB, int offsetX) {
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetYB, int offsetX) {
            return this;
        }

        public Builder setLogBtnLayout(String imgPath, String uncheckedImgPath, int width, int height,
                                       int offsetY, int offsetYB, int offsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return this;
        }

        public Builder setLogBtnLoadingView(String path, int width, int height, int offsetRight) {
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String text) {
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetYB, int offsetX, boolean isUseNormalWebActivity) {
            return this;
        }

        public Builder setPrivacyCheckBox(String unCheckedPath, String checkedPath, boolean isChecked,
                                          int width, int height, int offsetX, int offsetY) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return this;
        }

        public Builder setPrivacyTextGravity(int gravity) {
            return this;
        }

        public Builder setPrivacyClauseViewTypeface(Typeface baseTypeface, Typeface clauseTypeface) {
            return this;
        }

        public Builder setProtocolShakeStyle(ProtocolShakeStyle style) {
            return this;
        }

        public Builder setPrivacyAddFrenchQuotes(boolean add) {
            return this;
        }

        public Builder setStatusBar(int color, UserInterfaceStyle style, boolean isLightColor) {
            return this;
        }

        public Builder setDialogTheme(boolean isDialogTheme, int width, int height, int x, int y,
                                      boolean isBottom, Boolean isWebViewDialogTheme) {
            return this;
        }

        public Builder setPrivacyClauseTextStrings(String text1, String clause1, String url1, String end1,
                                                   String text2, String clause2, String url2, String end2,
                                                   String text3, String clause3, String url3, String end3) {
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
