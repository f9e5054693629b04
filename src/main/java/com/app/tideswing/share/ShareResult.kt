/*
 * Outcome of a share attempt, carried by ShareResultEvent.
 */
package com.app.tideswing.share

enum class ShareResult {
    RESULT_OK,
    RESULT_ERROR,
    RESULT_CANCEL
}
