/*
 * Holds one mutable video token, which stays null until it is assigned.
 */
package com.app.tideswing.model

class VideoTokenBean {
    var token: String? = null
}
