/*
 * Pairs a nullable list of socket packets with a nullable acknowledgement string.
 */
package com.app.tideswing.business.im.data

import com.app.http.network.socket.data.Packet

data class SyncTimeLineModel(val data: List<Packet>?, val ackList: String?)
