/*
 * Reply that carries only an optional order id.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ShopFloOCCResponse(val orderId: String? = null)
