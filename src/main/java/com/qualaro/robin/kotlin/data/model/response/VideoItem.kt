/*
 * A video's source url and thumbnail, both optional.
 */
package com.qualaro.robin.kotlin.data.model.response

data class VideoItem(val src: String? = null, val thumbnail: String? = null)
