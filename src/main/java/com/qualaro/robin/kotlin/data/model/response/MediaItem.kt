package com.qualaro.robin.kotlin.data.model.response

/**
 * One entry of a review's media: a video has src and thumbnail, an image has only image.
 */
data class MediaItem(val src: String?, val image: String?, val thumbnail: String?) {
    /** What shows for the item: the image, or for a video its thumbnail. */
    fun picture(): String? = image.takeUnless { it.isNullOrEmpty() } ?: thumbnail
}
