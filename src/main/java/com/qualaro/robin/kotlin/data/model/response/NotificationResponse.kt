/*
 * A status and the notifications list, which is empty when none are given.
 */
package com.qualaro.robin.kotlin.data.model.response

data class NotificationResponse(
    val status: String? = null,
    val notifications: List<NotificationItem> = emptyList()
)
