/*
 * Holds a popup's type, title and content, all required non-null strings.
 */
package com.app.tideswing.model

data class Popup(
    val type: String,
    val title: String,
    val content: String,
)
