/*
 * Gathers a snapshot of device, system, security and network properties into an ordered map and
 * posts it to the server. pushEquipmentInfo builds the map on the calling thread, sends it, and on
 * success stores the current time under a preference key that includes the stored user id. Yes/no
 * checks report 1 or 0; the memory, storage and battery helpers catch their own errors and fall
 * back to 0 or null, while an exception from any other helper reaches pushEquipmentInfo, whose
 * catch drops the whole push. Every value is read through the application context supplied by
 * BaseApp.
 */
package com.app.tideswing.env

import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Proxy
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.storage.StorageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.app.http.HttpManager
import com.app.http.callback.StringCallback
import com.app.http.error.ErrorModel
import com.app.http.model.BaseModel
import com.app.tideswing.BaseApp
import com.app.tideswing.constants.Apis
import com.app.tideswing.framework.info.PackageInfo
import com.app.tideswing.log.KHLog
import com.app.tideswing.utils.AppUtil
import com.app.tideswing.utils.SPUtil
import com.lahm.library.EasyProtectorLib
import com.lahm.library.EmulatorCheckCallback
import java.util.Locale
import java.util.TimeZone

object EquipmentManager {

    private val TAG = EquipmentManager::class.java.simpleName

    @JvmStatic
    fun pushEquipmentInfo() {
        // Any exception while building the map or the request is discarded, so nothing is sent and
        // no time is recorded.
        try {
            val builder = HttpManager.postString(Apis.PUSH_DEVICE_INFO)
            builder.params(getEquipmentInfo())
            builder.build()
                .enqueue(object : StringCallback<BaseModel<String>>() {
                    override fun onSuccess(
                        model: BaseModel<String>?,
                        vararg obj: Any?,
                    ) { //记录设备信息更新时间
                        // The key is per user, so each signed-in user has a separate last-upload
                        // time.
                        SPUtil.putLong(
                            "sp_user_update_device_time_" + SPUtil.getString("sp_user_id"),
                            System.currentTimeMillis())
                    }

                    override fun onFailure(model: ErrorModel?) {}
                })
        } catch (ignore: Exception) {
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the request parameters appear in this order; values
     * mix Int flags, Long byte counts, Strings and null.
     */
    fun getEquipmentInfo(): MutableMap<String, Any?> {
        val equipmentInfo = LinkedHashMap<String, Any?>()
        equipmentInfo["appVersion"] = AppUtil.getAppVersion()
        equipmentInfo["systemType"] = "Android"
        equipmentInfo["systemVersion"] = AppUtil.getSystemVersion()
        equipmentInfo["deviceType"] = Build.MODEL
        equipmentInfo["manufacturer"] = AppUtil.getDeviceBrand()
        equipmentInfo["ram"] = getRamMemorySize()
        equipmentInfo["rom"] = getStorageSize()
        // densityDpi is the density the display reports in dots per inch.
        equipmentInfo["ppi"] = getContext().resources.displayMetrics.densityDpi
        equipmentInfo["height"] = getContext().resources.displayMetrics.heightPixels
        equipmentInfo["width"] = getContext().resources.displayMetrics.widthPixels
        // Always null here.
        equipmentInfo["isJailbreak"] = null
        equipmentInfo["isRoot"] = checkIsRoot()
        equipmentInfo["isXposed"] = checkIsXposedExist()
        equipmentInfo["isSimulator"] = checkIsRunningInEmulator()
        equipmentInfo["isDeveloperMode"] = checkDeveloperMode()
        equipmentInfo["isVpn"] = checkProxy()
        equipmentInfo["batteryPercent"] = getBatteryPercent()
        equipmentInfo["isSim"] = checkSimCard()
        equipmentInfo["simOperator"] = checkSimOperator()
        equipmentInfo["isWifi"] = checkWifiIsEnable()
        equipmentInfo["networkType"] = getNetworkState()
        equipmentInfo["language"] = getCurrentLanguage()
        equipmentInfo["timeZone"] = getCurrentTimeZone()
        equipmentInfo["channel"] = PackageInfo.getChannel()
        return equipmentInfo
    }

    private fun getContext(): Context {
        return BaseApp.getContext()
    }

    // 获取运行内存
    private fun getRamMemorySize(): Long {
        // Starts at 0 so a failed query returns 0.
        var totalMem: Long = 0
        try {
            val activityManager =
                getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // Total memory in bytes as reported by ActivityManager.MemoryInfo.
            totalMem = memoryInfo.totalMem
            KHLog.e(TAG, "运行内存总大小 $totalMem")
        } catch (e: java.lang.Exception) {
            KHLog.printStackTrace(e)
        }
        return totalMem
    }

    // 获取存储内存
    private fun getStorageSize(): Long {
        var totalBytes: Long = 0
        try {
            //StorageManager：存储管理，StorageStatsManager：存储状态的管理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val systemService = getContext().getSystemService(
                    StorageStatsManager::class.java) ?: return 0
                // UUID_DEFAULT selects the primary shared storage volume; the result is its total
                // size in bytes.
                totalBytes = systemService.getTotalBytes(StorageManager.UUID_DEFAULT)
                KHLog.e(TAG, "存储总大小 $totalBytes")
            }
        } catch (e: java.lang.Exception) {
            KHLog.printStackTrace(e)
        }
        return totalBytes
    }

    // 获取电池百分比
    private fun getBatteryPercent(): String? {
        // Null when the read fails; otherwise the percentage as decimal text, for example 87
        // becomes "87".
        var percent: String? = null
        try { //BatteryManager：电池的模块
            val systemService =
                getContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val batteryPercent = systemService
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            percent = batteryPercent.toString()
            KHLog.e(TAG, "电池百分比 $percent")
        } catch (e: java.lang.Exception) {
            KHLog.printStackTrace(e)
        }
        return percent
    }

    /**
     * 检测root(是否越狱)
     */
    fun checkIsRoot(): Int {
        // Detection is left to EasyProtectorLib; only its boolean answer is turned into 1 or 0.
        return if (EasyProtectorLib.checkIsRoot()) {
            1
        } else {
            0
        }
    }

    /**
     * 是否存在xposed
     */
    private fun checkIsXposedExist(): Int {
        return if (EasyProtectorLib.checkIsXposedExist()) {
            1
        } else {
            0
        }
    }

    /**
     * 检测是否运行在模拟器里面
     */
    fun checkIsRunningInEmulator(): Int {
        // The callback only logs the emulator details the library finds; the returned boolean
        // alone decides 1 or 0.
        return if (EasyProtectorLib.checkIsRunningInEmulator(getContext(),
                object : EmulatorCheckCallback {
                    override fun findEmulator(emulatorInfo: String) {
                        KHLog.e(TAG, emulatorInfo)
                    }
                })
        ) {
            1
        } else {
            0
        }
    }

    /**
     * 开发者模式是否打开
     */
    private fun checkDeveloperMode(): Int {
        // Reads ADB_ENABLED, defaulting to 0 when the setting is absent; any value above 0 gives
        // 1.
        return if (Settings.Secure.getInt(getContext().contentResolver,
                Settings.Global.ADB_ENABLED,
                0) > 0
        ) { 1 } else 0
    }

    /**
     * 设备是否设置了vpn代理
     */
    private fun checkProxy(): Int {
        // Gives 1 only when both a host and a port are set; for example a host with no port
        // property gives port -1 and so 0. A non-numeric port string makes toInt throw.
        val proxyPort: Int
        val proxyHost: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyHost = System.getProperty("http.proxyHost")
            val portStr = System.getProperty("http.proxyPort")
            proxyPort = portStr?.toInt() ?: -1
        } else {
            proxyHost = Proxy.getHost(getContext())
            proxyPort = Proxy.getPort(getContext())
        }
        return if (!TextUtils.isEmpty(proxyHost) && proxyPort != -1) {
            1
        } else {
            0
        }
    }

    /**
     * 是否有sim卡
     */
    fun checkSimCard(): Int {
        // Only ABSENT and UNKNOWN count as no SIM; every other state, including locked or not
        // ready, gives 1.
        val tm = getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = tm.simState
        return when (simState) {
            TelephonyManager.SIM_STATE_ABSENT -> { 0 }
            TelephonyManager.SIM_STATE_UNKNOWN -> { 0 }
            else -> { 1 }
        }
    }

    // 获取运营商
    private fun checkSimOperator(): String? {
        val telephonyManager =
            getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // simOperator is the MCC+MNC code of the SIM; an empty value is replaced by the
        // placeholder text below.
        val operator = telephonyManager.simOperator
        return if (!TextUtils.isEmpty(operator)) {
            operator
        } else {
            "无 SIM 卡"
        }
    }

    /**
     * wifi是否开启
     */
    private fun checkWifiIsEnable(): Int {
        // Reports whether the Wi-Fi radio is switched on, not whether a Wi-Fi network is
        // connected.
        val wm = getContext().applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        return if (wm.isWifiEnabled) {
            1
        } else {
            0
        }
    }

    /**
     * 获取数据连接方式
     */
    fun getNetworkState(): Int {
        // Returns 0 for none or unknown, 1 for Wi-Fi, and 2 to 5 for the cellular generation; a
        // SecurityException while reading the active network also gives 0.
        var result = 0
        val connect = getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo: NetworkInfo? = null
        try {
            networkInfo = connect.activeNetworkInfo
        } catch (e: SecurityException) {
            return result
        }
        if (networkInfo != null && networkInfo.isAvailable) {
            val type = networkInfo.type
            // Non-mobile types other than Wi-Fi, such as Ethernet, leave the result at 0.
            if (type != ConnectivityManager.TYPE_MOBILE && type != ConnectivityManager.TYPE_MOBILE_DUN &&
                type != ConnectivityManager.TYPE_MOBILE_HIPRI
            ) {
                if (type == ConnectivityManager.TYPE_WIFI) { //wifi
                    result = 1
                }
            } else { //蜂窝网络
                // Example: a mobile network with subtype NETWORK_TYPE_HSPA maps to 3.
                result = when (networkInfo.subtype) { //2G 3G 4G 5G
                    TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> { 2 }
                    TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP -> { 3 }
                    TelephonyManager.NETWORK_TYPE_LTE, 19 -> { 4 } // 19: LTE_CA
                    TelephonyManager.NETWORK_TYPE_NR -> { 5 }
                    TelephonyManager.NETWORK_TYPE_UNKNOWN -> { 0 }
                    else -> {
                        0
                    }
                }
            }
        }
        return result
    }

    /**
     * 获取当前时区
     */
    private fun getCurrentTimeZone(): String? {
        // Passing false asks for the standard-time name, so the same short name is returned during
        // daylight saving time.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
    }

    /**
     * 获取当前语言
     */
    private fun getCurrentLanguage(): String? {
        // Joined as language_country, for example a zh/CN locale gives "zh_CN"; a locale without a
        // country ends in a bare underscore.
        val locale: Locale = getContext().resources.configuration.locale
        return "${locale.language}_${locale.country}"
    }
}
