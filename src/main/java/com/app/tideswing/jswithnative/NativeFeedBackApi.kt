/*
 * Lets page JavaScript open the data repair screen, read and write the httpdns switch, and read
 * the logged-in user id. Reads come back as one-field JSON strings. The switch lives in MMKV under
 * one key, so a value written by sendNetworkStatus is what getNetworkStatus returns next.
 */
package com.app.tideswing.jswithnative

import android.content.Intent
import android.webkit.JavascriptInterface
import com.app.tideswing.BaseApp
import com.app.tideswing.ui.activity.setting.RepairActivity
import com.app.tideswing.utils.MMKVOperate
import org.json.JSONException
import org.json.JSONObject

//错误报告 web 界面
class NativeFeedBackApi {
    @JavascriptInterface
    fun openDataRepairPage() {
        val intent = Intent(BaseApp.getContext(), RepairActivity::class.java)
        // The application context is not an Activity, so starting an Activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        //      通过Intent在Activity中启动新的页面
        BaseApp.getContext().startActivity(intent)

    }

    //网络状态：httpdns 开启状态，开启：true 关闭：false
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getNetworkStatus(): String {
        val SP_IS_HTTP_DNS_OPEN = "http_dns_is_open"
        // A key that was never written reads as true, giving {"networkStatus":true}.
        val networkStatus = MMKVOperate.decodeBool(SP_IS_HTTP_DNS_OPEN, true)
        val jsonObject = JSONObject()
        jsonObject.put("networkStatus", networkStatus)
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun sendNetworkStatus(jsonStr: String?) {
        // Null or empty input leaves the stored switch unchanged.
        if (jsonStr == null || jsonStr.length == 0) {
            return
        }
        try {
            // optBoolean gives false when the field is missing, so "{}" turns the switch off;
            // malformed JSON throws and is swallowed below.
            val status = JSONObject(jsonStr).optBoolean("networkStatus")
            val SP_IS_HTTP_DNS_OPEN = "http_dns_is_open"
            MMKVOperate.encode(SP_IS_HTTP_DNS_OPEN, status)

        } catch (e: Exception) {
        }
    }

    //登录的用户 id，未登录的值为空字符串。
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getUserId(): String {
        //获取uid，没有用户信息，返回空字符串
        val uid = MMKVOperate.decodeString("sp_user_id", "")
        //返回uid信息
        val result = JSONObject()
        result.put("userId", uid)
        return result.toString()
    }
}
