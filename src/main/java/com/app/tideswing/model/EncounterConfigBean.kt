package com.app.tideswing.model

/**
 * 神秘邂逅匹配规则配置
 */
data class EncounterConfigBean(
    val emptyEncounter: List<String>?,
    val encounterRuleGuide: List<String>?
)
