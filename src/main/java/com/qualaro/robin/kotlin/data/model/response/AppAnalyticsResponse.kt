/*
 * Analytics counts for one app, each defaulting to zero.
 */
package com.qualaro.robin.kotlin.data.model.response

data class AppAnalyticsResponse(
    val appId: String? = null,
    val firstOpens: Int = 0,
    val logins: Int = 0,
    val reviews: Int = 0,
    val reservations: Int = 0
)
