/*
 * One reel: id, title, thumbnail url and video url, all optional.
 */
package com.qualaro.robin.kotlin.data.model.response

data class Reel(
    val id: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val videoUrl: String? = null
)
