package com.app.tideswing.model.eventbus

import com.app.http.websocket.common.ConnectionStatus

/**
 * Holds a nullable, reassignable ConnectionStatus from the websocket common package.
 */
class WebSocketStateChangeEvent(var state: ConnectionStatus?)
