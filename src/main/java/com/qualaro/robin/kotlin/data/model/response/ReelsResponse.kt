/*
 * One page of reels with a next-page flag and a cursor.
 */
package com.qualaro.robin.kotlin.data.model.response

data class ReelsResponse(
    val reels: List<Reel> = emptyList(),
    val hasNextPage: Boolean = false,
    val cursor: String? = null
)
