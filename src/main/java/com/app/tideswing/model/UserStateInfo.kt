package com.app.tideswing.model

data class UserStateInfo(
    val group1: Group,
    val encounter: Encounter?
) {
    data class Group(
        val annualReport2022: String,
        val postCount: Int = 0,
        val publicActivities: Int?
    )

    data class Encounter(
        // 是否已完成偏好初始化表单（1 是；0 否）
        val initialized: Int = 0,
        // 开关按钮 0 关闭；1 开启
        val switchOn: Int = 0,
        // 完成首次入口页: 0 否 1 是
        val introExp: Int = 0,
        // 首次设置过滤规则 0 否 1 是
        val ruleExp: Int = 0,
        // 首次提示 0 否 1 是
        val exitExp: Int = 0
    ) {
        /**
         * Only exactly 1 counts as initialized; 0, the default, and any other value mean not
         * initialized.
         */
        fun isInitialized(): Boolean = initialized == 1
    }
}
