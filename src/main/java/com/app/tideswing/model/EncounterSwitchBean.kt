package com.app.tideswing.model

/**
 * 承载匹配开关字段的 bean 类
 * @param switchOn：1 开启；0关闭
 */
data class EncounterSwitchBean(val switchOn: Int) {
    /**
     * Only exactly 1 counts as on; 0 and any other value read as off.
     */
    val isSwitchOn: Boolean
        get() = switchOn == 1
}
