// Stand-in for the Shopify Buy SDK (com.shopify.buy3), which no registry serves: a Storefront call's
// data and its errors, with only what the app calls.
package com.shopify.buy3

class GraphResponse<T>(private val data: T?, private val errors: List<String>) {
    fun data(): T? = data
    fun errors(): List<String> = errors
}
