/*
 * Lists reward products, each with a count derived from its price.
 */
package com.app.tideswing.model

data class RewardProductListBean(
    val list: List<Product>
) {
    data class Product(
        val productId: String,
        val price: Long,
        val name: String,
        val category: String,
        val desc: String
    ){
        /**
         * Integer division drops remainders: price 250 gives 2, and 99 gives 0.
         */
        val nCount: Long
            get() = price / 100
    }
}
