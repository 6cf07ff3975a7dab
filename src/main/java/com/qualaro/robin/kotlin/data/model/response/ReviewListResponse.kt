/*
 * One page of reviews with a status, a nullable next-page flag and a cursor.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ReviewListResponse(
    val status: String? = null,
    val reviews: List<Review> = emptyList(),
    val hasNextPage: Boolean? = null,
    val cursor: String? = null
)
