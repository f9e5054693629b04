/*
 * Pairs a contract number with its AlipayPreContract details, and both fields are required.
 */
package com.app.tideswing.model

data class ProductPreContractResponse(
    val contractNo: String,
    val alipay: AlipayPreContract,
)
