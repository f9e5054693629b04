/*
 * Pairs a read timestamp, which defaults to 0, with an optional list of new-friend entries.
 */
package com.app.tideswing.model

class FriendRequestModel {
    var readTime: Long = 0
    var data: List<NewFriendBean>? = null
}
