/*
 * One row of BottomListPopupDialog2; an icon of -1 is hidden.
 */
package com.app.tideswing.widget.popupview

data class BottomPopupItem(
    val content : String,
    val icon: Int = -1,
    val rightIcon: Int = -1,
    val enable: Boolean = true,
)
