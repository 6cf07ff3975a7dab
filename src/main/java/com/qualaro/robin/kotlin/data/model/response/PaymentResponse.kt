/*
 * Reply that carries only an optional payment id.
 */
package com.qualaro.robin.kotlin.data.model.response

data class PaymentResponse(val paymentId: String? = null)
