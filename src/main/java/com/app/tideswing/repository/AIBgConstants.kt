/*
 * Caches the remaining AI background count in memory and persists it with MMKV. The used total is
 * only written, under its own key.
 */
package com.app.tideswing.repository

import com.app.tideswing.utils.MMKVOperate

/**
 * 存储AI背景使用次数状态;
 * 无限次数时值为 99999
 */
object AIBgConstants {

    /**
     * 剩余可生成次数
     */
    private var remainingAIBgUsage: Int? = null

    /**
     * 判断是否无限多次使用
     */
    @JvmStatic
    fun isUnlimitedUseAIBg(): Boolean {
        return getRemainingAIBgUsage() == 99999
    }

    /**
     * 设置已使用AI背景总次数，用于持久化
     */
    fun setUsedAIBgTotalCount(usedCount: Int?) {
        if (usedCount == null) return
        MMKVOperate.encode("used_ai_bg_total_count", usedCount)
    }

    /**
     * 获取 剩余可生成次数
     * 无限次数时值为 99999
     */
    @JvmStatic
    fun getRemainingAIBgUsage(): Int {
        // The stored value is cached only when present. A missing key reads as -1, is re-read on
        // every call and is reported as 0. A stored 5 is cached and then returned as 5 without
        // further reads.
        if (remainingAIBgUsage == null) {
            val usedCount = MMKVOperate.decodeInt("remaining_ai_bg_usage", -1)
            if (usedCount > -1) {
                remainingAIBgUsage = usedCount
            }
        }
        return remainingAIBgUsage ?: 0
    }

    /**
     * 设置 剩余可生成次数
     * 无限次数时值为 99999
     */
    @JvmStatic
    fun setRemainingAIBgUsage(remaining: Int?) {
        if (remaining == null) return
        remainingAIBgUsage = remaining
        MMKVOperate.encode("remaining_ai_bg_usage", remaining)
    }
}
