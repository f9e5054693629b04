/*
 * Serializable message base whose id and creation time are set at construction; type 0 means
 * undefined and 1 an acknowledgement.
 */
package com.app.http.network.socket.data

import com.app.http.network.Utils
import java.io.Serializable

open class Packet : Serializable{
    var type: Int = 0
    var id: String?  = Utils.createFingerPrint()
    var time: Long? = System.currentTimeMillis()
    var content: Map<String, Any>? = null

    override fun toString(): String {
        return "Packet(type=$type, id=$id, timestamp=$time, content=$content)"
    }

    companion object {
        const val TYPE_UNDEFINED: Int = 0
        const val TYPE_ACK = 1
    }
}
