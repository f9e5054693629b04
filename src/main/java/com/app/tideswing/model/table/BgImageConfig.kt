/*
 * Holds an AI background description with a check count and interval. It serializes these three
 * values into a JSON string for a polling task, copies itself field by field, and turns the
 * description into a hint by inserting a background count.
 */
package com.app.tideswing.model.table

import com.app.tideswing.utils.LogUtil

import org.json.JSONObject

class BgImageConfig(
    aiDescription: String="",
    var checkTimes: Int = 0,
    var checkInterval: Long = 0
) {
    var aiDescriptionText = aiDescription

    /**
     * If building the JSON throws, the message is logged and an empty string is returned.
     */
    fun getCreateAiBgPollingTaskJson(): String {
        return try {
            val jsonObject = JSONObject()
            jsonObject.put("aiDescriptionText", aiDescriptionText)
            jsonObject.put("checkTimes", checkTimes)
            jsonObject.put("checkInterval", checkInterval)
            jsonObject.toString()
        } catch (e: Exception) {
            LogUtil.error(e.message)
            ""
        }
    }

    fun copyInstance() : BgImageConfig {
        return BgImageConfig(
            aiDescriptionText,
            checkTimes,
            checkInterval
        )
    }

    /**
     * Example: the text "Pick {replace} images" with backgroundCount 3 gives "Pick 3 images", and
     * every placeholder is replaced. An empty description always gives "".
     */
    fun getAiDescriptionHint(backgroundCount : Int) : String {
        return if(aiDescriptionText.isEmpty()) {
            ""
        } else {
            if(aiDescriptionText.contains("{replace}")) {
                aiDescriptionText.replace("{replace}", backgroundCount.toString())
            } else {
                aiDescriptionText
            }
        }
    }
}
