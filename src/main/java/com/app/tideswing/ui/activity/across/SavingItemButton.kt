/*
 * Holds one share target: its ShareType, the drawable resource id for its icon, and its label
 * text.
 */
package com.app.tideswing.ui.activity.across

import com.app.tideswing.ShareType

data class SavingItemButton(
    val type: ShareType,
    val icon: Int,
    val name: String
)
