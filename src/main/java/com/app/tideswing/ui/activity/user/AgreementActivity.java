/*
 * Displays a web page inside the app, either the user agreement, the privacy policy, or any URL
 * passed in the Intent, chosen by the "type" extra. initView sets up the WebView and its clients,
 * then loads the URL, adding a "#night" fragment when the saved theme or the system is in night
 * mode. The WebViewClient lets http and https pages load in place. It hands .apk links, market
 * links and other schemes to outside apps. When "source" is 1, the time spent on the page is
 * measured from initView to onDestroy and reported in seconds.
 */
package com.app.tideswing.ui.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.tideswing.R;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.databinding.ActivityAgreementBinding;
import com.app.tideswing.utils.AppMarketUtil;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Date;
import java.util.HashMap;

/**
 * WebView浏览网页
 */
public class AgreementActivity extends BaseActivity<ActivityAgreementBinding> {

    /**
     * 使用内部浏览器的页面
     * 1    用户协议
     * 2    隐私政策
     * 3    普通的网页
     */
    private int type;
    /**
     * Read from the Intent, with a default of -1. Only the value 1 turns on the open and close
     * analytics reports.
     */
    private int source;
    private long joinTime = 0;  // 进入时间

    // 启动普通web界面
    public static void startNormalWebActivity(Context context, String url) {
        // Type 3 makes initView load the given url and take the title from the page once it
        // finishes loading.
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initView() {
        // A missing "type" extra falls back to 1, the user agreement.
        type = getIntent().getIntExtra("type", 1);
        source = getIntent().getIntExtra("source", -1);
        joinTime = new Date().getTime();

        if (source == 1) {
            SensorsUtil.report("OpenCommentRuleDetail");
        }

        String url = getIntent().getStringExtra("url");

        webviewSitting();

        // Theme 0 follows the system night mode, 1 forces night, and any other value forces day.
        // Each branch passes the same URL to both loadUrl and SensorsDataAutoTrackHelper.loadUrl2.
        int theme = SPUtil.getInt("sp_app_night_mode_type");
        switch (type) {
            case 1:
                binding.titleText.setText(getString(R.string.user_agreement));
                if (theme == 0) {
                    if (AppUtil.isNightMode()) {   // 跟随系统
                        binding.webview.loadUrl(Apis.WEB.USER_AGREEMENT + "#night");
                        SensorsDataAutoTrackHelper.loadUrl2(binding.webview, Apis.WEB.USER_AGREEMENT + "#night");
                    } else {
                        binding.webview.loadUrl(Apis.WEB.USER_AGREEMENT);
                        SensorsDataAutoTrackHelper.loadUrl2(binding.webview, Apis.WEB.USER_AGREEMENT);
                    }
                } else if (theme == 1){   // 夜间模式
                    binding.webview.loadUrl(Apis.WEB.USER_AGREEMENT + "#night");
                    SensorsDataAutoTrackHelper.loadUrl2(binding.webview, Apis.WEB.USER_AGREEMENT + "#night");
                } else {   // 日间模式
                    binding.webview.loadUrl(Apis.WEB.USER_AGREEMENT);
                    SensorsDataAutoTrackHelper.loadUrl2(binding.webview, Apis.WEB.USER_AGREEMENT);
                }
                break;
            case 2:
                binding.titleText.setText(getString(R.string.private_policy));
                if (theme == 0) {
                    if (AppUtil.isNightMode()) {
                        binding.webview.loadUrl(Apis.WEB.PRIVACY_POLICY + "#night");
                        SensorsDataAutoTrackHelper.loadUrl2(binding.webview, Apis.WEB.PRIVACY_POLICY + "#night");
                    } else {
                        binding.webview.loadUrl(Apis.WEB.PRIVACY_POLICY);
                        SensorsDataAutoTrackHelper.loadUrl2(binding.webview, Apis.WEB.PRIVACY_POLICY);
                    }
                } else if (theme == 1){   // 夜间模式
                    binding.webview.loadUrl(Apis.WEB.PRIVACY_POLICY + "#night");
                    SensorsDataAutoTrackHelper.loadUrl2(binding.webview, Apis.WEB.PRIVACY_POLICY + "#night");
                } else {
                    binding.webview.loadUrl(Apis.WEB.PRIVACY_POLICY);
                    SensorsDataAutoTrackHelper.loadUrl2(binding.webview, Apis.WEB.PRIVACY_POLICY);
                }
                break;
            case 3:
                // The title is cleared here and filled in later by onPageFinished from the page's
                // own title.
                binding.titleText.setText("");
                if (theme == 0) {
                    if (AppUtil.isNightMode()) {
                        binding.webview.loadUrl(url + "#night");
                        SensorsDataAutoTrackHelper.loadUrl2(binding.webview, url + "#night");
                    } else {
                        binding.webview.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(binding.webview, url);
                    }
                } else if (theme == 1){   // 夜间模式
                    binding.webview.loadUrl(url + "#night");
                    SensorsDataAutoTrackHelper.loadUrl2(binding.webview, url + "#night");
                } else {
                    binding.webview.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(binding.webview, url);
                }
                break;
        }

        binding.titleLeft.setOnClickListener(v -> finish());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webviewSitting() {
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDisplayZoomControls(false);
        binding.webview.setHorizontalScrollBarEnabled(false);
        binding.webview.setVerticalScrollBarEnabled(false);
        binding.webview.requestFocus();
        binding.webview.setWebChromeClient(vbClient);
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String sTitle = view.getTitle();
                // onPageFinished can arrive after the binding is gone, so the method returns
                // before touching any views.
                if (binding == null){
                    return;
                }
                // Only type 3 and above use the page title; types 1 and 2 keep the fixed titles
                // set in initView.
                if (!TextUtils.isEmpty(sTitle) && type >= 3) {
                    binding.titleText.setText(sTitle);
                }

                AnimationController.fadeIn(binding.webview, 300, 0L);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();

                    // An http or https URL that does not end in .apk falls through to the default
                    // handling at the end, so it loads inside this WebView.
                    if (scheme.equals("http") || scheme.equals("https")) {
                        if (url.endsWith(".apk")) {  // 如果是个下载 则使用浏览器启动
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            LogUtil.info("AgreementActivity", "shouldOverrideUrlLoading request download: " + url);
                            return true;
                        }
                    } else if (scheme.equals("market")) {  // 如果是跳转AppMarket
                        String packageName = uri.getQueryParameter("id");
                        AppMarketUtil.goToMarketDetail(AgreementActivity.this, packageName);
                        LogUtil.info("AgreementActivity", "shouldOverrideUrlLoading request scheme: " + url);
                        return true;
                    } else {  // 如果是某个app的链接 则启动该APP
                        // Returning true stops the WebView from trying to load a scheme it cannot
                        // display.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        LogUtil.info("AgreementActivity", "shouldOverrideUrlLoading request scheme: " + url);
                        return true;
                    }
                } catch (Exception ex) {
                    LogUtil.error(ex);
                    String failedScheme = Uri.parse(url).getScheme();
                    if (!"http".equals(failedScheme) && !"https".equals(failedScheme)) return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    WebChromeClient vbClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is shown while the value is below 100 and hidden once it reaches 100.
            binding.progressBar.setProgress(newProgress);
            if (newProgress < 100) {
                binding.progressBar.setVisibility(View.VISIBLE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed here so it does not outlive the activity.
        binding.webview.destroy();
        if (source == 1) {
            // Integer division turns milliseconds into whole seconds, for example 2500 ms is
            // reported as 2.
            long duration = new Date().getTime() - joinTime;
            HashMap<String, Object> map = new HashMap<>();
            map.put("event_duration", duration / 1000);
            SensorsUtil.reportMap("CloseCommentRuleDetail", map);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first moves through the WebView's history. The activity handles Back itself only
        // once there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webview.canGoBack()) {
            binding.webview.goBack();
            binding.webview.removeAllViews();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
