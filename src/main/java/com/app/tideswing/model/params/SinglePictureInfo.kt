/*
 * Mutable picture width and height, each defaulting to zero.
 */
package com.app.tideswing.model.params

data class SinglePictureInfo(
    var width: Int = 0,
    var height: Int = 0
)
