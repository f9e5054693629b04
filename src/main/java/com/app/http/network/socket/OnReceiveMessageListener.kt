/*
 * Callback that Socket gives each decoded incoming packet with a non-empty id.
 */
package com.app.http.network.socket

import com.app.http.network.socket.data.Packet

interface OnReceiveMessageListener {
    fun onReceive(packet: Packet)
}
