/*
 * The settings hub, where most rows open a sub-screen and a few act in place. Logout, clear cache
 * and share each ask for confirmation first. The share flow copies a download link, then launches
 * another app by package name and shows a thank-you toast once the user returns. Version checks
 * compare the server's code with the installed one and open UpdateAppActivity. Logout calls the
 * API and, after a two-second delay, resets the session and shows the login screen. A saved-state
 * flag makes the privacy deep link fire only on the first creation. onResume refreshes the
 * night-mode label and shows any pending share toast.
 */
package com.app.tideswing.ui.activity.setting;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.StringCallback;
import com.app.http.error.ErrorModel;
import com.app.http.model.BaseModel;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.business.reward.RewardActivity;
import com.app.tideswing.common.DialogManager;
import com.app.tideswing.constants.Apis;
import com.app.tideswing.constants.Constants;
import com.app.tideswing.constants.InitTool;
import com.app.tideswing.databinding.ActivitySettingBinding;
import com.app.tideswing.log.KHLog;
import com.app.tideswing.model.AppVersionBean;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.ui.activity.UpdateAppActivity;
import com.app.tideswing.ui.activity.user.AgreementActivity;
import com.app.tideswing.ui.activity.user.UserCenterActivity;
import com.app.tideswing.utils.AppMarketUtil;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.DBController;
import com.app.tideswing.utils.FileUtil;
import com.app.tideswing.utils.LogUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.SensorsUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.ViewUtil;
import com.app.tideswing.utils.image.ImageManager;
import com.app.tideswing.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.geetest.onelogin.OneLoginHelper;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.List;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {

    /**
     * True once the activity has been through onSaveInstanceState, so a restored instance does not
     * repeat the privacy-page jump.
     */
    boolean reCreate;

    LoadingDialog logOutLoading;
    /**
     * Set just before another app is launched during sharing, and consumed by onResume to show the
     * thank-you toast once.
     */
    private boolean isShowShareToast = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the flag from the saved bundle is what tells a recreated instance apart from a
        // fresh launch.
        if (savedInstanceState != null) {
            reCreate = savedInstanceState.getBoolean("reCreate");
        }
        if (!reCreate) {
            //跳转隐私设置二级页面
            Intent intent = getIntent();
            // An extra of 1 opens PrivacyActivity and forwards the popup type, defaulting to 0.
            // Any other value, or a missing extra (-1), stays on this screen.
            int jumpToSettingSecondPage = intent.getIntExtra("JumpToSettingSecondPage", -1);
            if (jumpToSettingSecondPage == 1) {
                Intent privacyIntent = new Intent(this, PrivacyActivity.class);
                int popupType = intent.getIntExtra(PrivacyActivity.jumpToPrivacySecondPageKey, 0);
                privacyIntent.putExtra(PrivacyActivity.jumpToPrivacySecondPageKey, popupType);
                startActivity(privacyIntent);
            }
        }
        showAppCacheSize();
        binding.titleLeft.setOnClickListener(this);
        binding.tvUserInfo.setOnClickListener(this);
        binding.tvAccount.setOnClickListener(this);
        binding.tvSticker.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.tvTeenMode.setOnClickListener(this);
        binding.tvFeedBack.setOnClickListener(this);
        binding.tvShareToWX.setOnClickListener(this);
        binding.btnLogout.setOnClickListener(this);
        binding.tvClearCache.setOnClickListener(this);
        binding.flCheck.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
        binding.tvNotify.setOnClickListener(this);
        binding.flNightMode.setOnClickListener(this);
        binding.tvComment.setOnClickListener(this);
        binding.tvGenerate.setOnClickListener(this);
        binding.informationCollectionList.setOnClickListener(this);
        binding.informationShareList.setOnClickListener(this);
        binding.rewardUs.setOnClickListener(this);
        // TextUtils.equals accepts null, so an unset "sp_business_score" hides the rating row just
        // like any value other than "1".
        int showComment = TextUtils.equals(SPUtil.getString("sp_business_score"), "1") ? View.VISIBLE : View.GONE;
        binding.tvComment.setVisibility(showComment);

        MMKV defaultMMKV = MMKV.mmkvWithID("sp_cache_info");
        // The reward row is shown only when the MMKV value "reward_entrance_switch_value" in store
        // "sp_cache_info" is exactly 1.
        int showReward = defaultMMKV.decodeInt("reward_entrance_switch_value") == 1 ? View.VISIBLE : View.GONE;
        binding.rewardUs.setVisibility(showReward);

        // The loading dialog is created once here. requestLogout shows it, and onFailure or
        // onDestroy dismiss it.
        logOutLoading = DialogManager.showLoading(this, false);
        SensorsDataAPI.sharedInstance().track("EnterSettingsPage");
    }

    /**
     * Starts PrivacyActivity directly with the second-page flag and type set, from any Context.
     */
    public static void openPrivacySetting(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("JumpToSettingSecondPage", 1);
        intent.putExtra(PrivacyActivity.jumpToPrivacySecondPageKey, type);
        context.startActivity(intent);
    }

    /**
     * Shown cache size is the Glide photo cache directory plus the "TideSwing.db" file, formatted
     * and upper-cased by FileUtil.
     */
    private void showAppCacheSize() {
        File diskCache = Glide.getPhotoCacheDir(BaseApp.getContext());
        File sqlCache = BaseApp.getContext().getDatabasePath("TideSwing.db");
        long glideCacheSize = FileUtil.getFileSize(diskCache);
        long sqlCacheSize = FileUtil.getFileSize(sqlCache);
        long allCache = glideCacheSize + sqlCacheSize;
        String cacheSize = FileUtil.formatFileSize(allCache).toUpperCase();
        binding.tvCacheSize.setText(cacheSize);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every case falls through to the click tracking call after the switch, whichever row was
        // tapped.
        switch (view.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            case R.id.tvUserInfo:
                startActivity(new Intent(this, UserCenterActivity.class));
                break;
            case R.id.tvAccount:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.tvSticker:
                Intent intent = new Intent(this, StickerListActivity.class);
                intent.putExtra("pageType", 2);
                startActivity(intent);
                break;
            case R.id.tvPrivacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.tvTeenMode:
                startActivity(new Intent(this, TeenModeActivity.class));
                break;
            case R.id.tvFeedBack:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.tvShareToWX:
                //1.触发推荐给朋友事件 2.拷贝下载链接 3.跳转微信
                SensorsUtil.report("ClickRecommendToFriends");
                // Uses the stored share link when present, otherwise the built-in default link.
                String downloadUrl = SPUtil.getString("sp_share_download_url");
                if (TextUtils.isEmpty(downloadUrl)) {
                    downloadUrl = "https://www.host.example/download";
                }
                // The link is copied before the dialog appears, so it is on the clipboard even if
                // the user cancels.
                ClipboardManager myClipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                if (myClipboard != null) {
                    ClipData myClip = ClipData.newPlainText(null, downloadUrl);
                    myClipboard.setPrimaryClip(myClip);
                }
                // Only the confirm button runs shareToWX; the cancel action is null.
                DialogManager.showTips(this,
                        getResources().getString(R.string.share_copy_success),
                        "",
                        getResources().getString(R.string.i_still_think),
                        getResources().getString(R.string.ok),
                        this::shareToWX, null);
                break;
            case R.id.btnLogout:
                // Logout and cache clearing both act only after the user confirms.
                DialogManager.showTips(this, "确定要退出登录吗？", "", "取消", "确定", this::requestLogout, null);
                break;
            case R.id.tvClearCache:
                DialogManager.showTips(this, "是否要清除缓存？", "", "取消", "确定", this::clearAppCache, null);
                break;
            case R.id.fl_check:
                requestAppVersion();
                break;
            case R.id.tvAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tvNotify:
                startActivity(new Intent(this, NotifyManagerActivity.class));
                break;
            case R.id.flNightMode:
                startActivity(new Intent(this, NightModeActivity.class));
                break;
            case R.id.tvComment:
                AppMarketUtil.goToMarketDetail(this);
                SensorsUtil.track_AppStore("settings_page");
                break;
            case R.id.tvGenerate:
                startActivity(new Intent(this, GenerateActivity.class));
                break;
            case R.id.informationCollectionList:
                jumpToInfoCollectPage(Constants.OTHER.USER_INFO_COLLECTION_URL);
                break;
            case R.id.informationShareList:
                jumpToInfoCollectPage(Constants.OTHER.USER_SHARE_INFO_COLLECTION_URL);
                break;
            case R.id.rewardUs:
                startActivity(new Intent(this, RewardActivity.class));
                break;
            case R.id.tv_job://加入我们
                SensorsDataAPI.sharedInstance().track("EnterRecruitmentPage");
                Intent intent1 = new Intent(this, AgreementActivity.class);
                intent1.putExtra("type", 3);
                intent1.putExtra("url", "https://jobs.host.example/0510");
                startActivity(intent1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void jumpToInfoCollectPage(String url) {
        AgreementActivity.startNormalWebActivity(this, url);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    private void initNightMode() {
        // Value 1 shows "on" and 2 shows "off"; any other stored value shows "follow system".
        int flag = SPUtil.getInt("sp_app_night_mode_type");
        switch (flag) {
            case 1:
                binding.tvNightMode.setText("开启");
                break;
            case 2:
                binding.tvNightMode.setText("关闭");
                break;
            default:
                binding.tvNightMode.setText("跟随系统");
                break;
        }
    }

    /**
     * The loading dialog is not dismissed on success; it stays up through the two-second delay
     * until onDestroy dismisses it.
     */
    private void requestLogout() {
        if (logOutLoading != null) {
            logOutLoading.show();
        }
        // Sends a DELETE to the logout API, tagged with this activity and with the request's own
        // loading indicator turned off.
        CommonParams.Builder builder = HttpManager.delete(Apis.LOGOUT);
        builder.tag(this);
        builder.show(false);
        builder.build().enqueue(new StringCallback<BaseModel<String>>() {

            @Override
            public void onSuccess(BaseModel<String> model, Object... obj) {
                //预取号
                LogUtil.verbose("LoginActivity", "预取号状态：" + OneLoginHelper.with().isPreGetTokenResultValidate());
                // Starts the OneLogin token pre-fetch first, then waits 2000 ms before logging the
                // state again, clearing the session and opening the login screen.
                InitTool.preGetToken();
                new Handler().postDelayed(() -> {
                    LogUtil.verbose("LoginActivity", "预取号状态：" + OneLoginHelper.with().isPreGetTokenResultValidate());
                    ViewUtil.logout();
                    LoginActivity.startActivityForLogout(SettingActivity.this);
                }, 2 * 1000);
            }

            @Override
            public void onFailure(ErrorModel error) {
                // On failure the user stays logged in, and the server's error message is shown.
                if (logOutLoading != null) {
                    logOutLoading.dismiss();
                }
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /**
     * Clears Glide's memory and disk caches and all database data, then writes "0 KB" directly
     * rather than measuring again.
     */
    private void clearAppCache() {
        ImageManager.clearMemoryCache(BaseApp.getContext());
        ImageManager.clearDiskCache(BaseApp.getContext());
        DBController.deleteAllData();
        binding.tvCacheSize.setText("0 KB");
        ToastUtil.show("清理完成");
    }

    private void shareToWX() {
        // Stops with a toast when the target package is not installed.
        if (!isWxAppInstalled(this)) {
            ToastUtil.show("未检测到安装微信");
            return;
        }
        SensorsUtil.report("CopyDownloadLink");
        try {
            // The flag is set before launch so onResume can show the toast after the user comes
            // back. Any exception from startActivity clears it again.
            isShowShareToast = true;
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            startActivity(intent);
        } catch (Exception e) {
            isShowShareToast = false;
        }
    }

    /**
     * Scans the installed-package list (flags 0) for an exact package-name match. It returns false
     * when the list is null or has no match.
     */
    public static boolean isWxAppInstalled(Context context) {
        // 获取 packagemanager
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        boolean install = false;
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    install = true;
                    break;
                }
            }
        }
        return install;
    }

    /**
     * Checks the server version; the request shows its own loading indicator (show(true)).
     */
    public void requestAppVersion() {
        CommonParams.Builder builder = HttpManager.get(Apis.APP_VERSION);
        builder.tag(this);
        builder.show(true);
        builder.build().enqueue(new StringCallback<BaseModel<AppVersionBean>>() {
            @Override
            public void onSuccess(BaseModel<AppVersionBean> model, Object... objects) {
                AppVersionBean data = model.getResult();
                if (data != null) {
                    int versionCode = AppUtil.getVersionCode(BaseApp.getContext());
                    String downloadUrl = data.getDownloadUrl();
                    String content = data.getDescription();
                    // An empty or missing version code ends the check silently. Otherwise it is
                    // parsed as an int, e.g. server "120" against installed 118 goes to the update
                    // path, while "118" shows the "already latest" tip.
                    if (!TextUtils.isEmpty(data.getVersionCode())) {
                        if (Integer.parseInt(data.getVersionCode()) > versionCode) {
                            // 下载地址为空, 或含协议头却不以其开头时视为配置错误
                            if (TextUtils.isEmpty(downloadUrl)
                                    || (downloadUrl.contains("http://") && !downloadUrl.startsWith("http://"))
                                    || (downloadUrl.contains("https://") && !downloadUrl.startsWith("https://"))) {
                                ToastUtil.show("版本信息配置有误");
                                return;
                            }
                            // Update checks started from this screen are always non-mandatory.
                            sendAppVersion(false, content, downloadUrl);
                            SensorsUtil.trackShowUpdatePop(false, new Gson().toJson(data));
                        } else {
                            DialogManager.showTips(SettingActivity.this, "已经是可话最新版啦～", "", "", "知道了");
                        }
                    }
                }
            }

            @Override
            public void onFailure(ErrorModel error) {
                ToastUtil.show(error.getMessage());
            }
        });
    }

    /*******************************************************
     * @param isMandatory 是否强制更新  false否  true是
     * @param content     需要更新的内容
     * @param downloadUrl 文件下载地址
     *******************************************************/
    public void sendAppVersion(boolean isMandatory, String content, String downloadUrl) {
        // Any previous "app-release.apk" in the download directory is deleted before the update
        // screen opens. A failed delete is only logged and does not stop the launch.
        String downloadPath = FileUtil.getDownloadDir().getAbsolutePath();
        String updateApk = "app-release.apk";
        File file = new File(downloadPath, updateApk);
        if (file.exists()) {
            boolean delete = file.delete();
            if (!delete) {
                KHLog.e("SettingActivity", "sendAppVersion() 文件删除失败");
            }
        }
        Intent intent = new Intent(SettingActivity.this, UpdateAppActivity.class);
        intent.putExtra("isMandatory", isMandatory);
        intent.putExtra("description", content);
        intent.putExtra("downloadUrl", downloadUrl);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always saved as true, which is what makes onCreate skip the privacy deep link after
        // recreation.
        outState.putBoolean("reCreate", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the night-mode setting on every resume, so a change made on another screen shows
        // when the user comes back.
        initNightMode();
        // Clearing the flag before the toast means it shows only once per share launch.
        if (isShowShareToast) {
            isShowShareToast = false;
            ToastUtil.show("感谢你的推荐！\n我们会记在心里～");
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the logout loading dialog from outliving the activity, including
        // after a successful logout.
        if (logOutLoading != null) {
            logOutLoading.dismiss();
        }
        super.onDestroy();
    }
}
