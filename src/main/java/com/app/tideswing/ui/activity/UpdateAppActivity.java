/*
 * Shows an update prompt with a description and, unless the update is mandatory, a cancel button.
 * Cancelling, or pressing back on an optional update, stores the current version code in
 * preferences. Updating either opens the app market detail page for two specific device brands, or
 * installs a fixed-name APK from the download directory, fetching it first when it is missing.
 * During the download the buttons are swapped for a progress bar, which is restored on failure.
 */
package com.app.tideswing.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.http.CommonParams;
import com.app.http.HttpManager;
import com.app.http.callback.FileCallback;
import com.app.http.error.ErrorModel;
import com.app.tideswing.BaseApp;
import com.app.tideswing.R;
import com.app.tideswing.base.activity.BaseActivity;
import com.app.tideswing.databinding.ActivityUpdateBinding;
import com.app.tideswing.utils.AppMarketUtil;
import com.app.tideswing.utils.AppUtil;
import com.app.tideswing.utils.FileUtil;
import com.app.tideswing.utils.SPUtil;
import com.app.tideswing.utils.ToastUtil;
import com.app.tideswing.utils.ViewUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;

public class UpdateAppActivity extends BaseActivity<ActivityUpdateBinding> {

    private String downloadUrl;
    private String description;
    private boolean isMandatory;

    private String dirPath;
    private String fileName;

    /**
     * Compared with uppercase literals using equals, so the check is case sensitive.
     */
    private String realBrand = AppUtil.getDeviceBrand();
    /**
     * True from the download's onBefore callback until onAfter.
     */
    private boolean isDownLoading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void initView() {

        downloadUrl = getIntent().getStringExtra("downloadUrl");
        description = getIntent().getStringExtra("description");
        isMandatory = getIntent().getBooleanExtra("isMandatory", false);

        dirPath = FileUtil.getDownloadDir().getAbsolutePath();
        // A fixed name, so any earlier file with this name is installed as is without a new
        // download.
        fileName = "app-release.apk";

        binding.parent.setBackgroundColor(ContextCompat.getColor(this, ViewUtil.getDialogBgdMaskColor()));

        // Falls back to a built-in message when the intent has no description.
        binding.tvContent.setText(!TextUtils.isEmpty(description) ? description : "为了大家有个美好的体验，我们又优化一波～！");

        if (isMandatory) {
            binding.btnCancel.setVisibility(View.GONE);
        }

        binding.btnCancel.setOnClickListener(v -> {

            saveAppVersionCode();
            finish();
            overridePendingTransition(0, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // Huawei and Honor devices update through the app market
        binding.btnUpdate.setOnClickListener(v -> {

            if ("HUAWEI".equals(realBrand) || "HONOR".equals(realBrand)) {
                AppMarketUtil.goToMarketDetail(this);
            } else {
                downloadApp();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Stores the installed version code under "sp_app_version".
     */
    private void saveAppVersionCode() {

        int currentVersionCode = AppUtil.getVersionCode(BaseApp.getContext());
        SPUtil.putInt("sp_app_version", currentVersionCode);
    }

    private void downloadApp() {

        File file = new File(dirPath, fileName);
        // An existing file is installed directly without checking its content.
        if (file.exists()) {

            BaseApp.installApp(file);
        } else {

            // Reject empty URLs and URLs with a scheme that is not at the start
            if (TextUtils.isEmpty(downloadUrl) || (downloadUrl.contains("http://") && !downloadUrl.startsWith("http://"))
                    || (downloadUrl.contains("https://") && !downloadUrl.startsWith("https://"))) {
                ToastUtil.show("版本信息配置有误");
                return;
            }

            CommonParams.Builder commonParams = HttpManager.get(downloadUrl);
            // Tagged with this activity, so the request can be looked up by this screen.
            commonParams.tag(this);
            commonParams.build().enqueue(new FileCallback(dirPath, fileName) {
                @Override
                public void onBefore() {
                    super.onBefore();
                    binding.llprogress.setVisibility(View.VISIBLE);
                    binding.vDivider.setVisibility(View.GONE);
                    binding.llButton.setVisibility(View.GONE);

                    isDownLoading = true;
                }

                @Override
                public void onSuccess(File file, Object... attach) {
                    BaseApp.installApp(file);
                }

                @Override
                public void onFailure(ErrorModel errorModel) {
                    ToastUtil.show(errorModel.getMessage());
                    binding.llprogress.setVisibility(View.GONE);
                    binding.vDivider.setVisibility(View.VISIBLE);
                    binding.llButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void inProgress(float progress, long total) {
                    // Scales the progress value by 100 and truncates, so 0.429 becomes 42.
                    binding.progress.setProgress((int) (progress * 100));
                }

                @Override
                public void onAfter(boolean success) {
                    // Called after either result, which clears the downloading flag in both cases.
                    isDownLoading = false;
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest intent.
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // An optional update records the version code and returns false without consuming the
            // key.
            if (!isMandatory) {
                saveAppVersionCode();
                return false;
            } else if (isMandatory) {
                // A mandatory update consumes the back key, so this handler never lets it close
                // the screen.
                return true;
            } else {
                if (isDownLoading) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
