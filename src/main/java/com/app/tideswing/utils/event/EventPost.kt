/*
 * Collects event properties, then reports them under one event name through SensorsUtil.
 */
package com.app.tideswing.utils.event

import com.app.tideswing.utils.SensorsUtil

class EventPost(
    private val event: String,
    defaultSize:Float=1f
) : EventSend<Any> {

    val map by lazy {
        // The initial capacity is defaultSize/0.75+1, so 1 gives 2; the map is built on first use.
        HashMap<String, Any>((defaultSize/0.75+1).toInt())
    }

    override fun put(key: String, data: Any): EventSend<Any> {
        map[key]=data
        return this
    }

    override fun send(): EventSend<Any> {
        SensorsUtil.reportMap(event,map)
        return this
    }

}
