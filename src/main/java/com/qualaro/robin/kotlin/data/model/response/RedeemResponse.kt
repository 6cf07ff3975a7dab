/*
 * Result of a points redemption: status, message, points and discount code.
 */
package com.qualaro.robin.kotlin.data.model.response

data class RedeemResponse(
    val status: String? = null,
    val message: String? = null,
    val points: Int = 0,
    val discountCode: String? = null
)
