/*
 * Builds a signature string for page JavaScript from the stored token, a request path and the
 * current time in whole seconds. It returns an empty string when the token, uid or path is
 * missing, or when parsing or hashing throws.
 */
package com.app.tideswing.jswithnative

import android.webkit.JavascriptInterface
import com.app.tideswing.utils.JsonUtil
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.SPUtil
import com.app.tideswing.utils.encrypt.MD5

class NativeUserInfo {

    //返回 token、uri 与时间戳拼接后的 MD5，以及 uid 与时间戳
    @JavascriptInterface
    fun getUserToken(value: String): String {
        //1、获取 用户token
        val userToken = SPUtil.getString("sp_user_token_before")
        //2、获取用户 id
        val uid = SPUtil.getString("sp_user_id")
        //3、检查 user token / uid有效性
        if (userToken.isNullOrEmpty() || uid.isNullOrEmpty()) {
            LogUtil.error("getUserToken error: token or uid isNullOrEmpty")
            return ""
        }

        try {
            //4、解析参数
            val params = JsonUtil.toObject(value, UserTokenParams::class.java)
            //4、获取参数
            val uri = params.uri
            if (uri.isNullOrEmpty()) {
                return ""
            }
            //5、加盐值拼接
            val uniqueNo = System.currentTimeMillis() / 1000
            // The hash input is token, path and seconds joined with nothing between them, so token
            // "t", uri "/a" and time 100 give "t/a100".
            var tokenValue = MD5.encode(userToken + params.uri + uniqueNo)
            //检查 tokenValue 是否符合要求：
            //tokenValue 为空字符串的话，返回空字符串
            if (tokenValue.isNotEmpty()) {
                // The result is the hash, uid and seconds separated by single spaces, for example
                // "<hash> 42 100".
                tokenValue = "$tokenValue $uid $uniqueNo"
            }
            //6、返回给 JS
            return tokenValue

        } catch (e: Exception) {
            LogUtil.error(e.message)
            return ""
        }
    }


    //uri 是接口路径
    data class UserTokenParams(val uri: String? = "")
}
