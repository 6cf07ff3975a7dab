package com.qualaro.robin.kotlin.data.model.response

/**
 * The vote fields are mutable: the review screen updates them after a vote succeeds.
 */
data class Review(
    val id: String? = null,
    val rating: Float? = null,
    val date: String? = null,
    val customerName: String? = null,
    val title: String? = null,
    var content: String? = null,
    val isVerifiedBuyer: Boolean? = null,
    var votesUp: Int? = null,
    var votesDown: Int? = null,
    val images: List<String?>? = null,
    val videos: List<VideoItem?>? = null,
    var upVoted: Boolean? = null,
    var downVoted: Boolean? = null
)
