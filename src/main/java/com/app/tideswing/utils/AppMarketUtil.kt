/*
 * Opens this app's, or a given package's, detail page in an app store. It picks the store by
 * device brand and only uses it when that store's package is installed. If no matching store is
 * found, the intent is left without a target package so the system can resolve it. Any failure
 * while building or starting the intent is caught and shown as a toast.
 */
package com.app.tideswing.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.app.tideswing.BaseApp

import java.util.Locale

object AppMarketUtil {
    /**
     * OPPO and OnePlus devices are checked against both packages in this order, and the first
     * installed one is used.
     */
    private val PACKAGE_OPPO_MARKET = arrayListOf("com.oppo.market", "com.heytap.market")                   //OPPO应用商店

    /**
     * 跳转至应用详情页面
     *
     * @param context
     */
    @JvmStatic
    fun goToMarketDetail(context: Context) {
        //若跳转其他或外部应用商店，请找到对应的包名，并增加外部应用商店的包名以及跳转格式解析
        val appPackageName: String = BaseApp.getContext().getPackageName()
        // Defaults the target to this app's own package name.
        goToMarketDetail(context, appPackageName)
    }

    /**
     * 跳转至应用详情页面
     * 尝试获取系统默认应用商店
     * @param context
     */
    @JvmStatic
    fun goToMarketDetail(context: Context, packageName: String) {
        // 手机所有已经安装的应用包名
        val availablePkgList = context.packageManager.getInstalledPackages(0).map { it.packageName }
        var defaultAppMarket: String?
        val currentBrand = Build.BRAND.uppercase(Locale.ROOT)
        try {
            when (currentBrand) {
                "HUAWEI", "HONOR" -> defaultAppMarket =
                    if (availablePkgList.contains("com.huawei.appmarket")) "com.huawei.appmarket" else null

                "MEIZU" -> defaultAppMarket =
                    if (availablePkgList.contains("com.meizu.mstore")) "com.meizu.mstore" else null

                "VIVO" -> defaultAppMarket =
                    if (availablePkgList.contains("com.bbk.appstore")) "com.bbk.appstore" else null
                "SAMSUNG" -> defaultAppMarket =
                    if (availablePkgList.contains("com.sec.android.app.samsungapps")) "com.sec.android.app.samsungapps" else null
                "XIAOMI", "MIX", "REDMI" -> defaultAppMarket =
                    if (availablePkgList.contains("com.xiaomi.market")) "com.xiaomi.market" else null
                "OPPO", "ONEPLUS" -> defaultAppMarket = PACKAGE_OPPO_MARKET.firstOrNull{availablePkgList.contains(it)}
                else -> {
                    // Brands not listed fall back to one specific store package, and only if it is
                    // installed.
                    defaultAppMarket =
                        if (availablePkgList.contains("com.tencent.android.qqdownloader")) "com.tencent.android.qqdownloader" else null // 默认应用商店赋初始值应用宝
                }
            }
            val intent = Intent(Intent.ACTION_VIEW)
            val uri: Uri
            if (currentBrand == "SAMSUNG") {
                uri =
                    Uri.parse("http://apps.samsung.com/appquery/appDetail.as?appId=" + BaseApp.getContext().packageName)
            } else {
                uri = Uri.parse("market://details?id=$packageName")
            }

            intent.data = uri
            // When defaultAppMarket is null, the intent is not restricted to one package, so any
            // app that handles the URI can open it.
            intent.setPackage(defaultAppMarket)
            // NEW_TASK is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (es: Exception) {
            ToastUtil.show("打开应用商店失败！")
        }
    }
}
