/*
 * Holds the latest page-close tracking event reported by page JavaScript and sends it once the
 * lifecycle owner reaches ON_DESTROY. Each valid call to nativePageCloseEventTracking replaces the
 * held event, so only the last report before destruction is sent. That single EventPost field is
 * shared between the JavaScript-called method and the destroy listener registered in init.
 */
package com.app.tideswing.jswithnative

import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.app.tideswing.extends_.addStateChangeListenerByEvent
import com.app.tideswing.utils.LogUtil
import com.app.tideswing.utils.event.EventPost
import org.json.JSONObject

/**
 * App原生和 JS 的桥接类
 */
@Suppress("unused")
class NativeWebPage(lifecycleOwner: LifecycleOwner) {

    /**
     * 用户游离页面关闭时候，对应事件埋点的值
     */
    private var nativePageCloseEventPost: EventPost? = null

    init {
        //生成这个桥接的对象的时候，需要监听界面的生命周期。
        lifecycleOwner.addStateChangeListenerByEvent(Lifecycle.Event.ON_DESTROY) {
            //当onDestroy 的时候 检查并发送事件。
            checkWhenPageCloseNeedToPostEvent()
        }
    }


    /**
     * H5观察每个网页的用户停留行为。
     * 并带有一些具体的事件附加参数
     */
    @JavascriptInterface
    fun nativePageCloseEventTracking(value: String) {
        if (value.isEmpty()) {
            return
        }
        try {
            //总的json
            val jsonObject = JSONObject(value)
            //取出事件的参数名
            val eventName = jsonObject.getString("event")

            //取出事件的参数值
            val eventParamsValue = jsonObject.optJSONObject("params")
            //参数值有多少个值
            val paramsCount = eventParamsValue.length()
            if (eventName.isNullOrEmpty() || paramsCount == 0) {
                return
            }
            val keyIterator = eventParamsValue.keys()
            // The second argument is the parameter count as a float, so 3 keys give 3.0.
            val eventPostPrams = EventPost(eventName, (paramsCount * 1F))
            while (keyIterator.hasNext()) {
                val key: String = keyIterator.next()
                // getString returns non-string values as their text, so numbers are stored in
                // string form.
                val paramValue: String = eventParamsValue.getString(key)
                eventPostPrams.put(key, paramValue)
            }
            nativePageCloseEventPost = eventPostPrams

        } catch (e: Exception) {
            LogUtil.error("nativePageCloseEventValue Error: ", e.message)
        }


    }

    /**
     * 检查是否需要发送当要界面关闭的事件
     */
    private fun checkWhenPageCloseNeedToPostEvent() {
        //如果发送了之后。就需要把这个监听置空，防止后续的 状态再次被发出这个
        nativePageCloseEventPost?.send()
        // Clearing the field after sending means a later ON_DESTROY posts nothing.
        nativePageCloseEventPost = null
    }

    companion object {

    }

}
