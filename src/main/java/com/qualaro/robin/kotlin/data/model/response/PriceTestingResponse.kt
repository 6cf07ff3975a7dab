/*
 * Price-testing reply: an id, token, variant and status, all optional.
 */
package com.qualaro.robin.kotlin.data.model.response

data class PriceTestingResponse(
    val id: String? = null,
    val token: String? = null,
    val variant: String? = null,
    val status: String? = null
)
