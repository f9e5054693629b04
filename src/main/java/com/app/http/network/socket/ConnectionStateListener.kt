/*
 * Callback for socket connection state changes and errors.
 */
package com.app.http.network.socket

interface ConnectionStateListener {
    enum class State(val alias: String) {
        CONNECTED("Connected"), CONNECTING("Connecting"), ERROR("Error"), DISCONNECT("Disconnect"), CLOSE("Closed");
    }

    fun onChanged(state: State)
    /**
     * Empty by default, so implementers may override only onChanged.
     */
    fun onError(state: State, reason: String) {}
}
