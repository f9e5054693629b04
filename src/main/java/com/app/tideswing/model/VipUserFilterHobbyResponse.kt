/*
 * Wraps one UserFilterHobby, which may be null, and compares by that value.
 */
package com.app.tideswing.model

data class VipUserFilterHobbyResponse(val filterHobby: UserFilterHobby?)
