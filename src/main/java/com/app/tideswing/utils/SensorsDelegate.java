/*
 * Reports the app installation to tracking with the channel from PackageInfo, either directly or
 * after a permission result; only request codes 100 and 987 trigger it.
 */
package com.app.tideswing.utils;

import android.app.Activity;

import com.app.tideswing.framework.info.PackageInfo;

public class SensorsDelegate {

    /**
     * The Activity argument is not used, so both overloads make the same call.
     */
    public static void startInstallAction(Activity mActivity){
        SensorsUtil.trackInstallation(PackageInfo.INSTANCE.getChannel());
    }

    public static void startInstallAction(){
        SensorsUtil.trackInstallation(PackageInfo.INSTANCE.getChannel());
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100 || requestCode == 987) {
            SensorsUtil.trackInstallation(PackageInfo.INSTANCE.getChannel());
        }
    }
}
