/*
 * One notification's title, message, image url, and a type with its value.
 */
package com.qualaro.robin.kotlin.data.model.response

data class NotificationItem(
    val title: String? = null,
    val type: String? = null,
    val value: String? = null,
    val message: String? = null,
    val imageurl: String? = null
)
