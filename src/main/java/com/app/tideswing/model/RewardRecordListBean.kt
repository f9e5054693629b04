/*
 * List of reward records; the wrapper, unlike each item, uses reference equality.
 */
package com.app.tideswing.model

class RewardRecordListBean(
    val list: List<RecordItem>
) {
    data class RecordItem(
        val orderId: String,
        val amount: Long,
        val transactionTime: String,
        val category: String,
        val state: Int,
        )
}
