/*
 * A status with one review, which is null when the reply has none.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ReviewDetailResponse(
    val status: String? = null,
    val review: Review? = null
)
