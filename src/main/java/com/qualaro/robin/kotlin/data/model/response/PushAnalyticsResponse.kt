/*
 * One page of push analytics: the page number, notifications, opened count and whether more pages
 * follow.
 */
package com.qualaro.robin.kotlin.data.model.response

data class PushAnalyticsResponse(
    val page: Int = 0,
    val notifications: List<NotificationItem> = emptyList(),
    val opened: Int = 0,
    val hasNextPage: Boolean = false
)
