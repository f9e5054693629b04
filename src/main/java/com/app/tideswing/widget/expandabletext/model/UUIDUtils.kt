/*
 * Builds random strings of a requested length from joined UUID text.
 */
package com.app.tideswing.widget.expandabletext.model

import java.util.UUID

object UUIDUtils {

    @JvmStatic
    fun getUuid(sum: Int): String {
        val u = StringBuilder(UUID.randomUUID().toString())
        // Each UUID string is 36 characters, so sum = 50 appends one more (72 total) before
        // cutting to 50; a negative sum makes substring throw.
        while (u.length < sum) {
            u.append(UUID.randomUUID().toString())
        }
        return u.substring(0, sum)
    }

}
