/*
 * Holds the Alipay order string for a pre-contract request.
 */
package com.app.tideswing.model

data class AlipayPreContract(val orderStr: String)
