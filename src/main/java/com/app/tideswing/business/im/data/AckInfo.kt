package com.app.tideswing.business.im.data

/**
 * The ack the server sends for a read report; nothing of it is read.
 */
class AckInfo
