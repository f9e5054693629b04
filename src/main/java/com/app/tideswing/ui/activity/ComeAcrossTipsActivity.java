/*
 * Shows one of two tips screens, picked by the "state" intent extra. State 1 shows a fixed
 * empty-page message, and any other value hides the text views and loads a web guide. The guide
 * URL carries the user's nickname and, for night display, a "#night" fragment. initView reads the
 * nickname from the stored user before initContent runs, so the URL can include it. The yes and no
 * buttons share checkResult, and pageState later decides whether onResume and onPause run the
 * page-stay timer.
 */
package com.app.tideswing.ui.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.tideswing.R;
import com.app.tideswing.anim.AnimationController;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.SensorsABTestConstants;
import com.app.tideswing.databinding.ActivityComeacrossTipsBinding;
import com.app.tideswing.model.UserBean;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class ComeAcrossTipsActivity extends BaseActivity<ActivityComeacrossTipsBinding> {
    private String nickName;
    private String loadUrl;
    private String playGuide;
    /**
     * 1 shows the empty-page message; any other extra value shows the web guide, but onResume and
     * onPause track time only for exactly 2.
     */
    private int pageState = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comeacross_tips;
    }

    @Override
    public void initView() {//1:空页面文案 2:指南网页
        UserBean userBean = DBController.queryUser();
        // Takes the auditing record's nickname when it is non-empty, otherwise the user's own;
        // with no user or no auditing record nickName stays null and the greeting keeps its layout
        // text.
        if (userBean != null && userBean.getAuditing() != null) {
            if (!TextUtils.isEmpty(userBean.getAuditing().getNickname())){
                nickName = userBean.getAuditing().getNickname();
            }else {
                nickName = userBean.getNickname();
            }
            binding.tvHey.setText("Hey，" +nickName);
        }
        initContent();
        binding.titleLeft.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.ckY.setOnClickListener(v -> {
            checkResult(true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.ckN.setOnClickListener(v -> {
            checkResult(false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initContent() {
        pageState = getIntent().getIntExtra("state", 1);
        if (pageState == 1){

            boolean isExperienceRegister = SPUtil.getBoolean("is_experience_register", false);
            boolean isFirstJoinEmptyComeAcross = SPUtil.getBoolean("is_first_join_empty_come_across", true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("is_empty_page", "true");
            // The visit counts as a beginner's only if the user registered through the experience
            // flow and this is the first empty-page entry; the flag is then cleared, so later
            // visits report "false".
            if (isExperienceRegister && isFirstJoinEmptyComeAcross){
                map.put("is_beginner", "true");
            }else {
                map.put("is_beginner", "false");
            }
            SensorsUtil.reportMap("EnterComeacrossPage", map);
            SPUtil.putBoolean("is_first_join_empty_come_across", false);
            String emptyPageContent = SensorsABTestConstants.DEFAULT_PARAM_COME_ACROSS_FINDING_EMPTY_PAGE_VALUE;
            binding.tvContent.setText(emptyPageContent);
            // Overwrites the greeting written in initView, so the empty page shows no name.
            binding.tvHey.setText(" ");
            binding.tvContent.setTextSize(24);
        }else {
            binding.tvHey.setVisibility(View.GONE);
            binding.tvContent.setVisibility(View.GONE);
            binding.webview.setVisibility(View.VISIBLE);
            SPUtil.getString("sp_test_group");
            //判断是否是夜间模式
            int mode = SPUtil.getInt("sp_app_night_mode_type");
            playGuide = SensorsABTestConstants.DEFAULT_TIPS_1_CARD_URL_VALUE;
            // Uri.encode keeps spaces and non-ASCII characters inside the query value, e.g. "A B"
            // becomes "A%20B"; a null nickname gives an empty parameter.
            String encodedName = nickName == null ? "" : Uri.encode(nickName);
                // Mode 0 defers to AppUtil.isNightMode(), 1 always adds "#night", and any other
                // value uses the plain URL.
                if (mode ==0){
                    if (AppUtil.isNightMode()){
                        // In this branch the WebView is first pointed at the user agreement page;
                        // the loadUrl after the branches then replaces it with the guide URL.
                        binding.webview.loadUrl(Apis.WEB.USER_AGREEMENT+"#night");
                        SensorsDataAutoTrackHelper.loadUrl2(binding.webview, Apis.WEB.USER_AGREEMENT+"#night");
                        this.loadUrl = playGuide + "?nickname=" + encodedName + "#night";
                    }else {
                        this.loadUrl = playGuide + "?nickname=" + encodedName;
                    }
                }else if (mode == 1){
                    this.loadUrl = playGuide + "?nickname=" + encodedName + "#night";
                }else {
                    this.loadUrl = playGuide + "?nickname=" + encodedName;
                }
            binding.webview.loadUrl(loadUrl);
            SensorsDataAutoTrackHelper.loadUrl2(binding.webview, loadUrl);
            webviewSitting();
        }
    }

    /**
     * Sets up the guide WebView: JavaScript on, pages fitted to the screen through overview mode,
     * network images allowed, and no zoom controls or scroll bars.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void webviewSitting() {
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBlockNetworkImage(false);// 不阻止加载网络图片
        webSettings.setDisplayZoomControls(false); //隐藏原生缩放控件
        binding.webview.setHorizontalScrollBarEnabled(false);
        binding.webview.setVerticalScrollBarEnabled(false);
        binding.webview.requestFocus();
        binding.webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Whenever a page finishes loading, the WebView and llContent fade in over 300 ms
                // with no delay.
                AnimationController.fadeIn(binding.webview, 300, 0);
                AnimationController.fadeIn(binding.llContent, 300, 0);
            }

        });
    }

    /**
     * Only a "no" answer swaps in the second image and the apology text; a "yes" keeps the result
     * panel's layout defaults. Either way the question row is hidden, the result row is shown, and
     * the answer is reported under "app_intro_for_beginner".
     */
    private void checkResult (boolean result){
        if (!result){
            binding.imgResult.setImageResource(R.mipmap.ic_tips2);
            binding.tvResultTips.setText("抱歉没能帮到你");
        }
        binding.llCheck.setVisibility(View.GONE);
        binding.llResult.setVisibility(View.VISIBLE);
        // The 50 ms delay lets the newly visible result panel be laid out before the scroll view
        // jumps to the bottom.
        binding.scrollview.postDelayed(() -> binding.scrollview.fullScroll(View.FOCUS_DOWN), 50);

        SensorsUtil.track_guide(result,"app_intro_for_beginner");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the guide page records an entry and starts the LeaveTipsPage1 timer; onPause ends
        // it, so each resume and pause pair measures one visible stretch.
        if (pageState == 2) {
            SensorsDataAPI.sharedInstance().track("EnterTipsPage1");
            SensorsDataAPI.sharedInstance().trackTimerStart("LeaveTipsPage1");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageState == 2) {
            SensorsDataAPI.sharedInstance().trackTimerEnd("LeaveTipsPage1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is part of the layout in both modes, so it is destroyed even when only the
        // empty-page text was shown.
        binding.webview.destroy();
    }
}
