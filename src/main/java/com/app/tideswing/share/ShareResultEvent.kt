/*
 * Pairs a ShareType with its ShareResult; QqDelegate posts it on EventBus.
 */
package com.app.tideswing.share

import com.app.tideswing.ShareType

data class ShareResultEvent(private val shareType: ShareType, private val shareResult: ShareResult)
