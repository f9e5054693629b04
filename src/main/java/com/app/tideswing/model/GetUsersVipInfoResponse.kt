/*
 * Wraps an optional list of UsersVipInfoList items, which is null when absent.
 */
package com.app.tideswing.model

data class GetUsersVipInfoResponse(
    val items: List<UsersVipInfoList>? = null
)
